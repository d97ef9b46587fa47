/*
 * Binds the views of the onboarding layout: a ViewPager2 with its CircleIndicator3 and two
 * buttons. inflate builds the layout and hands the root to bind, which resolves each child id in
 * order and fails on the first one absent. The constructor only stores references, so a caller
 * building one directly must pass views that belong together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.file.recovery.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Holds the views of R.layout.activity_onboarding. Every field is assigned once, and none is null
 * once bind returns.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 screenViewpager;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnGetStarted;

  public ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 screenViewpager, @NonNull CircleIndicator3 indicator,
      @NonNull Button btnNext, @NonNull Button btnGetStarted) {
    this.rootView = rootView;
    this.screenViewpager = screenViewpager;
    this.indicator = indicator;
    this.btnNext = btnNext;
    this.btnGetStarted = btnGetStarted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: nothing is attached, and with no parent the root's own layout
    // parameters from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; addView below then attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so on a break the code below reports exactly the view
    // that was absent; checks run pager, indicator, next, get-started.
    missingId: {
      id = R.id.screen_viewpager;
      ViewPager2 screenViewpager = ViewBindings.findChildViewById(rootView, id);
      if (screenViewpager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_get_started;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, screenViewpager, indicator,
          btnNext, btnGetStarted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
