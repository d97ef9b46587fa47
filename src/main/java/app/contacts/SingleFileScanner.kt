/*
 * Scans one file through a MediaScannerConnection. It connects on construction, requests the scan
 * once connected and disconnects after that scan completes, so callers only need to construct it.
 */
package app.contacts

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

class SingleFileScanner(context: Context?, val destFile: File) :
    MediaScannerConnection.MediaScannerConnectionClient {
    val connection: MediaScannerConnection

    override fun onMediaScannerConnected() {
        connection.scanFile(destFile.absolutePath, null)
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        connection.disconnect()
    }

    init {
        connection = MediaScannerConnection(context, this)
        connection.connect()
    }
}
