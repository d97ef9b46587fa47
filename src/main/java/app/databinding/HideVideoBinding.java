/*
 * Binds a list layout with a toolbar, an ActionView btnBack, a RecyclerView, an empty-state
 * layout, a FloatingActionButton and an included bottom bar. bind checks each id in order. For the
 * include it finds the container view and delegates to BotContainerBinding.bind, so the nested
 * binding is fully checked before the remaining lookups run. Any failure throws
 * NullPointerException naming one id, and the private constructor means every instance came
 * through bind.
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
import com.elrelin.melbenex.widget.actionview.ActionView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanbenix.file.recovery.R;

/**
 * Holds the views of R.layout.hide_video (HideVideoActivity): the same shape as activity_hide_photo, with the bot_container include.
 */
public final class HideVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot is the included view found under the
   * bot_container id.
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

  private HideVideoBinding(@NonNull LinearLayout rootView, @NonNull BotContainerBinding botContainer, @NonNull ActionView btnBack, @NonNull TextView fileBottomTxtTips, @NonNull FloatingActionButton hideBtnAdd, @NonNull RecyclerView hideViewList, @NonNull LinearLayout rltNoItem, @NonNull Toolbar toolbar) {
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
  public static HideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root LinearLayout is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout root; the parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.hide_video, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideVideoBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.bot_container;
      // Typed as a plain View because only BotContainerBinding.bind uses it, and that method
      // checks the bar's children itself.
      View botContainerView = ViewBindings.findChildViewById(rootView, id);
      if (botContainerView == null) {
        break missingId;
      }
      // Throws its own NullPointerException, naming that inner id, if a bottom-bar child such as
      // btn_share is absent; btn_back and later ids are not checked in that case.
      BotContainerBinding botContainer = BotContainerBinding.bind(botContainerView);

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

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new HideVideoBinding((LinearLayout) rootView, botContainer, btnBack, fileBottomTxtTips, hideBtnAdd, hideViewList, rltNoItem, toolbar);
    }
    // Only the outer lookups reach here; id is the first of them that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
