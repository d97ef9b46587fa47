/*
 * Binds the views of one item_document entry, a card that holds an image, a document icon, a check
 * mark and name and size labels. inflate creates the layout and passes its root to bind. bind
 * treats the root itself as the album card and looks up seven children by id, stopping at the
 * first one that is absent. The resulting object holds final references, and each reference
 * belongs to the one inflated item it was bound from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class DocumentItemBinding implements ViewBinding {
  /**
   * The root card; bind uses the same object for albumCard.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Always the same CardView as rootView, since bind fills both from its argument.
   */
  @NonNull
  public final CardView albumCard;

  @NonNull
  public final ConstraintLayout headerAlbumCard;

  @NonNull
  public final ImageView isChecked;

  @NonNull
  public final AppCompatImageView ivDocument;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  public DocumentItemBinding(@NonNull CardView rootView, @NonNull CardView albumCard,
      @NonNull ConstraintLayout headerAlbumCard, @NonNull ImageView isChecked,
      @NonNull AppCompatImageView ivDocument, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayout layoutInfo, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.albumCard = albumCard;
    this.headerAlbumCard = headerAlbumCard;
    this.isChecked = isChecked;
    this.ivDocument = ivDocument;
    this.ivImage = ivImage;
    this.layoutInfo = layoutInfo;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used here, so the card is neither attached nor given the parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card itself. A caller that needs list-row
    // layout params can pass the list as parent with attachToParent false.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is taken by cast, not looked up. A root that is not a CardView throws
      // ClassCastException here, before any child is checked, and never reaches the missing-view
      // message.
      CardView albumCard = (CardView) rootView;

      id = R.id.header_album_card;
      ConstraintLayout headerAlbumCard = ViewBindings.findChildViewById(rootView, id);
      if (headerAlbumCard == null) {
        break missingId;
      }

      // Order matters for the error: if isChecked and tv_size are both absent, only isChecked is
      // reported.
      id = R.id.isChecked;
      ImageView isChecked = ViewBindings.findChildViewById(rootView, id);
      if (isChecked == null) {
        break missingId;
      }

      id = R.id.iv_document;
      AppCompatImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // rootView and albumCard receive the same object, so either field can be used to change the
      // card.
      return new DocumentItemBinding((CardView) rootView, albumCard, headerAlbumCard, isChecked,
          ivDocument, ivImage, layoutInfo, tvName, tvSize);
    }
    // The id left by the last step that was attempted picks the name, for example
    // package:id/tv_name when only tv_name is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
