/*
 * Wraps the media_item layout, a CardView root with two images, an info LinearLayout and three
 * text views, exposing each as a final field. inflate builds the view tree and defers to bind,
 * which requires all six children and throws on the first one absent. A returned binding therefore
 * never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class MediaItemBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts the passed view to CardView to fill it, and getRoot
   * returns it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ImageView playItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views without checks; bind is the path that verifies each one was found before
   * calling this.
   */
  public MediaItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull LinearLayout layoutInfo, @NonNull ImageView playItem, @NonNull TextView tvDate,
      @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.image = image;
    this.layoutInfo = layoutInfo;
    this.playItem = playItem;
    this.tvDate = tvDate;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the card itself rather than the parent;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id set to the id just searched. Lookups follow alphabetical id order, so
    // with both image and tv_time absent, image is the one reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.play_item;
      ImageView playItem = ViewBindings.findChildViewById(rootView, id);
      if (playItem == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the media_item root to be a CardView; any other root type throws
      // ClassCastException here.
      return new MediaItemBinding((CardView) rootView, image, layoutInfo, playItem, tvDate, tvSize,
          tvTime);
    }
    // Reached only by a break; getResourceName returns a package:type/entry string, so a missing
    // play_item gives a message ending in id/play_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
