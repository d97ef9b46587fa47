package app.extensions

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.lanbenix.file.recovery.R

fun Activity.setStatusBarTransparent() {
    val window = window

    // remove translucent status bar flag (if a value was set already)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

    // let the window draw the system bar backgrounds itself
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // extend window layout behind the status bar
    val view: View = window.decorView
    // Assigning here replaces any systemUiVisibility flags already set instead of adding this one.
    view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    // make the status bar transparent
    window.statusBarColor = Color.TRANSPARENT
}

fun Activity.showErrorToast() {
    // Toast must be built and shown on the UI thread; the Now variants assume the caller is
    // already there.
    runOnUiThread {
        showErrorToastNow(this)
    }
}

/**
 * Suppression covers setGravity, which is deprecated and ignored for text toasts on newer Android
 * versions.
 */
@Suppress("DEPRECATION")
fun showErrorToastNow(activity: Activity) {
    val toast = Toast.makeText(
        /* context  = */ activity,
        /* text     = */ activity.getString(R.string.error),
        /* duration = */ Toast.LENGTH_LONG
    )
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun Activity.showNotEnoughSpaceToast() {
    runOnUiThread {
        showNotEnoughSpaceToastNow(this)
    }
}

@Suppress("DEPRECATION")
fun showNotEnoughSpaceToastNow(activity: Activity) {
    val toast = Toast.makeText(
        /* context  = */ activity,
        /* text     = */ activity.getString(R.string.no_space_left),
        /* duration = */ Toast.LENGTH_LONG
    )
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun Activity.showSavedToast(savedPath: String) {
    runOnUiThread {
        showSavedToastNow(this, savedPath)
    }
}

@Suppress("DEPRECATION")
fun showSavedToastNow(activity: Activity, savedPath: String) {
    // The saved path is shown as given and only briefly, unlike the long error toasts.
    val toast = Toast.makeText(
        /* context  = */ activity,
        /* text     = */ savedPath,
        /* duration = */ Toast.LENGTH_SHORT
    )
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}
