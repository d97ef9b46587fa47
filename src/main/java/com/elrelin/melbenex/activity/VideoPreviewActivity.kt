/*
 * Plays a video named by the launching intent and offers export to a public media folder, sharing
 * and deletion from a save button and a speed-dial menu. onCreate stores the "path" and "type"
 * extras in fields that the save, share and delete paths read later. Export runs on a disk
 * executor: from Android Q it writes through MediaStore with a pending row, and below Q it copies
 * into a public directory and requests a media scan. Both saving and returning from sharing can
 * show a rating bottom sheet, which onRatingAction marks as done and dismisses.
 */
package com.elrelin.melbenex.activity

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.system.ErrnoException
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.model.FileType
import com.leinardi.android.speeddial.SpeedDialActionItem
import app.databinding.VideoPreviewBinding
import app.extensions.showErrorToast
import app.extensions.showSavedToast
import app.media.VideoPermissionHelper
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import rating.BottomSheetPromptFragment
import rating.RatingFragment
import app.contacts.AppExecutors
import app.contacts.AppPreferences
import app.contacts.FileUtils2
import app.contacts.SingleFileScanner
import app.contacts.UriPathResolver
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * RuntimePermissions lets PermissionsDispatcher generate a helper for the NeedsPermission method
 * below, yet here saveFile is called directly, and below R the save path goes through
 * VideoPermissionHelper instead.
 */
@RuntimePermissions
class VideoPreviewActivity : AppCompatActivity(), RatingFragment.RatingCallback {
    private lateinit var binding: VideoPreviewBinding
    /**
     * Raw string from the "path" extra, parsed as a URI for playback but used as a filesystem path
     * for saving and deleting; when null, save, share and delete do nothing.
     */
    var filePath: String? = null
    /**
     * Falls back to FileType.VIDEO.type when the extra is absent; any other value sends exports to
     * the Music folder and the audio collection.
     */
    var type: Int? = null
    /**
     * Created once and reused, so repeated saves reuse the same prompt rather than building new
     * ones.
     */
    private var bottomSheet: BottomSheetPromptFragment? = null

