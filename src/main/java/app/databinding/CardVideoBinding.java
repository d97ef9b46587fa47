/*
 * Gives typed access to a card layout rooted at a CardView. inflate builds it, and bind checks
 * five child ids in order, throwing on the first one absent. The public constructor skips those
 * checks and just stores the views.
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
 * Holds the views of R.layout.card_video: a video thumbnail with its name, size, duration and check mark.
 */
public final class CardVideoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Comes from the isChecked id, unlike the other fields whose names follow their ids.
   */
  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView thumbnail;

  public CardVideoBinding(@NonNull CardView rootView, @NonNull ImageView checkedImage, @NonNull TextView durationText, @NonNull TextView nameText, @NonNull TextView sizeText, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.checkedImage = checkedImage;
    this.durationText = durationText;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the CardView's layout attributes are not turned into layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, its LayoutParams type is used for the root; false keeps the CardView as
    // the returned view.
    View root = inflater.inflate(R.layout.card_video, parent, false);
    // True with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // isChecked is looked up first, then duration, name, size and thumbnail; this order decides
      // which id is named when several are absent.
      id = R.id.isChecked;
      ImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a CardView.
      return new CardVideoBinding((CardView) rootView, checkedImage, durationText, nameText, sizeText, thumbnail);
    }
    // id holds the failed lookup's id here, e.g. the tv_size id when only sizeText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
