package app.contacts

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionChecker {

    /**
     * These codes tell the two permission results apart in onRequestPermissionsResult.
     */
    const val WRITE_REQUEST_CODE = 2
    const val READ_REQUEST_CODE = 3

    // Check if the app has permission to read external storage
    fun hasReadStoragePermission(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Permission is automatically granted on devices with Android version below M
            true
        }
    }

    // Check if the app has permission to write to external storage
    fun hasWriteStoragePermission(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Permission is automatically granted on devices with Android version below M
            true
        }
    }

    // Request permission to read external storage
    fun requestReadStoragePermission(activity: Activity) {
        // Activity.requestPermissions exists from M. Below it nothing is requested, and no result
        // callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                READ_REQUEST_CODE
            )
        }
    }

    // Request permission to write to external storage
    fun requestWriteStoragePermission(activity: Activity) {
        // As with reading, below M no request is made and no callback arrives. The has-permission
        // check already returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                WRITE_REQUEST_CODE
            )
        }
    }

}
