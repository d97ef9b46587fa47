/*
 * Gives typed access to the views of an album list item whose root is a CardView. inflate builds
 * the layout and passes its root to bind, which finds the image and name views by id and uses the
 * root itself as the card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView albumImage;

  /**
   * Refers to the same object as rootView, since bind sets both from the root.
   */
  @NonNull
  public final CardView itemCard;

  @NonNull
  public final TextView albumName;

  public ItemAlbumBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgAlbum,
      @NonNull CardView itemCardView, @NonNull TextView textViewAlbumName) {
    this.rootView = rootView;
    this.albumImage = imgAlbum;
    this.itemCard = itemCardView;
    this.albumName = textViewAlbumName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_album;
      AppCompatImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, because findChildViewById searches only
      // below the root. This step cannot fail with a missing id, only with ClassCastException if
      // the root is not a CardView.
      CardView itemCard = (CardView) rootView;

      id = R.id.text_view_album_name;
      TextView textViewAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlbumName == null) {
        break missingId;
      }

      return new ItemAlbumBinding((CardView) rootView, imgAlbum, itemCard, textViewAlbumName);
    }
    // If img_album is missing, id still holds its value and text_view_album_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
