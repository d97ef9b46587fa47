/*
 * Keeps typed references to the file-information dialog's views from the dialog_file_info_document
 * layout: three buttons, an inner ConstraintLayout, two image views, four LinearLayouts and five
 * TextViews. A caller gets an instance either from inflate, which creates the layout and then
 * hands it to bind, or by calling bind directly on an existing root. bind looks up fifteen IDs one
 * after another and builds the object only if all of them are present. If any is absent, it
 * throws, naming the first missing ID. All fields are final and never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;
import com.elrelin.melbenex.model.SquareImageView;

public final class DialogFileInfoDocumentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final SquareImageView ivVideo;

  @NonNull
  public final LinearLayout lnFirst;

  @NonNull
  public final LinearLayout lnSecond;

  @NonNull
  public final LinearLayout lnThird;

  @NonNull
  public final LinearLayout lnType;

  @NonNull
  public final TextView txtLastOpenFile;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtNameFile;

  @NonNull
  public final TextView txtSizeFile;

  @NonNull
  public final TextView txtType;

  /**
   * The argument order must match the order in which bind passes the views; the constructor does
   * no checks of its own.
   */
  public DialogFileInfoDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnOK, @NonNull Button btnShare, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView ivImage, @NonNull SquareImageView ivVideo,
      @NonNull LinearLayout lnFirst, @NonNull LinearLayout lnSecond, @NonNull LinearLayout lnThird,
      @NonNull LinearLayout lnType, @NonNull TextView txtLastOpenFile,
      @NonNull TextView txtLocation, @NonNull TextView txtNameFile, @NonNull TextView txtSizeFile,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnOK = btnOK;
    this.btnShare = btnShare;
    this.contentLayout = contentLayout;
    this.ivImage = ivImage;
    this.ivVideo = ivVideo;
    this.lnFirst = lnFirst;
    this.lnSecond = lnSecond;
    this.lnThird = lnThird;
    this.lnType = lnType;
    this.txtLastOpenFile = txtLastOpenFile;
    this.txtLocation = txtLocation;
    this.txtNameFile = txtNameFile;
    this.txtSizeFile = txtSizeFile;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileInfoDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileInfoDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the new root. Attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_info_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileInfoDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // If a view exists but has a different class, the assignment throws ClassCastException at that
    // lookup rather than taking the missing-ID path. For example, a plain ImageView under iv_video
    // would fail here.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The field name does not follow the layout ID. contentLayout is read from
      // constraintLayout2, so renaming that ID in the layout means changing this line, not the
      // field.
      id = R.id.constraintLayout2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_video;
      // iv_video must be a SquareImageView or a subclass of it, because the result is stored in a
      // variable of that type.
      SquareImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // lnFirst, lnSecond and lnThird are read from linearLayout, linearLayout2 and linearLayout3,
      // in that order.
      id = R.id.linearLayout;
      LinearLayout lnFirst = ViewBindings.findChildViewById(rootView, id);
      if (lnFirst == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout lnSecond = ViewBindings.findChildViewById(rootView, id);
      if (lnSecond == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout lnThird = ViewBindings.findChildViewById(rootView, id);
      if (lnThird == null) {
        break missingId;
      }

      id = R.id.lnType;
      LinearLayout lnType = ViewBindings.findChildViewById(rootView, id);
      if (lnType == null) {
        break missingId;
      }

      id = R.id.txtLastOpenFile;
      TextView txtLastOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (txtLastOpenFile == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtNameFile;
      TextView txtNameFile = ViewBindings.findChildViewById(rootView, id);
      if (txtNameFile == null) {
        break missingId;
      }

      id = R.id.txtSizeFile;
      TextView txtSizeFile = ViewBindings.findChildViewById(rootView, id);
      if (txtSizeFile == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root must be a ConstraintLayout for
      // the cast to hold.
      return new DialogFileInfoDocumentBinding((ConstraintLayout) rootView, btnDelete, btnOK,
          btnShare, contentLayout, ivImage, ivVideo, lnFirst, lnSecond, lnThird, lnType,
          txtLastOpenFile, txtLocation, txtNameFile, txtSizeFile, txtType);
    }
    // id still holds the ID of the lookup that failed, so getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
