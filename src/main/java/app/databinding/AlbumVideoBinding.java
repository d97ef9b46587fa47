/*
 * Binds the album-list layout: a RecyclerView of albums, two text views, a FrameLayout, an
 * empty-state LinearLayout and the toolbar. The constructor is private, so bind is the only way to
 * get an instance, and every instance has passed its null checks. Callers use inflate when they
 * need the layout built, or bind on a view already inflated. Field names differ from the ids; for
 * example, rcl_album becomes albumList.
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

/**
 * Holds the views of R.layout.album_video (AlbumVideoActivity): the same shape as activity_album_select.
 */
public final class AlbumVideoBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; read it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final TextView countHide;

  @NonNull
  public final TextView fileBottomTxtTips;

  @NonNull
  public final FrameLayout hideFrame;

  @NonNull
  public final LinearLayout noItemLayout;

  @NonNull
  public final Toolbar toolbar;

  private AlbumVideoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView albumList, @NonNull TextView countHide, @NonNull TextView fileBottomTxtTips, @NonNull FrameLayout hideFrame, @NonNull LinearLayout noItemLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.albumList = albumList;
    this.countHide = countHide;
    this.fileBottomTxtTips = fileBottomTxtTips;
    this.hideFrame = hideFrame;
    this.noItemLayout = noItemLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root keeps none of the XML layout
    // parameters that need a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent gives the root matching layout params; attachToRoot stays false so
    // the layout root, not parent, comes back.
    View root = inflater.inflate(R.layout.album_video, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumVideoBinding bind(@NonNull View rootView) {
    // The initial 0 is always overwritten before any break, so it never reaches getResourceName.
    int id = 0;
    missingId: {
      id = R.id.rcl_album;
      RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
      if (albumList == null) {
        break missingId;
      }

      id = R.id.txt_countHide;
      TextView countHide = ViewBindings.findChildViewById(rootView, id);
      if (countHide == null) {
        break missingId;
      }

      id = R.id.file_bottom_txt_tips;
      TextView fileBottomTxtTips = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomTxtTips == null) {
        break missingId;
      }

      id = R.id.fl_hide;
      FrameLayout hideFrame = ViewBindings.findChildViewById(rootView, id);
      if (hideFrame == null) {
        break missingId;
      }

      id = R.id.rlt_no_item;
      LinearLayout noItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or the cast throws ClassCastException.
      return new AlbumVideoBinding((ConstraintLayout) rootView, albumList, countHide, fileBottomTxtTips, hideFrame, noItemLayout, toolbar);
    }
    // getResourceName yields the id's full resource name, so the error names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
