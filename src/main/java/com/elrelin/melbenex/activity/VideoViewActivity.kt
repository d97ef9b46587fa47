/*
 * Plays one video passed in the intent and offers delete, share and restore actions, with a tap on
 * the video sliding the toolbar and the control bar in or out. onCreate sets the view, reads the
 * VideoItem, applies insets and listeners, then hides the controls. Playback starts in the
 * prepared callback, which also starts a main-thread loop that copies the player position into
 * currentPosition, the time text and the seek bar. The item's type decides which database table
 * delete and restore use: -1 or above uses the video table, and -3 uses the file table. Both
 * actions do their database work on the disk IO executor, then finish on the UI thread.
 */
package com.elrelin.melbenex.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.HideFile
import com.elrelin.melbenex.model.VideoItem
import app.databinding.ActivityVideoViewBinding
import dialog.VideoInfoDialog
import app.melbenex.service.MelbeNexManager
import app.melbenex.service.HiddenVideoProvider
import app.contacts.AppExecutors
import app.contacts.DateUtils
import utils.DisplayUtils
import app.contacts.FileHelper
import app.contacts.OrientationUtils

class VideoViewActivity : BaseHideActivity() {
    /**
     * Kept so onConfigurationChanged can dismiss the dialog if it is still showing.
     */
    private var infoDialog: VideoInfoDialog? = null
    private lateinit var videoService: HiddenVideoProvider
    private lateinit var fileService: MelbeNexManager
    private var videoItem: VideoItem? = null
    /**
     * Playback position in milliseconds, shared by the poll loop, the seek buttons and
     * updateProgressUi; the seek buttons change it first and then seek the player to it.
     */
    private var currentPosition = 0
    /**
     * Starts false, so the animateControls call in onCreate moves both bars off screen at launch.
     */
    private var controlsVisible = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Copied from the item's type. -2 hides the unhide button, -1 or above selects the video table
     * and -3 selects the file table; any other value skips the database call but still finishes.
     */
    private var videoType: Long = 0L

    /**
     * Stays 0 until the player reports a size, and updateVideoLayout does nothing until then.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    /**
     * Nonzero only in portrait, where they pad the toolbar and the bottom container.
     */
    private var topInset: Int = 0
    private var bottomInset: Int = 0

    /**
     * Reposts itself every 300 ms, so it keeps polling until removed from the handler (onDestroy).
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            currentPosition = binding.videoView.currentPosition
            updateProgressUi()
            handler.postDelayed(this, 300)
        }
    }

    /**
     * Inflated on first use, which is setContentView in onCreate; the runnable and every listener
     * read the same instance.
     */
    private val binding: ActivityVideoViewBinding by lazy {
        ActivityVideoViewBinding.inflate(layoutInflater)
    }

    /**
     * Reused for every toggle; each call clones the current layout first, so only the toolbar and
     * feature bar constraints change.
     */
    private val constraintSet = ConstraintSet()

    /**
     * A 200 ms linear ChangeBounds makes the bars slide instead of jumping.
     */
    private fun createTransition(): Transition =
        ChangeBounds().apply {
            duration = 200
            interpolator = LinearInterpolator()
        }

    /**
     * The first tick comes after 100 ms, and the runnable then reposts itself every 300 ms.
     * Posting again without removing it first would start a second loop.
     */
    private fun postProgressUpdate() {
        handler.postDelayed(progressRunnable, 100)
    }

