/*
 * Holds typed references to the views of the activity_search_detail layout: a restore button, five
 * image views, a toolbar, and five value text views, each paired with a label. inflate creates the
 * layout and passes it to bind, which can also be called on a root that is already inflated. bind
 * looks up seventeen required children in a fixed order, and the first missing one ends the lookup
 * with a NullPointerException that names it. All eighteen fields, the root included, are final and
 * set once by the constructor, and getRoot returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class SearchDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnRestore;

  /**
   * Bound from R.id.img_disguised_file, and imgHiddenFile from R.id.img_hidden_file; these two
   * keep their layout-style names, unlike the three image fields after them.
   */
  @NonNull
  public final AppCompatImageView imgDisguisedFile;

  @NonNull
  public final AppCompatImageView imgHiddenFile;

  /**
   * Bound from R.id.img_open, playImage from R.id.img_play and previewImage from R.id.img_preview;
   * the constructor receives them as imgOpen, imgPlay and imgPreview.
   */
  @NonNull
  public final AppCompatImageView openImage;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each value view from here on has a matching label view: date and dateLabel, location and
   * locationLabel, name and nameLabel, size and sizeLabel, type and typeLabel. Each is bound from
   * the tv_ id with the same stem, such as R.id.tv_date and R.id.tv_date_label.
   */
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView dateLabel;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView locationLabel;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView sizeLabel;

  @NonNull
  public final AppCompatTextView type;

  @NonNull
  public final AppCompatTextView typeLabel;

  /**
   * Arguments arrive in the order bind finds them and are stored without checks; because many
   * arguments share the AppCompatTextView type, swapping two of them would still compile but would
   * bind the wrong views.
   */
  public SearchDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnRestore,
      @NonNull AppCompatImageView imgDisguisedFile, @NonNull AppCompatImageView imgHiddenFile,
      @NonNull AppCompatImageView imgOpen, @NonNull AppCompatImageView imgPlay,
      @NonNull AppCompatImageView imgPreview, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDateLabel,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvLocationLabel,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNameLabel,
      @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvSizeLabel,
      @NonNull AppCompatTextView tvType, @NonNull AppCompatTextView tvTypeLabel) {
    this.root = rootView;
    this.btnRestore = btnRestore;
    this.imgDisguisedFile = imgDisguisedFile;
    this.imgHiddenFile = imgHiddenFile;
    this.openImage = imgOpen;
    this.playImage = imgPlay;
    this.previewImage = imgPreview;
    this.toolbar = toolbar;
    this.date = tvDate;
    this.dateLabel = tvDateLabel;
    this.location = tvLocation;
    this.locationLabel = tvLocationLabel;
    this.name = tvName;
    this.nameLabel = tvNameLabel;
    this.size = tvSize;
    this.sizeLabel = tvSizeLabel;
    this.type = tvType;
    this.typeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only lends layout params, and an attach
    // happens only through the explicit addView when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The seventeen lookups run in the same order as the constructor parameters, so the first
      // missing view in that order is the one reported, even if later ones are missing too.
      id = R.id.btnRestore;
      AppCompatButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.img_disguised_file;
      AppCompatImageView imgDisguisedFile = ViewBindings.findChildViewById(rootView, id);
      if (imgDisguisedFile == null) {
        break missingId;
      }

      id = R.id.img_hidden_file;
      AppCompatImageView imgHiddenFile = ViewBindings.findChildViewById(rootView, id);
      if (imgHiddenFile == null) {
        break missingId;
      }

      id = R.id.img_open;
      AppCompatImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.img_play;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_preview;
      AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // toolbar is the seventh lookup; if it fails, the six views before it were all found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // From here each value lookup is followed by its label lookup, so a missing label is
      // reported only after its value view was found.
      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_label;
      AppCompatTextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_label;
      AppCompatTextView tvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      AppCompatTextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_label;
      AppCompatTextView tvSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      AppCompatTextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException before any
      // binding is created.
      return new SearchDetailBinding((ConstraintLayout) rootView, btnRestore, imgDisguisedFile,
          imgHiddenFile, imgOpen, imgPlay, imgPreview, toolbar, tvDate, tvDateLabel, tvLocation,
          tvLocationLabel, tvName, tvNameLabel, tvSize, tvSizeLabel, tvType, tvTypeLabel);
    }
    // Example: if everything through tv_size is found but tv_size_label is missing, id holds
    // R.id.tv_size_label, the fifteenth id checked, and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message concatenates a fixed prefix with the resource name, so it always identifies
    // exactly one id even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
