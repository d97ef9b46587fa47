/*
 * Binds a screen of a ViewPager2 with a TabLayout and toolbar under a LinearLayout root. The
 * private constructor leaves bind as the only source of instances. bind throws
 * NullPointerException naming the first absent id among recoveredPager, recoveredTab and toolbar,
 * checked in that order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanbenix.file.recovery.R;

/**
 * Holds the views of R.layout.data_recovery: the toolbar, the tab strip and the pager of the
 * recovered-files screen.
 */
public final class DataRecoveryBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 recoveredPager;

  @NonNull
  public final TabLayout recoveredTab;

  @NonNull
  public final Toolbar toolbar;

  private DataRecoveryBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 recoveredPager,
      @NonNull TabLayout recoveredTab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recoveredPager = recoveredPager;
    this.recoveredTab = recoveredTab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.data_recovery, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataRecoveryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so breaking leaves it pointing at the view that
    // was not found.
    missingId: {
      id = R.id.recoveredPager;
      ViewPager2 recoveredPager = ViewBindings.findChildViewById(rootView, id);
      if (recoveredPager == null) {
        break missingId;
      }

      id = R.id.recoveredTab;
      TabLayout recoveredTab = ViewBindings.findChildViewById(rootView, id);
      if (recoveredTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new DataRecoveryBinding((LinearLayout) rootView, recoveredPager, recoveredTab, toolbar);
    }
    // Reached only by break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
