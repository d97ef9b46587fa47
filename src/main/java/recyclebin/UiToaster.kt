/*
 * Shows toasts from any thread. A short-lived thread posts the toast Runnable to a Handler made
 * when the UiToaster is built, so the toast runs on that Handler's looper thread.
 */
package recyclebin

import android.content.Context
import android.os.Handler
import android.widget.Toast

class UiToaster(
    val context: Context
) {
    /**
     * The no-argument Handler uses the looper of the thread that constructs UiToaster.
     */
    private val handler = Handler()

    fun postToMainThread(runnable: Runnable) {
        val thread: Thread = object : Thread() {
            override fun run() {
                handler.post(runnable)
            }
        }
        thread.start()
        thread.interrupt()
    }

    fun showToast(message: String?, duration: Int) {
        postToMainThread(Runnable {
            displayToast(this, message, duration)
        })
    }

    companion object {
        private fun displayToast(toaster: UiToaster, message: String?, duration: Int) {
            Toast.makeText(toaster.context, message, duration).show()
        }
    }
}
