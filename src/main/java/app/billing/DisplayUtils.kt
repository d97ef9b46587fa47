package app.billing

import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Reads system-wide metrics, not those of any particular Context.
 */
object DisplayUtils {
    // Display metrics of the system resources
    val displayMetrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics

    // Get screen width in pixels
    fun getScreenWidth(): Int {
        return displayMetrics.widthPixels
    }

    // Get screen height in pixels
    fun getScreenHeight(): Int {
        return displayMetrics.heightPixels
    }

    // Converts DP to pixels based on display's density
    fun dpToPx(dp: Int): Int {
        // Rounds half up: 3 dp at density 1.5 is 4.5, which gives 5 px.
        return (dp * displayMetrics.density).roundToInt()
    }
}
