/*
 * Binds the hidden-video grid item, a CardView root, to typed final fields for a checkbox, two
 * images and a selection overlay. The inflate methods build the item and pass it to bind, and bind
 * also accepts a tree inflated elsewhere. bind looks up each required child in order and throws on
 * the first absent one. videoItem is the root itself, so it and rootView hold the same CardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class ItemHideVideoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final AppCompatImageView selectedImage;

  @NonNull
  public final AppCompatImageView videoImage;

  @NonNull
  public final CardView videoItem;

  /**
   * Typed as plain View, so any view type carrying the view_selected id satisfies the lookup.
   */
  @NonNull
  public final View selectedView;

  public ItemHideVideoBinding(@NonNull CardView rootView, @NonNull CheckBox cbSelect,
      @NonNull AppCompatImageView imgSelected, @NonNull AppCompatImageView imgVideo,
      @NonNull CardView itemVideo, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.selectBox = cbSelect;
    this.selectedImage = imgSelected;
    this.videoImage = imgVideo;
    this.videoItem = itemVideo;
    this.selectedView = viewSelected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the parent only supplies layout params. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHideVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always names the view being checked, so after a break it identifies the first missing one
    // in this order.
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.img_selected;
      AppCompatImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      // The root is cast, not looked up. It is cast after three lookups, so a root that is not a
      // CardView yields ClassCastException only when cbSelect, img_selected and img_video are all
      // present.
      CardView itemVideo = (CardView) rootView;

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemHideVideoBinding((CardView) rootView, cbSelect, imgSelected, imgVideo,
          itemVideo, viewSelected);
    }
    // Builds the exception text from the full resource name of the first missing id.
    // getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
