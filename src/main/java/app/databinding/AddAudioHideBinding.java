/*
 * Holds typed references to the views of the activity_add_audio_hide layout so callers can reach
 * them without repeated id lookups. A caller either inflates the layout through inflate, which
 * hands the new view to bind, or calls bind on a root that is already inflated. bind looks up six
 * required children by id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. Every field is final and set once in the constructor, and getRoot exposes the
 * ConstraintLayout that the caller attaches or displays.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class AddAudioHideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from R.id.file_bottom_txt_tips; several field names here differ from their layout ids,
   * so match this class to the XML by the ids used in bind.
   */
  @NonNull
  public final TextView bottomTipText;

  @NonNull
  public final FrameLayout hideFrame;

  /**
   * Bound from R.id.rcl_audio, the one lookup that differs from AddFileHideBinding, which binds
   * R.id.rcl_file in the same position.
   */
  @NonNull
  public final RecyclerView audioList;

  @NonNull
  public final LinearLayout noItemLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView hideCountText;

  public AddAudioHideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileBottomTxtTips,
      @NonNull FrameLayout flHide, @NonNull RecyclerView rclAudio, @NonNull LinearLayout rltNoItem,
      @NonNull Toolbar toolbar, @NonNull TextView txtCountHide) {
    this.root = rootView;
    this.bottomTipText = fileBottomTxtTips;
    this.hideFrame = flHide;
    this.audioList = rclAudio;
    this.noItemLayout = rltNoItem;
    this.toolbar = toolbar;
    this.hideCountText = txtCountHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddAudioHideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAudioHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view below, so the parent only supplies
    // layout params here; when attachToParent is true, parent must be non-null or the addView call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_audio_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAudioHideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.file_bottom_txt_tips;
      TextView fileBottomTxtTips = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomTxtTips == null) {
        break missingId;
      }

      id = R.id.fl_hide;
      FrameLayout flHide = ViewBindings.findChildViewById(rootView, id);
      if (flHide == null) {
        break missingId;
      }

      id = R.id.rcl_audio;
      RecyclerView rclAudio = ViewBindings.findChildViewById(rootView, id);
      if (rclAudio == null) {
        break missingId;
      }

      id = R.id.rlt_no_item;
      LinearLayout rltNoItem = ViewBindings.findChildViewById(rootView, id);
      if (rltNoItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_countHide;
      TextView txtCountHide = ViewBindings.findChildViewById(rootView, id);
      if (txtCountHide == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new AddAudioHideBinding((ConstraintLayout) rootView, fileBottomTxtTips, flHide,
          rclAudio, rltNoItem, toolbar, txtCountHide);
    }
    // Example: if only rcl_audio is absent, the first two lookups succeed, id is left at
    // R.id.rcl_audio, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
