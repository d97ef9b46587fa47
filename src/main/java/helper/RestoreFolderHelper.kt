/*
 * Creates the recovery output folder and starts or stops RecycleBinService according to the user's
 * recycle bin preference. createRestoreFolders makes the folder, then starts the bin if it is
 * enabled. The service itself calls onServiceStopped and restartService during its lifecycle.
 * Every start goes through startRecycleBin, which gives RecycleBinManager the application context
 * before the service is asked to start.
 */
package helper

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.contacts.AppPreferences
import app.contacts.CommonUtils
import com.elrelin.melbenex.recyclebin.RecycleBinService
import java.io.File
import recyclebin.RecycleBinManager

/**
 * Prepares the folder restored files are copied into (CommonUtils.getStoragePath of
 * DataRecovery), once storage access is granted.
 */
object RestoreFolderHelper {

    fun createRestoreFolders(context: Context) {
        val folder = File(CommonUtils.getStoragePath("DataRecovery"))
        // mkdirs also creates any missing parent folders, and an existing folder is left as it is.
        if (!folder.exists()) folder.mkdirs()
        // Storage access is granted by now, so the recycle bin can start watching.
        if (isRecycleBinEnabled(context)) startRecycleBin(context)
    }

    fun restoreFolders(context: Context) {
        createRestoreFolders(context)
    }

    /** Called from RecycleBinActivity's switch, after the preference is saved. */
    fun onRecycleBinToggled(context: Context, enabled: Boolean) {
        if (enabled) {
            startRecycleBin(context)
        } else {
            // stopService on a service that is not running has no effect.
            context.stopService(Intent(context, RecycleBinService::class.java))
        }
    }

    /** The service is going away: its observer stops and the notification says protection is off. */
    fun onServiceStopped(service: Service) {
        // A null observer is skipped, leaving nothing to stop.
        RecycleBinManager.getInstance().binFileObserver?.stopWatching()
        val manager = service.getSystemService(NotificationManager::class.java)
        manager?.notify(NOTIFICATION_ID, RecycleBinManager.getInstance().createProtectionOffNotification(service))
    }

    /**
     * Starts the service again unless the user turned the bin off. From the background Android 12+
     * refuses a foreground service start (an IllegalStateException); the bin then waits for the
     * next start from the app.
     */
    fun restartService(service: Service) {
        try {
            // The preference is read again here, so a bin switched off in the meantime is not
            // restarted.
            if (isRecycleBinEnabled(service)) startRecycleBin(service)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * A null preferences object counts as disabled.
     */
    private fun isRecycleBinEnabled(context: Context): Boolean =
        AppPreferences.getInstance(context)?.isRecycleBinEnabled == true

    private fun startRecycleBin(context: Context) {
        // The service's onCreate builds its notification from the manager's context.
        RecycleBinManager.getInstance().setContext(context.applicationContext)
        // A service started this way must call startForeground shortly after it starts.
        ContextCompat.startForegroundService(context, Intent(context, RecycleBinService::class.java))
    }

    /** The id RecycleBinService.startForeground uses, so either notification replaces the other. */
    private const val NOTIFICATION_ID = 1
}
