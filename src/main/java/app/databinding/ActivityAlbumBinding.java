/*
 * Gives the album screen typed access to its widgets: each required child view is held in a final
 * field, so callers do not repeat id lookups. Callers either use an inflate method, which builds
 * the layout and passes the new tree to bind, or pass an already inflated tree straight to bind.
 * bind looks up every required child, stops at the first one that is absent, and only then calls
 * the constructor. As a result, every field of a built instance points into one view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.lanbenix.file.recovery.R;

/**
 * Keeps no state beyond the view references set once in the constructor, so an instance stays
 * usable for as long as its view tree is.
 */
public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MySmallNativeView banner;

  @NonNull
  public final AppCompatButton btnRestore;

  @NonNull
  public final RecyclerView gvFolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final AppCompatTextView tvNoItem;

  public ActivityAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MySmallNativeView banner, @NonNull AppCompatButton btnRestore,
      @NonNull RecyclerView gvFolder, @NonNull Toolbar toolbar, @NonNull RelativeLayout top,
      @NonNull AppCompatTextView tvNoItem) {
    // The constructor checks nothing and stores the arguments as given; the null checks in bind
    // are what back the NonNull annotations.
    this.rootView = rootView;
    this.banner = banner;
    this.btnRestore = btnRestore;
    this.gvFolder = gvFolder;
    this.toolbar = toolbar;
    this.top = top;
    this.tvNoItem = tvNoItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the parent only supplies layout params.
    // Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in this fixed order and id always holds the id being checked, so after a
    // break it names the first absent view. For example, if both toolbar and tv_no_item are
    // missing, the error names toolbar.
    missingId: {
      id = R.id.banner;
      MySmallNativeView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      AppCompatButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.gv_folder;
      RecyclerView gvFolder = ViewBindings.findChildViewById(rootView, id);
      if (gvFolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_no_item;
      AppCompatTextView tvNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the given tree is not a
      // ConstraintLayout.
      return new ActivityAlbumBinding((ConstraintLayout) rootView, banner, btnRestore, gvFolder,
          toolbar, top, tvNoItem);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
