/*
 * Binds one search result row: a thumbnail, a play icon and four texts for name, date, location
 * and size, under a ConstraintLayout root. bind looks the children up by their layout ids and
 * passes them to the constructor, which stores them under the renamed fields. The lookup order
 * (date, location, name, play, size, thumbnail) decides which id is reported when several are
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

/**
 * Holds the required views of R.layout.search_item: img_thumbnail becomes thumbnail, img_play
 * becomes playImage, tv_name becomes nameText, and so on.
 */
public final class SearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatImageView thumbnail;

  /**
   * The argument order here must match the call in bind. The four text views share one type, and
   * so do the two images, so a swap would still compile and would put, say, the date text into
   * nameText.
   */
  public SearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatImageView imgPlay, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatImageView imgThumbnail) {
    this.root = rootView;
    this.dateText = tvDate;
    this.locationText = tvLocation;
    this.nameText = tvName;
    this.playImage = imgPlay;
    this.sizeText = tvSize;
    this.thumbnail = imgThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so the parent's layout params apply. It is attached only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // img_play is required like the rest, so the row layout must contain it even if the row
      // keeps it hidden.
      id = R.id.img_play;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      // The same id name appears in recovered_document_item, but ids are resolved only inside this
      // row's root, so the two layouts do not interfere.
      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.img_thumbnail;
      AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other type throws ClassCastException.
      return new SearchItemBinding((ConstraintLayout) rootView, tvDate, tvLocation, tvName,
          imgPlay, tvSize, imgThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