    private fun setupListeners() {
        with(binding) {
            deleteFrame.setOnClickListener { videoItem?.let { deleteVideo(it.pathVideo) } }
            shareFrame.setOnClickListener {
                videoItem?.let { video ->
                    FileHelper.shareVideoInBackground(
                        video.pathVideo,
                        this@VideoViewActivity,
                    )
                }
            }
            unhideFrame.setOnClickListener { restoreVideo() }
            // Type -2 items have no restore target, so the unhide button is removed.
            if (videoType == -2L) {
                unhideFrame.visibility = View.GONE
            }

            videoFrame.setOnClickListener {
                controlsVisible = !controlsVisible
                animateControls(controlsVisible)
            }

            seekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean,
                    ) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    // The player seeks only when the thumb is released, not on each progress
                    // change.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        videoView.seekTo(seekBar.progress)
                    }
                },
            )

            // Steps back 5000 ms and clamps at zero, so 3200 ms becomes 0. The loop is removed and
            // posted again, so a single loop runs and its next tick comes 100 ms after the seek.
            remindImage.setOnClickListener {
                currentPosition -= SEEK_STEP_MS
                if (currentPosition < 0) currentPosition = 0
                handler.removeCallbacks(progressRunnable)
                seekToCurrent()
                updateProgressUi()
                postProgressUpdate()
            }

            // Steps forward 5000 ms and clamps at the duration: with a 60000 ms video, 58000
            // becomes 60000.
            fastForwardImage.setOnClickListener {
                currentPosition += SEEK_STEP_MS
                val duration = videoView.duration
                if (currentPosition > duration) currentPosition = duration
                handler.removeCallbacks(progressRunnable)
                seekToCurrent()
                updateProgressUi()
                postProgressUpdate()
            }

            playImage.setOnClickListener { togglePlayPause() }
            // At the end the player has already stopped: only the icon goes back to play.
            videoView.setOnCompletionListener {
                playImage.setImageDrawable(ContextCompat.getDrawable(this@VideoViewActivity, R.drawable.ic_play_circle))
            }
        }
    }

    /**
     * If the "video_object" extra is missing, videoItem stays null, no source is set, videoType
     * stays 0, and delete and share do nothing.
     */
    private fun readVideoFromIntent() {
        videoItem = intent.getParcelableExtra("video_object")
        videoItem?.let {
            videoType = it.type
            setVideoSource(it.pathVideo)
            setToolbarTitle(it.displayName)
        }
    }

    private fun seekToCurrent() {
        binding.videoView.seekTo(currentPosition)
    }

    /**
     * To show, the toolbar top is pinned to the parent top and the bar bottom to the parent
     * bottom. To hide, the toolbar bottom goes to the parent top and the bar top to the parent
     * bottom, which pushes both just outside the screen. Each clear removes the opposite anchor
     * first so the two constraints don't pull against each other.
     */
    private fun animateControls(show: Boolean) {
        constraintSet.clone(binding.root)

        if (show) {
            constraintSet.clear(R.id.toolbar, ConstraintSet.BOTTOM)
            constraintSet.connect(
                R.id.toolbar,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
            )

            constraintSet.clear(R.id.ll_feature_video, ConstraintSet.TOP)
            constraintSet.connect(
                R.id.ll_feature_video,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
            )
        } else {
            constraintSet.clear(R.id.toolbar, ConstraintSet.TOP)
            constraintSet.connect(
                R.id.toolbar,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
            )

            constraintSet.clear(R.id.ll_feature_video, ConstraintSet.BOTTOM)
            constraintSet.connect(
                R.id.ll_feature_video,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
            )
        }

        // Must come before applyTo so the constraint change is animated rather than applied at
        // once.
        TransitionManager.beginDelayedTransition(binding.root, createTransition())
        constraintSet.applyTo(binding.root)
    }

    private fun applyWindowInsets() {
        // The insets are returned unconsumed so child views still receive them. Calling this again
        // replaces the earlier listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            if (OrientationUtils.isPortrait(this)) {
                topInset = insets.systemWindowInsetTop
                bottomInset = insets.systemWindowInsetBottom
            } else {
                topInset = 0
                bottomInset = 0
            }
            binding.containerToolFrame.setPadding(0, 0, 0, bottomInset)
            binding.toolbar.setPadding(0, topInset, 0, 0)

            insets
        }
    }

    /**
     * The icon shows the action the next tap will perform.
     */
    private fun togglePlayPause() {
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            binding.playImage.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_play_circle
                )
            )
        } else {
            binding.videoView.start()
            binding.playImage.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_pause_circle
                )
            )
        }
    }

    /**
     * Fits the video inside the screen and keeps its aspect ratio. The status bar height is added
     * because the window is immersive. For example, a 1920x1080 video (ratio 1.78) on a 1080x2340
     * screen (ratio 0.46) gets width 1080 and height 1080*1080/1920 = 607. Multiplying before
     * dividing keeps the integer result close.
     */
    private fun updateVideoLayout() {
        if (videoWidth == 0 && videoHeight == 0) return

        val (screenWidth, screenHeight) = DisplayUtils.screenSize(this).let {
            it.x to (it.y + DisplayUtils.statusBarHeight(this))
        }

        val videoRatio = videoWidth.toFloat() / videoHeight
        val screenRatio = screenWidth.toFloat() / screenHeight

        val params: ViewGroup.LayoutParams = binding.videoView.layoutParams

        if (videoRatio > screenRatio) {
            params.width = screenWidth
            params.height = (screenWidth * videoHeight) / videoWidth
        } else {
            params.height = screenHeight
            params.width = (screenHeight * videoWidth) / videoHeight
        }

        binding.videoView.layoutParams = params
    }

    /**
     * readVideoFromIntent runs before setupListeners because videoType decides whether the unhide
     * button shows. The visibility listener enters immersive mode again whenever the fullscreen
     * flag clears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enterImmersiveMode()
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                enterImmersiveMode()
            }
        }
        videoService = HiddenVideoProvider(this)
        fileService = MelbeNexManager(this)
        setupToolbar(binding.toolbar, true)
        readVideoFromIntent()
        applyWindowInsets()
        setupListeners()
        animateControls(controlsVisible)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_video_view, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes through onBackPressed, so it pauses and shows the ad before finishing.
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.item_info -> {
                showInfoDialog()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Seeks to the position saved by onSaveInstanceState.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentPosition = savedInstanceState.getInt(CURRENT_TIME_KEY)
        binding.videoView.seekTo(currentPosition)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Saves the live player position rather than currentPosition, which can be up to 300 ms
        // old, and pauses playback.
        savedInstanceState.putInt(CURRENT_TIME_KEY, binding.videoView.currentPosition)
        binding.videoView.pause()
    }

    private fun showInfoDialog() {
        // Builds a new dialog each time and replaces the reference held for dismissal.
        infoDialog = VideoInfoDialog(this, videoItem)
        infoDialog!!.show()
    }

    private fun restoreVideo() {
        showRecoverDialog(
            {
                AppExecutors.getInstance().diskIO().execute {
                    if (videoType >= -1L) {
                        videoService.restoreVideoItem(videoItem)
                    } else if (videoType == -3L) {
                        videoItem?.run {
                            fileService.restoreFile(
                                HideFile(
                                    id,
                                    type.toInt(),
                                    displayName,
                                    oldPathVideo,
                                    pathVideo,
                                    moveDate,
                                ),
                            )
                        }
                    }
                    // Runs after either branch or neither, and is posted to the UI thread because
                    // this code runs on the executor thread.
                    runOnUiThread { finishWithResult() }
                }
            },
            {},
        )
    }

    private fun deleteVideo(path: String) {
        showDeleteDialog(
            {
                // The file is removed on the UI thread before the database row is deleted in the
                // background.
                FileHelper.deleteFile(path)
                AppExecutors.getInstance().diskIO().execute {
                    videoItem?.let {
                        if (videoType >= -1L) {
                            AppDatabase
                                .getInstance(baseContext)
                                .hideVideoDao()
                                .deleteById(it.id)
                        } else if (videoType == -3L) {
                            AppDatabase
                                .getInstance(baseContext)
                                .hideFileDao()
                                .deleteById(it.id)
                        }
                        runOnUiThread { finishWithResult() }
                    }
                }
            },
            {},
        )
    }

    /**
     * Prepare completes asynchronously. Only then are the duration and seek bar max known, so the
     * seek bar range equals the position in milliseconds.
     */
    private fun setVideoSource(path: String) {
        binding.videoView.setVideoPath(path)
        binding.videoView.setOnPreparedListener { mediaPlayer ->
            binding.videoView.start()
            val duration = binding.videoView.duration
            binding.durationText.text = DateUtils.formatDuration(duration)
            binding.seekBar.max = duration

            postProgressUpdate()
            // Size changes trigger a new layout, including the first size the player reports.
            mediaPlayer.setOnVideoSizeChangedListener { _, width, height ->
                videoWidth = width
                videoHeight = height
                updateVideoLayout()
            }
        }

        binding.videoView.setOnErrorListener { _, _, _ ->
            Toast.makeText(this, getString(R.string.video_error), Toast.LENGTH_SHORT).show()
            // Returning false marks the error as not handled, so VideoView continues with its
            // default error handling after the toast.
            false
        }
    }

    private fun updateProgressUi() {
        binding.currentTimeText.text = DateUtils.formatDuration(currentPosition)
        binding.seekBar.progress = currentPosition
    }

    override fun onBackPressed() {
        // Playback is paused so it stops behind the ad. The activity finishes only from the ad
        // callback.
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
        AdsManager.getInstance().showInterstitialAd(this) {
            finish()
        }
    }

    override fun onDestroy() {
        // Stops the self-reposting loop, which would otherwise keep running after the activity is
        // gone.
        handler.removeCallbacks(progressRunnable)
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The dialog is closed on configuration change, and the layout and insets are recomputed
        // for the new screen size.
        if (infoDialog != null && infoDialog!!.isShowing) {
            infoDialog!!.dismiss()
        }
        updateVideoLayout()
        applyWindowInsets()
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        /**
         * Step for each rewind or fast-forward tap, in milliseconds.
         */
        private const val SEEK_STEP_MS = 5000
        private const val CURRENT_TIME_KEY = "current_time_key"
    }
}
