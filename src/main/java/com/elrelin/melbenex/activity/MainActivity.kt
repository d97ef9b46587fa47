/*
 * Runs a storage scan for one kind of file, chosen by the launching intent's action, and passes
 * the results on to the next screen. onCreate asks for missing storage access, or creates the
 * restore folders, and then hands the action to handleScanIntent. That method checks permissions,
 * shows an ad and calls startScan, which clears the matching companion list and starts a ScanTask.
 * The task walks removable volume roots from getStorageRoots and then primary external storage on
 * a worker thread, filling that list. When it ends, the task opens a result or empty screen, and
 * this activity finishes once that screen returns.
 */
package com.elrelin.melbenex.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.contacts.AppPreferences
import app.contacts.CommonUtils
import app.contacts.ContactManager
import app.contacts.FileUtils2
import app.databinding.ActivityMainBinding
import app.databinding.DialogPermissionBinding
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.adsmodule.MyExitNativeView
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.model.FileType
import com.elrelin.melbenex.model.ScanAudio
import com.elrelin.melbenex.model.ScanDocument
import com.elrelin.melbenex.model.ScanPhoto
import com.elrelin.melbenex.model.ScanVideo
import com.elrelin.melbenex.recoveryaudio.AudioScanActivity
import com.elrelin.melbenex.recoverycontact.ContactActivity
import com.elrelin.melbenex.recoverycontact.model.ContactModel
import com.elrelin.melbenex.recoverydocument.DocumentScanActivity
import com.elrelin.melbenex.recoveryphoto.PhotoScanActivity
import com.elrelin.melbenex.recoveryvideo.VideoScanActivity
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import helper.RestoreFolderHelper
import recyclebin.RecycleBinManager

