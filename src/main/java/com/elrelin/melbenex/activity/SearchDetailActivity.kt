/*
 * Shows details of one file chosen in the search list, lets the user open it in another app, and
 * restores it to recovered storage. The path arrives as an intent extra; the screen closes if the
 * extra is missing, the file is gone, or its MIME type cannot be resolved. loadFileDetails fills
 * the metadata, picks a preview source by file type, and shows hidden or deep-path badges. Tapping
 * a badge opens a bottom sheet whose sections follow those badges. A restore runs as an RxJava
 * Single on the io scheduler; its subscription is kept in a CompositeDisposable that onDestroy
 * disposes.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.elrelin.melbenex.model.ScanDocument
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.SearchDetailBinding
import app.databinding.SearchDetailBottomSheetDialogBinding
import app.media.RestoringDialog
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.contacts.CommonUtils
import app.contacts.FileHelper
import app.contacts.FileSaver
import app.contacts.FileUtils2
import java.io.File
import java.text.DateFormat
import java.util.Date

class SearchDetailActivity : AppCompatActivity() {

    private val binding by lazy { SearchDetailBinding.inflate(layoutInflater) }
    /**
     * Set once in onCreate from the extra; the click handlers read it and do nothing while it is
     * null.
     */
    private var filePath: String? = null
    private val progressDialog: RestoringDialog by lazy { RestoringDialog(this@SearchDetailActivity) }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        filePath = intent.getStringExtra("key_album_photo")
        // Listeners are bound only for a valid path; without the extra the screen closes at once.
        if (filePath != null) {
            loadFileDetails(filePath!!)
            bindClickListeners()
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Disposing before super stops a pending restore from calling back into a destroyed
        // activity.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Both badges open the same sheet, and both the preview and the open button launch an external
     * viewer.
     */
    private fun bindClickListeners() {
        binding.btnRestore.setOnClickListener { restoreFile() }
        binding.imgHiddenFile.setOnClickListener { showActionSheet() }
        binding.imgDisguisedFile.setOnClickListener { showActionSheet() }
        binding.previewImage.setOnClickListener { openFileWithApp() }
        binding.openImage.setOnClickListener { openFileWithApp() }
    }

    private fun loadFileDetails(detailPath: String) {
        val file = File(detailPath)
        if (file.exists()) {
            // The MIME type is looked up through the FileProvider content Uri. getUriForFile
            // throws when the path lies outside the provider's configured roots, and any failure
            // here shows a toast and closes the screen. The return is needed because finish does
            // not end this method.
            val mimeType = try {
                FileHelper.getMimeType(
                    this,
                    FileProvider.getUriForFile(
                        this,
                        "com.lanbenix.file.recovery.provider",
                        file
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    R.string.unexpected_error,
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return
            }
            binding.apply {
                type.text = mimeType
                size.text = CommonUtils.formatFileSize(file.length())
                date.text = DateFormat.getDateTimeInstance().format(Date(file.lastModified()))
                location.text = detailPath
                name.text = file.name
                // The play icon starts hidden and is shown only for videos.
                playImage.visibility = View.GONE

                if (FileUtils2.isVideo(file.path)) {
                    Glide.with(this@SearchDetailActivity)
                        .load("file://" + file.path)
                        .error(R.drawable.ic_unknown_search_file)
                        .into(binding.previewImage)
                    playImage.visibility = View.VISIBLE
                } else if (FileUtils2.isPdf(file.path)) {
                    Glide.with(this@SearchDetailActivity)
                        .load(
                            ScanDocument(
                                file.name,
                                file.path,
                                file.lastModified(),
                                file.length(),
                                "",
                                0L,
                                ""
                            )
                        )
                        .error(R.drawable.ic_unknown_search_file)
                        .into(binding.previewImage)
                } else {
                    Glide.with(this@SearchDetailActivity)
                        .load(file)
                        .error(R.drawable.ic_unknown_search_file)
                        .into(binding.previewImage)
                }

                // The visibility of these badges is also read later by showActionSheet.
                if (FileUtils2.isHidden(file)) {
                    imgHiddenFile.visibility = View.VISIBLE
                } else {
                    imgHiddenFile.visibility = View.GONE
                }

                if (FileUtils2.isDeepPath(file)) {
                    imgDisguisedFile.visibility = View.VISIBLE
                } else {
                    imgDisguisedFile.visibility = View.GONE
                }
            }
        } else {
            // A file removed since the search closes the screen without an error message.
            finish()
        }
    }

    private fun openFileWithApp() {
        // Any exception, whether from building the Uri, resolving the type or starting the viewer,
        // shows the same toast.
        filePath?.let { path ->
            try {
                FileHelper.openFile(
                    this,
                    path,
                    FileHelper.getMimeType(
                        this,
                        FileProvider.getUriForFile(
                            this,
                            "com.lanbenix.file.recovery.provider",
                            File(path)
                        )
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    "No application to open file",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun restoreFile() {
        filePath?.let { path ->
            progressDialog.show()
            // Each tap starts a new recovery. The work runs on the io scheduler and its result is
            // delivered on the main thread.
            FileSaver.recoverFile(this, path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<String> {

                    override fun onSubscribe(d: Disposable) {
                        // Tracking the subscription lets onDestroy cancel a restore that is still
                        // running.
                        disposables.add(d)
                    }

                    override fun onSuccess(t: String) {
                        progressDialog.dismiss()

                        // The result screen is started inside the callback given to
                        // showInterstitial, with 1 passed under "value".
                        AdsManager.getInstance().showInterstitial(this@SearchDetailActivity) {
                            val intent =
                                Intent(this@SearchDetailActivity, RestoreResultActivity::class.java)
                            intent.putExtra("value", 1)
                            startActivity(intent)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        progressDialog.dismiss()
                        Toast.makeText(
                            this@SearchDetailActivity,
                            R.string.error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
    }

    private fun showActionSheet() {
        val dialog = BottomSheetDialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val bottomSheetBinding =
            SearchDetailBottomSheetDialogBinding.inflate(
                layoutInflater
            )
        dialog.setContentView(bottomSheetBinding.root)

        bottomSheetBinding.btnOk.setOnClickListener { dialog.dismiss() }

        // Each sheet section stays visible only if its badge is visible, so this relies on
        // loadFileDetails having set the badges first.
        if (binding.imgHiddenFile.visibility != View.VISIBLE) {
            bottomSheetBinding.tvHiddenFileTitle.visibility = View.GONE
            bottomSheetBinding.tvHiddenFileDescription.visibility = View.GONE
        }

        if (binding.imgDisguisedFile.visibility != View.VISIBLE) {
            bottomSheetBinding.tvDisguisedFileTitle.visibility = View.GONE
            bottomSheetBinding.tvDisguisedFileDescription.visibility = View.GONE
        }
        dialog.show()
    }
}
