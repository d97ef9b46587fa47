/*
 * Binds the album selection layout's required child views to typed final fields. The inflate
 * methods build the layout and hand it to bind, and bind can also take a tree inflated elsewhere.
 * bind checks each required child in turn and throws on the first one missing. Otherwise it passes
 * the views to the constructor, which maps each one onto a field with a different name from its
 * layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

/**
 * Every reference is final and is set once, so the binding mirrors one view tree for its whole
 * life.
 */
public final class ActivityAlbumSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fileBottomTipText;

  @NonNull
  public final FrameLayout hideFrame;

  @NonNull
  public final RecyclerView albumRecycler;

  @NonNull
  public final LinearLayout noItemLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView hiddenCountText;

  /**
   * Parameters are named after the layout ids while the fields use other names, and the mapping
   * depends only on argument position. fileBottomTxtTips and txtCountHide are both TextViews, so
   * swapping them in the call from bind would still compile but fill the wrong fields.
   */
  public ActivityAlbumSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileBottomTxtTips, @NonNull FrameLayout flHide,
      @NonNull RecyclerView rclAlbum, @NonNull LinearLayout rltNoItem,
      @NonNull Toolbar toolbar, @NonNull TextView txtCountHide) {
    this.rootView = rootView;
    this.fileBottomTipText = fileBottomTxtTips;
    this.hideFrame = flHide;
    this.albumRecycler = rclAlbum;
    this.noItemLayout = rltNoItem;
    this.toolbar = toolbar;
    this.hiddenCountText = txtCountHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the parent only supplies layout params. The
    // addView below does the attaching and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the view being checked, so a break leaves it holding the first absent id in this
    // order. For example, with rlt_no_item and toolbar both missing, the message names
    // rlt_no_item.
    missingId: {
      id = R.id.file_bottom_txt_tips;
      TextView fileBottomTxtTips = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomTxtTips == null) {
        break missingId;
      }

      id = R.id.fl_hide;
      FrameLayout flHide = ViewBindings.findChildViewById(rootView, id);
      if (flHide == null) {
        break missingId;
      }

      id = R.id.rcl_album;
      RecyclerView rclAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rclAlbum == null) {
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

      id = R.id.txt_countHide;
      TextView txtCountHide = ViewBindings.findChildViewById(rootView, id);
      if (txtCountHide == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAlbumSelectBinding((ConstraintLayout) rootView, fileBottomTxtTips, flHide,
          rclAlbum, rltNoItem, toolbar, txtCountHide);
    }
    // Builds the message from the full resource name rather than the raw integer. getResourceName
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
