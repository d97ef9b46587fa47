/*
 * Shows the hidden photos of one group in a three-column grid and lets the user select photos to
 * delete or restore. onCreate builds the adapter around the photos list and reads groupId, then
 * fetchPhotos loads items on the io scheduler and hands them to the main thread. Select mode is
 * tracked in several places that must stay in step: selectMode, selectedCount, each item's
 * isEnable flag and the back button's action. A CloseAction on the back button marks select mode.
 * hasChanges is set by launcher results and by delete or restore, and on back it decides between
 * finishWithResult and finish.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.PhotoAdapter
import app.contacts.AppExecutors
import app.contacts.FileHelper
import app.contacts.HideImageRepository
import app.databinding.ActivityHidePhotoBinding
import app.melbenex.service.ImageRepository
import analytics.Analytics
import analytics.AnalyticsEvents
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.PhotoItem
import com.elrelin.melbenex.widget.actionview.ActionView
import com.elrelin.melbenex.widget.actionview.BackAction
import com.elrelin.melbenex.widget.actionview.CloseAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class HidePhotoActivity : BaseHideActivity(), PhotoAdapter.OnPhotoClickListener {
    private val binding by lazy {
        ActivityHidePhotoBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is built around the list that initViews creates, so this list must only be
     * changed in place (see setPhotos). Assigning a new list here would detach it from what the
     * grid shows.
     */
    private var photos: MutableList<PhotoItem> = ArrayList()
    private var selectMode = false
    private lateinit var imageService: ImageRepository
    private lateinit var hidePhotoAdapter: PhotoAdapter
    /**
     * Counts items whose isEnable is true. It is compared with photos.size to choose between
     * select-all and deselect-all, so every change to a flag must also adjust this count.
     */
    private var selectedCount: Int = 0
    /**
     * Defaults to -1 when the intent has no extra. loadPhotos fetches only when it is at least -1.
     * setSelectMode keeps the add button hidden when it equals -2.
     */
    private var groupId: Int = 0
    private var hasChanges = false

    /**
     * Any OK result counts as a change, even without data. The returned extra then replaces
     * groupId, falling back to -1, before the reload.
     */
    private val albumSelectLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                hasChanges = true
                if (result.data != null) {
                    groupId =
                        result.data?.getIntExtra("photo_group_id_key", -1) ?: -1
                    loadPhotos()
                }
            }
        }

    /**
     * An OK result from the viewer reloads the whole group rather than patching single items.
     */
    private val photoViewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                hasChanges = true
                loadPhotos()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(binding.toolbar, false)
        // initViews must run before loadPhotos. fetchPhotos uses the lateinit imageService and
        // hidePhotoAdapter, and touching them earlier throws UninitializedPropertyAccessException.
        initViews()
        loadPhotos()
        setupListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hide_action_bar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_choose -> {
                // With 3 of 5 selected, selected is true, so selectAll runs and the count becomes
                // 5. With 5 of 5, deselectAll runs and the count becomes 0.
                val selected = selectedCount < photos.size
                if (selected) {
                    hidePhotoAdapter.selectAll()
                } else {
                    hidePhotoAdapter.deselectAll()
                }

                selectedCount = if (selected) photos.size else 0
                updateActionButtons(selectedCount > 0)

                invalidateOptionsMenu()
            }
            R.id.action_select -> {
                setSelectMode(true)
                invalidateOptionsMenu()
            }
        }
        // The super result is returned even for the two items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (photos.size == 0) {
            menu.findItem(R.id.action_choose).setVisible(false)
            menu.findItem(R.id.action_select).setVisible(false)
        } else {
            if (selectMode) {
                menu.findItem(R.id.action_select).setVisible(false)
                menu.findItem(R.id.action_choose).setVisible(true)
            } else {
                menu.findItem(R.id.action_select).setVisible(true)
                menu.findItem(R.id.action_choose).setVisible(false)
            }
        }

        if (selectedCount == photos.size) {
            menu.findItem(R.id.action_choose).setIcon(R.drawable.ic_checked)
        } else {
            menu.findItem(R.id.action_choose).setIcon(R.drawable.ic_unchecked_menu)
        }

        return true
    }

    private fun initViews() {
        photos = ArrayList()
        imageService = ImageRepository(this)
        hidePhotoAdapter = PhotoAdapter(photos)
        binding.hideViewList.adapter = hidePhotoAdapter
        binding.hideViewList.layoutManager =
            GridLayoutManager(this, 3)
        groupId = intent.getIntExtra("photo_group_id_key", -1)
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.hideBtnAdd.setOnClickListener {
            val intent = Intent(it.context, AlbumSelectActivity::class.java)
            albumSelectLauncher.launch(intent)
        }
        binding.botContainer.btnDelete.setOnClickListener {
            showDeleteDialog({ deleteSelected() }, {})
        }
        binding.botContainer.btnRestore.setOnClickListener {
            showRecoverDialog({
                restoreSelected()
            }, {})
        }
    }

    private fun deleteSelected() {
        // The copy is taken on the main thread, and the disk thread edits only that. The shared
        // list is replaced on the main thread through setPhotos, so the adapter never sees a list
        // changing under it.
        val cloneList = ArrayList(photos)
        AppExecutors.getInstance().diskIO().execute {
            val cloneIterator = cloneList.iterator()
            while (cloneIterator.hasNext()) {
                val tempPhoto = cloneIterator.next()
                // isEnable is the selection flag. The file is deleted for each selected item, but
                // the database row is removed only when type is -1L.
                if (tempPhoto.isEnable) {
                    FileHelper.deleteFile(tempPhoto.pathPhoto)
                    if (tempPhoto.type == -1L) {
                        AppDatabase.getInstance(baseContext).hideImageDao()
                            .deleteById(tempPhoto.id)
                    }
                    // Removing the item from the copy leaves only the unselected photos, and those
                    // become the new list on the UI thread.
                    cloneIterator.remove()
                }
            }

            // Back on the main thread because setPhotos notifies the adapter and updateEmptyView
            // changes views.
            runOnUiThread {
                hasChanges = true
                setPhotos(cloneList)
                updateEmptyView(photos.isEmpty())
                exitSelectMode()
            }
        }
    }

    private fun restoreSelected() {
        val cloneList = ArrayList(photos)
        // Works like deleteSelected. The result of restorePhoto is not checked, and each selected
        // item leaves the copy once the call returns.
        AppExecutors.getInstance().diskIO().execute {
            val cloneIterator = cloneList.iterator()
            while (cloneIterator.hasNext()) {
                val tempPhoto = cloneIterator.next()
                if (tempPhoto.isEnable) {
                    imageService.restorePhoto(tempPhoto)
                    cloneIterator.remove()
                }
            }
            runOnUiThread {
                hasChanges = true
                setPhotos(cloneList)
                updateEmptyView(photos.isEmpty())
                exitSelectMode()
            }
        }
    }

    private fun loadPhotos() {
        // Values below -1 load nothing, and the grid keeps whatever list it already holds.
        if (groupId >= -1) {
            fetchPhotos()
            binding.hideBtnAdd.visibility = View.VISIBLE
        }
    }

    private fun fetchPhotos() {
        HideImageRepository.getImagesOfGroup(imageService, groupId).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<PhotoItem>> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(photoDefault: List<PhotoItem>) {
                setPhotos(photoDefault)
                // The activity becomes the adapter's click listener only here, after a successful
                // load.
                hidePhotoAdapter.setOnPhotoClickListener(this@HidePhotoActivity)
                // Resets the grid to normal mode after each load, but selectedCount is not changed
                // here.
                setSelectMode(false)
                updateEmptyView(photos.isEmpty())
                invalidateOptionsMenu()
            }

            override fun onError(e: Throwable) {
                // On failure the error is only printed, and the current list and views stay as
                // they were.
                e.printStackTrace()
            }
        })
    }

    override fun onBackPressed() {
        // While in select mode, back leaves select mode instead of closing the screen.
        if (binding.btnBack.action is CloseAction) {
            exitSelectMode()
            binding.btnBack.setAction(BackAction(this), ActionView.ROTATE_CLOCKWISE)
        } else {
            // Closing waits for the ad callback, and the event is logged only when something
            // changed.
            AdsManager.getInstance().showInterstitialAd(this) {
                if (hasChanges) {
                    Analytics.logEvent(AnalyticsEvents.PhotoHideEvent())
                    finishWithResult()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onItemClick(photoItem: PhotoItem, position: Int) {
        // In normal mode a tap opens the viewer with the position and groupId. In edit mode the
        // tap only toggles the item. Either way the cell is redrawn.
        if (!hidePhotoAdapter.isEditMode) {
            val intent = Intent(this, PhotoViewActivity::class.java)
            intent.putExtra("position_image", position)
            intent.putExtra("hide_image_style", groupId)
            photoViewLauncher.launch(intent)
        } else {
            toggleItemSelection(photoItem)
        }
        hidePhotoAdapter.notifyItemChanged(position)
        invalidateOptionsMenu()
    }

    override fun onItemLongClick(photoItem: PhotoItem, position: Int) {
        // A long press enters select mode and toggles the pressed item, so long-pressing an
        // already selected photo deselects it.
        setSelectMode(true)
        toggleItemSelection(photoItem)
        hidePhotoAdapter.notifyItemChanged(position)
        invalidateOptionsMenu()
    }

    /**
     * Example: with 2 selected, tapping a selected photo leaves 1, and the buttons stay enabled.
     * Tapping the last selected photo gives 0, and they are disabled.
     */
    private fun toggleItemSelection(item: PhotoItem) {
        if (!item.isEnable) {
            item.isEnable = true
            selectedCount++
        } else {
            item.isEnable = false
            selectedCount--
        }

        updateActionButtons(selectedCount > 0)
    }

    private fun exitSelectMode() {
        // The CloseAction check makes this do nothing outside select mode, so delete and restore
        // can call it unconditionally.
        if (binding.btnBack.action is CloseAction) {
            setSelectMode(false)
            selectedCount = 0
            invalidateOptionsMenu()
            hidePhotoAdapter.deselectAll()
        }
    }

    /**
     * Switches the adapter's edit mode and the bottom bar together. notifyDataSetChanged redraws
     * every cell so each one picks up the mode.
     */
    private fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        if (selectMode) {
            binding.btnBack.setAction(CloseAction(), ActionView.ROTATE_COUNTER_CLOCKWISE)
            binding.hideBtnAdd.visibility = View.GONE
            hidePhotoAdapter.isEditMode = true
            binding.botContainer.root.visibility = View.VISIBLE
        } else {
            binding.botContainer.root.visibility = View.GONE
            binding.btnBack.setAction(BackAction(this), ActionView.ROTATE_CLOCKWISE)
            if (groupId != -2) {
                binding.hideBtnAdd.visibility = View.VISIBLE
            }
            hidePhotoAdapter.isEditMode = false
            updateActionButtons(false)
        }
        hidePhotoAdapter.notifyDataSetChanged()
    }

    private fun updateEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            // INVISIBLE rather than GONE, so the list keeps its layout space while the empty view
            // shows.
            binding.hideViewList.visibility = View.INVISIBLE
            binding.rltNoItem.visibility = View.VISIBLE
        } else {
            binding.rltNoItem.visibility = View.INVISIBLE
            binding.hideViewList.visibility = View.VISIBLE
        }
    }

    private fun setPhotos(photos: List<PhotoItem>) {
        // Clearing and refilling the list keeps the adapter's reference valid. The callers pass a
        // separate list, so clear does not erase the source.
        this.photos.clear()
        this.photos.addAll(photos)
        hidePhotoAdapter.notifyDataSetChanged()
    }

    private fun updateActionButtons(enabled: Boolean) {
        // The four buttons are enabled together, driven only by whether selectedCount is above
        // zero.
        binding.botContainer.btnDelete.isEnabled = enabled
        binding.botContainer.btnMove.isEnabled = enabled
        binding.botContainer.btnRestore.isEnabled = enabled
        binding.botContainer.btnShare.isEnabled = enabled
    }
}
