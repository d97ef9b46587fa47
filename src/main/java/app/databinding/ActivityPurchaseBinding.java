/*
 * Gives typed access to the fourteen views of the purchase screen layout: buttons, a progress bar,
 * text views and two inner constraint layouts. inflate builds the layout and passes its root to
 * bind. bind finds each view by id in the order the constructor lists them and returns a binding
 * only if all fourteen exist. The first absent id stops the search and is reported by name in a
 * NullPointerException, so later ids are not checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Filled from the btnHome id. The field name differs from both the id and the constructor
   * parameter.
   */
  @NonNull
  public final AppCompatButton homeButton;

  @NonNull
  public final AppCompatButton btnLimited;

  @NonNull
  public final AppCompatButton btnPurchase;

  /**
   * Found under the clCongra id, while subLayout below comes from clSub. Both are ConstraintLayout
   * descendants of the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout congratsLayout;

  @NonNull
  public final ConstraintLayout subLayout;

  @NonNull
  public final AppCompatImageView congratsImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView congratsTitle;

  @NonNull
  public final AppCompatTextView congratsContent;

  @NonNull
  public final AppCompatTextView policyText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow the layout ids in order and by name, while the fields use renamed forms. For
   * example, tvCongra is stored as congratsTitle and tvCongraContent as congratsContent.
   */
  public ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnHome,
      @NonNull AppCompatButton btnLimited, @NonNull AppCompatButton btnPurchase,
      @NonNull ConstraintLayout clCongra, @NonNull ConstraintLayout clSub,
      @NonNull AppCompatImageView imgCongrats, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvCongra, @NonNull AppCompatTextView tvCongraContent,
      @NonNull AppCompatTextView tvPolicy, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.homeButton = btnHome;
    this.btnLimited = btnLimited;
    this.btnPurchase = btnPurchase;
    this.congratsLayout = clCongra;
    this.subLayout = clSub;
    this.congratsImage = imgCongrats;
    this.progressBar = progressBar;
    this.congratsTitle = tvCongra;
    this.congratsContent = tvCongraContent;
    this.policyText = tvPolicy;
    this.priceText = tvPrice;
    this.subtitle = tvSubTitle;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the inflated view. When attachToParent
    // is true the view is added afterwards, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches below the root and returns null when nothing matches. A view of
      // a different class under this id throws ClassCastException at the assignment.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHome;
      AppCompatButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnLimited;
      AppCompatButton btnLimited = ViewBindings.findChildViewById(rootView, id);
      if (btnLimited == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      AppCompatButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.clCongra;
      ConstraintLayout clCongra = ViewBindings.findChildViewById(rootView, id);
      if (clCongra == null) {
        break missingId;
      }

      id = R.id.clSub;
      ConstraintLayout clSub = ViewBindings.findChildViewById(rootView, id);
      if (clSub == null) {
        break missingId;
      }

      id = R.id.imgCongrats;
      AppCompatImageView imgCongrats = ViewBindings.findChildViewById(rootView, id);
      if (imgCongrats == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCongra;
      AppCompatTextView tvCongra = ViewBindings.findChildViewById(rootView, id);
      if (tvCongra == null) {
        break missingId;
      }

      id = R.id.tvCongraContent;
      AppCompatTextView tvCongraContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCongraContent == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      AppCompatTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Casting the root fails if the layout's
      // root is not a ConstraintLayout.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, btnClose, btnHome,
          btnLimited, btnPurchase, clCongra, clSub, imgCongrats, progressBar, tvCongra,
          tvCongraContent, tvPolicy, tvPrice, tvSubTitle, tvTitle);
    }
    // id holds the id tried last. If tvPolicy and tvPrice are both missing, the break fires at
    // tvPolicy and only that name appears. getResourceName itself throws if the id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
