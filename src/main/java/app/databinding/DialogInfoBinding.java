/*
 * Wraps the dialog_info layout, a FrameLayout root with labelled text rows, a cancel text view and
 * six plain View dividers. inflate builds the tree and hands it to bind, which looks up every
 * child by id. bind treats llContainer and scrollView as optional and stores them as null when
 * absent. Every other child is required: the first one missing stops the lookup and throws, so the
 * 21 @NonNull fields of a returned binding always hold views. After construction the fields never
 * change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The six divider fields come from ids view, view2, view3, view4, view5 and view7, so divider6
   * holds the view7 view and no view6 id is read.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  /**
   * Nullable because bind does not require this view; code using it or scrollView must check for
   * null first.
   */
  @Nullable
  public final ConstraintLayout llContainer;

  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtFileSizeTitle;

  @NonNull
  public final TextView txtMimeType;

  @NonNull
  public final TextView txtMimeTypeTitle;

  @NonNull
  public final TextView txtMoveDate;

  @NonNull
  public final TextView txtMoveDateTitle;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameTitle;

  @NonNull
  public final TextView txtOriginalTitle;

  @NonNull
  public final TextView txtPath;

  @NonNull
  public final TextView txtPathOriginal;

  @NonNull
  public final TextView txtPathTitle;

  /**
   * The parameter order differs from the field order. The optional containers come right after the
   * root and the six divider views come last, as view through view7. This matches the argument
   * order in bind's constructor call, so reordering either side must keep the two in step.
   */
  public DialogInfoBinding(@NonNull FrameLayout rootView, @Nullable ConstraintLayout llContainer,
      @Nullable NestedScrollView scrollView, @NonNull TextView textView,
      @NonNull TextView txtCancel, @NonNull TextView txtFileSize,
      @NonNull TextView txtFileSizeTitle, @NonNull TextView txtMimeType,
      @NonNull TextView txtMimeTypeTitle, @NonNull TextView txtMoveDate,
      @NonNull TextView txtMoveDateTitle, @NonNull TextView txtName,
      @NonNull TextView txtNameTitle, @NonNull TextView txtOriginalTitle,
      @NonNull TextView txtPath, @NonNull TextView txtPathOriginal,
      @NonNull TextView txtPathTitle, @NonNull View view, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view7) {
    this.rootView = rootView;
    this.divider1 = view;
    this.divider2 = view2;
    this.divider3 = view3;
    this.divider4 = view4;
    this.divider5 = view5;
    this.divider6 = view7;
    this.llContainer = llContainer;
    this.scrollView = scrollView;
    this.textView = textView;
    this.txtCancel = txtCancel;
    this.txtFileSize = txtFileSize;
    this.txtFileSizeTitle = txtFileSizeTitle;
    this.txtMimeType = txtMimeType;
    this.txtMimeTypeTitle = txtMimeTypeTitle;
    this.txtMoveDate = txtMoveDate;
    this.txtMoveDateTitle = txtMoveDateTitle;
    this.txtName = txtName;
    this.txtNameTitle = txtNameTitle;
    this.txtOriginalTitle = txtOriginalTitle;
    this.txtPath = txtPath;
    this.txtPathOriginal = txtPathOriginal;
    this.txtPathTitle = txtPathTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the new root instead of the parent; attaching
    // happens by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing required one is reported by its
    // resource name.
    int id;
    // Only a break leaves this block without returning. id keeps the last id assigned, which the
    // message after the block reports.
    missingId: {
      // Optional views, left null when absent.
      id = R.id.llContainer;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      // From here every view is required. Because id is reassigned here, a missing llContainer or
      // scrollView can never be the id named in the error message.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_file_size_title;
      TextView txtFileSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSizeTitle == null) {
        break missingId;
      }

      id = R.id.txt_mime_type;
      TextView txtMimeType = ViewBindings.findChildViewById(rootView, id);
      if (txtMimeType == null) {
        break missingId;
      }

      id = R.id.txt_mime_type_title;
      TextView txtMimeTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMimeTypeTitle == null) {
        break missingId;
      }

      id = R.id.txt_move_date;
      TextView txtMoveDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMoveDate == null) {
        break missingId;
      }

      id = R.id.txt_move_date_title;
      TextView txtMoveDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMoveDateTitle == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_title;
      TextView txtNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNameTitle == null) {
        break missingId;
      }

      id = R.id.txt_original_title;
      TextView txtOriginalTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginalTitle == null) {
        break missingId;
      }

      id = R.id.txt_path;
      TextView txtPath = ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      id = R.id.txt_path_original;
      TextView txtPathOriginal = ViewBindings.findChildViewById(rootView, id);
      if (txtPathOriginal == null) {
        break missingId;
      }

      id = R.id.txt_path_title;
      TextView txtPathTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPathTitle == null) {
        break missingId;
      }

      // Divider lookups come last because the ids are searched in alphabetical order; a missing
      // divider is reported only when all text views were found.
      id = R.id.view;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.view7;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; another root type throws ClassCastException. The
      // dividers are passed last to match the constructor's parameter order.
      return new DialogInfoBinding((FrameLayout) rootView, llContainer, scrollView, textView,
          txtCancel, txtFileSize, txtFileSizeTitle, txtMimeType, txtMimeTypeTitle, txtMoveDate,
          txtMoveDateTitle, txtName, txtNameTitle, txtOriginalTitle, txtPath, txtPathOriginal,
          txtPathTitle, divider1, divider2, divider3, divider4, divider5, divider6);
    }
    // getResourceName turns the int id into a package:type/entry string; a missing view7 divider
    // yields a message ending in id/view7, not divider6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
