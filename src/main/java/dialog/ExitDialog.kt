/*
 * Keeps a single exit-confirmation dialog and runs a listener when the user confirms. getInstance
 * reuses the held instance only for the same Activity object and otherwise builds a new one. The
 * dialog is built when the instance is created, while onExitListener is read only when the exit
 * button is clicked.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.lanbenix.file.recovery.R

/**
 * Asks before leaving the app, with the exit native ad above the buttons. One instance is kept
 * for the activity that asked last.
 */
class ExitDialog private constructor(private val activity: Activity) {
    private var onExitListener: (() -> Unit)? = null

    private val dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_exit)
        // The window takes 90% of the screen width, so 1080 px gives 972 px, and wraps its content
        // in height.
        window?.setLayout((activity.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_exit).setOnClickListener {
            // Dismissing comes first, so the dialog is already closed when the listener runs.
            dismiss()
            onExitListener?.invoke()
        }
    }

    fun setOnExitListener(listener: () -> Unit): ExitDialog {
        onExitListener = listener
        return this
    }

    fun show() {
        // Skips showing when the activity is finishing, because its window is going away.
        if (!activity.isFinishing) dialog.show()
    }

    companion object {
        private var instance: ExitDialog? = null

        @JvmStatic
        fun getInstance(activity: Activity): ExitDialog {
            // This is an identity check, so a recreated activity is a new object and gets a new
            // dialog.
            instance?.let { if (it.activity === activity) return it }
            return ExitDialog(activity).also { instance = it }
        }
    }
}
