/*
 * Turns a URI into a path for display. File URIs give their path directly. Other URIs are looked
 * up in the media-store DATA column, and the URI text is the fallback.
 */
package app.contacts

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Turns a file or media-store URI into the file path it stands for, for showing to the user.
 */
object UriPathResolver {

    /** The path of uri; the URI itself as text when the provider knows no path for it. */
    @Suppress("DEPRECATION")
    fun getPath(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            // path is null for an opaque file URI, so the whole URI text is used instead.
            return uri.path ?: uri.toString()
        }
        try {
            // The query can throw for an unknown provider or a missing permission. Any such error
            // falls through to the URI text.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // Only the first row is read. A missing column (index -1) or an empty cursor
                    // skips to the fallback.
                    if (index >= 0 && cursor.moveToFirst()) {
                        // Returning from inside use still closes the cursor.
                        cursor.getString(index)?.let { return it }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri.toString()
    }
}
