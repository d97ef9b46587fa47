/*
 * Binds an item_folder row: a folder icon, a file-name label and a view named view6, inside a
 * ConstraintLayout root. inflate creates the layout, then bind fills the fields. The root doubles
 * as itemFolder, and the three children are looked up by id in a fixed order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class FolderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as itemFolder.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgIconFile;

  /**
   * Filled by casting the root, so it always refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout itemFolder;

  @NonNull
  public final TextView txtFileName;

  /**
   * Typed only as View, so any widget with this id is accepted.
   */
  @NonNull
  public final View view6;

  public FolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgIconFile, @NonNull ConstraintLayout itemFolder,
      @NonNull TextView txtFileName, @NonNull View view6) {
    this.rootView = rootView;
    this.imgIconFile = imgIconFile;
    this.itemFolder = itemFolder;
    this.txtFileName = txtFileName;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view so bind receives the row itself.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // If img_icon_file is missing, the exception names it even when the later children are
      // missing too.
      id = R.id.img_icon_file;
      AppCompatImageView imgIconFile = ViewBindings.findChildViewById(rootView, id);
      if (imgIconFile == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of another type throws ClassCastException at this
      // point.
      ConstraintLayout itemFolder = (ConstraintLayout) rootView;

      id = R.id.txt_file_name;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      return new FolderItemBinding((ConstraintLayout) rootView, imgIconFile, itemFolder,
          txtFileName, view6);
    }
    // Turns the id from the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
