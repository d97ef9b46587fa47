/*
 * Copies a file into the DataRecovery folder from CommonUtils.getStoragePath, naming the copy from
 * its MIME type. It then announces the copy to the media scanner and emits the source path to a
 * Single subscriber. recoverFile wraps copyToRecoveryAndNotify in Single.create, so an exception
 * thrown during naming or copying reaches the subscriber as an error. The work runs on whatever
 * scheduler subscribes.
 */
package app.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileSaver {

    @Throws(IOException::class)
    fun copyToRecoveryAndNotify(
        path: String,
        context: Context,
        emitter: SingleEmitter<String>,
    ) {
        val srcFile = File(path)
        val directory = File(CommonUtils.getStoragePath("DataRecovery"))
        val destFile = File(directory, buildRecoveryFileName(context, path))
        // mkdirs is harmless if the folder already exists. A same-named earlier copy is
        // overwritten, because FileOutputStream truncates it.
        if (!destFile.exists()) {
            directory.mkdirs()
        }
        copyFile(srcFile, destFile)

        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.data = Uri.fromFile(destFile)
        context.sendBroadcast(mediaScanIntent)
        // Besides the broadcast, this connection-based scan runs on its own once the object is
        // constructed.
        SingleFileScanner(context, destFile)
        // The source path, not the copy's path, is what subscribers receive.
        emitter.onSuccess(path)
    }

    @Throws(IOException::class)
    fun copyFile(sourceFile: File?, destFile: File?) {
        // use closes both channels even when the copy throws.
        FileInputStream(sourceFile).channel.use { source ->
            FileOutputStream(destFile).channel.use { destination ->
                // transferTo may move fewer bytes than asked, so it repeats until the whole
                // source is copied.
                var position = 0L
                while (position < source.size()) {
                    position += source.transferTo(position, source.size() - position, destination)
                }
            }
        }
    }

    fun buildRecoveryFileName(context: Context, path: String): String {
        // FileProvider.getUriForFile throws IllegalArgumentException for paths outside the
        // provider's configured roots, so naming can fail before any copy.
        val mimeType = FileHelper.getMimeType(
            context,
            FileProvider.getUriForFile(
                context,
                "com.lanbenix.file.recovery.provider",
                File(path)
            )
        )
        var fileName = CommonUtils.getFileNameOnly(path)
        // Only one leading character is stripped, so ".clip" becomes "clip" and "..x" becomes
        // ".x".
        if (fileName.startsWith(".") || fileName.startsWith("-")) {
            fileName = fileName.substring(1)
        }

        return when {
            mimeType.startsWith("image") -> {
                // The checks are case-sensitive: an image "IMG.JPG" becomes "IMG.JPG.jpg".
                if (!fileName.endsWith(".jpg") && !fileName.endsWith(".jpeg") && !fileName.endsWith(
                        ".png"
                    ) &&
                    !fileName.endsWith(".gif")
                ) {
                    "$fileName.jpg"
                } else {
                    fileName
                }
            }

            mimeType.startsWith("video") -> {
                // Videos follow the same rule, with ".mp4" appended when none of the four endings
                // match.
                if (!fileName.endsWith(".3gp") && !fileName.endsWith(".mp4") && !fileName.endsWith(
                        ".mkv"
                    ) &&
                    !fileName.endsWith(".flv")
                ) {
                    "$fileName.mp4"
                } else {
                    fileName
                }
            }

            else -> fileName
        }
    }

    fun recoverFile(context: Context, path: String): Single<String> = Single.create { emitter ->
        copyToRecoveryAndNotify(path, context, emitter)
    }
}
