/*
 * Holds direct references to the views of the activity_folder_audio_select layout, so callers do
 * not have to look each view up again. Both inflate methods end in bind, and bind can also be
 * called on a view tree that is already inflated. bind resolves six child IDs in a fixed order and
 * builds an instance only when every one of them is found. The fields are final and set once in
 * the constructor, so each binding stays tied to the view tree it was built from.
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

public final class ActivityFolderAudioSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fileBottomTxtTips;

  @NonNull
  public final FrameLayout flHide;

  @NonNull
  public final RecyclerView rclFolderAudio;

  @NonNull
  public final LinearLayout rltNoItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCountHide;

  /**
   * Stores the views it is given without checking them; only bind guarantees they are non-null and
   * belong to the same tree.
   */
  public ActivityFolderAudioSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileBottomTxtTips, @NonNull FrameLayout flHide,
      @NonNull RecyclerView rclFolderAudio, @NonNull LinearLayout rltNoItem,
      @NonNull Toolbar toolbar, @NonNull TextView txtCountHide) {
    this.rootView = rootView;
    this.fileBottomTxtTips = fileBottomTxtTips;
    this.flHide = flHide;
    this.rclFolderAudio = rclFolderAudio;
    this.rltNoItem = rltNoItem;
    this.toolbar = toolbar;
    this.txtCountHide = txtCountHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind, which is the view a caller shows or
    // adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityFolderAudioSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while the add happens on the next line. If attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_folder_audio_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderAudioSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // IDs are checked in the order listed and the first null one stops the search. For example, if
    // both fl_hide and toolbar are missing, the exception names fl_hide.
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

      id = R.id.rcl_folder_audio;
      RecyclerView rclFolderAudio = ViewBindings.findChildViewById(rootView, id);
      if (rclFolderAudio == null) {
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

      // The root of the layout must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException instead of the missing-view error.
      return new ActivityFolderAudioSelectBinding((ConstraintLayout) rootView, fileBottomTxtTips,
          flHide, rclFolderAudio, rltNoItem, toolbar, txtCountHide);
    }
    // getResourceName turns the int ID into its "package:id/name" form, so the message names the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
