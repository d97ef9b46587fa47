/*
 * Binds a bottom action bar of four clickable LinearLayout buttons (delete, move, restore, share)
 * and the delete and restore labels. It is used on its own through inflate and also nested. In the
 * nested case an enclosing binding finds the included root by id and calls bind on it, so a
 * missing child here surfaces as this class's NullPointerException during the outer bind. The
 * private constructor makes bind the single entry point.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenix.file.recovery.R;

/**
 * Holds the views of R.layout.bot_container, the bottom bar of the photo, video and file vault lists (included as bot_container).
 */
public final class BotContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The buttons are LinearLayout containers, not Button widgets; clicks are set on these
   * containers directly.
   */
  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnMove;

  @NonNull
  public final LinearLayout btnRestore;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRestore;

  private BotContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnMove, @NonNull LinearLayout btnRestore, @NonNull LinearLayout btnShare, @NonNull TextView tvDelete, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMove = btnMove;
    this.btnRestore = btnRestore;
    this.btnShare = btnShare;
    this.tvDelete = tvDelete;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the bar's own LinearLayout root; addView below attaches it if
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bot_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotContainerBinding bind(@NonNull View rootView) {
    // id starts at 0 but each step assigns it before the lookup, so a break always carries the
    // failing view's id.
    int id = 0;
    missingId: {
      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_move;
      LinearLayout btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      // Checks run in field order; when several views are absent only the first is reported, e.g.
      // btn_delete before btn_restore.
      id = R.id.btn_restore;
      LinearLayout btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // When bound through an include, rootView is the included view, which must be a LinearLayout
      // for this cast.
      return new BotContainerBinding((LinearLayout) rootView, btnDelete, btnMove, btnRestore, btnShare, tvDelete, tvRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
