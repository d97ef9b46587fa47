/*
 * Shows the hidden videos of one album in a three-column grid and lets the user open, select,
 * delete or restore them. onCreate reads the group id from the intent, and updateAlbumView then
 * loads the album off the main thread through HideVideoAlbums into the videos list that the
 * adapter was built with. Selection is held in each VideoItem's isEnable flag plus the
 * selectedCount counter, and the back button's CloseAction marks select mode. Delete and restore
 * work on a copy on the disk IO executor and refill the list on the main thread; hasChanges
 * decides whether an analytics event is sent on finish.
 */
package com.elrelin.melbenex.activity

import adapter.HideVideoAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.VideoAlbumItem
import com.elrelin.melbenex.model.VideoItem
import com.elrelin.melbenex.widget.actionview.ActionView
import com.elrelin.melbenex.widget.actionview.BackAction
import com.elrelin.melbenex.widget.actionview.CloseAction
import app.databinding.HideVideoBinding
import analytics.Analytics
import analytics.AnalyticsEvents
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.melbenex.service.HiddenVideoProvider
import app.melbenex.service.VideoRepository
import app.contacts.AppExecutors
import app.contacts.FileHelper
import app.contacts.HideVideoAlbums
import app.contacts.VideoCache

class HideVideoActivity : BaseHideActivity(), HideVideoAdapter.OnItemClickListener {
    private val binding by lazy { HideVideoBinding.inflate(layoutInflater) }

    /**
     * The list given to the adapter in setupAdapter; it is only edited on the main thread, and
     * each edit is followed by an adapter update or notify call.
     */
    private var videos: MutableList<VideoItem> = mutableListOf()
    private lateinit var videoService: HiddenVideoProvider
    private lateinit var groupVideoService: VideoRepository
    private lateinit var hideVideoAdapter: HideVideoAdapter
    /**
     * Count of items whose isEnable is set: click handlers move it by one, select-all sets it to
     * videos.size or 0, and exitSelectMode resets it to 0.
     */
    private var selectedCount = 0
    /**
     * Read from the intent with -1 when the extra is absent, and replaced by the album chooser's
     * result.
     */
    private var videoGroupId: Long = 0
    private var selectMode = false
    /**
     * Set by a successful video view or album choice and by every delete or restore; read only in
     * finishWithResult.
     */
    private var hasChanges = false

