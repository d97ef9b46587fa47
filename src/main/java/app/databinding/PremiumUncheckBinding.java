/*
 * Wraps the premium_uncheck layout, whose single view is its AppCompatImageView root. bind only
 * checks the given view for null and casts it, since there are no children to find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lanbenix.file.recovery.R;

public final class PremiumUncheckBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  public PremiumUncheckBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumUncheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumUncheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true the root is added by parent.addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.premium_uncheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumUncheckBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView rather than later inside the cast or
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout root is an AppCompatImageView.
    return new PremiumUncheckBinding((AppCompatImageView) rootView);
  }
}
