/*
 * Holds typed references to the views of one item_contact row: a restore button, an image inside a
 * card, and a text block with name and number views. inflate builds the row and passes it to bind,
 * or bind is applied to a row view that already exists. bind checks six required children in a
 * fixed order and throws a NullPointerException naming the first one missing. getRoot returns the
 * RelativeLayout row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton btnRestore;

  /**
   * Bound from R.id.cv_image; it is the card that wraps the image view bound below.
   */
  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  /**
   * Keeps the given views unchecked; passing views that are not children of rootView would still
   * build a binding, so bind is the normal way in.
   */
  public ContactItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnRestore,
      @NonNull CardView cvImage, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayout lnText, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.root = rootView;
    this.btnRestore = btnRestore;
    this.imageCard = cvImage;
    this.image = ivImage;
    this.textLayout = lnText;
    this.name = tvName;
    this.number = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A row inflated this way has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given but attachToParent is false, the parent only supplies layout params
    // and the caller is expected to add the row.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order here fixes which id is reported when several views are missing at once:
      // btnRestore is checked first and tvNumber last.
      id = R.id.btnRestore;
      AppCompatButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lnText;
      LinearLayout lnText = ViewBindings.findChildViewById(rootView, id);
      if (lnText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The row's root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ContactItemBinding((RelativeLayout) rootView, btnRestore, cvImage, ivImage, lnText,
          tvName, tvNumber);
    }
    // Example: a row missing both tvName and tvNumber reports R.id.tvName, because tvName is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
