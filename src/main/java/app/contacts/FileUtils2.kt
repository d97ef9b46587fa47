/*
 * Stateless file helpers: they classify paths by extension or by the MIME type guessed from the
 * name, choose icon drawables, read media duration with MediaMetadataRetriever, and launch share
 * or view intents. Extension checks are case-sensitive suffix matches against fixed dot-prefixed
 * lists, while isImage, isAudio, isVideo and isAppFile use URLConnection.guessContentTypeFromName.
 * Share and open helpers turn a path into a content URI under the app's FileProvider authority, so
 * the file must lie inside the provider's configured roots or getUriForFile throws. Duration
 * helpers always release the retriever and fall back to empty text on failure.
 */
package app.contacts

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.FileProvider
import com.lanbenix.file.recovery.R
import java.io.File
import java.net.URLConnection
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object FileUtils2 {
    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2
    private const val ZIP_EXTENSION = ".zip"
    private const val RAR_EXTENSION = ".rar"
    private const val PDF_EXT = ".pdf"
    private const val EPUB_EXTENSION = ".epub"
    private const val TXT_EXTENSION = ".txt"
    private const val XML_EXTENSION = ".xml"
    private const val HTML_EXT = ".html"
    private const val RTF_EXTENSION = ".rtf"

    private const val DOC_EXTENSION = ".doc"
    private const val DOCX_EXTENSION = ".docx"
    private const val DOTX_EXTENSION = ".dotx"
    private const val DOT_EXTENSION = ".dot"
    private const val DOTM_EXTENSION = ".dotm"

    private const val PPTX_EXTENSION = ".pptx"
    private const val PPT_EXTENSION = ".ppt"
    private const val POT_EXTENSION = ".pot"
    private const val POTX_EXTENSION = ".potx"
    private const val POTM_EXTENSION = ".potm"
    private const val PPTM_EXTENSION = ".pptm"

    private const val XLS_EXTENSION = ".xls"
    private const val XLSX_EXTENSION = ".xlsx"
    private const val XLT_EXTENSION = ".xlt"
    private const val XLTX_EXTENSION = ".xltx"
    private const val XLTM_EXTENSION = ".xltm"
    private const val XLSM_EXTENSION = ".xlsm"

    private val WORD_EXTENSIONS =
        arrayOf(DOC_EXTENSION, DOCX_EXTENSION, DOT_EXTENSION, DOTX_EXTENSION, DOTM_EXTENSION)
    private val HTML_EXTENSIONS = arrayOf(HTML_EXT)

    private val PDF_EXTENSIONS = arrayOf(PDF_EXT)

    private val PPT_EXTENSIONS =
        arrayOf(PPTX_EXTENSION, PPT_EXTENSION, POT_EXTENSION, POTX_EXTENSION, PPTM_EXTENSION, POTM_EXTENSION)

    private val EXCEL_EXTENSIONS =
        arrayOf(XLSX_EXTENSION, XLS_EXTENSION, XLT_EXTENSION, XLTX_EXTENSION, XLTM_EXTENSION, XLSM_EXTENSION)
    private val ARCHIVE_EXTENSIONS = arrayOf(ZIP_EXTENSION, RAR_EXTENSION)

    /**
     * Used by hasExtension for non-archives; it also holds .txt, .xml, .epub and .rtf, which no
     * icon group covers, so getFileIconRes shows those as text.
     */
    private val ALL_DOCUMENT_EXTENSIONS = arrayOf(
        PDF_EXT,
        XLS_EXTENSION,
        DOC_EXTENSION,
        PPT_EXTENSION,
        TXT_EXTENSION,
        HTML_EXT,
        XML_EXTENSION,
        EPUB_EXTENSION,
        RTF_EXTENSION,
        DOCX_EXTENSION,
        DOT_EXTENSION,
        DOTX_EXTENSION,
        DOTM_EXTENSION,
        XLSX_EXTENSION,
        XLT_EXTENSION,
        XLTX_EXTENSION,
        XLTM_EXTENSION,
        XLSM_EXTENSION,
        PPTX_EXTENSION,
        POT_EXTENSION,
        POTX_EXTENSION,
        PPTM_EXTENSION,
        POTM_EXTENSION
    )


    private val cachedFiles: List<File>? = null
    /**
     * Resolved once, when the object is first touched, against the external storage root at that
     * time.
     */
    val statusDir = File(Environment.getExternalStorageDirectory(), "Unseen WhatsApp Status")


    @JvmStatic
    fun shareFile(
        context: Context,
        path: String,
        title: String
    ) {
        val file = File(path)
        // A missing file makes the call return silently, with no chooser and no message.
        if (file.exists()) {
            val photoURI =
                FileProvider.getUriForFile(context, "com.lanbenix.file.recovery.provider", file)
            val shareIntent = Intent(Intent.ACTION_SEND)
            val fileName = file.name
            if (fileName.contains(".mp4")) {
                shareIntent.type = "video/*"
            } else {
                shareIntent.type = "audio/*"
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Recover Delete Data(images,videos and audios in a easy way : \n" +
                        "                    https://play.google.com/store/apps/details?id=" + context.packageName
            )
            context.startActivity(Intent.createChooser(shareIntent, title))
        }
    }

    @JvmStatic
    fun shareAnyFile(
        context: Context,
        path: String,
        title: String
    ) {
        val file = File(path)
        if (file.exists()) {
            val photoURI =
                FileProvider.getUriForFile(context, "com.lanbenix.file.recovery.provider", file)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "*/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
            // The flags pass read and write access on the URI to the app picked in the chooser;
            // the next call also grants the same access to this app's own package.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            context.grantUriPermission(
                context.packageName,
                photoURI,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            context.startActivity(Intent.createChooser(shareIntent, title))
        }
    }

    @JvmStatic
    fun shareImage(path: String, context: Activity, requestCode: Int) {
        val textShare = "Recover Delete Data(images,videos and audios in a easy way : \n" +
                "                    https://play.google.com/store/apps/details?id=" + context.packageName
        val file = File(path)
        if (file.exists()) {
            val photoURI =
                FileProvider.getUriForFile(context, "com.lanbenix.file.recovery.provider", file)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
            shareIntent.putExtra(Intent.EXTRA_TEXT, textShare)
            // The chooser result comes back to this activity's onActivityResult under requestCode.
            context.startActivityForResult(Intent.createChooser(shareIntent, context.getString(R.string.share_image)), requestCode)
        }
    }

    /**
     * Returns true when packageName is null, because found starts true and the lookup is skipped;
     * it is false only when the package manager throws NameNotFoundException.
     */
    fun isPackageInstalled(packageName: String?, context: Context): Boolean {
        var found = true
        if (packageName != null) {
            try {
                context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                found = false
            }
        }
        return found
    }

    /**
     * Rounded to the nearest pixel: 16 dp at density 1.5 gives 24.0, so 24, and 15 dp gives 22.5,
     * which rounds to 23.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).roundToInt()
    }

    /**
     * Turns milliseconds into "H:M:SS", leaving out hours when zero and never padding minutes:
     * 3,725,000 gives hours 1, remainder 125,000, minutes 2, seconds 5, so "1:2:05"; 65,000 gives
     * "1:05".
     */
    private fun formatDuration(duration: Long): String {
        var string = ""
        val hours = (duration / (1000 * 60 * 60)).toInt()
        val minutes = (duration % (1000 * 60 * 60)).toInt() / (1000 * 60)
        val seconds = ((duration % (1000 * 60 * 60)).toInt() % (1000 * 60) / 1000)
        if (hours > 0) {
            string = "$hours:"
        }
        val secondsString = if (seconds < 10) "0$seconds" else "" + seconds

        string += "$minutes:$secondsString"
        return string
    }

    fun getWordExtensions() = WORD_EXTENSIONS

    fun getFileIconRes(path: String): Int {
        // The extension runs from the last dot to the end, dot included. A path without a dot
        // makes substring(-1) throw StringIndexOutOfBoundsException, and "/a.b/file" yields
        // ".b/file", which falls to the text icon. ".PDF" misses every lowercase list.
        val ext = path.substring(path.lastIndexOf("."))
        return when {
            WORD_EXTENSIONS.contains(ext) -> {
                R.drawable.ic_file_doc
            }
            HTML_EXTENSIONS.contains(ext) -> {
                R.drawable.ic_file_html
            }
            PDF_EXTENSIONS.contains(ext) -> {
                R.drawable.ic_file_pdf
            }
            PPT_EXTENSIONS.contains(ext) -> {
                R.drawable.ic_file_ppt
            }
            EXCEL_EXTENSIONS.contains(ext) -> {
                R.drawable.ic_file_xls
            }
            ext.endsWith(ZIP_EXTENSION) || ext.endsWith(RAR_EXTENSION) -> {
                R.drawable.ic_file_zip
            }
            else -> {
                R.drawable.ic_file_text
            }
        }
    }

    fun getDurationText(file: File): String {
        val metadataRetriever = MediaMetadataRetriever()
        return try {

            // When the file is missing or empty, no source is set. The extraction below then
            // fails, or returns null and trips the !!, and both errors are RuntimeExceptions that
            // end in the catch, as do an unreadable file and an unparsable number.
            if (file.exists() && file.absolutePath.isNotEmpty() && file.length() > 0)
                metadataRetriever.setDataSource(file.absolutePath)

            formatDuration(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong())
        } catch (e: RuntimeException) {
            "" //No duration
        } finally {
            metadataRetriever.release()
        }
    }

    fun getHtmlExtensions() = HTML_EXTENSIONS

    fun getMimeType(path: String?): String? = URLConnection.guessContentTypeFromName(path)

    /**
     * Truncates the time to midnight on the first of its month in the default time zone, so every
     * timestamp in the same calendar month maps to the same pair. That makes the pair usable as a
     * grouping key.
     */
    fun getMonthKey(timeInMillis: Long): Pair<Long, String> {
        val monthStart = Calendar.getInstance()
            .apply {
                this.timeInMillis = timeInMillis
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            .timeInMillis
        // Uses the default locale, so the label's digits follow the device language.
        val format: Format = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        return monthStart to format.format(monthStart)
    }

    fun getPdfExtensions() = PDF_EXTENSIONS
    fun getPptExtensions() = PPT_EXTENSIONS

    /**
     * Returns the raw milliseconds next to the formatted text, so callers can sort by the number
     * and show the string. Any failure gives 0L paired with "".
     */
    fun getVideoDurationWithMonth(file: File): Pair<Long, String> {
        val metadataRetriever = MediaMetadataRetriever()
        return try {

            if (file.exists() && file.absolutePath.isNotEmpty() && file.length() > 0)
                metadataRetriever.setDataSource(file.absolutePath)

            val duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()

            duration to formatDuration(duration)
        } catch (e: NullPointerException) {
            0L to ""
        } catch (e: RuntimeException) {
            0L to ""
        } finally {
            metadataRetriever.release()
        }
    }

    fun getExcelExtensions() = EXCEL_EXTENSIONS

    /**
     * Only the top-level type of the guessed MIME is checked; names the JDK table doesn't know
     * give null and therefore false.
     */
    fun isAudio(path: String?) =
        try {
            val mimeType = URLConnection.guessContentTypeFromName(path)
            (mimeType != null && mimeType.startsWith("audio"))
        } catch (e: StringIndexOutOfBoundsException) {
            false
        }

    // True when the file lies more than four folders below external storage
    fun isDeepPath(file: File): Boolean {
        // Works by counting separators. A root of "/storage/emulated/0" has 3 slashes, so the
        // limit is 7; "/storage/emulated/0/a/b/c/d/e.jpg" has 8 and is deep. A relative file.path
        // counts fewer slashes than its absolute form.
        val basePathLevel =
            Environment.getExternalStorageDirectory()
                .absolutePath.count { it == '/' } + 4

        val pathLevel = file.path.count { it == '/' }

        return pathLevel > basePathLevel
    }

    fun isAppFile(path: String) =
        try {
            val mimeType = URLConnection.guessContentTypeFromName(path)
            (mimeType != null && mimeType.startsWith("application") && !isArchive(path))
        } catch (e: StringIndexOutOfBoundsException) {
            false
        }

    fun hasExtension(path: String, isZip: Boolean) =
        if (isZip) {
            ARCHIVE_EXTENSIONS.any { path.endsWith(it) }
        } else {
            ALL_DOCUMENT_EXTENSIONS.any { path.endsWith(it) }
        }

    /**
     * True when any segment of the path starts with a dot, so a visible file inside
     * "/sdcard/.thumbnails/" also counts as hidden.
     */
    fun isHidden(file: File): Boolean {
        return file.path.contains("/.")
    }

    fun isImage(path: String?) =
        try {
            val mimeType = URLConnection.guessContentTypeFromName(path)
            (mimeType != null && mimeType.startsWith("image"))
        } catch (e: StringIndexOutOfBoundsException) {
            false
        }

    fun isPdf(path: String) = path.endsWith(PDF_EXT)

    fun isVideo(path: String?) =
        try {
            val mimeType = URLConnection.guessContentTypeFromName(path)
            (mimeType != null && mimeType.startsWith("video"))
        } catch (e: StringIndexOutOfBoundsException) {
            false
        }

    fun isArchive(path: String) =
        path.endsWith(ZIP_EXTENSION) || path.endsWith(RAR_EXTENSION)

    /**
     * getUriForFile sits outside the try, so a file outside the provider roots throws to the
     * caller. Only a missing viewer app is caught and shown as a toast.
     */
    fun openFile(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(
            context,
            "com.lanbenix.file.recovery.provider",
            file
        )
        // The MIME type comes from the provider's view of the URI rather than from getMimeType.
        val type = context.contentResolver.getType(uri)
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(uri, type)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Can't open this file", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
