package app.support

import android.os.Handler

fun Handler.postAtTime(
    uptimeMillis: Long,
    token: Any? = null,
    action: () -> Unit
): Runnable {
    // A fresh wrapper per post, returned so the caller can cancel just this post with
    // removeCallbacks.
    val runnable = PostAtTimeRunnable(action)
    postAtTime(runnable, token, uptimeMillis)
    return runnable
}

fun Handler.postDelayed(
    delayMillis: Long,
    token: Any? = null,
    action: () -> Unit
): Runnable {
    val runnable = PostDelayedRunnable(action)
    // A null token takes the plain postDelayed; otherwise posting goes through HandlerPosting with
    // the token.
    if (token == null) {
        postDelayed(runnable, delayMillis)
    } else {
        HandlerPosting.postDelayed(this, runnable, token, delayMillis)
    }
    return runnable
}
