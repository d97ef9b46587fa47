/*
 * Answers Android-version and permission questions and supplies small stateless helpers for
 * sharing the app, opening links, listing directories, building storage paths and formatting sizes
 * and durations. The permission checks count any version below API 23 as granted. From API 30 the
 * storage checks rely on the all-files-access grant from Environment.isExternalStorageManager
 * rather than the read and write permissions.
 */
package app.contacts

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import java.io.File
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.math.log10
import kotlin.math.pow

object CommonUtils {

    fun isRuntimePermissionRequired(): Boolean {
        return Build.VERSION.SDK_INT >= 23
    }

    fun isAndroid12OrAbove(): Boolean {
        if (Build.VERSION.SDK_INT >= 31) {
            return true
        }
        return false
    }

    fun isMarshmallowOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun isAndroid11OrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= 30
    }

    fun checkStorageWritable(context: Context?): Boolean {
        // && binds tighter than ||, so there are three alternatives. Below API 23 only a mounted
        // volume is needed. On API 30+ all-files access alone is enough. Otherwise
        // WRITE_EXTERNAL_STORAGE must be granted and the volume mounted. context is only
        // dereferenced in the third case, and it must be non-null there.
        return !isMarshmallowOrLater() && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED ||
            isAndroid11OrAbove() && Environment.isExternalStorageManager() ||
            ContextCompat.checkSelfPermission(
                context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    fun hasContactsPermission(activity: Activity): Boolean {
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(
            activity, Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasPermission(activity: Activity, permission: String): Boolean {
        return !this.isRuntimePermissionRequired() || ContextCompat.checkSelfPermission(
            activity, permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasStoragePermission(activity: Activity): Boolean {
        // Three bands: below 23 it returns true; 23–29 needs both read and write granted; 30 and
        // above looks only at all-files access and ignores those two grants.
        if (Build.VERSION.SDK_INT >= 23) {
            return if (Build.VERSION.SDK_INT < 30) {
                this.hasPermission(
                    activity,
                    "android.permission.READ_EXTERNAL_STORAGE"
                ) && this.hasPermission(
                    activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            } else {
                Environment.isExternalStorageManager()
            }
        }
        return true
    }

    fun shareApp(context: Context) {
        val packageName = context.packageName
        val i = Intent()
        i.setAction(Intent.ACTION_SEND)
        i.putExtra(
            Intent.EXTRA_TEXT,
            "Recover your delete data(images,videos,audios) in a easy way: " + "https://play.google.com/store/apps/details?id=" + packageName
        )
        i.setType("text/plain")
        // Unlike openUrl, nothing is caught here, so an exception from startActivity reaches the
        // caller.
        context.startActivity(i)
    }

    fun openUrl(context: Context, url: String?) {
        try {
            // Any exception, such as no app for the Uri, is swallowed and the call does nothing.
            context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        } catch (ignore: Exception) {
        }
    }

    fun listFilesSafe(path: String): Array<File> {
        try {
            val file = File(path)
            if (!file.isDirectory) {
                return arrayOf()
            }
            // Never returns null: a missing path, a non-directory, a null listing or any error,
            // including OutOfMemoryError, all give an empty array.
            return if (file.listFiles() != null) file.listFiles() else arrayOf()
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
        }
        return arrayOf()
    }

    fun getFileNameFromPath(path: String): String {
        // Takes everything after the last '/'. With no '/', lastIndexOf gives -1, so the whole
        // string is returned.
        return path.substring(path.lastIndexOf("/") + 1)
    }

    /**
     * Format file size to human-readable String
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        // Zero and negative sizes give "", which also keeps log10 away from non-positive input.
        if (size <= 0) return ""
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the whole part of log base 1024. For 1536: 1.06 → 1, 1536/1024 = 1.5 →
        // "1.5 KB". For 500: 0 → "500 B".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

    /**
     * Returns only the filename from a full path.
     */
    @JvmStatic
    fun getFileNameOnly(path: String): String {
        return path.substring(path.lastIndexOf("/") + 1)
    }

    @JvmStatic
    fun getStoragePath(s: String): String {
        // On API 30+ the folder s sits under the public Documents directory, and below that under
        // the external storage root.
        return if (Build.VERSION.SDK_INT >= 30) Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOCUMENTS
        ).toString() + File.separator + s else Environment.getExternalStorageDirectory()
            .toString() + File.separator + s
    }

    fun formatDuration(durationMs: Long): String {
        // Minutes are not wrapped at 60 and seconds are the remainder: 125000 ms → "02:05",
        // 3700000 ms → "61:40".
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(durationMs),
            TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    durationMs
                )
            )
        )
    }
}
