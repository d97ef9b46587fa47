/*
 * Shows restore progress in a dialog built from dialog_restoring. Callers update the count through
 * setProgressText, which may come either before or after the dialog is created.
 */
package app.media

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.lanbenix.file.recovery.R

/**
 * Non-cancelable progress dialog shown while chosen files are copied into the recovery folder.
 * The text shows the number of files copied so far.
 */
class RestoringDialog(context: Context) : Dialog(context) {
    /**
     * The last count given; it is kept so that onCreate can display it once the view exists.
     */
    private var progress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_restoring)
        setCancelable(false)
        showProgress()
    }

    /**
     * For example, setProgressText(3) stores 3 and formats restoring_progress with it.
     */
    fun setProgressText(progress: Int) {
        this.progress = progress
        showProgress()
    }

    // Before onCreate the view is not there yet; onCreate shows the stored value.
    private fun showProgress() {
        findViewById<TextView>(R.id.tv_progress)?.text =
            context.getString(R.string.restoring_progress, progress)
    }
}
