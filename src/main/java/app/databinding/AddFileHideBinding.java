/*
 * Holds typed references to the views of the activity_add_file_hide layout, which has the same
 * shape as the audio variant but binds its list from R.id.rcl_file. inflate creates the layout and
 * passes it to bind; bind can also be called directly on an inflated root. bind resolves six
 * required children in order and throws a NullPointerException that names the first missing id.
 * All fields are final and are filled once by the constructor; getRoot returns the
 * ConstraintLayout root.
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

public final class AddFileHideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from R.id.file_bottom_txt_tips, not from an id matching the field name.
   */
  @NonNull
  public final TextView bottomTipText;

  @NonNull
  public final FrameLayout hideFrame;

  /**
   * Bound from R.id.rcl_file; the audio binding uses R.id.rcl_audio in this slot.
   */
  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final LinearLayout noItemLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from R.id.txt_countHide.
   */
  @NonNull
  public final TextView hideCountText;

  /**
   * No checks happen here; only bind ensures that every argument is a view that was actually
   * found.
   */
  public AddFileHideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileBottomTxtTips,
      @NonNull FrameLayout flHide, @NonNull RecyclerView rclFile, @NonNull LinearLayout rltNoItem,
      @NonNull Toolbar toolbar, @NonNull TextView txtCountHide) {
    this.root = rootView;
    this.bottomTipText = fileBottomTxtTips;
    this.hideFrame = flHide;
    this.fileList = rclFile;
    this.noItemLayout = rltNoItem;
    this.toolbar = toolbar;
    this.hideCountText = txtCountHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddFileHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFileHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the view is attached only through the
    // explicit addView below; attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_file_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFileHideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup leaves id set to that view's id before the break, so the code after the
    // block always reports the view that was actually missing.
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

      id = R.id.rcl_file;
      RecyclerView rclFile = ViewBindings.findChildViewById(rootView, id);
      if (rclFile == null) {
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

      // Casting to ConstraintLayout assumes that root type in the layout; a different root throws
      // a ClassCastException.
      return new AddFileHideBinding((ConstraintLayout) rootView, fileBottomTxtTips, flHide, rclFile,
          rltNoItem, toolbar, txtCountHide);
    }
    // Example: if file_bottom_txt_tips and fl_hide are found but rcl_file is not, id holds
    // R.id.rcl_file and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
