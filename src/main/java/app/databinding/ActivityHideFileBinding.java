/*
 * Binds the views of the activity_hide_file layout to typed final fields, so callers can reach
 * them without looking each one up again. Both inflate methods build the view tree and pass its
 * root to bind. bind finds the seven required views below the root, wraps the bot_container
 * subtree in a BotContainerBinding and hands everything to the constructor. If a required id is
 * absent, bind stops at the first missing one and throws a NullPointerException that names it, so
 * an instance returned by bind has every field set.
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

public final class ActivityHideFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding for the bot_container subtree, built by BotContainerBinding.bind inside bind; views
   * under bot_container are reached through this object, not as fields of this class.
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

  public ActivityHideFileBinding(@NonNull LinearLayout rootView,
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
  public static ActivityHideFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout parameters; when
   * attachToParent is true the root is added by hand, which needs a non-null parent because
   * parent.addView is called directly.
   */
  @NonNull
  public static ActivityHideFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hide_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHideFileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before it searches, so after a break the variable names the view that
    // failed; checks run in declaration order, so if hide_btn_add and toolbar were both absent
    // only hide_btn_add would be reported.
    missingId: {
      id = R.id.bot_container;
      View botContainer = ViewBindings.findChildViewById(rootView, id);
      if (botContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as bot_container is found, before the remaining views
      // are looked up.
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

      // Every lookup succeeded; the cast needs the layout's top element to be a LinearLayout and
      // throws ClassCastException for any other root type.
      return new ActivityHideFileBinding((LinearLayout) rootView, binding_botContainer, btnBack,
          fileBottomTxtTips, hideBtnAdd, hideViewList, rltNoItem, toolbar);
    }
    // getResourceName returns the full package:type/entry form, so a missing btn_back gives a
    // message ending in id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
