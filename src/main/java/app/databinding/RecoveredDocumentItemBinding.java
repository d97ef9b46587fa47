/*
 * Binds a recovered-document row: header_album_card, two image views, a size text and a title text
 * under a CardView root. inflate builds the row and hands it to bind, which resolves each child in
 * field order. Any missing child stops the lookup and throws, so a partly filled binding is never
 * returned. bind can also be called on an existing row view instead of inflating a new one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

/**
 * Holds the views of R.layout.recovered_document_item, one recovered document or archive.
 */
public final class RecoveredDocumentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound as a plain View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View headerAlbumCard;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private RecoveredDocumentItemBinding(@NonNull CardView rootView, @NonNull View headerAlbumCard,
      @NonNull ImageView ivDocument, @NonNull ImageView ivImage, @NonNull TextView tvSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerAlbumCard = headerAlbumCard;
    this.ivDocument = ivDocument;
    this.ivImage = ivImage;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveredDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveredDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. With attachToParent true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.recovered_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveredDocumentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_album_card;
      View headerAlbumCard = ViewBindings.findChildViewById(rootView, id);
      if (headerAlbumCard == null) {
        break missingId;
      }

      id = R.id.iv_document;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids above, and it must match the layout's id
      // exactly as written.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new RecoveredDocumentItemBinding((CardView) rootView, headerAlbumCard, ivDocument,
          ivImage, tvSize, tvTitle);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
