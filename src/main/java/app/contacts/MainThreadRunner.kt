/*
 * Runs a callback off the main thread: from the main thread it starts a new Thread, elsewhere it
 * runs inline.
 */
package app.contacts

import android.os.Looper

object MainThreadRunner {

    fun runOffMainThread(
        callback: () -> Unit
    ) {
        if (isMainThread()) Thread(callback).start() else callback()
    }

    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
}
