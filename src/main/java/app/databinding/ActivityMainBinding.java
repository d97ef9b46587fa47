/*
 * Wraps the views of one inflated screen layout in final fields, so callers reach them without
 * findViewById. The inflate overloads build the layout and pass its root to bind. bind looks up
 * each required child id in turn, then either constructs the binding or throws naming the first
 * missing id. Instances never change after construction, and getRoot returns the view a caller
 * attaches.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbenix.adsmodule.MyBannerView;

import com.lanbenix.file.recovery.R;

/**
 * Holds the views of R.layout.activity_main: the scan screen with its search animation and file count.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final LottieAnimationView ivSearch;

  @NonNull
  public final RelativeLayout rlAnimation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNumber;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull MyBannerView banner, @NonNull LottieAnimationView ivSearch, @NonNull RelativeLayout rlAnimation, @NonNull Toolbar toolbar, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivSearch = ivSearch;
    this.rlAnimation = rlAnimation;
    this.toolbar = toolbar;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets LayoutInflater build layout params
    // from the parent. It still returns the layout root itself instead of the parent, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_search;
      LottieAnimationView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_animation;
      RelativeLayout rlAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rlAnimation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, banner, ivSearch, rlAnimation, toolbar, tvNumber);
    }
    // Reaching here means one lookup failed and id still holds that view's id; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
