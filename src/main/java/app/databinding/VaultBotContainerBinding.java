/*
 * Binds a bottom action bar of four LinearLayout buttons: delete, more, recover and share. inflate
 * builds the bar under a LinearLayout root. bind also accepts a root that was inflated as part of
 * a larger layout, such as through an include. bind stops at the first missing button and throws
 * with its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenix.file.recovery.R;

/**
 * Holds the views of R.layout.vault_bot_container, the bottom bar of the audio vault list (included as bot_container).
 */
public final class VaultBotContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final LinearLayout btnRecover;

  @NonNull
  public final LinearLayout btnShare;

  private VaultBotContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnMore, @NonNull LinearLayout btnRecover, @NonNull LinearLayout btnShare) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.btnRecover = btnRecover;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultBotContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultBotContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. It is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.vault_bot_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultBotContainerBinding bind(@NonNull View rootView) {
    // Every path to the throw assigns id first, so this starting value never reaches the message.
    int id = 0;
    missingId: {
      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_recover;
      LinearLayout btnRecover = ViewBindings.findChildViewById(rootView, id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other type throws ClassCastException.
      return new VaultBotContainerBinding((LinearLayout) rootView, btnDelete, btnMore, btnRecover, btnShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
