/*
 * Binds the activity_video_preview screen: a video view with its media controller, a frame around
 * the video, a save button, a speed-dial menu, a toolbar and a top bar. inflate creates the layout
 * and bind looks up seven children in a fixed order. The root must be a RelativeLayout, and a
 * missing child stops binding with an exception naming that child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;
import com.leinardi.android.speeddial.SpeedDialView;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public final class VideoPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting its argument to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ibtSave;

  /**
   * Declared as the library's UniversalMediaController type; a view of another class under this id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final SpeedDialView speedDial;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A separate RelativeLayout inside the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final UniversalVideoView videoView;

  public VideoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibtSave,
      @NonNull UniversalMediaController mediaController, @NonNull SpeedDialView speedDial,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout top, @NonNull FrameLayout videoLayout,
      @NonNull UniversalVideoView videoView) {
    this.rootView = rootView;
    this.ibtSave = ibtSave;
    this.mediaController = mediaController;
    this.speedDial = speedDial;
    this.toolbar = toolbar;
    this.top = top;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated RelativeLayout rather than the parent, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // If ibtSave is missing, it is reported even when later views are missing as well, because
      // the block is left right away.
      id = R.id.ibtSave;
      ImageView ibtSave = ViewBindings.findChildViewById(rootView, id);
      if (ibtSave == null) {
        break missingId;
      }

      id = R.id.media_controller;
      UniversalMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.speedDial;
      SpeedDialView speedDial = ViewBindings.findChildViewById(rootView, id);
      if (speedDial == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is read from a library's R class, not the app's own R, so the layout's view must
      // carry that same id for the lookup to succeed.
      id = com.google.firebase.R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Checked last. A layout that lacks only video_view still passes every earlier step, then
      // reports video_view.
      UniversalVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new VideoPreviewBinding((RelativeLayout) rootView, ibtSave, mediaController, speedDial,
          toolbar, top, videoLayout, videoView);
    }
    // Builds the message from the id of the step that failed, for example package:id/speedDial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
