/*
 * Wraps the activity_hide_audio layout so callers reach its views through typed final fields. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each required child by id
 * and wraps the bot_container child in its own nested binding. It builds the instance only after
 * all seven children are found, and throws otherwise, so every field of a built instance holds a
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;
import com.elrelin.melbenex.widget.actionview.ActionView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityHideAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding for the bot_container child rather than the raw view, so that child's
   * own views are reached through it.
   */
  @NonNull
  public final VaultBotContainerBinding botContainer;

  @NonNull
  public final ActionView btnBack;

  @NonNull
  public final TextView fileBottomTxtTips;

  @NonNull
  public final FloatingActionButton hideBtnAdd;

  @NonNull
  public final RecyclerView hideViewList;

  @NonNull
  public final LinearLayout rltNoItem;

  @NonNull
  public final Toolbar toolbar;

  public ActivityHideAudioBinding(@NonNull LinearLayout rootView,
      @NonNull VaultBotContainerBinding botContainer, @NonNull ActionView btnBack,
      @NonNull TextView fileBottomTxtTips, @NonNull FloatingActionButton hideBtnAdd,
      @NonNull RecyclerView hideViewList, @NonNull LinearLayout rltNoItem,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.botContainer = botContainer;
    this.btnBack = btnBack;
    this.fileBottomTxtTips = fileBottomTxtTips;
    this.hideBtnAdd = hideBtnAdd;
    this.hideViewList = hideViewList;
    this.rltNoItem = rltNoItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHideAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach stays
    // false so the inflated root, not the parent, is returned. Attaching is then done by hand,
    // which means a caller passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_hide_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHideAudioBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still holding the id just searched. Lookups run in
    // alphabetical order of the id names, so when several views are absent, bot_container is
    // reported before toolbar.
    missingId: {
      id = R.id.bot_container;
      View botContainer = ViewBindings.findChildViewById(rootView, id);
      if (botContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining children
      // are looked up.
      VaultBotContainerBinding binding_botContainer = VaultBotContainerBinding.bind(botContainer);

      id = R.id.btn_back;
      ActionView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.file_bottom_txt_tips;
      TextView fileBottomTxtTips = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomTxtTips == null) {
        break missingId;
      }

      id = R.id.hide_btn_add;
      FloatingActionButton hideBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (hideBtnAdd == null) {
        break missingId;
      }

      id = R.id.hide_view_list;
      RecyclerView hideViewList = ViewBindings.findChildViewById(rootView, id);
      if (hideViewList == null) {
        break missingId;
      }

      id = R.id.rlt_no_item;
      LinearLayout rltNoItem = ViewBindings.findChildViewById(rootView, id);
      if (rltNoItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHideAudioBinding((LinearLayout) rootView, binding_botContainer, btnBack,
          fileBottomTxtTips, hideBtnAdd, hideViewList, rltNoItem, toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string, so a missing toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
