/*
 * Binds the views of the activity_hide_photo layout to typed final fields. It uses the same seven
 * ids and view types as ActivityHideFileBinding but inflates a different layout. inflate creates
 * the tree and delegates to bind. bind resolves bot_container into a nested BotContainerBinding,
 * finds the other six views below the root and builds the instance, or throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ActivityHidePhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the bot_container subtree; it is created by BotContainerBinding.bind in bind, so its
   * children are read through this object.
   */
  @NonNull
  public final BotContainerBinding botContainer;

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

  public ActivityHidePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull BotContainerBinding botContainer, @NonNull ActionView btnBack,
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
  public static ActivityHidePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout parameters, with attach set to false; if
   * attachToParent is true the root is then added with parent.addView, so parent must not be null
   * in that case.
   */
  @NonNull
  public static ActivityHidePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hide_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHidePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block is left by break at the first failed lookup; for example, with btn_back
    // present but file_bottom_txt_tips missing, id ends as R.id.file_bottom_txt_tips and the later
    // views are never searched.
    missingId: {
      id = R.id.bot_container;
      View botContainer = ViewBindings.findChildViewById(rootView, id);
      if (botContainer == null) {
        break missingId;
      }
      BotContainerBinding binding_botContainer = BotContainerBinding.bind(botContainer);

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

      // Every lookup succeeded; the cast throws ClassCastException unless the layout root is a
      // LinearLayout.
      return new ActivityHidePhotoBinding((LinearLayout) rootView, binding_botContainer, btnBack,
          fileBottomTxtTips, hideBtnAdd, hideViewList, rltNoItem, toolbar);
    }
    // Reached only through a break, with id holding the first missing view; its full resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
