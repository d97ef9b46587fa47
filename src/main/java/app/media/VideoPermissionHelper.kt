/*
 * Guards VideoPreviewActivity's file save behind the two storage permissions. checkAndOpen either
 * saves at once or remembers the path and asks for the permissions. The activity must pass its
 * permission result to onRequestPermissionsResult, which saves the remembered path only when the
 * permissions were granted.
 */
package app.media

import android.Manifest
import androidx.core.app.ActivityCompat
import com.elrelin.melbenex.activity.VideoPreviewActivity
import permissions.dispatcher.PermissionUtils

/**
 * Does for VideoPreviewActivity what PermissionsDispatcher's generated dispatcher would do for its
 * @NeedsPermission saveFile: saves at once when the storage permissions are held, otherwise asks
 * for them and saves once they are granted.
 */
object VideoPermissionHelper {
    private const val REQUEST_SAVEFILE = 0
    private val PERMISSION_SAVEFILE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * This is an object, so the field is shared by every caller. Only one request can wait at a
     * time, and a second checkAndOpen before the answer replaces the path.
     */
    private var pendingFilePath: String? = null

    fun checkAndOpen(activity: VideoPreviewActivity, filePath: String) {
        if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_SAVEFILE)) {
            activity.saveFile(filePath)
        } else {
            pendingFilePath = filePath
            ActivityCompat.requestPermissions(activity, PERMISSION_SAVEFILE, REQUEST_SAVEFILE)
        }
    }

    fun onRequestPermissionsResult(activity: VideoPreviewActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_SAVEFILE) {
            return
        }
        val filePath = pendingFilePath
        // Cleared before the check, so a denied request drops the path and a later result cannot
        // reuse it.
        pendingFilePath = null
        // verifyPermissions needs every entry in grantResults to be granted; one denial skips the
        // save.
        if (filePath != null && PermissionUtils.verifyPermissions(*grantResults)) {
            activity.saveFile(filePath)
        }
    }
}
