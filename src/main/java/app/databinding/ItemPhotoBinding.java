/*
 * Gives typed access to the views of one photo-grid cell. Either inflate variant builds the layout
 * and passes its root to bind, which looks up each required child by id and stops at the first one
 * that is absent. bind also works on a view inflated elsewhere, such as a recycled item view. The
 * binding only holds references and creates no views of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenix.file.recovery.R;

/**
 * Holds the views of R.layout.item_photo, a square cell of the photo grids (PhotoAdapter, ImageAdapter). The root CardView is also itemCardView.
 */
public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgHide;

  @NonNull
  public final CardView itemCardView;

  @NonNull
  public final View viewDark;

  private ItemPhotoBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox, @NonNull ImageView imgHide, @NonNull CardView itemCardView, @NonNull View viewDark) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imgHide = imgHide;
    this.itemCardView = itemCardView;
    this.viewDark = viewDark;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root from the
    // parent. Attaching is done by hand afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the missing view's id for the
      // message. For example, a cell that has checkbox but no img_hide breaks with id equal to
      // R.id.img_hide.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img_hide;
      ImageView imgHide = ViewBindings.findChildViewById(rootView, id);
      if (imgHide == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself can never be
      // found by id and is cast here instead. A root of another type throws ClassCastException.
      CardView itemCardView = (CardView) rootView;

      id = R.id.view_dark;
      View viewDark = ViewBindings.findChildViewById(rootView, id);
      if (viewDark == null) {
        break missingId;
      }

      return new ItemPhotoBinding((CardView) rootView, checkbox, imgHide, itemCardView, viewDark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
