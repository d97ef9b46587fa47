/*
 * Wraps an AlertDialog around one reusable inflated message layout, with chained setters for
 * cancelability, message text and the OK button. create inflates the view and attaches it to the
 * builder. The setters look up views inside it and do nothing while it is null, so they only take
 * effect after create or show. Each show builds a fresh AlertDialog from the same builder, first
 * detaching the view from any previous parent.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanbenix.file.recovery.R

class MessageDialog(context: Context) {
    /**
     * Kept for the object's lifetime; show calls create on it again each time.
     */
    var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
    var alertDialog: AlertDialog? = null
    var customView: View? = null
    /**
     * Set true by show even when no dialog was built; only dismiss with an existing dialog resets
     * it.
     */
    var showing = false
        private set

    fun setCancelable(cancelable: Boolean): MessageDialog {
        builder?.setCancelable(cancelable)
        return this
    }

    fun dismiss() {
        alertDialog?.let {
            it.dismiss()
            showing = false
        }
    }

    /**
     * Inflates only while customView is null, so repeated calls reuse the same view and its
     * listeners. The detach step lets a view still inside an earlier dialog be set on a new one.
     */
    private fun inflateView() {
        val builder: AlertDialog.Builder? = builder
        builder?.let {
            if (customView == null) {
                customView = LayoutInflater.from(builder.context)
                    .inflate(
                        R.layout.dialog_mesage,
                        null
                    )
                builder.setView(customView)
            }
        }
        if (customView != null && customView!!.parent != null) {
            (customView!!.parent as ViewGroup).removeView(customView)
        }
    }

    fun setMessage(message: String): MessageDialog {
        val tvMessage = if (customView != null) customView!!
            .findViewById<TextView?>(
                R.id.tv_message
            ) else null
        if (tvMessage != null) {
            tvMessage.text = message
        }
        return this
    }

    fun show() {
        // Detach the reused custom view from any previous dialog before building a new one
        try {
            if (customView != null && customView!!.parent != null) {
                (customView!!.parent as ViewGroup).removeView(customView)
            }
            inflateView()
        } catch (e: NullPointerException) {
            // Runs on both paths, so the view is still ensured if the detach step throws.
            inflateView()
        }
        alertDialog = if (builder != null) {
            builder!!.create()
        } else {
            null
        }
        if (alertDialog != null) {
            // Requested before show, since window features must be set before the content is
            // added.
            alertDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        if (alertDialog != null) {
            alertDialog!!.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup
                    .LayoutParams.WRAP_CONTENT
            )
        }
        if (alertDialog != null) {
            alertDialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        if (alertDialog != null) {
            alertDialog!!.show()
        }
        showing = true
    }

    fun setOkListener(onClickOkListener: OkListener): MessageDialog {
        // Adapts the OkListener interface to the lambda form.
        return setOkClickListener { onClickOkListener.onClick() }
    }

    fun setOkClickListener(onOk: () -> Unit): MessageDialog {
        if (customView != null) {
            val okBtn = customView!!.findViewById<TextView?>(R.id.tv_oke)
            if (okBtn != null) {
                okBtn.setOnClickListener {
                    // The callback runs before the dialog closes, and dismiss then clears showing.
                    onOk()
                    dismiss()
                }
            }
        }
        return this
    }

    fun setOkLabel(label: String): MessageDialog {
        val okBtn = if (customView != null) customView!!.findViewById<TextView?>(R.id.tv_oke) else null
        if (okBtn != null) {
            okBtn.text = label
        }
        return this
    }

    interface OkListener {
        fun onClick()
    }

    companion object {
        /**
         * Inflating here lets setMessage and the OK setters find their views before show is
         * called.
         */
        fun create(context: Context): MessageDialog {
            val dialog = MessageDialog(context)
            dialog.inflateView()
            return dialog
        }
    }
}
