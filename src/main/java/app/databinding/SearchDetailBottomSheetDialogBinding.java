/*
 * Binds the search detail bottom sheet, which shows a title and a description for hidden files and
 * for disguised files, plus an OK button. inflate builds a LinearLayout root and bind resolves
 * five children in a fixed order: the button, then the disguised-file pair, then the hidden-file
 * pair. The first missing id ends the lookup with a NullPointerException that names it. The root
 * is exposed both as the public field root and through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

/**
 * Holds the required views of R.layout.search_detail_bottom_sheet_dialog.
 */
public final class SearchDetailBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView tvDisguisedFileDescription;

  @NonNull
  public final TextView tvDisguisedFileTitle;

  @NonNull
  public final TextView tvHiddenFileDescription;

  @NonNull
  public final TextView tvHiddenFileTitle;

  /**
   * Public and unchecked: the rootView argument is stored in the root field, and none of the views
   * are checked against the layout.
   */
  public SearchDetailBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull TextView tvDisguisedFileDescription,
      @NonNull TextView tvDisguisedFileTitle, @NonNull TextView tvHiddenFileDescription,
      @NonNull TextView tvHiddenFileTitle) {
    this.root = rootView;
    this.btnOk = btnOk;
    this.tvDisguisedFileDescription = tvDisguisedFileDescription;
    this.tvDisguisedFileTitle = tvDisguisedFileTitle;
    this.tvHiddenFileDescription = tvHiddenFileDescription;
    this.tvHiddenFileTitle = tvHiddenFileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchDetailBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent; the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDetailBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_detail_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDetailBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break id names the first absent view.
    // With btnOk present but tvDisguisedFileDescription absent, the message names
    // tvDisguisedFileDescription.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvDisguisedFileDescription;
      TextView tvDisguisedFileDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDisguisedFileDescription == null) {
        break missingId;
      }

      id = R.id.tvDisguisedFileTitle;
      TextView tvDisguisedFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisguisedFileTitle == null) {
        break missingId;
      }

      id = R.id.tvHiddenFileDescription;
      TextView tvHiddenFileDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenFileDescription == null) {
        break missingId;
      }

      id = R.id.tvHiddenFileTitle;
      TextView tvHiddenFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenFileTitle == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other type throws ClassCastException.
      return new SearchDetailBottomSheetDialogBinding((LinearLayout) rootView, btnOk,
          tvDisguisedFileDescription, tvDisguisedFileTitle, tvHiddenFileDescription,
          tvHiddenFileTitle);
    }
    // The message carries the full resource name, so the missing id can be read without looking up
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
