@file:JvmName("ContextKt")
package app.extensions

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.lanbenix.file.recovery.R

/** @return is the app's layout direction changed to right to left */
fun Context.isRtl(): Boolean {
    return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}


fun Context.queryRows(uri: Uri, projection : Array<String>,
                      selection: String? = null, selectionArgs: Array<String>? = null, sortOrder : String? = null,
                      showErrors: Boolean = false, callback: (Cursor) -> Unit) {
    // A thrown query error and a null cursor both return without calling callback; with showErrors
    // a thrown error is also shown to the user.
    val cursor = try {
        contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
    } catch (e: Exception) {
        e.printStackTrace()
        if (showErrors) showQueryError()
        return
    } ?: return

    try {
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    // Callback gets the shared cursor on the current row; moving it there changes
                    // which rows follow.
                    callback(cursor)
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        if (showErrors) showQueryError()
    }
}

// Queries may run off the main thread, so the toast is posted to it.
private fun Context.showQueryError() {
    Handler(Looper.getMainLooper()).post { Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show() }
}
