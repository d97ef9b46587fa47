/*
 * Wraps the dialog_filter layout, a FrameLayout root holding 17 required children: a close image,
 * an OK text control, four LinearLayout groups and eleven text views. inflate builds the tree and
 * defers to bind, which looks up every child and returns an instance only when all are present.
 * The first absent view stops the lookup and raises a NullPointerException naming it, so a
 * returned binding never has a null field. Callers reach each control through its public final
 * field; the class holds no other state and none of its fields change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class DialogFilterBinding implements ViewBinding {
  /**
   * The inflated root itself; bind fills it by casting the passed view to FrameLayout, and getRoot
   * returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnOk;

  /**
   * Four LinearLayout containers, one per field from lnLength to lnTimeSecond; the option text
   * views are held separately, so grouping can only be reached through these parents.
   */
  @NonNull
  public final LinearLayout lnLength;

  @NonNull
  public final LinearLayout lnSize;

  @NonNull
  public final LinearLayout lnTimeFirst;

  @NonNull
  public final LinearLayout lnTimeSecond;

  /**
   * The range and size option text views are stored in alphabetical order of field name, not in
   * the order they appear on screen.
   */
  @NonNull
  public final AppCompatTextView tvFiveToThirtyMinutes;

  @NonNull
  public final AppCompatTextView tvOneToTwoYears;

  @NonNull
  public final AppCompatTextView tvSixMonths;

  @NonNull
  public final AppCompatTextView tvSixToTwelveMonths;

  @NonNull
  public final AppCompatTextView tvSizeLarge;

  @NonNull
  public final AppCompatTextView tvSizeMedium;

  @NonNull
  public final AppCompatTextView tvSizeSmall;

  @NonNull
  public final AppCompatTextView tvThirtyPlusMinutes;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTwoPlusYears;

  @NonNull
  public final AppCompatTextView tvZeroToFiveMinutes;

  /**
   * Stores all 18 views without checking them; bind is the path that verifies each one was found
   * before calling this.
   */
  public DialogFilterBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView btnOk, @NonNull LinearLayout lnLength,
      @NonNull LinearLayout lnSize, @NonNull LinearLayout lnTimeFirst,
      @NonNull LinearLayout lnTimeSecond, @NonNull AppCompatTextView tvFiveToThirtyMinutes,
      @NonNull AppCompatTextView tvOneToTwoYears, @NonNull AppCompatTextView tvSixMonths,
      @NonNull AppCompatTextView tvSixToTwelveMonths, @NonNull AppCompatTextView tvSizeLarge,
      @NonNull AppCompatTextView tvSizeMedium, @NonNull AppCompatTextView tvSizeSmall,
      @NonNull AppCompatTextView tvThirtyPlusMinutes, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTwoPlusYears, @NonNull AppCompatTextView tvZeroToFiveMinutes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.lnLength = lnLength;
    this.lnSize = lnSize;
    this.lnTimeFirst = lnTimeFirst;
    this.lnTimeSecond = lnTimeSecond;
    this.tvFiveToThirtyMinutes = tvFiveToThirtyMinutes;
    this.tvOneToTwoYears = tvOneToTwoYears;
    this.tvSixMonths = tvSixMonths;
    this.tvSixToTwelveMonths = tvSixToTwelveMonths;
    this.tvSizeLarge = tvSizeLarge;
    this.tvSizeMedium = tvSizeMedium;
    this.tvSizeSmall = tvSizeSmall;
    this.tvThirtyPlusMinutes = tvThirtyPlusMinutes;
    this.tvTitle = tvTitle;
    this.tvTwoPlusYears = tvTwoPlusYears;
    this.tvZeroToFiveMinutes = tvZeroToFiveMinutes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the new root rather than the parent; a caller
    // passing attachToParent true must supply a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup and is not changed by a break, so after the block it
    // names the view that failed. Lookups run in alphabetical order of id names; if both
    // tv_size_small and tv_title are absent, id ends as tv_size_small and only that view is
    // reported.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches below rootView for the id and yields null when no such view
      // exists, which is what the null checks rely on.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ln_length;
      LinearLayout lnLength = ViewBindings.findChildViewById(rootView, id);
      if (lnLength == null) {
        break missingId;
      }

      id = R.id.ln_size;
      LinearLayout lnSize = ViewBindings.findChildViewById(rootView, id);
      if (lnSize == null) {
        break missingId;
      }

      id = R.id.ln_time_first;
      LinearLayout lnTimeFirst = ViewBindings.findChildViewById(rootView, id);
      if (lnTimeFirst == null) {
        break missingId;
      }

      id = R.id.ln_time_second;
      LinearLayout lnTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (lnTimeSecond == null) {
        break missingId;
      }

      id = R.id.tv_five_to_thirty_minutes;
      AppCompatTextView tvFiveToThirtyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveToThirtyMinutes == null) {
        break missingId;
      }

      id = R.id.tv_one_to_two_years;
      AppCompatTextView tvOneToTwoYears = ViewBindings.findChildViewById(rootView, id);
      if (tvOneToTwoYears == null) {
        break missingId;
      }

      id = R.id.tv_six_months;
      AppCompatTextView tvSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvSixMonths == null) {
        break missingId;
      }

      id = R.id.tv_six_to_twelve_months;
      AppCompatTextView tvSixToTwelveMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvSixToTwelveMonths == null) {
        break missingId;
      }

      id = R.id.tv_size_large;
      AppCompatTextView tvSizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLarge == null) {
        break missingId;
      }

      id = R.id.tv_size_medium;
      AppCompatTextView tvSizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeMedium == null) {
        break missingId;
      }

      id = R.id.tv_size_small;
      AppCompatTextView tvSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeSmall == null) {
        break missingId;
      }

      id = R.id.tv_thirty_plus_minutes;
      AppCompatTextView tvThirtyPlusMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvThirtyPlusMinutes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two_plus_years;
      AppCompatTextView tvTwoPlusYears = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoPlusYears == null) {
        break missingId;
      }

      id = R.id.tv_zero_to_five_minutes;
      AppCompatTextView tvZeroToFiveMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroToFiveMinutes == null) {
        break missingId;
      }

      // Requires the dialog_filter root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogFilterBinding((FrameLayout) rootView, btnClose, btnOk, lnLength, lnSize,
          lnTimeFirst, lnTimeSecond, tvFiveToThirtyMinutes, tvOneToTwoYears, tvSixMonths,
          tvSixToTwelveMonths, tvSizeLarge, tvSizeMedium, tvSizeSmall, tvThirtyPlusMinutes, tvTitle,
          tvTwoPlusYears, tvZeroToFiveMinutes);
    }
    // Only a break reaches this line. getResourceName returns a package:type/entry string, so a
    // missing OK control is reported with a name ending in id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
