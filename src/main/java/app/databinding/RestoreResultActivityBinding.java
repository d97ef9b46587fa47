/*
 * Binds the restore result screen: two text views, a share button and a toolbar under a
 * ConstraintLayout root. inflate builds the root and bind looks up the four children in a fixed
 * order, throwing with the first missing id. The constructor and rootView are public, so a binding
 * can also be built straight from views already at hand, skipping the lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

/**
 * Holds the views of R.layout.restore_result_activity: how many files were restored and where to.
 */
public final class RestoreResultActivityBinding implements ViewBinding {
  /**
   * Public, so the root can be read from this field as well as through getRoot; both give the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView restoredToText;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores its arguments without any check, so when it is called directly nothing verifies that
   * the views are children of rootView.
   */
  public RestoreResultActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText, @NonNull TextView restoredToText, @NonNull AppCompatButton shareButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.countText = countText;
    this.restoredToText = restoredToText;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; they only
    // take effect once the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restore_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreResultActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.restored_to_text;
      TextView restoredToText = ViewBindings.findChildViewById(rootView, id);
      if (restoredToText == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new RestoreResultActivityBinding((ConstraintLayout) rootView, countText, restoredToText, shareButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
