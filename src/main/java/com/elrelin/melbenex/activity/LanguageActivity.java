/*
 * Shows a list of languages and lets the user pick one; choosing the OK menu item applies that
 * language app-wide and reopens StartActivity. onCreate sets the content view from the lazily
 * built binding, installs the toolbar as the action bar and fills the RecyclerView's adapter from
 * LanguageHelper. On OK, applySelectedLocale runs before returnToStart, which passes the incoming
 * first_from_intro flag on to StartActivity and closes this screen. The back key is overridden to
 * do nothing.
 */
package com.elrelin.melbenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import adapter.LanguageAdapter;

import com.lanbenix.file.recovery.R;
import com.elrelin.melbenex.model.LanguageModel;

import databinding.ActivityLanguageBinding;

import helper.LanguageHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LanguageActivity extends AppCompatActivity {
    @NotNull
    public final Lazy<ActivityLanguageBinding> binding = LazyKt.lazy(() -> ActivityLanguageBinding.inflate(getLayoutInflater()));

    @NotNull
    public final LanguageAdapter languageAdapter = new LanguageAdapter();

    public final ActivityLanguageBinding getBinding() {
        return this.binding.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        setupToolbar();
        loadLanguages();
    }

    public final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
    }

    public final void loadLanguages() {
        ActivityLanguageBinding languageBinding = getBinding();
        languageBinding.recyclerView.setAdapter(this.languageAdapter);
        this.languageAdapter.setLanguages(LanguageHelper.INSTANCE.getLanguages(this));
    }

    @Override
    public boolean onCreateOptionsMenu(@Nullable Menu menu) {
        getMenuInflater().inflate(R.menu.menu_language, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // Any other item, such as the toolbar's own items, falls through to the superclass only.
        if (item.getItemId() == R.id.item_ok) {
            applySelectedLocale();
            returnToStart();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void applySelectedLocale() {
        LanguageModel selectedLanguage = this.languageAdapter.getSelectedLanguage();
        // With no selection the locale stays unchanged, but returnToStart still runs.
        if (selectedLanguage != null) {
            // The locale is set for the whole application, not just this activity.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(selectedLanguage.getLocale().toLanguageTag()));
        }
    }

    public final void returnToStart() {
        boolean firstFromIntro;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key yields false.
            firstFromIntro = extras.getBoolean("first_from_intro");
        } else {
            firstFromIntro = false;
        }
        Intent intent = new Intent(this, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("first_from_intro", firstFromIntro);
        startActivity(intent);
        // Finishing removes this screen from the back stack.
        finish();
    }

    @Override
    public void onBackPressed() {
    }
}
