/*
 * Gives typed access to the views of the activity_add_video_hide layout. Both inflate overloads
 * create the layout and hand its root to bind, which looks up six child views by id, including the
 * video list rcl_video, and stores them in final fields. The first required view that cannot be
 * found makes bind throw with that view's resource name instead of returning a partly filled
 * binding.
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

public final class AddVideoHideBinding implements ViewBinding {
  /**
   * Root of the bound layout; getRoot returns it, and bind fills it by casting its argument.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fileBottomTxtTips;

  @NonNull
  public final FrameLayout flHide;

  @NonNull
  public final RecyclerView rclVideo;

  @NonNull
  public final LinearLayout rltNoItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCountHide;

  public AddVideoHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileBottomTxtTips, @NonNull FrameLayout flHide,
      @NonNull RecyclerView rclVideo, @NonNull LinearLayout rltNoItem, @NonNull Toolbar toolbar,
      @NonNull TextView txtCountHide) {
    this.rootView = rootView;
    this.fileBottomTxtTips = fileBottomTxtTips;
    this.flHide = flHide;
    this.rclVideo = rclVideo;
    this.rltNoItem = rltNoItem;
    this.toolbar = toolbar;
    this.txtCountHide = txtCountHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVideoHideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: nothing is attached and the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVideoHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the inflated root and not the parent; attaching,
    // if requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_add_video_hide, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVideoHideBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup. For example, if only rlt_no_item is missing, id still
      // holds rlt_no_item when the block is left.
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

      id = R.id.rcl_video;
      // The lookup's result is cast to the declared type, so a view with this id of another class
      // throws ClassCastException instead of returning null.
      RecyclerView rclVideo = ViewBindings.findChildViewById(rootView, id);
      if (rclVideo == null) {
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

      // The cast requires the root of the bound view to be a ConstraintLayout.
      return new AddVideoHideBinding((ConstraintLayout) rootView, fileBottomTxtTips, flHide,
          rclVideo, rltNoItem, toolbar, txtCountHide);
    }
    // Builds a message such as "Missing required view with ID: package:id/rcl_video" from the id
    // left set by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
