/*
 * Lets the user pick an image album from a two-column grid and opens AddPhotoHideActivity for the
 * chosen album. onCreate builds the view, creates the repository and adapter, then loads albums on
 * a background thread that hands the list back to the UI thread for display. If the child screen
 * returns RESULT_OK, this screen ends through finishWithResult. Any other result refreshes the
 * hidden-count bar from ImageCache. The hideFrame click calls hideImages with NO_GROUP_ID, and its
 * callback also ends in finishWithResult, which either opens HidePhotoActivity or returns a
 * result, depending on the "add_hide_photo_key" extra.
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
import app.databinding.ActivityAlbumSelectBinding
import app.melbenex.service.ImageRepository
import app.contacts.CommonUtils
import app.contacts.ImageCache

class AlbumSelectActivity : BaseHideActivity() {
    private val binding: ActivityAlbumSelectBinding by lazy { ActivityAlbumSelectBinding.inflate(layoutInflater) }
    private lateinit var imageService: ImageRepository
    private lateinit var albumAdapter: AlbumAdapter

    /**
     * Starts empty and is replaced by the background load; showAlbums reads it only after
     * runOnUiThread posts the call.
     */
    private var albums: List<Album> = ArrayList()

    /**
     * Refreshed only when the child screen returns a non-OK result; it controls both the hideFrame
     * visibility and the count text.
     */
    private var hideCount = 0

    /**
     * Read from the launching intent in onCreate; when true, finishWithResult opens
     * HidePhotoActivity instead of setting a result for the caller.
     */
    private var addHidePhoto: Boolean = false

    companion object {
        const val NO_GROUP_ID = -1
    }

    /**
     * registerForActivityResult must be called before the activity is started, so the launcher is
     * created as a property initializer.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

    fun onAlbumClicked(album: Album, position: Int) {
        // An album with a null name is ignored and no screen opens.
        album.name?.let { openAddPhotoScreen(it) }
    }

    fun onAddClicked(view: View) {
        hideImages(imageService, NO_GROUP_ID) {
            finishWithResult()
        }
    }

    // Runs on a background thread; the adapter is updated on the UI thread.
    private fun loadAlbums() {
        // If the storage check fails, albums stays empty and showAlbums is never called, so the
        // empty-state view keeps its layout default.
        if (CommonUtils.checkStorageWritable(this)) {
            albums = imageService.getAlbum()
            runOnUiThread {
                showAlbums()
            }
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
            // The count is re-read after a cancel. For example, an imageCount of 3 shows hideFrame
            // with 3 in the formatted text, and 0 hides it.
            hideCount = ImageCache.getInstance().imageCount
            updateHideCount()
        }
    }

    private fun setupListeners() {
        albumAdapter.setOnAlbumClickListener { album, position ->
            onAlbumClicked(album, position)
        }
        binding.hideFrame.setOnClickListener { view ->
            onAddClicked(view)
        }
    }

    private fun openAddPhotoScreen(albumName: String) {
        val intent = Intent(this, AddPhotoHideActivity::class.java)
        intent.putExtra("key_album_photo", albumName)
        intent.putExtra("add_hide_photo_key", true)
        resultLauncher.launch(intent)
    }

    private fun updateEmptyState(empty: Boolean) {
        if (empty) {
            binding.noItemLayout.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the empty layout's space in the layout, unlike GONE, which is used
            // for hideFrame.
            binding.noItemLayout.visibility = View.INVISIBLE
        }
    }

    private fun updateHideCount() {
        if (hideCount > 0) {
            binding.hideFrame.visibility = View.VISIBLE
        } else {
            binding.hideFrame.visibility = View.GONE
        }

        val strCount = getString(R.string.hide_count)
        // hide_count is used as a format string with hideCount as its only argument.
        val text = String.format(strCount, hideCount)
        binding.hiddenCountText.text = text
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ImageCache.getInstance().resetImages()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        addHidePhoto = intent.getBooleanExtra("add_hide_photo_key", false)
        setupToolbar(binding.toolbar, true)
        setupRecyclerView()
        startLoadingAlbums()
        setupListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home arrow takes the same path as Back, so the cache is reset as well.
            // True is returned for every item.
            onBackPressed()
        }
        return true
    }

    override fun finishWithResult() {
        if (addHidePhoto) {
            Analytics.send(AnalyticsEvents.PhotoHideEvent())
            val intent = Intent(this@AlbumSelectActivity, HidePhotoActivity::class.java)
            // Both branches pass NO_GROUP_ID under "photo_group_id_key", and the analytics event
            // is sent only on this branch.
            intent.putExtra("photo_group_id_key", NO_GROUP_ID)
            startActivity(intent)
        } else {
            val data = Intent()
            data.putExtra("photo_group_id_key", NO_GROUP_ID)
            setResult(RESULT_OK, data)
        }
        finish()
    }

    private fun setupRecyclerView() {
        // imageService and albumAdapter are lateinit, so this must run before startLoadingAlbums
        // and setupListeners, which use them.
        imageService = ImageRepository(this)
        albumAdapter = AlbumAdapter()
        binding.albumRecycler.layoutManager = GridLayoutManager(this, 2)
        binding.albumRecycler.adapter = albumAdapter
    }

    private fun startLoadingAlbums() {
        Thread { loadAlbums() }.start()
    }

}
