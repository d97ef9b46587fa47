/*
 * Binds a photo card layout whose root is a CardView to typed final fields for its header, image,
 * check mark and text labels. inflate builds the layout and calls bind, and bind also accepts a
 * tree inflated elsewhere. bind casts the root once, then looks up each required child and throws
 * on the first one missing. The root is exposed through two fields, rootView and albumCard, which
 * hold the same CardView instance.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class CardPhotoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * When built through bind, albumCard and rootView hold the same CardView instance.
   */
  @NonNull
  public final CardView albumCard;

  @NonNull
  public final ConstraintLayout headerAlbumCard;

  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  /**
   * The constructor stores arguments in order without checks. The two ImageViews and two TextViews
   * rely on argument position alone to reach the right fields.
   */
  public CardPhotoBinding(@NonNull CardView rootView, @NonNull CardView albumCard,
      @NonNull ConstraintLayout headerAlbumCard, @NonNull ImageView isChecked,
      @NonNull ImageView ivImage, @NonNull LinearLayout layoutInfo, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.albumCard = albumCard;
    this.headerAlbumCard = headerAlbumCard;
    this.checkedImage = isChecked;
    this.image = ivImage;
    this.infoLayout = layoutInfo;
    this.nameText = tvName;
    this.sizeText = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the parent only shapes layout params. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each required child is checked in order, and id keeps the one being checked. If
    // header_album_card and tv_size are both missing, the message names header_album_card.
    missingId: {
      // The card is the root itself, so it is cast rather than looked up, since findChildViewById
      // searches below the root. This cast runs before any lookup, so a root that is not a
      // CardView throws ClassCastException before any missing-view check.
      CardView albumCard = (CardView) rootView;

      id = R.id.header_album_card;
      ConstraintLayout headerAlbumCard = ViewBindings.findChildViewById(rootView, id);
      if (headerAlbumCard == null) {
        break missingId;
      }

      id = R.id.isChecked;
      ImageView isChecked = ViewBindings.findChildViewById(rootView, id);
      if (isChecked == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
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

      return new CardPhotoBinding((CardView) rootView, albumCard, headerAlbumCard, isChecked,
          ivImage, layoutInfo, tvName, tvSize);
    }
    // Turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
