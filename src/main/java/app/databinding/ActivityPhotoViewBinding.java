/*
 * Gives typed access to the views of the photo viewer layout. inflate builds the layout from its
 * resource and passes the root to bind, which can also be called directly on an existing view
 * tree. bind looks up the seven required children in a fixed order and builds the binding only
 * when all are found; otherwise it throws with the name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;
import com.elrelin.melbenex.widget.MyViewPager;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout botContainer;

  @NonNull
  public final FrameLayout deleteFrame;

  @NonNull
  public final FrameLayout recoveryFrame;

  @NonNull
  public final FrameLayout shareFrame;

  @NonNull
  public final PhotoView photoImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyViewPager photoPager;

  /**
   * Receives the views found by bind. Parameter names follow the layout ids while the fields are
   * renamed, so frDelete is stored as deleteFrame and imgPhotoHide as photoImage.
   */
  public ActivityPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout botContainer, @NonNull FrameLayout frDelete,
      @NonNull FrameLayout frRecovery, @NonNull FrameLayout frShare,
      @NonNull PhotoView imgPhotoHide, @NonNull Toolbar toolbar,
      @NonNull MyViewPager viewpagerPhoto) {
    this.rootView = rootView;
    this.botContainer = botContainer;
    this.deleteFrame = frDelete;
    this.recoveryFrame = frRecovery;
    this.shareFrame = frShare;
    this.photoImage = imgPhotoHide;
    this.toolbar = toolbar;
    this.photoPager = viewpagerPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while the returned
    // root stays the inflated layout itself, which is then added by hand. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bot_container;
      // Returns null when no descendant of the root has this id. The result is cast to the
      // declared type on assignment, so a view of another class under this id fails with
      // ClassCastException instead.
      LinearLayout botContainer = ViewBindings.findChildViewById(rootView, id);
      if (botContainer == null) {
        break missingId;
      }

      id = R.id.frDelete;
      FrameLayout frDelete = ViewBindings.findChildViewById(rootView, id);
      if (frDelete == null) {
        break missingId;
      }

      id = R.id.frRecovery;
      FrameLayout frRecovery = ViewBindings.findChildViewById(rootView, id);
      if (frRecovery == null) {
        break missingId;
      }

      id = R.id.frShare;
      FrameLayout frShare = ViewBindings.findChildViewById(rootView, id);
      if (frShare == null) {
        break missingId;
      }

      id = R.id.img_photo_hide;
      PhotoView imgPhotoHide = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoHide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_photo;
      MyViewPager viewpagerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerPhoto == null) {
        break missingId;
      }

      return new ActivityPhotoViewBinding((ConstraintLayout) rootView, botContainer, frDelete,
          frRecovery, frShare, imgPhotoHide, toolbar, viewpagerPhoto);
    }
    // id holds the last value assigned before the break. If both frRecovery and frShare are
    // missing, the search stops at frRecovery and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
