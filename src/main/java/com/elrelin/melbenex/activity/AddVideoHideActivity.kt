/*
 * Lets the user pick videos from one album to hide. onCreate builds a three-column grid, then a
 * disk executor loads the album's videos and posts them back to the UI thread, where the adapter,
 * count label, empty view and selection count are refreshed. Single taps and the select-all menu
 * item toggle each video's enable flag and mirror it in the shared VideoCache, checked against a
 * limit of 5000. onPrepareOptionsMenu derives allSelected from selectedCount, so every change ends
 * with invalidateOptionsMenu. The hide button hands videoService to hideVideos and finishes with a
 * result.
 */
package com.elrelin.melbenex.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.VideoAdapter
import app.contacts.AppExecutors
import app.contacts.VideoCache
import app.databinding.AddVideoHideBinding
import app.extensions.VideoModelExt
import app.melbenex.service.HiddenVideoProvider
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R

class AddVideoHideActivity : BaseHideActivity(), VideoAdapter.OnVideoClickListener {
    private val binding by lazy { AddVideoHideBinding.inflate(layoutInflater) }

    private var videoList: List<VideoModelExt> = arrayListOf()
    private lateinit var videoAdapter: VideoAdapter
    private lateinit var videoService: HiddenVideoProvider

    private var selectedCount = 0
    /**
     * True means the next menu tap selects everything. It is recomputed in onPrepareOptionsMenu,
     * so it must not be relied on before the menu is rebuilt.
     */
    private var allSelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, true)
        initRecyclerView()
        // setupListeners uses videoAdapter, so it must run after initRecyclerView has created it.
        setupListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_video, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_checkbox_add -> handleSelectionChange()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_checkbox_add).isVisible = videoList.isNotEmpty()
        // With 3 videos and selectedCount 3, the icon shows checked and allSelected becomes false,
        // so the next tap deselects all. An empty list gives 0 == 0, but the item is hidden then.
        allSelected = if (selectedCount == videoList.size) {
            menu.findItem(R.id.action_checkbox_add).setIcon(R.drawable.ic_checked)
            false
        } else {
            menu.findItem(R.id.action_checkbox_add).setIcon(R.drawable.ic_unchecked_menu)
            true
        }
        return true
    }

    private fun initRecyclerView() {
        videoService = HiddenVideoProvider(this)
        videoAdapter = VideoAdapter()
        binding.rclVideo.adapter = videoAdapter
        binding.rclVideo.layoutManager = GridLayoutManager(this, 3)

        // The album query runs off the main thread. videoList is reassigned on the worker thread
        // and only read afterwards inside runOnUiThread.
        AppExecutors.instance.diskIO().execute {
            loadAlbumVideos()
        }
    }

    private fun loadAlbumVideos() {
        val album = intent.getStringExtra("key_album_video")
        videoList = videoService.getListByAlbum(album)
        updateAdapterOnUi()
    }

    private fun updateAdapterOnUi() {
        runOnUiThread {
            videoAdapter.setVideos(videoList)
            updateHideCountText()
            updateEmptyView(videoList.isEmpty())
            // The count comes from the videos' own enable flags rather than being reset to zero.
            selectedCount = countEnabledVideos()
            invalidateOptionsMenu()
        }
    }

    private fun updateEmptyView(isEmpty: Boolean) {
        binding.rltNoItem.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
    }

    private fun setupListeners() {
        videoAdapter.setOnVideoClickListener(this)
        binding.flHide.setOnClickListener { onAddButtonClick() }
    }

    private fun onAddButtonClick() {
        hideVideos(videoService, NO_ID) { finishWithResult() }
    }

    /**
     * When the cache already holds 5000 or more, an unselected video stays unselected and a toast
     * appears. The label, grid and menu are refreshed in every case.
     */
    override fun onVideoClick(videoModelExt: VideoModelExt) {
        if (!videoModelExt.isEnable()) {
            if (VideoCache.instance.getVideoCount() < 5000) {
                videoModelExt.setEnable(true)
                selectedCount++
                VideoCache.instance.addVideo(videoModelExt)
            } else {
                showLimitExceededToast()
            }
        } else {
            VideoCache.instance.removeVideo(videoModelExt)
            videoModelExt.setEnable(false)
            selectedCount--
        }
        updateHideCountText()
        videoAdapter.notifyDataSetChanged()
        invalidateOptionsMenu()
    }

    private fun countEnabledVideos(): Int {
        return videoList.count { it.isEnable() }
    }

    private fun showLimitExceededToast() {
        Toast.makeText(
            this,
            String.format(getString(R.string.videos_limit_exceeded), 5000),
            Toast.LENGTH_SHORT
        ).show()
    }

    @SuppressLint("StringFormatMatches")
    private fun updateHideCountText() {
        binding.txtCountHide.text =
            String.format(getString(R.string.hide_count), VideoCache.instance.getVideoCount())
    }

    private fun handleSelectionChange() {
        if (allSelected) {
            // The whole list size is added even if some videos are already cached. For example, a
            // count of 4990 plus 20 videos gives 5010, which is over the limit, so nothing
            // changes.
            if (VideoCache.instance.getVideoCount() + videoList.size > 5000) {
                showLimitExceededToast()
            } else {
                videoAdapter.selectAll()
                selectedCount = videoList.size
                allSelected = false
                VideoCache.instance.addVideos(videoList)
            }
        } else {
            videoAdapter.deselectAll()
            selectedCount = 0
            allSelected = true
            // Only this album's videos are removed from the shared cache; selections made
            // elsewhere remain.
            for (video in videoList) {
                VideoCache.instance.removeVideo(video)
            }
        }
        updateHideCountText()
        invalidateOptionsMenu()
    }

    override fun onBackPressed() {
        // Back navigation finishes the activity only from the interstitial's callback.
        AdsManager.getInstance().showInterstitialAd(this) { finish() }
    }

    companion object {
        /**
         * Passed to hideVideos as its id argument.
         */
        const val NO_ID = -1L
    }
}
