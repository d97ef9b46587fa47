/*
 * Gives typed access to the main screen's content, built from layout_main_content: an ad view,
 * nine ConstraintLayout sections, a search text view and a guideline. Unlike a standalone layout,
 * this one has no root of its own. inflate adds its views directly into the caller's parent and
 * then calls bind on that parent, so the binding's root is the parent itself. bind checks twelve
 * IDs in a fixed order and throws, naming the first one it cannot find. After construction, every
 * field is final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyNativeView;
import com.lanbenix.file.recovery.R;

public final class LayoutMainContentBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because it is whatever container bind received. For
   * an instance made by inflate, that is the parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MyNativeView banner;

  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final ConstraintLayout clContact;

  @NonNull
  public final ConstraintLayout clDocument;

  @NonNull
  public final ConstraintLayout clFileVault;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ConstraintLayout clRecovered;

  @NonNull
  public final ConstraintLayout clRecycleBin;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final ConstraintLayout clZip;

  @NonNull
  public final AppCompatTextView edtSearch;

  @NonNull
  public final Guideline guideline;

  /**
   * Accepts the views as given; bind is what ensures they are all present before calling this.
   */
  public LayoutMainContentBinding(@NonNull View rootView, @NonNull MyNativeView banner,
      @NonNull ConstraintLayout clAudio, @NonNull ConstraintLayout clContact,
      @NonNull ConstraintLayout clDocument, @NonNull ConstraintLayout clFileVault,
      @NonNull ConstraintLayout clPhoto, @NonNull ConstraintLayout clRecovered,
      @NonNull ConstraintLayout clRecycleBin, @NonNull ConstraintLayout clVideo,
      @NonNull ConstraintLayout clZip, @NonNull AppCompatTextView edtSearch,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.banner = banner;
    this.clAudio = clAudio;
    this.clContact = clContact;
    this.clDocument = clDocument;
    this.clFileVault = clFileVault;
    this.clPhoto = clPhoto;
    this.clRecovered = clRecovered;
    this.clRecycleBin = clRecycleBin;
    this.clVideo = clVideo;
    this.clZip = clZip;
    this.edtSearch = edtSearch;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required here because the layout's views are added straight into it, and this
   * method has no overload without one.
   */
  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent" if a null parent is passed, even though the parameter
    // is annotated as non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent at once. Calling this twice on the
    // same parent adds the views twice.
    inflater.inflate(R.layout.layout_main_content, parent);
    // Binds against the parent, so the lookups search everything under it, not just the views
    // added on the line above.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any view holding all twelve IDs can be bound.
   */
  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.banner;
      // banner must be a MyNativeView, since the lookup result is stored in a variable of that
      // type. A different class throws ClassCastException here.
      MyNativeView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_audio;
      ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
      if (clAudio == null) {
        break missingId;
      }

      id = R.id.cl_contact;
      ConstraintLayout clContact = ViewBindings.findChildViewById(rootView, id);
      if (clContact == null) {
        break missingId;
      }

      id = R.id.cl_document;
      ConstraintLayout clDocument = ViewBindings.findChildViewById(rootView, id);
      if (clDocument == null) {
        break missingId;
      }

      id = R.id.cl_file_vault;
      ConstraintLayout clFileVault = ViewBindings.findChildViewById(rootView, id);
      if (clFileVault == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.cl_recovered;
      ConstraintLayout clRecovered = ViewBindings.findChildViewById(rootView, id);
      if (clRecovered == null) {
        break missingId;
      }

      id = R.id.cl_recycle_bin;
      ConstraintLayout clRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (clRecycleBin == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.cl_zip;
      ConstraintLayout clZip = ViewBindings.findChildViewById(rootView, id);
      if (clZip == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppCompatTextView edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // The guideline is looked up last, so it is reported only when every other view was found.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Passes rootView unchanged as the root, which is why getRoot returns the parent when the
      // binding came from inflate.
      return new LayoutMainContentBinding(rootView, banner, clAudio, clContact, clDocument,
          clFileVault, clPhoto, clRecovered, clRecycleBin, clVideo, clZip, edtSearch, guideline);
    }
    // id holds the failed lookup's ID, and getResourceName gives its name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
