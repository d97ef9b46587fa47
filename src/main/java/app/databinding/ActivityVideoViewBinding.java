/*
 * Binds the video viewing layout's sixteen required child views, plus its root, to typed final
 * fields for playback controls, tool frames and labels. The inflate methods create the layout and
 * delegate to bind, while bind also accepts an existing tree. bind looks up each required child in
 * a fixed order and aborts with a NullPointerException naming the first one absent. Only a
 * complete set reaches the constructor, which copies each argument by position into its field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

/**
 * The binding owns no views; it only keeps references into one tree, set once in the constructor.
 */
public final class ActivityVideoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Five fields below share the FrameLayout type, so only their position in the constructor call
   * ties each to its own id. Reordering arguments would compile and silently swap frames.
   */
  @NonNull
  public final FrameLayout containerToolFrame;

  @NonNull
  public final FrameLayout deleteFrame;

  @NonNull
  public final FrameLayout shareFrame;

  @NonNull
  public final FrameLayout unhideFrame;

  @NonNull
  public final FrameLayout videoFrame;

  /**
   * The three ImageView fields are tied to their ids by argument position in the same way.
   */
  @NonNull
  public final ImageView fastForwardImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView remindImage;

  @NonNull
  public final LinearLayout containerToolLayout;

  @NonNull
  public final LinearLayout featureVideoLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * currentTimeText, durationText and deleteText are all TextViews, so a misordered argument would
   * put one label's view in another's field without any error.
   */
  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final VideoView videoView;

  /**
   * Takes seventeen views in a fixed order and stores each in its field unchecked; bind is the
   * caller that has already proved each one non-null.
   */
  public ActivityVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainerTool, @NonNull FrameLayout frDelete,
      @NonNull FrameLayout frShare, @NonNull FrameLayout frUnhide,
      @NonNull FrameLayout frVideo, @NonNull ImageView imgFastForward,
      @NonNull ImageView imgPlay, @NonNull ImageView imgRemind,
      @NonNull LinearLayout llContainerTool, @NonNull LinearLayout llFeatureVideo,
      @NonNull SeekBar seekBar, @NonNull Toolbar toolbar, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvDuration, @NonNull TextView txtDelete, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.containerToolFrame = flContainerTool;
    this.deleteFrame = frDelete;
    this.shareFrame = frShare;
    this.unhideFrame = frUnhide;
    this.videoFrame = frVideo;
    this.fastForwardImage = imgFastForward;
    this.playImage = imgPlay;
    this.remindImage = imgRemind;
    this.containerToolLayout = llContainerTool;
    this.featureVideoLayout = llFeatureVideo;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.currentTimeText = tvCurrentTime;
    this.durationText = tvDuration;
    this.deleteText = txtDelete;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the parent is only used to build layout params.
    // Attaching happens in the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so a break leaves it set to the first missing id in
    // this order. For example, if seek_bar and video_view are both absent, the error names
    // seek_bar. findChildViewById casts its result to the variable's type, so a view of another
    // type under one of these ids throws ClassCastException instead.
    missingId: {
      id = R.id.fl_container_tool;
      FrameLayout containerToolFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerToolFrame == null) {
        break missingId;
      }

      id = R.id.frDelete;
      FrameLayout deleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (deleteFrame == null) {
        break missingId;
      }

      id = R.id.frShare;
      FrameLayout shareFrame = ViewBindings.findChildViewById(rootView, id);
      if (shareFrame == null) {
        break missingId;
      }

      id = R.id.frUnhide;
      FrameLayout unhideFrame = ViewBindings.findChildViewById(rootView, id);
      if (unhideFrame == null) {
        break missingId;
      }

      id = R.id.frVideo;
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.img_fast_forward;
      ImageView fastForwardImage = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardImage == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.img_remind;
      ImageView remindImage = ViewBindings.findChildViewById(rootView, id);
      if (remindImage == null) {
        break missingId;
      }

      id = R.id.ll_container_tool;
      LinearLayout containerToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerToolLayout == null) {
        break missingId;
      }

      id = R.id.ll_feature_video;
      LinearLayout featureVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureVideoLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The ConstraintLayout cast throws
      // ClassCastException if the root has a different type.
      return new ActivityVideoViewBinding((ConstraintLayout) rootView, containerToolFrame,
          deleteFrame, shareFrame, unhideFrame, videoFrame, fastForwardImage, playImage, remindImage,
          containerToolLayout, featureVideoLayout, seekBar, toolbar, currentTimeText, durationText,
          deleteText, videoView);
    }
    // Converts the id into its package:type/entry name so the exception text says which view is
    // missing. The lookup throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
