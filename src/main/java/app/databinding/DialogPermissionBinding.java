/*
 * Gives typed access to the views of the dialog_permission layout, whose root is a
 * ConstraintLayout: two AppCompatButton fields and one TextView. inflate builds the tree and
 * passes its root to bind. bind looks up tv_allow, tv_content_permission and tv_no in that order
 * below the root. It builds the instance only when all three are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton, so bind throws ClassCastException if the element with id tv_allow is
   * some other view class; the same holds for tvNo.
   */
  @NonNull
  public final AppCompatButton tvAllow;

  @NonNull
  public final TextView tvContentPermission;

  @NonNull
  public final AppCompatButton tvNo;

  public DialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton tvAllow, @NonNull TextView tvContentPermission,
      @NonNull AppCompatButton tvNo) {
    this.rootView = rootView;
    this.tvAllow = tvAllow;
    this.tvContentPermission = tvContentPermission;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the new root is added to parent; the inflater itself never
    // attaches, and a true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is updated before each search, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.tv_allow;
      AppCompatButton tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_content_permission;
      TextView tvContentPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPermission == null) {
        break missingId;
      }

      id = R.id.tv_no;
      AppCompatButton tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DialogPermissionBinding((ConstraintLayout) rootView, tvAllow, tvContentPermission,
          tvNo);
    }
    // The full resource name of the missing id, in package:type/entry form, becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
