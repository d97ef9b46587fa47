/*
 * Holds typed references to the views of the activity_file_vault layout; note that the layout name
 * does not match the class name. These are four LinearLayout entries, a row container, a toolbar
 * and five AppCompatTextViews. inflate creates the layout and passes its root to bind, and bind
 * may also be called on a root built elsewhere. bind resolves eleven IDs in order and constructs
 * the object only when all of them are found. Otherwise it throws a NullPointerException naming
 * the first ID that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class FileVaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cvAudio;

  @NonNull
  public final LinearLayout cvDocument;

  @NonNull
  public final LinearLayout cvImage;

  @NonNull
  public final LinearLayout cvVideo;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAudioCount;

  @NonNull
  public final AppCompatTextView tvDocumentCount;

  @NonNull
  public final AppCompatTextView tvPhotoCount;

  @NonNull
  public final AppCompatTextView tvVideoCount;

  @NonNull
  public final AppCompatTextView tvWarning;

  /**
   * Only assigns the given views; bind is the path that ensures each one is non-null and taken
   * from one tree.
   */
  public FileVaultBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cvAudio,
      @NonNull LinearLayout cvDocument, @NonNull LinearLayout cvImage,
      @NonNull LinearLayout cvVideo, @NonNull LinearLayout rowFirst, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAudioCount, @NonNull AppCompatTextView tvDocumentCount,
      @NonNull AppCompatTextView tvPhotoCount, @NonNull AppCompatTextView tvVideoCount,
      @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.cvAudio = cvAudio;
    this.cvDocument = cvDocument;
    this.cvImage = cvImage;
    this.cvVideo = cvVideo;
    this.rowFirst = rowFirst;
    this.toolbar = toolbar;
    this.tvAudioCount = tvAudioCount;
    this.tvDocumentCount = tvDocumentCount;
    this.tvPhotoCount = tvPhotoCount;
    this.tvVideoCount = tvVideoCount;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static FileVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This reads activity_file_vault, so a change to that layout's IDs or root type affects this
    // class. Inflating with attach set to false lets the parent only supply layout params. When
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_file_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileVaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Lookups run from cvAudio to tvWarning, and the first one that returns null ends the block.
    // For example, if tvPhotoCount and tvWarning are both gone, only tvPhotoCount is reported.
    missingId: {
      id = R.id.cvAudio;
      LinearLayout cvAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvAudio == null) {
        break missingId;
      }

      id = R.id.cvDocument;
      LinearLayout cvDocument = ViewBindings.findChildViewById(rootView, id);
      if (cvDocument == null) {
        break missingId;
      }

      id = R.id.cvImage;
      LinearLayout cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.cvVideo;
      LinearLayout cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      // The layout ID row_first maps to the field rowFirst.
      id = R.id.row_first;
      LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAudioCount;
      AppCompatTextView tvAudioCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCount == null) {
        break missingId;
      }

      id = R.id.tvDocumentCount;
      AppCompatTextView tvDocumentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentCount == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      AppCompatTextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      AppCompatTextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new FileVaultBinding((ConstraintLayout) rootView, cvAudio, cvDocument, cvImage,
          cvVideo, rowFirst, toolbar, tvAudioCount, tvDocumentCount, tvPhotoCount, tvVideoCount,
          tvWarning);
    }
    // Builds the message from the ID of the failed lookup, in the form "Missing required view with
    // ID: package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
