/*
 * Writes each event's name to the info log. send and logEvent do the same thing, and @JvmStatic
 * lets Java callers call them without INSTANCE.
 */
package analytics

import android.util.Log

/**
 * The app's usage events. No analytics backend is linked into the app, so each event goes to the
 * log under the tag "Analytics".
 */
object Analytics {
    private const val TAG = "Analytics"

    @JvmStatic
    fun send(event: AnalyticsEvents.Event) {
        Log.i(TAG, event.name)
    }

    @JvmStatic
    fun logEvent(event: AnalyticsEvents.Event) = send(event)
}
