/*
 * Lets the user pick a video album from a two-column grid and opens AddVideoHideActivity for it.
 * onCreate inflates the view, creates the provider and adapter, loads albums on a background
 * thread, and posts the list to the UI thread. The activity is itself the adapter's click
 * listener. A RESULT_OK from the child screen ends this screen through finishWithResult, while any
 * other result refreshes the hidden-count bar from VideoCache. finishWithResult always sends the
 * video analytics event, then either opens HideVideoActivity or returns NO_GROUP_ID to the caller,
 * depending on the "add_hide_video_key" extra.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.AlbumAdapter
import analytics.Analytics
import analytics.AnalyticsEvents
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.model.Album
import app.databinding.AlbumVideoBinding
import app.melbenex.service.HiddenVideoProvider
import app.contacts.CommonUtils
import app.contacts.VideoCache

class AlbumVideoActivity : BaseHideActivity(), AlbumAdapter.OnAlbumClickListener {

    private val binding: AlbumVideoBinding by lazy { AlbumVideoBinding.inflate(layoutInflater) }
    /**
     * Read in onCreate; when true, finishWithResult starts HideVideoActivity instead of setting a
     * result.
     */
    private var isAddHideVideo = false
    private lateinit var videoService: HiddenVideoProvider
    private lateinit var albumAdapter: AlbumAdapter

    /**
     * Written by the background thread before runOnUiThread, then read by showAlbums on the UI
     * thread.
     */
    private var albums: List<Album> = ArrayList()

    private var hideCount = 0

    companion object {
        /**
         * A Long, so the "video_group_id_key" extra is stored as a long value.
         */
        const val NO_GROUP_ID = -1L
    }

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

    fun onAddClicked(view: View) {
        // The callback passed to hideVideos ends the screen through the same finishWithResult path
        // that a RESULT_OK child result uses.
        hideVideos(videoService, NO_GROUP_ID) {
            finishWithResult()
        }
    }

    private fun updateEmptyState(empty: Boolean) {
        if (empty){
            binding.noItemLayout.visibility = View.VISIBLE
        }
        else {
            // INVISIBLE keeps the empty layout's space, while hideFrame uses GONE.
            binding.noItemLayout.visibility = View.INVISIBLE
        }
    }

    private fun openAddVideoScreen(albumName: String) {
        val intent = Intent(this, AddVideoHideActivity::class.java)
        intent.putExtra("key_album_video", albumName)
        resultLauncher.launch(intent)
    }

    private fun updateHideCount() {
        if (hideCount > 0) {
            binding.hideFrame.visibility = View.VISIBLE
        }
        else{
            binding.hideFrame.visibility = View.GONE
        }

        val strCount = getString(R.string.hide_count)
        val text = String.format(strCount, hideCount)
        binding.countHide.text = text
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The cache is reset after super.onBackPressed, and this also happens when the toolbar
        // home arrow is pressed.
        VideoCache.getInstance().resetVideos()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        isAddHideVideo = intent.getBooleanExtra("add_hide_video_key", false)
        setupToolbar(binding.toolbar, true)
        setupRecyclerView()
        startLoadingAlbums()
        setupListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // True is returned for every menu item, not only home.
        return true
    }

    override fun finishWithResult() {
        // The event is sent before the branch, so it fires in both cases.
        Analytics.send(AnalyticsEvents.VideoHideEvent())
        if (isAddHideVideo) {
            val intent = Intent(this@AlbumVideoActivity, HideVideoActivity::class.java)
            intent.putExtra("video_group_id_key", NO_GROUP_ID)
            startActivity(intent)
        } else {
            val data = Intent()
            data.putExtra("video_group_id_key", NO_GROUP_ID)
            setResult(RESULT_OK, data)
        }
        finish()
    }

    override fun onAlbumClick(album: Album, position: Int) {
        // Albums with a null name are skipped.
        album.name?.let { openAddVideoScreen(it) }
    }

    private fun setupRecyclerView() {
        videoService = HiddenVideoProvider(this)
        albumAdapter = AlbumAdapter()
        binding.albumList.layoutManager = GridLayoutManager(this, 2)
        // The provider and adapter are lateinit and set here, so this must precede
        // startLoadingAlbums and setupListeners.
        binding.albumList.adapter = albumAdapter
    }

    private fun startLoadingAlbums() {
        Thread { loadAlbums() }.start()
    }

    // Runs on a background thread; the adapter is updated on the UI thread.
    private fun loadAlbums() {
        // When the storage check fails, showAlbums never runs and the grid and empty state stay as
        // initially laid out.
        if (CommonUtils.checkStorageWritable(this)) {
            albums = videoService.getAlbum()
            runOnUiThread { this.showAlbums() }
        }
    }

    private fun showAlbums() {
        albumAdapter.setAlbums(albums)
        updateEmptyState(albums.isEmpty())
    }

    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            finishWithResult()
        } else {
            // After a cancel the count is re-read. For example, videoCount 2 shows hideFrame with
            // 2 in the text, and 0 hides it.
            hideCount = VideoCache.getInstance().videoCount
            updateHideCount()
        }
    }

    private fun setupListeners() {
        // Clicks reach onAlbumClick because this activity implements
        // AlbumAdapter.OnAlbumClickListener.
        albumAdapter.setOnAlbumClickListener(this)
        binding.hideFrame.setOnClickListener { view ->
            onAddClicked(view)
        }
    }
}
