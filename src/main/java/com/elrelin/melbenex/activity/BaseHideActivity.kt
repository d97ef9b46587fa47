/*
 * Gives screens a shared progress dialog, confirmation and message dialogs, toolbar setup and
 * helpers that hide the currently selected audio, image or video items. Each hide helper runs on
 * the disk IO executor: it copies the matching selection singleton, shows a notice when the copy
 * is empty, and otherwise shows progress, hides each enabled item, then dismisses progress,
 * empties the selection and calls the callback on the UI thread. The progress dialog is created in
 * onCreate, so showProgress and dismissProgressDialog do nothing before then. Subscriptions passed
 * to addDisposable live until onDestroy clears them.
 */
package com.elrelin.melbenex.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.contacts.AppExecutors
import app.contacts.AudioSelection
import app.contacts.DialogUtils
import app.contacts.ImageCache
import app.contacts.VideoCache
import app.melbenex.service.AudioRecoveryManager
import app.melbenex.service.HiddenVideoProvider
import app.melbenex.service.ImageRepository
import app.ui.dialog.MessageDialog
import com.lanbenix.file.recovery.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class BaseHideActivity : AppCompatActivity(){

    /**
     * Stays null until onCreate runs, which is why every use goes through a safe call.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * clear() in onDestroy disposes every added subscription but leaves this container usable, so
     * later adds are not dropped.
     */
    var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

         // Touching outside will not dismiss the dialog while items are being hidden.
         progressDialog = ProgressDialog(this, R.style.DialogTheme).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroy() {
        // Cleared before super so pending subscriptions stop before the activity is torn down.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Must run before setToolbarTitle, because supportActionBar is null until a toolbar is set and
     * the title would be silently ignored.
     */
    open fun setupToolbar(toolbar: Toolbar, isBackEnable: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(isBackEnable)
        supportActionBar?.setHomeButtonEnabled(isBackEnable)
    }

    open fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    /**
     * onHandle runs when OK is pressed and onCancel when Cancel is pressed.
     */
    open fun showRecoverDialog(onHandle: (() -> Unit), onCancel: (() -> Unit)) {
        DialogUtils.buildCustomDialog(
            this,
            getString(R.string.recover),
            getString(R.string.message_dialog_recover),
            getString(R.string.cancel),
            getString(android.R.string.ok),
            object : DialogUtils.DialogListener {
                override fun onConfirm() {
                    onHandle()
                }
                override fun onCancel() {
                    onCancel()
                }
            },
            false
        )
    }

    open fun showDeleteDialog(onHandle: (() -> Unit), onCancel: (() -> Unit)) {
        DialogUtils.buildCustomDialog(
            this,
            getString(R.string.delete),
            getString(R.string.message_delete_dialog),
            getString(R.string.cancel),
            getString(android.R.string.ok),
            object : DialogUtils.DialogListener {
                override fun onConfirm() {
                    onHandle()
                }

                override fun onCancel() {
                    onCancel()
                }
            },
            false
        )
    }

    open fun addDisposable(ds: Disposable) {
        compositeDisposable.add(ds)
    }

    /**
     * The message is set even when the dialog is not shown; showing a dialog on a finishing or
     * destroyed activity can throw a bad-token error, so that case is skipped.
     */
    open fun showProgress(message: String) {
        progressDialog?.setMessage(message)
        if (!isFinishing && !isDestroyed) {
            progressDialog?.show()
        }
    }

    // Dismiss progress dialog
    open fun dismissProgressDialog() {
        // Dismissing only a showing dialog on a live activity avoids window errors when a
        // background hide finishes after the screen closes.
        if (progressDialog?.isShowing == true && !isFinishing && !isDestroyed){
            progressDialog?.dismiss()
        }
    }

    open fun showMessage(message: String) {
        // The OK listener is empty, so pressing OK only closes the dialog.
        MessageDialog.create(this)
            .setCancelable(true)
            .setMessage(message)
            .setOkClickListener {  }
            .show()
    }

    // Hides the selected items on a background thread, reporting progress on the UI thread
    open fun hideAudios(audioService: AudioRecoveryManager, callback: () -> Unit) {
        // The work runs off the main thread; the callback still runs on the UI thread, through
        // finishHidingAudio.
        AppExecutors.getInstance().diskIO().execute{
            hideAudiosInBackground(this, audioService, callback)
        }
    }

    private fun hideAudiosInBackground(
        context: BaseHideActivity,
        audioService: AudioRecoveryManager,
        callback: () -> Unit
    ) {
        // toList takes a copy, so the loop iterates over a fixed list.
        val selectedAudios = AudioSelection.getInstance().audios.toList()

        // With nothing selected, only the notice is shown; the selection is not cleared and the
        // callback never runs.
        if (selectedAudios.isEmpty()) {
            context.runOnUiThread {
                showAudioHideNotice(context)
            }
        } else {
            // Posted before the loop starts, so the main thread shows progress while the items are
            // hidden in the background.
            context.runOnUiThread {
                showHidingAudio(context)
            }
            if (selectedAudios.isNotEmpty()){
                for (audio in selectedAudios) {
                    // Items whose isEnable is false or null are skipped but are still cleared from
                    // the selection afterwards.
                    if (audio.isEnable == true) {
                        // The folder argument is fixed at -1 here, unlike images and videos, which
                        // pass the caller's folder id.
                        audioService.hideAudio(audio, -1)
                    }
                }
            }
            // runOnUiThread calls from this thread queue in order, so this dismissal always runs
            // after the progress shown above.
            context.runOnUiThread {
                finishHidingAudio(context, callback)
            }
        }
    }

    private fun showAudioHideNotice(context: BaseHideActivity) {
        val msgHide = context.getString(R.string.message_notice_hide)
        context.showMessage(msgHide)
    }

    private fun showHidingAudio(context: BaseHideActivity) {
        val hidingAudio = context.getString(R.string.hiding_audio)
        context.showProgress(hidingAudio)
    }

    private fun finishHidingAudio(context: BaseHideActivity, callback: () -> Unit) {
        context.dismissProgressDialog()
        // The selection is emptied before the callback, so a callback that reloads the list sees
        // no selected audio.
        AudioSelection.getInstance().clearAll()
        callback()
    }

    open fun hideImages(
        imageService: ImageRepository,
        selectedFolderId: Int,
        callback: () -> Unit
    ) {
        // Same flow as hideAudios, with the chosen folder id passed to every hidden image.
        AppExecutors.getInstance().diskIO().execute {
            hideImagesInBackground(this, imageService, selectedFolderId, callback)
        }
    }

    private fun hideImagesInBackground(
        context: BaseHideActivity,
        imageService: ImageRepository,
        selectedFolderId: Int,
        callback: () -> Unit
    ) {
        val selectedImages =
            ImageCache.getInstance().images.toList()

        // Nothing selected means a notice only, with no callback and no cache reset.
        if (selectedImages.isEmpty()) {
            context.runOnUiThread {
                showImageHideNotice(context)
            }
        } else {
            context.runOnUiThread {
                showHidingImage(context)
            }

            if (selectedImages.isNotEmpty()) {
                for (image in selectedImages) {
                    // Only items with isEnable exactly true are hidden.
                    if (image.isEnable == true) {
                        imageService.hideImage(
                            image,
                            selectedFolderId
                        )
                    }
                }
            }

            // Queued after the loop, so the callback runs only once every enabled image has been
            // passed to hideImage.
            context.runOnUiThread {
                finishHidingImage(context, callback)
            }
        }
    }

    private fun showImageHideNotice(context: BaseHideActivity) {
        val msgHide = context.getString(R.string.message_notice_hide)
        context.showMessage(msgHide)
    }

    private fun showHidingImage(context: BaseHideActivity) {
        val hidingImage = context.getString(R.string.hiding_image)
        context.showProgress(hidingImage)
    }

    private fun finishHidingImage(context: BaseHideActivity, callback: () -> Unit) {
        context.dismissProgressDialog()
        // Resets the image cache before the callback, so the caller starts from an empty
        // selection.
        ImageCache.getInstance().resetImages()
        callback()
    }

    open fun hideVideos(
        videoService: HiddenVideoProvider,
        selectedFolderId: Long,
        callback: () -> Unit
    ) {
        // Same flow as the audio and image helpers, using the video cache.
        AppExecutors.getInstance().diskIO().execute {
            hideVideosInBackground(this, videoService, selectedFolderId, callback)
        }
    }

    private fun hideVideosInBackground(
        context: BaseHideActivity,
        videoService: HiddenVideoProvider,
        selectedFolderId: Long,
        callback: () -> Unit
    ) {
        val selectedVideos =
            VideoCache.getInstance().videos.toList()

        if (selectedVideos.isEmpty()) {
            context.runOnUiThread {
                showVideoHideNotice(context)
            }
        } else {
            context.runOnUiThread {
                showHidingVideo(context)
            }

            if (selectedVideos.isNotEmpty()) {
                for (video in selectedVideos) {
                    if (video.isEnable == true) {
                        // toInt keeps only the low 32 bits of the Long, so an id of 4294967297
                        // reaches hideVideoFile as 1.
                        videoService.hideVideoFile(video, selectedFolderId.toInt())
                    }
                }
            }

            context.runOnUiThread {
                finishHidingVideo(context, callback)
            }
        }
    }

    private fun showVideoHideNotice(context: BaseHideActivity) {
        val msgHide = context.getString(R.string.message_notice_hide)
        context.showMessage(msgHide)
    }

    private fun showHidingVideo(context: BaseHideActivity) {
        val hidingVideo = context.getString(R.string.hiding_video)
        context.showProgress(hidingVideo)
    }

    private fun finishHidingVideo(context: BaseHideActivity, callback: () -> Unit) {
        context.dismissProgressDialog()
        // Resets the video cache before the callback, so any screen refreshed by the callback sees
        // no selection.
        VideoCache.getInstance().resetVideos()
        callback()
    }

    open fun enterImmersiveMode() {
        // Đảm bảo chế độ toàn màn hình
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Finishes with RESULT_OK and an empty intent, so the caller gets success with no extras.
     */
    open fun finishWithResult() {
        val resultIntent = Intent()
        setResult(RESULT_OK, resultIntent)
        finish()
    }

}
