/*
 * Lambda forms of Handler.postAtTime and postDelayed. Each wraps the action in a Runnable, posts
 * it with an optional token and returns it. The returned Runnable lets one post be cancelled with
 * removeCallbacks, and a token lets removeCallbacksAndMessages drop every post that shares it.
 */
package app.support

import android.os.Handler
import androidx.core.os.HandlerCompat

fun Handler.postAtTime(
    uptimeMillis: Long,
    token: Any? = null,
    action: () -> Unit
): Runnable {
    // A fresh wrapper per post, returned so the caller can cancel just this post with
    // removeCallbacks.
    val runnable = PostAtTimeRunnable(action)
    // uptimeMillis is measured on the SystemClock.uptimeMillis clock, not wall time.
    postAtTime(runnable, token, uptimeMillis)
    return runnable
}

fun Handler.postDelayed(
    delayMillis: Long,
    token: Any? = null,
    action: () -> Unit
): Runnable {
    val runnable = PostDelayedRunnable(action)
    // A null token takes the plain postDelayed; otherwise posting goes through HandlerCompat with
    // the token.
    if (token == null) {
        postDelayed(runnable, delayMillis)
    } else {
        HandlerCompat.postDelayed(this, runnable, token, delayMillis)
    }
    return runnable
}
