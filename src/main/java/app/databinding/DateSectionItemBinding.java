/*
 * Holds the single text view of an item_date_section header, whose root is a FrameLayout. inflate
 * creates the header and hands it to bind, and bind throws a NullPointerException naming
 * R.id.tv_date when that view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class DateSectionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatTextView date;

  /**
   * The text view is stored without any check; bind is what ensures it was found.
   */
  public DateSectionItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvDate) {
    this.root = rootView;
    this.date = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DateSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attaching happens through
    // addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_date_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws a ClassCastException.
      return new DateSectionItemBinding((FrameLayout) rootView, tvDate);
    }
    // With a single lookup, id can only be R.id.tv_date when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
