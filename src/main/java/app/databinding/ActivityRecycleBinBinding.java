/*
 * Binds the recycle-bin screen's views: toolbar, filter Spinner, a SwitchCompat toggle, an
 * empty-state layout with hint text, the RecyclerView and a ProgressBar. Construction goes
 * inflate, then bind, then the constructor. bind checks the seven child ids in a fixed order and
 * throws NullPointerException naming the first absent one, so a binding it returns never holds a
 * null field. The root is a LinearLayout, and getRoot returns that same instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

/**
 * Holds the views of R.layout.activity_recycle_bin.
 */
public final class ActivityRecycleBinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final SwitchCompat serviceToggle;

  @NonNull
  public final LinearLayout notFoundLayout;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Public and unchecked: it stores whatever views are passed, so null checks only happen in bind.
   */
  public ActivityRecycleBinBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull Spinner filterSpinner, @NonNull SwitchCompat serviceToggle,
      @NonNull LinearLayout notFoundLayout, @NonNull TextView hintView,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.filterSpinner = filterSpinner;
    this.serviceToggle = serviceToggle;
    this.notFoundLayout = notFoundLayout;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then lacks parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root, not parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
    // If this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable; a failure at, say, hintView leaves id at that view's
    // id, and the code after the block reports it.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      Spinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.serviceToggle;
      SwitchCompat serviceToggle = ViewBindings.findChildViewById(rootView, id);
      if (serviceToggle == null) {
        break missingId;
      }

      id = R.id.notFoundLayout;
      LinearLayout notFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (notFoundLayout == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // ClassCastException here means the layout's root element is not a LinearLayout.
      return new ActivityRecycleBinBinding((LinearLayout) rootView, toolbar, filterSpinner,
          serviceToggle, notFoundLayout, hintView, recyclerView, loadingView);
    }
    // Only reached via break; the message gives the resource name, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