    override fun onSupportNavigateUp() : Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12345 is the request code used when sharing the file
        if (requestCode == 12345) {
            showBottomSheet()
        }
    }

    override fun onBackPressed() {
        // finish runs only in the ad callback, so the activity stays open until the interstitial
        // flow calls back; onSupportNavigateUp routes through here too.
        AdsManager.getInstance().showInterstitial(this) { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.color_recovered_main, null)
        binding = VideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }

        filePath = intent.getStringExtra("path")
        type = intent.getIntExtra("type", FileType.VIDEO.type)

        binding.videoView.setMediaController(binding.mediaController)
        try {
            // A missing path extra makes Uri.parse throw, which lands in the catch below and shows
            // the same error toast.
            val uri = Uri.parse(filePath)
            if (uri != null) {
                binding.videoView.setVideoURI(uri)
                binding.videoView.start()
            } else {
                Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show()
        }
        binding.ibtSave.setOnClickListener {
            filePath?.let {
                // From R the export goes straight to saveFile; below R VideoPermissionHelper takes
                // over and continues once onRequestPermissionsResult forwards the grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    saveFile(it)
                } else {
                    VideoPermissionHelper.checkAndOpen(this, it)
                }
                // The prompt is shown immediately, before the background save has finished or
                // reported its result.
                showBottomSheet()
            }
        }
        binding.speedDial.setOnActionSelectedListener { actionItem ->
            when (actionItem.id) {
                R.id.save -> {
                    filePath?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            saveFile(it)
                        } else {
                            VideoPermissionHelper.checkAndOpen(this, it)
                        }
                        showBottomSheet()
                    }
                }
                R.id.share -> {
                    filePath?.let {
                        FileUtils2.shareImage(it, this, 12345)
                    }
                }
                R.id.delete -> {
                    showDeleteDialog()
                }
            }
            // Returning false tells the speed dial to close after an action is picked.
            false
        }
        binding.speedDial.inflate(R.menu.menu_image_preview)

        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.delete, R.drawable.ic_delete_menu)
                .setFabBackgroundColor(ResourcesCompat.getColor(resources, R.color.color_recovered_main, null))
                .setFabImageTintColor(Color.WHITE)
                .setLabel(getString(R.string.delete))
                .setLabelBackgroundColor(Color.BLACK)
                .setLabelColor(Color.WHITE)
                .create()
        )

        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.share, R.drawable.ic_share)
                .setFabBackgroundColor(ResourcesCompat.getColor(resources, R.color.color_recovered_main, null))
                .setFabImageTintColor(Color.WHITE)
                .setLabel(getString(R.string.share_menu))
                .setLabelBackgroundColor(Color.BLACK)
                .setLabelColor(Color.WHITE)
                .create()
        )

        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.save, R.drawable.ic_export)
                .setFabBackgroundColor(ResourcesCompat.getColor(resources, R.color.color_recovered_main, null))
                .setFabImageTintColor(Color.WHITE)
                .setLabel(getString(R.string.export_to_gallery))
                .setLabelBackgroundColor(Color.BLACK)
                .setLabelColor(Color.WHITE)
                .create()
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded to VideoPermissionHelper so it can resume a pending export; the handler
        // PermissionsDispatcher generates is not called here.
        VideoPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    //delete file
    private fun deleteFile() {
        try {
            filePath?.let {
                // The return value of delete is ignored, so the activity finishes whether or not
                // the file was actually removed.
                File(it).delete()
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveToMediaStore(path: String) {
        val file = File(path)
        // Any type other than VIDEO, including null, counts as audio; for example type =
        // FileType.VIDEO.type gives DCIM/PhotoRecovery in the video collection, while any other
        // value gives Music/PhotoRecovery in the audio collection.
        val isAudio: Boolean = type == null || type != FileType.VIDEO.type
        val relativePath = if (isAudio) {
            Environment.DIRECTORY_MUSIC + "/PhotoRecovery"
        } else {
            Environment.DIRECTORY_DCIM + "/PhotoRecovery"
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            // IS_PENDING 1 keeps the new row hidden from other apps while its bytes are written;
            // it is cleared to 0 once the copy succeeds.
            put(MediaStore.Audio.Media.IS_PENDING, 1)
            if (isAudio) {
                put(MediaStore.Audio.Media.IS_MUSIC, true)
            }
        }
        var uri: Uri? = null
        try {
            // If insert throws, an error toast is shown and uri stays null, so no bytes are
            // written.
            uri = contentResolver.insert(
                if (isAudio) MediaStore.Audio.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } catch (e: Exception) {
            showErrorToast()
            e.printStackTrace()
        }
        if (uri != null) {
            try {
                // readBytes loads the whole file into memory, which is why OutOfMemoryError is
                // caught alongside the I/O errors.
                contentResolver.openFileDescriptor(uri, "w").use { fd ->
                    ParcelFileDescriptor.AutoCloseOutputStream(fd).write(file.readBytes())
                }
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(uri, values, null, null)
                // The toast shows the path that UriPathResolver resolves from the new content URI
                // rather than the source path.
                showSavedToast(getString(R.string.format_file_save_at, UriPathResolver.getPath(this, uri)))
            } catch (e: ErrnoException) {
                showErrorToast()
                e.printStackTrace()
            } catch (e: IOException) {
                showErrorToast()
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                showErrorToast()
                e.printStackTrace()
            }
        }
    }

    private fun saveToPublicDirectory(path: String) {
        try {
            val file = File(path)
            val isAudio: Boolean = type == null || type != FileType.VIDEO.type
            // Pre-Q route: the target is PhotoRecovery under the public Music or DCIM directory,
            // chosen by the same audio rule as the MediaStore path.
            val albumFolder = File(
                Environment.getExternalStoragePublicDirectory(
                    if (isAudio) Environment.DIRECTORY_MUSIC
                    else Environment.DIRECTORY_DCIM
                ), "PhotoRecovery"
            )
            val destFile = File(albumFolder, file.name)
            // Missing parent folders are created first, and an existing file of the same name is
            // truncated and overwritten by the copy.
            if (destFile.parentFile?.exists() == false) {
                destFile.parentFile?.mkdirs()
            }
            if (!destFile.exists()) {
                destFile.createNewFile()
            }
            FileInputStream(file).use { fis ->
                FileOutputStream(destFile).use { fos ->
                    fis.copyTo(fos)
                }
            }
            // Both the scan broadcast and SingleFileScanner are used so media apps index the
            // copied file.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(destFile)
            sendBroadcast(intent)
            SingleFileScanner(this, destFile)
            showSavedToast(getString(R.string.format_file_save_at, destFile.path))
        } catch (e: Exception) {
            showErrorToast()
        } catch (e: OutOfMemoryError) {
            showErrorToast()
            e.printStackTrace()
        }
    }

    /**
     * The work runs on the diskIO executor to keep file copying off the main thread; the Q check
     * selects the MediaStore route or the direct copy, so on Q itself a save that came through the
     * pre-R permission path still uses MediaStore.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun saveFile(filePath: String) {
        AppExecutors.getInstance().diskIO().execute {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(filePath)
            } else {
                saveToPublicDirectory(filePath)
            }
        }
    }

    private fun showDeleteDialog() {
        try {
            val builder = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.delete_layout, null)
            builder.setView(view)
            val dialog = builder.create()
            // The transparent window background lets the custom delete_layout supply the dialog's
            // visible shape.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            view.findViewById<View>(R.id.no).setOnClickListener { dialog.dismiss() }
            // Confirming deletes the file and finishes the activity; the dialog is dismissed after
            // deleteFile has already called finish.
            view.findViewById<View>(R.id.yes).setOnClickListener {
                //delete
                deleteFile()
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Rating prompt
    private fun showBottomSheet() {
        val pref = AppPreferences.getInstance(this)
        // The prompt appears only when preferences are available and the user has not rated yet.
        if (pref != null && !pref.isRated) {
            if (bottomSheet == null) {
                bottomSheet = BottomSheetPromptFragment.newInstance("com.lanbenix.file.recovery")
            }
            // A null tag means the fragment has not been shown through a FragmentManager, which
            // prevents showing the same instance twice.
            if (bottomSheet?.tag == null) {
                try {
                    bottomSheet?.show(supportFragmentManager, BottomSheetPromptFragment::class.java.simpleName)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Setting isRated stops showBottomSheet from prompting again; the sheet is dismissed only if
     * it is currently visible.
     */
    override fun onRatingAction() {
        val pref = AppPreferences.getInstance(this)
        pref?.isRated = true
        if (bottomSheet?.isVisible == true) {
            bottomSheet?.dismiss()
        }
    }
}
