/*
 * Binds the activity_splash screen: an app icon, a linear progress bar and two text views inside a
 * ConstraintLayout root. inflate creates the layout and bind looks up the four children in order.
 * bind throws, naming the first child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class SplashBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting its argument to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIconApp;

  /**
   * Holds a material LinearProgressIndicator, not a platform ProgressBar, so callers use that
   * class's methods on it.
   */
  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvLoading;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIconApp,
      @NonNull LinearProgressIndicator linearProgressIndicator, @NonNull TextView textView3,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.imgIconApp = imgIconApp;
    this.linearProgressIndicator = linearProgressIndicator;
    this.textView3 = textView3;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returning the inflated root instead of the parent is what lets bind cast it directly.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_icon_app;
      // If img_icon_app is absent, id stays at img_icon_app and none of the later views is
      // checked.
      ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconApp == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator;
      // The result is cast to LinearProgressIndicator on assignment, so a view of another class
      // with this id throws ClassCastException.
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, imgIconApp, linearProgressIndicator,
          textView3, tvLoading);
    }
    // For example, a layout without tvLoading yields "Missing required view with ID:
    // package:id/tvLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