/**
 * Holds the view binding, the permission-dialog state and the last scan task. startScan lets only
 * one ScanTask run at a time, and onBackPressed will not leave while it runs.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other member reads it. ScanTask also writes to these views
     * from onProgressUpdate and onPostExecute.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Replaced with a new list on every requestStoragePermission call, so permissions from an
     * earlier request are never sent again.
     */
    private var permissionList: MutableList<String> = ArrayList()
    /**
     * The most recent task, kept after it finishes. startScan and onBackPressed treat the status
     * RUNNING as "scan in progress", and AsyncTask keeps that status until onPostExecute has
     * returned.
     */
    private var scanTask: ScanTask? = null
    /**
     * Kept so that a newer dialog can dismiss the one before it, and so that onDestroy can dismiss
     * whichever dialog is showing.
     */
    private var permissionDialog: AlertDialog? = null

    /**
     * Set to false in onRequestPermissionsResult when storage is denied and no rationale is due.
     * After that, the dialog's Allow button opens the app settings screen instead of asking again.
     */
    private var canRequestPermission = true

    /**
     * Receives control back from the all-files-access settings screen on Android 11 and up. The
     * callback ignores the result code and reads the real grant state from Environment instead.
     */
    private val manageStorageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Environment.isExternalStorageManager exists only from Android 11 (R), the only version
        // on which requestStoragePermission launches this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // Folders are created only after the grant is confirmed. Without the grant,
                // writing to shared storage would fail.
                RestoreFolderHelper.createRestoreFolders(this)
                // mkdirs also creates any missing parent directories. The exists check skips
                // folders already there, and a failed mkdirs is not reported.
                File(CommonUtils.getStoragePath("RestoreAudio")).apply {
                    if (!exists()) mkdirs()
                }
                File(CommonUtils.getStoragePath("RestoreVideo")).apply {
                    if (!exists()) mkdirs()
                }
                File(CommonUtils.getStoragePath("RestorePhoto")).apply {
                    if (!exists()) mkdirs()
                }
            }
        }
    }

    private fun isReminderDue(): Boolean {
        val now = Date().time
        val lastShown = AppPreferences.getInstance(this)?.timeShowedRate ?: 0L
        if (lastShown == 0L) {
            AppPreferences.getInstance(this)?.timeShowedRate = now
            return false
        }
        return AppPreferences.getInstance(this)?.isRated?.not() == true && now - lastShown >= DateUtils.DAY_IN_MILLIS
    }

    /**
     * Dispatches on intent.action. A null or unknown action does nothing. Each branch either shows
     * the permission dialog keyed by its type and returns, or starts the scan from the ad
     * callback.
     */
    private fun handleScanIntent() {
        when (intent.action) {
            "scan_photo" -> {
                if (!CommonUtils.hasStoragePermission(this)) {
                    showPermissionDialog(FileType.PHOTO.type)
                    return
                }
                // The scan starts inside the callback, so nothing runs until AdsManager invokes
                // it.
                AdsManager.getInstance().showAd(this) {
                    startScan(FileType.PHOTO.type)
                }
            }

            "scan_video" -> {
                if (!CommonUtils.hasStoragePermission(this)) {
                    showPermissionDialog(FileType.VIDEO.type)
                    return
                }
                AdsManager.getInstance().showAd(this) {
                    startScan(FileType.VIDEO.type)
                }
            }

            "scan_audio" -> {
                if (!CommonUtils.hasStoragePermission(this)) {
                    showPermissionDialog(FileType.AUDIO.type)
                    return
                }
                AdsManager.getInstance().showAd(this) {
                    startScan(FileType.AUDIO.type)
                }
            }

            "scan_document" -> {
                if (!CommonUtils.hasStoragePermission(this)) {
                    showPermissionDialog(FileType.DOCUMENT.type)
                    return
                }
                AdsManager.getInstance().showAd(this) {
                    startScan(FileType.DOCUMENT.type)
                }
            }

            "scan_zip" -> {
                if (!CommonUtils.hasStoragePermission(this)) {
                    showPermissionDialog(FileType.ZIP.type)
                    return
                }
                AdsManager.getInstance().showAd(this) {
                    startScan(FileType.ZIP.type)
                }
            }

            "scan_contact" -> {
                // Contacts need two grants, checked one at a time: contacts first here, then
                // storage below.
                if (!CommonUtils.hasContactsPermission(this)) {
                    showPermissionDialog(FileType.CONTACT.type)
                    return
                }
                if (!CommonUtils.hasStoragePermission(this)) {
                    // CONTACT_SETTINGS_REQUEST is passed as the dialog type. showPermissionDialog
                    // has a branch that requests storage under this same code, and
                    // onRequestPermissionsResult maps the code back to a contact scan.
                    showPermissionDialog(CONTACT_SETTINGS_REQUEST)
                    return
                }
                AdsManager.getInstance().showAd(this) {
                    startScan(FileType.CONTACT.type)
                }
            }
        }
    }

    /**
     * Checks each entry of grantResults in turn. A granted entry makes sure the three restore
     * folders exist; any denied entry shows a toast and finishes the activity. For [GRANTED,
     * DENIED] the folders are made first and then the activity finishes. An empty array does
     * nothing. It is only called after hasStoragePermission has returned true.
     */
    private fun handlePermissionResult(grantResults: IntArray) {
        for (grantResult in grantResults) {
            if (grantResults.isNotEmpty() && grantResult == PackageManager.PERMISSION_GRANTED) {
                File(CommonUtils.getStoragePath("RestoreAudio")).apply {
                    if (!exists()) mkdirs()
                }
                File(CommonUtils.getStoragePath("RestoreVideo")).apply {
                    if (!exists()) mkdirs()
                }
                File(CommonUtils.getStoragePath("RestorePhoto")).apply {
                    if (!exists()) mkdirs()
                }
            } else {
                Toast.makeText(this, getString(R.string.permission_warning), Toast.LENGTH_LONG)
                    .show()
                finish()
            }
        }
    }

    /**
     * Shows the toolbar's up arrow. onOptionsItemSelected routes android.R.id.home to
     * onBackPressed, so the arrow obeys the same scan-running check as the back key.
     */
    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Below Android 6 (M) nothing is requested and no onRequestPermissionsResult callback arrives,
     * because permissions are granted at install time there.
     */
    private fun requestContactPermission(requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(android.Manifest.permission.READ_CONTACTS),
                requestCode
            )
        }
    }

    /**
     * From Android 6 to 10 this asks for both runtime storage permissions, and the result reaches
     * onRequestPermissionsResult with requestCode. On Android 11 and up it opens the settings
     * screen through manageStorageLauncher instead. requestCode then plays no part, and no scan is
     * started from that callback.
     */
    private fun requestStoragePermission(requestCode: Int) {
        permissionList = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                requestPermissions(permissionList.toTypedArray(), requestCode)
            } else {
                // The settings screen is opened for the package named in this URI, not for
                // packageName.
                val uri = Uri.parse("package:com.lanbenix.file.recovery")
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    uri
                )
                // If the settings screen cannot be launched, the exception is only printed, and
                // the dialog has already been dismissed.
                try {
                    manageStorageLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns root paths of removable volumes. It is called from ScanTask on the worker thread,
     * and the fallback below may start a shell process.
     */
    private fun getStorageRoots(): Array<String?> {
        val listRoots = arrayListOf<String?>()

        // getExternalFilesDirs returns one app-specific directory per volume, for example
        // /storage/sdcard1/Android/data/<pkg>/files. An entry can be null when its volume is not
        // available.
        val externalDirs = getExternalFilesDirs(null)
        if (externalDirs != null && externalDirs.isNotEmpty()) {
            for (dir in externalDirs) {
                try {
                    // Splitting on "/Android" and taking the first part gives the volume root, for
                    // example "/storage/sdcard1". For a null entry, !! throws the
                    // NullPointerException caught below, so that entry is skipped.
                    val root = dir?.path?.split("/Android")?.toTypedArray()!!
                    if (root.isNotEmpty()) {
                        val path = root[0]
                        // Only removable volumes are kept. The primary shared storage is scanned
                        // separately through the home path in doInBackground.
                        if (Environment.isExternalStorageRemovable(dir)) {
                            listRoots.add(path)
                        }
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }

        // Fallback: read mounted volumes when no removable storage was found
        if (listRoots.isEmpty()) {
            // Used only when no removable volume was found. It parses the output of mount, keeping
            // only lines that contain /dev/block/vold.
            val output = StringBuilder()
            try {
                // The pipeline is a fixed string, so a shell runs it as given.
                val process = ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold")
                    .redirectErrorStream(true).start()
                // The process is allowed to exit before its output is read. Bytes are then read in
                // 1024-byte chunks until read returns -1.
                process.waitFor()
                val inStream = process.inputStream
                val buffer = ByteArray(1024)
                var count: Int
                while (inStream.read(buffer).also { count = it } != -1) {
                    val text = String(buffer, 0, count, Charsets.UTF_8)
                    output.append(text)
                }
                inStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The lambda trims every character up to and including space, so output that is only
            // whitespace or control characters adds nothing.
            if (output.toString().trim { it <= ' ' }.isNotEmpty()) {
                try {
                    val devPoints = output.toString().split("\n").toTypedArray()
                    if (devPoints.isNotEmpty()) {
                        for (device in devPoints) {
                            // Lines split on single spaces. For a line such as "dev on /mnt/x type
                            // vfat", the third field "/mnt/x" is added as a root.
                            val info =
                                device.split(" ").toTypedArray()
                            // A line with fewer fields, such as the trailing empty one, has no
                            // mount point and is skipped.
                            val root = info.getOrElse(2) { "" }
                            if (root.isNotEmpty()) {
                                listRoots.add(root)
                            }
                        }
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
        // Elements are never null, although the declared type allows null. The callers still check
        // for null. The result may be empty, and then only primary storage is scanned.
        return listRoots.toTypedArray()
    }

    /**
     * Runs one scan. onPreExecute and onPostExecute run on the main thread, and doInBackground
     * runs on a worker thread. Each publishProgress call leads to onProgressUpdate on the main
     * thread. Results go into the companion lists, not into the task's return value.
     */
    @SuppressLint("StaticFieldLeak")
    class ScanTask(type: Int, context: MainActivity) :
        AsyncTask<Void?, Int?, Void?>() {
        /**
         * activity is read from this reference once, in init. Every later use checks it for null
         * and for isFinishing.
         */
        val activityRef: WeakReference<MainActivity>
        val activity: MainActivity?
        val vcfFiles = ArrayList<File>()
        private val scanType = type
        /**
         * Counts accepted files across every scan call of one task. It is pre-incremented, so the
         * first file found publishes 1.
         */
        private var progressCount = 0

        /**
         * Waits two seconds, then runs only the branch matching scanType: first the removable
         * roots, then a recursive walk from primary storage. The result is sorted newest first,
         * and it waits another three seconds, so a scan lasts at least five. Exceptions inside a
         * branch are swallowed, so a partly filled list still reaches onPostExecute.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            val home = Environment.getExternalStorageDirectory().absolutePath
            if (scanType == FileType.PHOTO.type) {
                try {
                    scanPhotoStorage()
                    scanPhotoFiles(home, CommonUtils.listFilesSafe(home))
                    // Only the photo branch stops before sorting when the activity is gone.
                    // onPostExecute would then skip the UI as well.
                    if (activity == null || activity.isFinishing) {
                        return null
                    }
                    if (photoList.size > 1) {
                        // compareValues(second, first) gives descending order. Entries modified at
                        // 200 and 100 end up in the order 200, 100.
                        photoList.sortWith { photoEntry1, photoEntry2 ->
                            compareValues(
                                photoEntry2.lastModified,
                                photoEntry1.lastModified
                            )
                        }
                    }
                } catch (ignored: Exception) {
                }

            }
            if (scanType == FileType.VIDEO.type) {
                try {
                    scanVideoStorage()
                    scanVideoFiles(home, CommonUtils.listFilesSafe(home))
                    if (videoList.size > 1) {
                        videoList.sortWith { videoEntry1, videoEntry2 ->
                            compareValues(
                                videoEntry2.lastModified,
                                videoEntry1.lastModified
                            )
                        }
                    }
                } catch (ignored: Exception) {
                }

            }
            if (scanType == FileType.AUDIO.type) {
                try {
                    scanAudioStorage()
                    scanAudioFiles(home, CommonUtils.listFilesSafe(home))
                    if (audioList.size > 1) {
                        audioList.sortWith { audioEntry1, audioEntry2 ->
                            compareValues(
                                audioEntry2.lastModified,
                                audioEntry1.lastModified
                            )
                        }
                    }
                } catch (ignored: Exception) {
                }

            }
            if (scanType == FileType.DOCUMENT.type) {
                try {
                    scanDocumentStorage(false)
                    scanDocumentFiles(home, CommonUtils.listFilesSafe(home), false)
                    if (documentList.size > 1) {
                        documentList.sortWith { documentEntry1, documentEntry2 ->
                            compareValues(
                                documentEntry2.lastModified,
                                documentEntry1.lastModified
                            )
                        }
                    }
                } catch (ignored: Exception) {
                }

            }
            // ZIP scans reuse documentList and the document walkers. The only difference is the
            // true flag handed to FileUtils2.hasExtension.
            if (scanType == FileType.ZIP.type) {
                try {
                    scanDocumentStorage(true)
                    scanDocumentFiles(home, CommonUtils.listFilesSafe(home), true)
                    if (documentList.size > 1) {
                        documentList.sortWith { documentEntry1, documentEntry2 ->
                            compareValues(
                                documentEntry2.lastModified,
                                documentEntry1.lastModified
                            )
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            // Device contacts are loaded first, then contacts imported from .vcf files on
            // removable roots and on primary storage are appended. Nothing here sorts the contacts
            // or merges duplicates.
            if (scanType == FileType.CONTACT.type) {
                if (activity != null) {
                    contactList.addAll(ContactManager.loadContacts(activity))
                }
                try {
                    scanContactStorage()
                    scanContactFiles(CommonUtils.listFilesSafe(home))
                } catch (ignored: Exception) {
                }
            }
            try {
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Walks the tree depth first. dirPath is the directory that holds the current files, so a
         * file sitting directly in a volume root is checked against that root's path. Directories
         * that list as empty are not entered.
         */
        fun scanAudioFiles(dirPath: String, files: Array<File>?) {
            if (files == null) return
            for (entry in files) {
                if (entry.isDirectory) {
                    val list = CommonUtils.listFilesSafe(entry.path)
                    if (list.isNotEmpty()) {
                        scanAudioFiles(entry.path, list)
                    }
                } else {
                    // The extension match is case-sensitive, so "song.MP3" is skipped.
                    if (!(entry.path.endsWith(".mp3") || entry.path.endsWith(".aac") || entry.path.endsWith(
                            ".amr"
                        ) || entry.path.endsWith(".m4a") || entry.path.endsWith(".ogg") || entry.path.endsWith(
                            ".wav"
                        ) || entry.path.endsWith(".flac"))
                    ) {
                        continue
                    }
                    val file = File(entry.path)
                    val fileSize = file.length()
                    // Empty files are dropped, and so is any file whose directory path contains
                    // the DataRecovery storage path. This includes that folder's subfolders, since
                    // their paths contain it.
                    if (fileSize > 0 && !dirPath.contains(CommonUtils.getStoragePath(DATA_RECOVERY_FOLDER))) {
                        val timeData = FileUtils2.getMonthKey(file.lastModified())
                        val audio = ScanAudio(
                            entry.name,
                            entry.path,
                            file.lastModified(),
                            fileSize,
                            CommonUtils.formatFileSize(fileSize),
                            timeData.first,
                            timeData.second
                        )
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(audio.path)
                            // When the file has no embedded picture this is null. The !! below
                            // then throws into the catch, and the entry is still added without
                            // album art.
                            val coverBytes: ByteArray? = retriever.embeddedPicture
                            val options: BitmapFactory.Options = BitmapFactory.Options()
                            // Decodes at half size in each dimension, so a 600x600 cover becomes
                            // 300x300. OutOfMemoryError is caught separately because it is not an
                            // Exception.
                            options.inSampleSize = 2
                            val songImage: Bitmap? = BitmapFactory.decodeByteArray(
                                coverBytes, 0, coverBytes!!.size, options
                            )
                            activity?.resources?.let {
                                audio.albumArt = BitmapDrawable(it, songImage)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        } finally {
                            // Released in finally so the native retriever is freed on every path,
                            // including failed decodes.
                            retriever.release()
                        }
                        audioList.add(audio)
                        publishProgress(++progressCount)
                    }
                }
            }
        }

        /**
         * Every call, nested ones included, imports whatever the shared vcfFiles holds at its end
         * and then clears it. Each collected file is therefore imported exactly once, whichever
         * call collects it. Only non-empty files ending in lowercase ".vcf" are taken.
         */
        fun scanContactFiles(files: Array<File>?) {
            if (files != null) {
                for (entry in files) {
                    if (entry.isDirectory) {
                        val list = CommonUtils.listFilesSafe(entry.path)
                        if (list.isNotEmpty()) {
                            scanContactFiles(list)
                        }
                    } else if (entry.path.endsWith(".vcf") && entry.length() > 0) {
                        vcfFiles.add(entry)
                    }
                }
            }

            for (vcfFile in vcfFiles) {
                val contacts = ContactManager.importVcard(vcfFile)
                if (contacts.isNotEmpty()) {
                    contactList.addAll(contacts)
                }
            }
            vcfFiles.clear()
        }

        /**
         * The same depth-first walk as the audio scan. FileUtils2.hasExtension decides which names
         * count, and isZip is passed through every level of the recursion.
         */
        fun scanDocumentFiles(dirPath: String, files: Array<File>?, isZip: Boolean) {
            if (files == null) return
            for (entry in files) {
                if (entry.isDirectory) {
                    val list = CommonUtils.listFilesSafe(entry.path)
                    if (list.isNotEmpty()) {
                        scanDocumentFiles(entry.path, list, isZip)
                    }
                } else {
                    if (!FileUtils2.hasExtension(entry.path, isZip)) continue

                    val file = File(entry.path)
                    val fileSize = file.length()
                    if (fileSize > 0 && !dirPath.contains(CommonUtils.getStoragePath(DATA_RECOVERY_FOLDER))) {
                        val timeData = FileUtils2.getMonthKey(file.lastModified())
                        documentList.add(
                            ScanDocument(
                                entry.name,
                                entry.path,
                                file.lastModified(),
                                fileSize,
                                CommonUtils.formatFileSize(fileSize),
                                timeData.first,
                                timeData.second
                            )
                        )
                        publishProgress(++progressCount)
                    }
                }
            }
        }

        /**
         * Files that are not images are dropped by the bounds check. An image whose name does not
         * end in .jpg, .jpeg, .png or .gif must be between 1 and MAX_PHOTO_SIZE - 1 bytes. One
         * with those endings only has to be non-empty. A 25,000,000-byte "a.webp" is dropped,
         * while a 25,000,000-byte "a.jpg" is kept.
         */
        fun scanPhotoFiles(dirPath: String, files: Array<File>?) {
            if (files == null) return
            for (entry in files) {
                if (entry.isDirectory) {
                    val list = CommonUtils.listFilesSafe(entry.path)
                    if (list.isNotEmpty()) {
                        scanPhotoFiles(entry.path, list)
                    }
                } else {
                    // Only files that decode as images are taken
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds, only the header is read and no pixels are
                    // allocated. BitmapFactory leaves outWidth and outHeight at -1 when it cannot
                    // decode the file.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(entry.path, options)
                    if (options.outWidth != -1 && options.outHeight != -1) {
                        if (!(entry.path.endsWith(".jpg") || entry.path.endsWith(".jpeg") || entry.path.endsWith(
                                ".png"
                            ) || entry.path.endsWith(".gif"))
                        ) {
                            val file = File(entry.path)
                            val fileSize = file.length()
                            // 1..<MAX_PHOTO_SIZE means at least 1 and at most 19,999,999 bytes.
                            if (fileSize in 1..<MAX_PHOTO_SIZE && !dirPath.contains(
                                    CommonUtils.getStoragePath(DATA_RECOVERY_FOLDER)
                                )
                            ) {
                                val timeData = FileUtils2.getMonthKey(file.lastModified())
                                photoList.add(
                                    ScanPhoto(
                                        entry.name,
                                        entry.path,
                                        file.lastModified(),
                                        fileSize,
                                        CommonUtils.formatFileSize(fileSize),
                                        timeData.first,
                                        timeData.second
                                    )
                                )
                                publishProgress(++progressCount)
                            }
                            // Skips the branch below so a file that has already been handled is
                            // never added twice.
                            continue
                        }

                        val file = File(entry.path)
                        val fileSize = file.length()
                        if (fileSize > 0 && !dirPath.contains(CommonUtils.getStoragePath(DATA_RECOVERY_FOLDER))) {
                            val timeData = FileUtils2.getMonthKey(file.lastModified())
                            photoList.add(
                                ScanPhoto(
                                    entry.name,
                                    entry.path,
                                    file.lastModified(),
                                    fileSize,
                                    CommonUtils.formatFileSize(fileSize),
                                    timeData.first,
                                    timeData.second
                                )
                            )
                            publishProgress(++progressCount)
                        }
                    }
                }
            }
        }

        /**
         * Same walk and exclusions as the audio scan, for names ending in .3gp, .mp4, .mkv or .flv
         * (lowercase only).
         */
        fun scanVideoFiles(dirPath: String, list: Array<File>?) {
            if (list == null) return
            for (file in list) {
                if (file.isDirectory) {
                    val listFiles = CommonUtils.listFilesSafe(file.path)
                    if (listFiles.isNotEmpty()) {
                        scanVideoFiles(file.path, listFiles)
                    }
                } else {
                    if (!(file.path.endsWith(".3gp") || file.path.endsWith(".mp4") || file.path.endsWith(
                            ".mkv"
                        ) || file.path.endsWith(".flv"))
                    ) {
                        continue
                    }
                    val video = File(file.path)
                    val fileSize = video.length()
                    if (fileSize > 0 && !dirPath.contains(CommonUtils.getStoragePath(DATA_RECOVERY_FOLDER))) {
                        // The month key and the pair from getVideoDurationWithMonth supply the
                        // last four ScanVideo arguments, in that order.
                        val timeData = FileUtils2.getMonthKey(video.lastModified())
                        val timeDataDuration: Pair<Long, String> =
                            FileUtils2.getVideoDurationWithMonth(video)
                        videoList.add(
                            ScanVideo(
                                file.name,
                                file.path,
                                video.lastModified(),
                                fileSize,
                                CommonUtils.formatFileSize(fileSize),
                                timeData.first,
                                timeData.second, timeDataDuration.first, timeDataDuration.second
                            )
                        )
                        publishProgress(++progressCount)
                    }
                }
            }
        }

        /**
         * Walks every removable root that exists. A null listFiles result, such as for an
         * unreadable directory, ends scanAudioFiles at once. Does nothing if the activity is gone.
         */
        fun scanAudioStorage() {
            if (activity == null || activity.isFinishing) {
                return
            }
            if (activity.getStorageRoots().isNotEmpty()) {
                val listRoots = activity.getStorageRoots()
                for (path in listRoots) {
                    if (path != null) {
                        val root = File(path)
                        if (root.exists()) {
                            scanAudioFiles(path, root.listFiles())
                        }
                    }
                }
            }
        }

        /**
         * Same root walk as the audio scan. scanContactFiles takes no directory argument because
         * it applies no folder exclusion.
         */
        fun scanContactStorage() {
            if (activity == null || activity.isFinishing) {
                return
            }
            if (activity.getStorageRoots().isNotEmpty()) {
                val listRoots = activity.getStorageRoots()
                for (path in listRoots) {
                    if (path != null) {
                        val file = File(path)
                        if (file.exists()) {
                            scanContactFiles(file.listFiles())
                        }
                    }
                }
            }
        }

        /**
         * Same root walk as the audio scan, forwarding isZip to each walk.
         */
        fun scanDocumentStorage(isZip: Boolean) {
            if (activity == null || activity.isFinishing) {
                return
            }
            if (activity.getStorageRoots().isNotEmpty()) {
                val listRoots = activity.getStorageRoots()
                for (path in listRoots) {
                    if (path != null) {
                        val root = File(path)
                        if (root.exists()) {
                            scanDocumentFiles(path, root.listFiles(), isZip)
                        }
                    }
                }
            }
        }

        /**
         * Expression-bodied with an empty branch when the activity is gone. It has no emptiness
         * check; an empty root array simply runs the loop zero times.
         */
        fun scanPhotoStorage(): Unit = if (activity == null || activity.isFinishing) {
        } else {
            val listRoots = activity.getStorageRoots()
            for (path in listRoots) {
                if (path != null) {
                    val file = File(path)
                    if (file.exists()) {
                        scanPhotoFiles(path, file.listFiles())
                    }
                }
            }
        }

        fun scanVideoStorage() {
            if (activity == null || activity.isFinishing) {
                return
            }
            if (activity.getStorageRoots().isNotEmpty()) {
                val listRoots = activity.getStorageRoots()
                for (path in listRoots) {
                    if (path != null) {
                        val file = File(path)
                        if (file.exists()) {
                            scanVideoFiles(path, file.listFiles())
                        }
                    }
                }
            }
        }

        /**
         * Resets the search animation and counter, then picks the next screen by whether the
         * matching list is empty. The photo intents carry no type extra, and ZIP results are sent
         * with the DOCUMENT type. Every launch uses SCAN_RESULT_REQUEST, so onActivityResult
         * finishes this activity when that screen returns. A scanType matching no branch only
         * resets the UI.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            if (activity != null && !activity.isFinishing) {
                activity.binding.ivSearch.cancelAnimation()
                activity.binding.ivSearch.progress = 0f
                activity.binding.tvNumber.text = ""
                activity.binding.tvNumber.visibility = View.INVISIBLE
                activity.binding.rlAnimation.visibility = View.GONE
                if (scanType == FileType.PHOTO.type) {
                    if (photoList.isEmpty()) {
                        activity.startActivityForResult(
                            Intent(
                                activity.applicationContext,
                                NoFileActivity::class.java
                            ), SCAN_RESULT_REQUEST
                        )
                    } else {
                        activity.startActivityForResult(
                            Intent(
                                activity.applicationContext,
                                PhotoScanActivity::class.java
                            ), SCAN_RESULT_REQUEST
                        )
                    }
                } else if (scanType == FileType.VIDEO.type) {
                    if (videoList.isEmpty()) {
                        activity.startActivityForResult(Intent(
                            activity.applicationContext,
                            NoFileActivity::class.java
                        ).apply {
                            putExtra("type", FileType.VIDEO.type)
                        }, SCAN_RESULT_REQUEST)
                    } else {
                        activity.startActivityForResult(Intent(
                            activity.applicationContext,
                            VideoScanActivity::class.java
                        ).apply {
                            putExtra("type", FileType.VIDEO.type)
                        }, SCAN_RESULT_REQUEST)
                    }
                } else if (scanType == FileType.AUDIO.type) {
                    if (audioList.isEmpty()) {
                        activity.startActivityForResult(Intent(
                            activity.applicationContext,
                            NoFileActivity::class.java
                        ).apply {
                            putExtra("type", FileType.AUDIO.type)
                        }, SCAN_RESULT_REQUEST)
                    } else {
                        activity.startActivityForResult(Intent(
                            activity.applicationContext,
                            AudioScanActivity::class.java
                        ).apply {
                            putExtra("type", FileType.AUDIO.type)
                        }, SCAN_RESULT_REQUEST)
                    }
                } else if (scanType == FileType.DOCUMENT.type || scanType == FileType.ZIP.type) {
                    if (documentList.isEmpty()) {

                        activity.startActivityForResult(Intent(
                            activity.applicationContext,
                            NoFileActivity::class.java
                        ).apply {
                            putExtra("type", FileType.DOCUMENT.type)
                        }, SCAN_RESULT_REQUEST)
                    } else {
                        activity.startActivityForResult(Intent(
                            activity.applicationContext,
                            DocumentScanActivity::class.java
                        ).apply {
                            putExtra("type", FileType.DOCUMENT.type)
                        }, SCAN_RESULT_REQUEST)
                    }
                } else if (scanType == FileType.CONTACT.type) {
                    if (contactList.isEmpty()) {
                        activity.startActivityForResult(Intent(
                            activity.applicationContext,
                            NoFileActivity::class.java
                        ).apply {
                            putExtra("type", FileType.CONTACT.type)
                        }, SCAN_RESULT_REQUEST)
                    } else {
                        activity.startActivityForResult(Intent(
                            activity.applicationContext,
                            ContactActivity::class.java
                        ).apply {
                            putExtra("type", FileType.CONTACT.type)
                        }, SCAN_RESULT_REQUEST)
                    }
                }
            }
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            if (activity != null && !activity.isFinishing) {
                // values[0] is the latest progressCount. It is shown after the R.string.files
                // label and ": ", for example label + ": 42".
                activity.binding.tvNumber.text = activity.getString(R.string.files) + ": " + values[0]
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Runs on the main thread before doInBackground, so the count starts from zero.
            progressCount = 0
        }

        init {
            activityRef = WeakReference(context)
            activity = activityRef.get()
        }
    }

    /**
     * Starts a scan only when no task of this activity is running, no BaseScanActivity scan is
     * running, and ContactActivity is not in the foreground. Otherwise it shows a toast. The
     * matching static list is cleared first, so new results do not append to old ones. A type
     * matching no branch clears nothing but still runs a task.
     */
    fun startScan(type: Int) {
        if ((scanTask == null || scanTask!!.status != AsyncTask.Status.RUNNING) && !BaseScanActivity.isScanRunning && !ContactActivity.isInForeground()) {
            if (type == FileType.PHOTO.type) {
                if (!BaseScanActivity.isScanRunning) {
                    photoList.clear()
                }
            } else if (type == FileType.VIDEO.type) {
                if (!BaseScanActivity.isScanRunning) {
                    videoList.clear()
                }
            } else if (type == FileType.AUDIO.type) {
                if (!BaseScanActivity.isScanRunning) {
                    audioList.clear()
                }
            } else if (type == FileType.DOCUMENT.type || type == FileType.ZIP.type) {
                if (!BaseScanActivity.isScanRunning) {
                    documentList.clear()
                }
            } else if (type == FileType.CONTACT.type) {
                if (!ContactActivity.isInForeground()) {
                    contactList.clear()
                }
            }
            binding.rlAnimation.visibility = View.VISIBLE
            binding.tvNumber.visibility = View.VISIBLE
            binding.tvNumber.text = getString(R.string.recovering_data)
            binding.ivSearch.visibility = View.VISIBLE
            binding.ivSearch.playAnimation()
            // Each scan gets a new task, because an AsyncTask can execute only once. execute()
            // uses AsyncTask's default serial executor.
            scanTask = ScanTask(type, this)
            scanTask?.execute()
        } else {
            Toast.makeText(this, getString(R.string.scan_wait), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows a dialog with a custom layout, a transparent background and 90% of the screen width,
     * so 1080 px gives 972 px. Touches outside it are ignored. "No" finishes the activity. "Allow"
     * routes the type to a permission request, or opens the app settings once canRequestPermission
     * is false. Any value matching no branch, such as the code passed from onCreate, is requested
     * under DEFAULT_PERMISSION_REQUEST, whose grant starts no scan.
     */
    private fun showPermissionDialog(type: Int) {
        // One dialog at a time: the field keeps only the newest, and the buttons dismiss it.
        permissionDialog?.dismiss()
        val permissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(this))
        permissionDialog = AlertDialog.Builder(this)
            .setView(permissionBinding.root)
            .show().apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(
                    (resources.displayMetrics.widthPixels * 0.9).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        permissionDialog?.setCanceledOnTouchOutside(false)

        // Only the contact type replaces the text. Every other type keeps the layout's default
        // text.
        if (type == FileType.CONTACT.type) {
            permissionBinding.tvContentPermission.text = getString(R.string.content_contact_permission)
        }

        permissionBinding.tvNo.setOnClickListener {
            permissionDialog?.dismiss()
            finish()
        }

        permissionBinding.tvAllow.setOnClickListener {
            permissionDialog?.dismiss()

            if (canRequestPermission) {
                when (type) {
                    FileType.AUDIO.type -> requestStoragePermission(AUDIO_PERMISSION_REQUEST)
                    FileType.VIDEO.type -> requestStoragePermission(VIDEO_PERMISSION_REQUEST)
                    FileType.PHOTO.type -> requestStoragePermission(PHOTO_PERMISSION_REQUEST)
                    FileType.DOCUMENT.type -> requestStoragePermission(DOCUMENT_PERMISSION_REQUEST)
                    FileType.ZIP.type -> requestStoragePermission(ZIP_PERMISSION_REQUEST)
                    FileType.CONTACT.type -> requestContactPermission(CONTACT_PERMISSION_REQUEST)
                    CONTACT_SETTINGS_REQUEST -> requestStoragePermission(CONTACT_SETTINGS_REQUEST)
                    else -> requestStoragePermission(DEFAULT_PERMISSION_REQUEST)
                }
            } else openAppSettings(this@MainActivity)
        }
    }

    /**
     * While a scan runs, leaving is refused so the task can finish and open its result screen.
     * Otherwise the activity finishes from the ad callback.
     */
    override fun onBackPressed() {
        if (scanTask != null && scanTask?.status == AsyncTask.Status.RUNNING) {
            Toast.makeText(
                this,
                getString(R.string.scan_wait), Toast.LENGTH_LONG
            ).show()
        } else {
            AdsManager.getInstance().showAd(this@MainActivity) {
                finish()
            }
        }
    }

    /**
     * Binding comes first because setupActionBar uses binding.toolbar. handleScanIntent runs last.
     * If storage is missing and the intent asks for a scan, its dialog dismisses the one shown
     * here, so only the scan-specific dialog remains.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup action bar
        setupActionBar()

        if (!CommonUtils.hasStoragePermission(this)) {
            showPermissionDialog(STORAGE_PERMISSION_REQUEST)
        } else {
            RestoreFolderHelper.createRestoreFolders(this)
        }

        // Set up whether or not storage access is granted yet.
        RecycleBinManager.getInstance().init(resources, this)

        MyExitNativeView.loadExitNativeAd(this)

        handleScanIntent()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Dismissing here keeps the dialog window from outliving the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionDialog?.dismiss()
    }

    /**
     * Handles three items and passes every other id to super. The up arrow reuses onBackPressed,
     * so it is also blocked during a scan.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.select_pro -> {
                startActivityForResult(Intent(
                    this@MainActivity, PurchaseActivity::class.java
                ), PURCHASE_REQUEST)
                return true
            }

            R.id.select_info -> {
                startActivity(Intent(this@MainActivity, InfoActivity::class.java))
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * A purchase hides the banner only when it returned RESULT_OK and AdUnitIds.adsDisabled is
     * set. Any return from a scan result screen finishes this activity, whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PURCHASE_REQUEST -> {
                if (resultCode == RESULT_OK) {
                    if (AdUnitIds.adsDisabled) {
                        binding.banner.visibility = View.GONE
                    }
                }
            }

            SCAN_RESULT_REQUEST -> {
                finish()
            }
        }
    }

    /**
     * For storage codes: when storage is now granted, the folders are made and the code is mapped
     * to its scan. DEFAULT_PERMISSION_REQUEST starts nothing. When access is denied but a
     * rationale is still due, nothing happens. Otherwise canRequestPermission turns false. The
     * rationale check always uses READ_EXTERNAL_STORAGE, whichever code arrived.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            DEFAULT_PERMISSION_REQUEST, PHOTO_PERMISSION_REQUEST, AUDIO_PERMISSION_REQUEST, VIDEO_PERMISSION_REQUEST,
            DOCUMENT_PERMISSION_REQUEST, CONTACT_SETTINGS_REQUEST, ZIP_PERMISSION_REQUEST -> if (CommonUtils.hasStoragePermission(this)) {
                RestoreFolderHelper.createRestoreFolders(this)
                // handlePermissionResult can still finish the activity if any single entry in
                // grantResults was denied.
                handlePermissionResult(grantResults)
                when (requestCode) {
                    PHOTO_PERMISSION_REQUEST -> startScan(FileType.PHOTO.type)

                    AUDIO_PERMISSION_REQUEST -> startScan(FileType.AUDIO.type)


                    VIDEO_PERMISSION_REQUEST -> startScan(FileType.VIDEO.type)

                    DOCUMENT_PERMISSION_REQUEST -> startScan(FileType.DOCUMENT.type)

                    CONTACT_SETTINGS_REQUEST -> startScan(FileType.CONTACT.type)

                    ZIP_PERMISSION_REQUEST -> startScan(FileType.ZIP.type)

                    else -> return
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return
            } else canRequestPermission = false
        }
        // CONTACT_PERMISSION_REQUEST is not among the storage codes above, so only this block
        // handles it. With contacts granted, the scan starts at once if storage is also granted;
        // otherwise the storage dialog follows. A denial with no rationale due goes straight to
        // the app settings.
        if (requestCode == CONTACT_PERMISSION_REQUEST) {
            if (CommonUtils.hasContactsPermission(this)) {
                if (CommonUtils.hasStoragePermission(this)) startScan(FileType.CONTACT.type)
                else showPermissionDialog(CONTACT_SETTINGS_REQUEST)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_CONTACTS)) {
                return
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.go_to_setting), Toast.LENGTH_LONG
                ).show()
                openAppSettings(this@MainActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val STORAGE_PERMISSION_REQUEST = 3
        private const val SCAN_RESULT_REQUEST = 1001
        const val DEFAULT_PERMISSION_REQUEST = 100
        const val PHOTO_PERMISSION_REQUEST = 101
        const val AUDIO_PERMISSION_REQUEST = 102
        const val VIDEO_PERMISSION_REQUEST = 103
        const val DOCUMENT_PERMISSION_REQUEST = 104
        const val CONTACT_PERMISSION_REQUEST = 105
        const val CONTACT_SETTINGS_REQUEST = 106
        const val ZIP_PERMISSION_REQUEST = 107
        private const val PURCHASE_REQUEST = 222
        /**
         * Exclusive byte limit (20,000,000) that applies only to images whose names lack the four
         * common extensions in scanPhotoFiles.
         */
        private const val MAX_PHOTO_SIZE = 20000000
        /**
         * Passed to CommonUtils.getStoragePath by every walker. Files under the resulting path are
         * left out of scan results.
         */
        const val DATA_RECOVERY_FOLDER = "DataRecovery"
        @JvmField
        var audioList: ArrayList<ScanAudio> = ArrayList()
        @JvmField
        var photoList: ArrayList<ScanPhoto> = ArrayList()
        @JvmField
        var videoList: ArrayList<ScanVideo> = ArrayList()
        @JvmField
        var documentList: ArrayList<ScanDocument> = ArrayList()
        @JvmField
        var contactList: ArrayList<ContactModel> = ArrayList()

        /**
         * Opens the system details screen for the calling activity's own package, where the user
         * can grant permissions by hand.
         */
        fun openAppSettings(activity: Activity) {
            val intent = Intent()
            intent.apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", activity.packageName, null)
            }
            activity.startActivity(intent)
        }
    }
}
