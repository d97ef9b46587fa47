package helper

import android.content.Context
import app.contacts.CommonUtils
import java.io.File

/**
 * Prepares the folder restored files are copied into (CommonUtils.getStoragePath of
 * DataRecovery), once storage access is granted.
 */
object RestoreFolderHelper {

    fun createRestoreFolders(context: Context) {
        val folder = File(CommonUtils.getStoragePath("DataRecovery"))
        if (!folder.exists()) folder.mkdirs()
    }

    fun restoreFolders(context: Context) {
        createRestoreFolders(context)
    }
}
