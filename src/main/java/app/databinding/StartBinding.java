/*
 * Binds the activity_start screen, whose root is a DrawerLayout holding a content column, a scroll
 * view, a toolbar and two included layouts. inflate creates the layout and bind collects the
 * views. The included navigation layout is required and is wrapped in its own
 * NavLayoutMainBinding. The main content include is optional, so mainContent can be null. A
 * missing required view makes bind throw with that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class StartBinding implements ViewBinding {
  /**
   * The root drawer; bind fills drawerLayout with the same object.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Filled by casting the root, so it always refers to the same object as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Null when the layout has no main_content view, so callers must check before use.
   */
  @Nullable
  public final LayoutMainContentBinding mainContent;

  /**
   * A nested binding for the included navigation layout, not a plain View.
   */
  @NonNull
  public final NavLayoutMainBinding navigationLayoutMain;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  public StartBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout layoutContent, @Nullable LayoutMainContentBinding mainContent,
      @NonNull NavLayoutMainBinding navigationLayoutMain, @NonNull NestedScrollView nestedScrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layoutContent = layoutContent;
    this.mainContent = mainContent;
    this.navigationLayoutMain = navigationLayoutMain;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the drawer is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the DrawerLayout itself, which bind then casts.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // before any child is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The main content is optional in this layout.
      id = R.id.main_content;
      // There is no break here, and id is overwritten by the next step, so main_content is never
      // named in the missing-view message.
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      LayoutMainContentBinding mainContentBinding;
      if (mainContent != null) {
        // The nested bind runs only when the included view exists; otherwise the field is left
        // null.
        mainContentBinding = LayoutMainContentBinding.bind(mainContent);
      } else {
        mainContentBinding = null;
      }

      // Required, unlike main_content. If both it and nestedScrollView are absent,
      // navigation_layout_main is the one reported.
      id = R.id.navigation_layout_main;
      View navigationLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayoutMain == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives an existing view.
      NavLayoutMainBinding navigationLayoutMainBinding = NavLayoutMainBinding.bind(navigationLayoutMain);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new StartBinding((DrawerLayout) rootView, drawerLayout, layoutContent, mainContentBinding, navigationLayoutMainBinding, nestedScrollView, toolbar);
    }
    // Names the first required view, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
