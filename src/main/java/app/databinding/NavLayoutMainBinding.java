/*
 * Binds the views of the nav_layout_main layout, whose root is a ScrollView, to seventeen typed
 * final fields plus the root. The layout holds a ConstraintLayout, eight image views and nine
 * LinearLayout entries with nav_ ids. inflate builds the tree and delegates to bind. bind looks up
 * each id below the root in declaration order and builds the instance only when all are found.
 * Otherwise it throws a NullPointerException naming the first id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class NavLayoutMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ScrollView, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Looked up first in bind, so it is the id reported when the layout lacks it, whatever else is
   * missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageAbout;

  /**
   * Unlike the other image fields this is an AppCompatImageView, so the imageInfo element must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageInfo;

  @NonNull
  public final ImageView imageMoreApp;

  @NonNull
  public final ImageView imagePremium;

  @NonNull
  public final ImageView imagePrivacy;

  @NonNull
  public final ImageView imageRecovered;

  @NonNull
  public final ImageView imageShare;

  /**
   * An ImageView, while the other nav_ fields are LinearLayouts; each field's type must match the
   * element behind its id, or the lookup throws ClassCastException.
   */
  @NonNull
  public final ImageView navBack;

  @NonNull
  public final LinearLayout navFeedback;

  @NonNull
  public final LinearLayout navInfo;

  @NonNull
  public final LinearLayout navMoreApp;

  @NonNull
  public final LinearLayout navPrivacy;

  @NonNull
  public final LinearLayout navPro;

  @NonNull
  public final LinearLayout navRate;

  @NonNull
  public final LinearLayout navRecovered;

  @NonNull
  public final LinearLayout navShare;

  /**
   * Stores the eighteen references in argument order; the constructor is public, so building an
   * instance directly skips the id checks that bind performs.
   */
  public NavLayoutMainBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageAbout,
      @NonNull AppCompatImageView imageInfo, @NonNull ImageView imageMoreApp,
      @NonNull ImageView imagePremium, @NonNull ImageView imagePrivacy,
      @NonNull ImageView imageRecovered, @NonNull ImageView imageShare, @NonNull ImageView navBack,
      @NonNull LinearLayout navFeedback, @NonNull LinearLayout navInfo,
      @NonNull LinearLayout navMoreApp, @NonNull LinearLayout navPrivacy,
      @NonNull LinearLayout navPro, @NonNull LinearLayout navRate, @NonNull LinearLayout navRecovered,
      @NonNull LinearLayout navShare) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageAbout = imageAbout;
    this.imageInfo = imageInfo;
    this.imageMoreApp = imageMoreApp;
    this.imagePremium = imagePremium;
    this.imagePrivacy = imagePrivacy;
    this.imageRecovered = imageRecovered;
    this.imageShare = imageShare;
    this.navBack = navBack;
    this.navFeedback = navFeedback;
    this.navInfo = navInfo;
    this.navMoreApp = navMoreApp;
    this.navPrivacy = navPrivacy;
    this.navPro = navPro;
    this.navRate = navRate;
    this.navRecovered = navRecovered;
    this.navShare = navShare;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so parent only provides layout parameters; a true attachToParent
    // with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.nav_layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavLayoutMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each of the seventeen lookups sets id first and breaks out on null; if nav_rate and
    // nav_share were both missing, id would stop at R.id.nav_rate and only that name would be
    // reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageAbout;
      ImageView imageAbout = ViewBindings.findChildViewById(rootView, id);
      if (imageAbout == null) {
        break missingId;
      }

      id = R.id.imageInfo;
      AppCompatImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.imageMoreApp;
      ImageView imageMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreApp == null) {
        break missingId;
      }

      id = R.id.imagePremium;
      ImageView imagePremium = ViewBindings.findChildViewById(rootView, id);
      if (imagePremium == null) {
        break missingId;
      }

      id = R.id.imagePrivacy;
      ImageView imagePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imagePrivacy == null) {
        break missingId;
      }

      id = R.id.imageRecovered;
      ImageView imageRecovered = ViewBindings.findChildViewById(rootView, id);
      if (imageRecovered == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_feedback;
      LinearLayout navFeedback = ViewBindings.findChildViewById(rootView, id);
      if (navFeedback == null) {
        break missingId;
      }

      id = R.id.nav_info;
      LinearLayout navInfo = ViewBindings.findChildViewById(rootView, id);
      if (navInfo == null) {
        break missingId;
      }

      id = R.id.nav_more_app;
      LinearLayout navMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (navMoreApp == null) {
        break missingId;
      }

      id = R.id.nav_privacy;
      LinearLayout navPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (navPrivacy == null) {
        break missingId;
      }

      id = R.id.nav_pro;
      LinearLayout navPro = ViewBindings.findChildViewById(rootView, id);
      if (navPro == null) {
        break missingId;
      }

      id = R.id.nav_rate;
      LinearLayout navRate = ViewBindings.findChildViewById(rootView, id);
      if (navRate == null) {
        break missingId;
      }

      id = R.id.nav_recovered;
      LinearLayout navRecovered = ViewBindings.findChildViewById(rootView, id);
      if (navRecovered == null) {
        break missingId;
      }

      id = R.id.nav_share;
      LinearLayout navShare = ViewBindings.findChildViewById(rootView, id);
      if (navShare == null) {
        break missingId;
      }

      // All lookups succeeded; the ScrollView cast throws ClassCastException if the root is
      // another type.
      return new NavLayoutMainBinding((ScrollView) rootView, constraintLayout, imageAbout,
          imageInfo, imageMoreApp, imagePremium, imagePrivacy, imageRecovered, imageShare, navBack,
          navFeedback, navInfo, navMoreApp, navPrivacy, navPro, navRate, navRecovered, navShare);
    }
    // Builds the message from the full resource name of the first missing id, so the exception
    // shows which layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
