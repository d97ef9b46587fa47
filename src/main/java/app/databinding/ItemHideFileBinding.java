/*
 * Binds the hidden-file list item layout to typed final fields: a checkbox, a file icon, name and
 * size labels, and the item container. The inflate methods build the row and pass it to bind, and
 * bind also works on a tree made elsewhere. bind looks up each child in order and throws on the
 * first one missing. layoutItem is not looked up; it is the root itself, so it and rootView hold
 * the same instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

/**
 * Holds final references only, set once, so the binding stays in step with the row it was built
 * from.
 */
public final class ItemHideFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView imgIconFile;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  public ItemHideFileBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull AppCompatImageView imgIconFile, @NonNull ConstraintLayout layoutItem,
      @NonNull TextView txtFileName, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imgIconFile = imgIconFile;
    this.layoutItem = layoutItem;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHideFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must place the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHideFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the parent only provides layout params. addView
    // below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hide_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHideFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the id under check, so a break reports the first absent view in this order.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.img_icon_file;
      AppCompatImageView imgIconFile = ViewBindings.findChildViewById(rootView, id);
      if (imgIconFile == null) {
        break missingId;
      }

      // The root cast sits between lookups, so order decides which error appears. If the root is
      // not a ConstraintLayout but checkBox is missing, the NullPointerException comes first. If
      // checkBox and img_icon_file are both present, the ClassCastException comes here.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      id = R.id.txt_file_name;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      return new ItemHideFileBinding((ConstraintLayout) rootView, checkBox, imgIconFile,
          layoutItem, txtFileName, txtFileSize);
    }
    // Reports the missing id by its resource name. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
