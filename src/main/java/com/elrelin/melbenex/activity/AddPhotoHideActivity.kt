package com.elrelin.melbenex.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ImageAdapter
import app.contacts.ImageCache
import app.databinding.AddPhotoHideBinding
import app.extensions.ImageItem
import app.melbenex.service.ImageRepository
import com.lanbenix.file.recovery.R

class AddPhotoHideActivity : BaseHideActivity(), ImageAdapter.OnImageClickListener {
    private val binding by lazy {
        AddPhotoHideBinding.inflate(
            layoutInflater
        )
    }

    private lateinit var photoAdapter: ImageAdapter
    private lateinit var imageService: ImageRepository
    private var imageList: List<ImageItem> = mutableListOf()
    private var selectedCount = 0
    private var allSelected = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeActivity()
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
        // Handled items still fall through to the superclass, so its return value decides whether
        // the event counts as consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_checkbox_add).isVisible = imageList.isNotEmpty()
        // allSelected means "the next checkbox tap selects all", so it turns false once every
        // loaded photo is selected. An empty list matches 0 == 0 and gets the checked icon, but
        // the item is hidden just above.
        allSelected = if (selectedCount == imageList.size) {
            menu.findItem(R.id.action_checkbox_add).setIcon(R.drawable.ic_checked)
            false
        } else {
            menu.findItem(R.id.action_checkbox_add).setIcon(R.drawable.ic_unchecked_menu)
            true
        }
        return true
    }

    /**
     * Initiates the RecyclerView and populates it with images.
     */
    private fun initRecyclerView() {
        imageService = ImageRepository(this)
        photoAdapter = ImageAdapter()
        binding.rclImage.adapter = photoAdapter
        binding.rclImage.layoutManager = GridLayoutManager(this, 3)

        val albumId = intent.getStringExtra("key_album_photo")
        // The repository query runs off the main thread. The result reaches the views only through
        // runOnUiThread in loadAlbumPhotos.
        Thread {
            loadAlbumPhotos(albumId)
        }.start()
    }

    /**
     * Loads photos from the given album and updates the adapter.
     * @param album the album to load photos from
     */
    private fun loadAlbumPhotos(album: String?) {
        // Assigned on the worker thread. The adapter receives the list only inside the posted UI
        // block.
        imageList = imageService.getListByAlbum(album)
        runOnUiThread {
            updateAdapterOnUi()
        }
    }

    /**
     * Updates the photo adapter with the loaded images and updates the UI elements accordingly.
     */
    private fun updateAdapterOnUi() {
        photoAdapter.setImages(imageList)
        updateHideCountText()
        updateEmptyView(imageList.isEmpty())
        // Recounted from the items rather than reset to zero, because loaded items may already
        // carry isEnable.
        selectedCount = countEnabledPhotos()
        // Re-runs onPrepareOptionsMenu so the checkbox visibility and icon match the loaded list.
        invalidateOptionsMenu()
    }

    /**
     * Updates the empty view based on whether or not there are any images in the album.
     * @param isEmpty whether or not there are any images in the album
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            binding.rltNoItem.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the empty view's layout space, unlike GONE.
            binding.rltNoItem.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the click listeners for the add button and photo adapter.
     */
    private fun setupListeners() {
        photoAdapter.setOnImageClickListener(this)
        binding.flHide.setOnClickListener { onAddButtonClick() }
    }

    /**
     * Starts hiding the selected photos.
     */
    private fun onAddButtonClick() {
        // NO_ID (-1) is passed as the id argument.
        hideImages(imageService, NO_ID) { finishWithResult() }
    }

    /**
     * Handles the selection of a photo and updates the ImageCache and the photoAdapter.
     * @param hideImageExt the selected photo
     */
    override fun onImageClick(hideImageExt: ImageItem) {
        if (!hideImageExt.isEnable) {
            // A single tap is allowed while fewer than 5000 photos are cached, so the cache can
            // reach exactly 5000.
            if (ImageCache.instance.getImageCount() < 5000) {
                hideImageExt.isEnable = true
                selectedCount++
                ImageCache.instance.addImage(hideImageExt)
            } else {
                showLimitExceededToast()
            }
        } else {
            ImageCache.instance.removeImage(hideImageExt)
            hideImageExt.isEnable = false
            selectedCount--
        }
        updateHideCountText()
        photoAdapter.notifyDataSetChanged()
        invalidateOptionsMenu()
    }

    /**
     * Returns the number of enabled photos.
     * @return the number of enabled photos
     */
    private fun countEnabledPhotos(): Int {
        return imageList.count { it.isEnable }
    }

    private fun initializeActivity() {
        setContentView(binding.root)
        binding.toolbar.let {
            setupToolbar(it, true)
        }
        initRecyclerView()
        setupListeners()
    }

    private fun showLimitExceededToast() {
        Toast.makeText(
            this,
            String.format(getString(R.string.limit_exceeded), 5000),
            Toast.LENGTH_SHORT
        ).show()
    }

    @SuppressLint("StringFormatMatches")
    private fun updateHideCountText() {
        // Shows the cache total, not selectedCount, so it includes photos picked in other albums.
        binding.txtCountHide.text =
            String.format(getString(R.string.hide_count), ImageCache.instance.getImageCount())
    }

    private fun handleSelectionChange() {
        if (allSelected) {
            // The check adds the whole list to the shared cache total. For example, 4000 cached
            // plus 1200 here gives 5200 > 5000, so nothing is selected and only the toast appears.
            if (ImageCache.instance.getImageCount() + imageList.size > 5000) {
                showLimitExceededToast()
            } else {
                photoAdapter.selectAll()
                selectedCount = imageList.size
                allSelected = false
                ImageCache.instance.addImages(imageList)
            }
        } else {
            photoAdapter.deselectAll()
            selectedCount = 0
            allSelected = true
            ImageCache.instance.removeImages(imageList)
        }
        updateHideCountText()
        invalidateOptionsMenu()
    }

    companion object {
        const val NO_ID = -1
    }
}
