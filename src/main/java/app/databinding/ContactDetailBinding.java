/*
 * Holds contact detail views: birthday, email, name and number texts, a contact image and a
 * toolbar, all AppCompat types. bind resolves six ids in order and hands them to the constructor.
 * The constructor is public and does no null checks, so only bind guarantees that none of the
 * fields is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

/**
 * Holds the required views of R.layout.contact_detail: iv_contact becomes imageView, tv_name
 * becomes nameText, and so on.
 */
public final class ContactDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView birthdayText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order is birthday, email, image, name, number, toolbar; passing two text views in
   * swapped order silently mislabels them, since all four share one type.
   */
  public ContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvBirthday, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatImageView ivContact, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNumber, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.birthdayText = tvBirthday;
    this.emailText = tvEmail;
    this.imageView = ivContact;
    this.nameText = tvName;
    this.numberText = tvNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.contact_detail, parent, false);
    // Needs parent non-null when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matches the constructor's parameter order; the first absent id is the one
    // reported.
    missingId: {
      id = R.id.tv_birthday;
      AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      AppCompatImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException here means the layout root is not a ConstraintLayout.
      return new ContactDetailBinding((ConstraintLayout) rootView, tvBirthday, tvEmail, ivContact,
          tvName, tvNumber, toolbar);
    }
    // Turns the failing id into its resource name, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