    /**
     * On RESULT_OK the viewer is taken to have changed hidden data, so the group cache is reloaded
     * and the album is loaded again.
     */
    private val videoViewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            VideoCache.getInstance().loadGroupsAsync(this@HideVideoActivity) {
                runOnUiThread { }
            }
            hasChanges = true
            updateAlbumView()
        }
    }

    private val chooseAlbumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            hasChanges = true
            // A result without the extra yields -1, which still passes the >= -1 check in
            // updateAlbumView, so an album load runs anyway.
            videoGroupId = result.data
                ?.getLongExtra(
                    "video_group_id_key",
                    -1
                ) ?: -1
            updateAlbumView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(binding.toolbar, false)
        videoGroupId = intent.getLongExtra("video_group_id_key", -1)
        // Must run before updateAlbumView: loadAlbum reads the lateinit services and its callback
        // uses hideVideoAdapter, which would throw if still uninitialized.
        setupAdapter()
        updateAlbumView()
        setupClicks()
    }

    private fun setupAdapter() {
        videos = mutableListOf()
        videoService = HiddenVideoProvider(this)
        groupVideoService = VideoRepository(this)
        hideVideoAdapter = HideVideoAdapter(videos)
        binding.hideViewList.adapter = hideVideoAdapter
        binding.hideViewList.layoutManager = GridLayoutManager(this, 3)
    }

    private fun updateAlbumView() {
        // Example: -1 or 5 loads the album and shows the add button; -2 takes the second branch
        // and loads nothing; -3 matches neither branch and leaves the views as they are.
        if (videoGroupId >= -1L) {
            loadAlbum()
            binding.hideBtnAdd.visibility = View.VISIBLE
        } else if (videoGroupId == -2L) {
            // Group id -2: no restore button and no add button
            binding.botContainer.btnRestore.visibility = View.INVISIBLE
            binding.hideBtnAdd.visibility = View.GONE
        }
    }

    private fun loadAlbum() {
        // The Single works on the io scheduler and delivers on the main thread, so addAlbumVideos
        // may touch views; on error the trace is printed and the current list stays shown.
        HideVideoAlbums.getAlbumItem(this, videoService, groupVideoService, videoGroupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<VideoAlbumItem> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(videoAlbum: VideoAlbumItem) {
                    addAlbumVideos(videoAlbum)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    private fun addAlbumVideos(videoAlbum: VideoAlbumItem) {
        // Clearing and refilling keeps the same list object instead of assigning a new one to the
        // field.
        videos.clear()
        videos.addAll(videoAlbum.videos)
        hideVideoAdapter.updateItems(videos)
        hideVideoAdapter.setOnItemClickListener(this@HideVideoActivity)
        setSelectMode(false)
        updateEmptyView()
        invalidateOptionsMenu()
    }

    /**
     * Does nothing and returns false unless the back button shows CloseAction; otherwise leaves
     * select mode, zeroes the count and clears the adapter's selection.
     */
    private fun exitSelectMode(): Boolean {
        if (binding.btnBack.action is CloseAction) {
            setSelectMode(false)
            selectedCount = 0
            invalidateOptionsMenu()
            hideVideoAdapter.clearSelection()
            return true
        }
        return false
    }

    private fun setupClicks() {
        binding.hideBtnAdd.setOnClickListener { openAlbumChooser() }
        binding.btnBack.setOnClickListener { goBack() }
        binding.botContainer.btnDelete.setOnClickListener {
            // The second lambda is empty, so that dialog outcome does nothing here.
            showDeleteDialog({ deleteSelected() }, {})
        }

        binding.botContainer.btnRestore.setOnClickListener {
            showRecoverDialog({ restoreSelected() }, {})
        }
    }

    private fun openAlbumChooser() {
        val intent = Intent(this, AlbumVideoActivity::class.java)
        chooseAlbumLauncher.launch(intent)
    }

    private fun goBack() {
        onBackPressed()
    }

    /**
     * Switches the back icon, bottom bar, add button and adapter mode together; leaving also
     * disables the bottom actions, and the add button stays hidden for group -2 to match
     * updateAlbumView. The full notify redraws every cell in the new mode.
     */
    private fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        if (selectMode) {
            binding.btnBack.setAction(CloseAction(), ActionView.ROTATE_COUNTER_CLOCKWISE)
            binding.hideBtnAdd.visibility = View.GONE
            binding.botContainer.root.visibility = View.VISIBLE
            hideVideoAdapter.setSelectionMode(true)
        } else {
            binding.botContainer.root.visibility = View.GONE
            binding.btnBack.setAction(BackAction(this), ActionView.ROTATE_CLOCKWISE)
            if (videoGroupId != -2L) {
                binding.hideBtnAdd.visibility = View.VISIBLE
            }
            hideVideoAdapter.setSelectionMode(false)
            setActionsEnabled(false)
        }
        hideVideoAdapter.notifyDataSetChanged()
    }

    private fun updateEmptyView() {
        // INVISIBLE rather than GONE keeps both views' layout space while one is shown.
        if (videos.size == 0) {
            binding.hideViewList.visibility = View.INVISIBLE
            binding.rltNoItem.visibility = View.VISIBLE
        } else {
            binding.rltNoItem.visibility = View.INVISIBLE
            binding.hideViewList.visibility = View.VISIBLE
        }
    }

    fun setActionsEnabled(enabled: Boolean) {
        binding.botContainer.btnDelete.isEnabled = enabled
        binding.botContainer.tvDelete.isEnabled = enabled
        binding.botContainer.btnRestore.isEnabled = enabled
        binding.botContainer.tvRestore.isEnabled = enabled
    }

    /**
     * In select mode back only leaves select mode; otherwise an interstitial is shown and the
     * screen finishes from its callback.
     */
    override fun onBackPressed() {
        if (binding.btnBack.action is CloseAction) {
            exitSelectMode()
            binding.btnBack.setAction(BackAction(this), ActionView.ROTATE_CLOCKWISE)
        } else {
            AdsManager.getInstance().showInterstitialAd(this) { finishWithResult() }
        }
    }

    override fun finishWithResult() {
        if (hasChanges) {
            Analytics.send(AnalyticsEvents.VideoHideEvent())
        }
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        /*
         * Inflate the menu; this adds items to the action bar if it is present.
         */
        menuInflater.inflate(R.menu.hide_action_bar, menu)
        return true
    }

    /**
     * Empty list hides both items, select mode shows only the select-all toggle, and normal mode
     * shows only the select entry. The toggle shows the checked icon when every item is selected,
     * e.g. 3 of 3; with an empty list 0 equals 0 but the item is hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (videos.size == 0) {
            menu.findItem(R.id.action_select).setVisible(false)
            menu.findItem(R.id.action_choose).setVisible(false)
        } else if (selectMode) {
            menu.findItem(R.id.action_select).setVisible(false)
            menu.findItem(R.id.action_choose).setVisible(true)
        } else {
            menu.findItem(R.id.action_select).setVisible(true)
            menu.findItem(R.id.action_choose).setVisible(false)
        }
        if (selectedCount == videos.size) {
            menu.findItem(R.id.action_choose).setIcon(R.drawable.ic_checked)
        } else {
            menu.findItem(R.id.action_choose).setIcon(R.drawable.ic_unchecked_menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select -> {
                setSelectMode(true)
                invalidateOptionsMenu()
            }

            R.id.action_choose -> {
                // Example: 2 of 5 selected selects all and sets 5; 5 of 5 clears the selection and
                // sets 0.
                selectedCount =
                    if (selectedCount < videos.size) {
                        hideVideoAdapter.selectAll()
                        videos.size
                    } else {
                        hideVideoAdapter.clearSelection()
                        0
                    }
                setActionsEnabled(selectedCount > 0)
                invalidateOptionsMenu()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A long press enters select mode and then toggles the pressed item, so long-pressing an
     * already selected item deselects it and lowers the count.
     */
    override fun onItemLongClick(videoModelExt: VideoItem, position: Int) {
        setSelectMode(true)
        if (!videoModelExt.isEnable) {
            videoModelExt.isEnable = true
            selectedCount++
        } else {
            videoModelExt.isEnable = false
            selectedCount--
        }
        setActionsEnabled(selectedCount > 0)
        hideVideoAdapter.notifyItemChanged(position)
        invalidateOptionsMenu()
    }

    private fun deleteSelected() {
        // Snapshot taken on the main thread so the IO work never iterates the list the adapter
        // reads.
        val copy = ArrayList(videos)
        AppExecutors.getInstance().diskIO().execute { this.deleteEnabledVideos(copy) }
    }

    private fun deleteEnabledVideos(copy: ArrayList<VideoItem>) {
        // Runs on the disk IO executor over a copy taken on the main thread. Iterating the copy
        // lets iterator.remove drop each deleted item. The shared list is then refilled on the
        // main thread in one clear/addAll step instead of being edited item by item.
        val iterator = copy.iterator()
        while (iterator.hasNext()) {
            val video = iterator.next()
            if (video.isEnable) {
                FileHelper.deleteFile(video.pathVideo)
                // Removes the file first, then the database row by id; both calls run on the disk
                // IO thread.
                AppDatabase.getInstance(baseContext).hideVideoDao().deleteById(video.id)
                iterator.remove()
            }
        }
        // View updates and the list the adapter reads must change on the main thread, so the
        // refresh is posted back from the IO thread.
        runOnUiThread {
            videos.clear()
            videos.addAll(copy)
            refreshAfterDelete()
        }
    }

    /**
     * Runs after the list is refilled: marks a change, redraws the grid, updates the empty view
     * and leaves select mode, which zeroes selectedCount.
     */
    fun refreshAfterDelete() {
        hasChanges = true
        hideVideoAdapter.notifyDataSetChanged()
        updateEmptyView()
        exitSelectMode()
    }

    private fun restoreSelected() {
        val copy = ArrayList(videos)
        AppExecutors.getInstance().diskIO().execute { this.restoreEnabledVideos(copy) }
    }

    private fun restoreEnabledVideos(copy: ArrayList<VideoItem>) {
        val iterator = copy.iterator()
        while (iterator.hasNext()) {
            val video = iterator.next()
            if (video.isEnable) {
                // Each enabled item is restored through the provider and dropped from the copy so
                // it leaves the hidden list shown here.
                videoService.restoreVideoItem(video)
                iterator.remove()
            }
        }
        // Replace the list contents and refresh the UI on the main thread
        runOnUiThread {
            videos.clear()
            videos.addAll(copy)
            refreshAfterRestore()
        }
    }

    /**
     * Same refresh steps as refreshAfterDelete, run once the restored items are gone from the
     * list.
     */
    fun refreshAfterRestore() {
        hasChanges = true
        hideVideoAdapter.notifyDataSetChanged()
        updateEmptyView()
        exitSelectMode()
    }

    /**
     * Outside select mode the tapped item is sent to VideoViewActivity under "video_object" and
     * its result returns through videoViewLauncher; inside select mode the tap toggles isEnable
     * and the count, and the bottom actions stay enabled while at least one item is selected.
     */
    override fun onItemClick(videoModelExt: VideoItem, position: Int) {
        if (!hideVideoAdapter.isSelectMode) {
            val intent = Intent(this@HideVideoActivity, VideoViewActivity::class.java)
            intent.putExtra("video_object", videoModelExt)
            videoViewLauncher.launch(intent)
        } else {
            if (!videoModelExt.isEnable) {
                videoModelExt.isEnable = true
                selectedCount++
            } else {
                videoModelExt.isEnable = false
                selectedCount--
            }
            setActionsEnabled(selectedCount > 0)
        }
        hideVideoAdapter.notifyItemChanged(position)
        invalidateOptionsMenu()
    }
}
