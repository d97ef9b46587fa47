/*
 * Lists audio folders, opens a chosen one in AddAudioHideActivity for picking files, and hides the
 * picked audios. onCreate inflates the binding, builds the loader and adapter, starts the folder
 * query on a background thread that posts the list refresh back to the UI thread, then wires the
 * listeners. The picked audios live in the AudioSelection singleton shared with the add screen.
 * Their count is read back when that screen returns without RESULT_OK, and the selection is
 * cleared on back.
 */
package com.elrelin.melbenex.activity;

import app.adapter.FolderAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbenix.file.recovery.R;

import app.databinding.ActivityFolderAudioSelectBinding;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.melbenex.service.AudioRecoveryManager;

import app.contacts.AudioSelection;
import app.contacts.CommonUtils;

public class FolderAudioSelectActivity extends BaseHideActivity {
    public ActivityFolderAudioSelectBinding binding;
    public AudioRecoveryManager albumLoader;
    public FolderAdapter audioFolderAdapter;
    public List<String> folders;
    /**
     * Copied from AudioSelection's size after the add screen returns; it controls the hide
     * button's visibility and the count text.
     */
    public int selectedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFolderAudioSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar, true);
        initViews();
        loadAlbumsInBackground();
        // Must follow initViews, because it registers the click listener on the adapter created
        // there.
        setupListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Discards the shared selection whenever the user leaves this way, so a later visit starts
        // empty.
        AudioSelection.getInstance().clearAll();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow goes through onBackPressed so the selection is cleared too; true is
        // returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
    public final void initViews() {
        albumLoader = new AudioRecoveryManager(this);
        folders = new ArrayList<>();
        audioFolderAdapter = new FolderAdapter();
        binding.rclFolderAudio.setLayoutManager(new LinearLayoutManager(this));
        binding.rclFolderAudio.setAdapter(audioFolderAdapter);
    }

    public final void loadAlbumsInBackground() {
        // A plain Thread, not tied to the activity lifecycle, keeps the album query off the main
        // thread.
        new Thread(this::loadAlbums).start();
    }

    private void refreshFolderList() {
        audioFolderAdapter.setFolders(folders);
        setEmptyViewVisible(folders.size() == 0);
    }

    private void loadAlbums() {
        // If the storage check fails, nothing is posted, so the adapter keeps its initial list and
        // setEmptyViewVisible is never called.
        if (CommonUtils.INSTANCE.checkStorageWritable(this)) {
            // Assigned on the background thread and read by refreshFolderList only after
            // runOnUiThread posts it.
            folders = albumLoader.getAlbum();
            runOnUiThread(this::refreshFolderList);
        }
    }

    public final void setupListeners() {
        audioFolderAdapter.setOnFolderClickListener(this::onFolderClick);
        binding.flHide.setOnClickListener(this::onAddButtonClick);
    }

    private void onFolderClick(String folderPath, int position) {
        openAddAudio(folderPath);
    }

    public final void openAddAudio(String folder) {
        Intent intent = new Intent(this, AddAudioHideActivity.class);
        intent.putExtra("key_folder_audio", folder);
        addAudioLauncher.launch(intent);
    }

    public final void setEmptyViewVisible(boolean isShow) {
        if (isShow) {
            binding.rltNoItem.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the placeholder's layout space, unlike the GONE used for the hide
            // button.
            binding.rltNoItem.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> addAudioLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onAddAudioResult);

    private void onAddAudioResult(ActivityResult result) {
        // RESULT_OK means the add screen finished the hiding, so this screen finishes too; any
        // other result refreshes the count from the shared selection, for example three picked
        // audios show the button with a count of 3.
        if (result.getResultCode() == RESULT_OK) {
            finishWithResult();
        } else {
            selectedCount = AudioSelection.getInstance().size();
            updateHiddenCount();
        }
    }
    private void onAddButtonClick(View v) {
        hideAudios(albumLoader, this::onAudiosHidden);
    }

    /**
     * Returns Unit because hideAudios takes a Kotlin function type as its callback.
     */
    private Unit onAudiosHidden() {
        finishWithResult();
        return Unit.INSTANCE;
    }

    public final void updateHiddenCount() {
        if (selectedCount > 0) {
            binding.flHide.setVisibility(View.VISIBLE);
        } else binding.flHide.setVisibility(View.GONE);
        // The text is updated even at 0, although the button is then GONE.
        binding.txtCountHide.setText(String.format(getString(R.string.hide_count), selectedCount));
    }
}
