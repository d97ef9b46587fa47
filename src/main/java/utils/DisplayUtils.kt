/*
 * Reads the screen size and the status bar height of an activity, both in pixels, for callers that
 * lay out views by hand.
 */
package utils

import android.app.Activity
import android.graphics.Point
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object DisplayUtils {
    /** The screen's size in pixels: x is the width, y the height. */
    fun screenSize(activity: Activity): Point {
        // Taken from the activity's resources, so the values follow its current configuration; for
        // example, width and height trade places on rotation.
        val metrics = activity.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /** The status bar's height in pixels; 0 while the window has no insets yet. */
    fun statusBarHeight(activity: Activity): Int =
        ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
}
