/*
 * Shows confirmation dialogs in two styles. buildCustomDialog inflates a custom layout with left
 * and right text actions. The showAlertDialog overloads use a standard AlertDialog with positive
 * and negative buttons. The resource-id overloads resolve their strings and then delegate to these
 * two. In both styles the right or positive action calls onConfirm and the left or negative action
 * calls onCancel. Each action dismisses the dialog first, and a null listener only dismisses. Both
 * builders return without showing anything when the activity is finishing or destroyed.
 */
package app.contacts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lanbenix.file.recovery.R;

public class DialogUtils {
    /**
     * In this class these callbacks are invoked only from the button handlers, after the dialog
     * has been dismissed.
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    public static void showDefaultDialog(Activity activity, @StringRes int title, @StringRes int mes, DialogListener dialogListener, boolean isBackgroundWhite) {
        // Resolves both string ids first, then shows the custom dialog with Cancel on the left and
        // OK on the right.
        showDefaultDialog(activity, activity.getString(title), activity.getString(mes), dialogListener, isBackgroundWhite);
    }

    public static void showCustomDialog(Activity activity, @StringRes int title, @StringRes int mes, @StringRes int leftAction, @StringRes int rightAction, DialogListener dialogListener, boolean isBackgroundWhite) {
        buildCustomDialog(activity, activity.getString(title), activity.getString(mes), activity.getString(leftAction), activity.getString(rightAction), dialogListener, isBackgroundWhite);
    }

    public static void showMessageDialog(Activity activity, @StringRes int mes, DialogListener dialogListener, boolean isBackgroundWhite) {
        showMessageDialog(activity, activity.getString(mes), dialogListener, isBackgroundWhite);
    }

    public static void buildCustomDialog(Activity activity, String title, String mes, String leftAction, String rightAction, DialogListener dialogListener, boolean isBackgroundWhite) {
        // Showing a window for a finishing or destroyed activity fails, so the dialog is skipped
        // entirely and the listener is never called.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The layout must contain bg_dialog, bg_action, tvTitle, tvMessage, tvLeftAction and
        // tvRightAction, because every one of them is looked up and used below.
        builder.setView(R.layout.layout_common_dialog);

        final Dialog dialog = builder.create();
        // The views are looked up only after show, because the dialog installs its content view
        // when it is shown. Earlier lookups would find nothing.
        dialog.show();

        Window window = dialog.getWindow();
        // A transparent window background means only the layout's own backgrounds are visible
        // around the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ConstraintLayout dialogLayout = dialog.findViewById(R.id.bg_dialog);
        ConstraintLayout actionLayout = dialog.findViewById(R.id.bg_action);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        // A null or empty title hides the title view. showMessageDialog relies on this by passing
        // "".
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(mes);
        TextView tvLeftAction = dialog.findViewById(R.id.tvLeftAction);
        tvLeftAction.setText(leftAction);
        tvLeftAction.setOnClickListener(v -> onLeftActionClick(dialog, dialogListener, v));
        TextView tvRightAction = dialog.findViewById(R.id.tvRightAction);
        tvRightAction.setText(rightAction);
        tvRightAction.setOnClickListener(v -> onRightActionClick(dialog, dialogListener, v));
        // When isBackgroundWhite is true, the layout keeps its own styling. When false, the
        // container backgrounds become bg_dialog, the title uses bg_title_dialog with white text,
        // and the message and right action turn black. The left action's text colour is left
        // unchanged.
        if (!isBackgroundWhite) {
            dialogLayout.setBackground(AppCompatResources.getDrawable(window.getContext(), R.drawable.bg_dialog));
            actionLayout.setBackground(AppCompatResources.getDrawable(window.getContext(), R.drawable.bg_dialog));
            tvTitle.setBackground(AppCompatResources.getDrawable(window.getContext(), R.drawable.bg_title_dialog));
            tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
            tvMessage.setTextColor(ContextCompat.getColor(activity, R.color.black));
            tvRightAction.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }
    }

    public static void showDefaultDialog(Activity activity, String title, String mes, DialogListener dialogListener, boolean isBackgroundWhite) {
        // The platform's localized Cancel and OK strings become the left and right actions, so the
        // right action, OK, confirms.
        buildCustomDialog(activity, title, mes, activity.getString(android.R.string.cancel), activity.getString(android.R.string.ok), dialogListener, isBackgroundWhite);
    }

    public static void onLeftActionClick(Dialog dialog, DialogListener dialogListener, View v) {
        // Dismissing comes first, so the dialog closes even when no listener was given.
        dialog.dismiss();
        if (dialogListener != null) {
            dialogListener.onCancel();
        }
    }

    public static void onRightActionClick(Dialog dialog, DialogListener dialogListener, View v) {
        dialog.dismiss();
        if (dialogListener != null) {
            dialogListener.onConfirm();
        }
    }

    public static void showMessageDialog(Activity activity, String mes, DialogListener dialogListener, boolean isBackgroundWhite) {
        // The empty title makes buildCustomDialog hide the title view, leaving only the message
        // and the two actions.
        showDefaultDialog(activity, "", mes, dialogListener, isBackgroundWhite);
    }

    public static void onPositiveClick(DialogListener dialogListener, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogListener != null) {
            dialogListener.onConfirm();
        }
    }

    public static void onNegativeClick(DialogListener dialogListener, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogListener != null) {
            dialogListener.onCancel();
        }
    }

    public static void onPositiveActionClick(DialogListener dialogListener, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogListener != null) {
            dialogListener.onConfirm();
        }
    }

    public static void onNegativeActionClick(DialogListener dialogListener, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogListener != null) {
            dialogListener.onCancel();
        }
    }

    public static void showOkCancelDialog(Activity activity, @StringRes int title, @StringRes int mes, final DialogListener dialogListener) {
        // OK is the positive button, which calls onConfirm, and Cancel is the negative button,
        // which calls onCancel. This is the reverse of the custom dialog's left-to-right listing.
        showAlertDialog(activity, activity.getString(title), activity.getString(mes), android.R.string.ok, android.R.string.cancel, dialogListener);
    }

    public static void showOkCancelDialog(Activity activity, @StringRes int mes, final DialogListener dialogListener) {
        showAlertDialog(activity, "", activity.getString(mes), android.R.string.ok, android.R.string.cancel, dialogListener);
    }

    public static void showAlertDialog(Activity activity, String title, String mes, @StringRes int positive, @StringRes int negative, final DialogListener dialogListener) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The title is set only when non-empty, so message-only dialogs show no title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The positive button reaches onConfirm through onPositiveClick, and the negative button
        // reaches onCancel through onNegativeClick.
        builder.setMessage(mes)
                .setPositiveButton(positive, (dialog, which) -> onPositiveClick(dialogListener, dialog, which))
                .setNegativeButton(negative, (dialog, which) -> onNegativeClick(dialogListener, dialog, which))
                .create()
                .show();
    }

    public static void showAlertDialog(Activity activity, String title, String mes, String positive, String negative, final DialogListener dialogListener) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // This is the same as the resource-id overload except that the button labels are given as
        // strings and routed through the Action click handlers.
        builder.setMessage(mes)
                .setPositiveButton(positive, (dialog, which) -> onPositiveActionClick(dialogListener, dialog, which))
                .setNegativeButton(negative, (dialog, which) -> onNegativeActionClick(dialogListener, dialog, which))
                .create()
                .show();
    }


    public static void showOkCancelDialog(Activity activity, String title, String mes, final DialogListener dialogListener) {
        showAlertDialog(activity, title, mes, android.R.string.ok, android.R.string.cancel, dialogListener);
    }

    public static void showOkCancelDialog(Activity activity, String mes, final DialogListener dialogListener) {
        showAlertDialog(activity, "", mes, android.R.string.ok, android.R.string.cancel, dialogListener);
    }
}
