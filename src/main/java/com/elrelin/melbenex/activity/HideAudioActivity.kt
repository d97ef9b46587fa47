/*
 * Shows hidden audio files in a list, lets the user select some of them to delete or restore, and
 * opens an item when not selecting. Loading runs on the disk executor. It fetches the hidden
 * records, deletes those whose file is gone, converts and sorts the rest newest first, then hands
 * them to the UI thread, which refills audioList in place. Selection state is spread across
 * selectedCount, the selectionMode flag, the adapter's edit mode, each item's isEnable flag and
 * the back button showing CloseAction, and these must be changed together. Delete and restore copy
 * audioList on the UI thread, process the enabled items in the background, then replace the list
 * and leave selection mode.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HiddenAudioAdapter
import app.contacts.AppExecutors
import app.contacts.FileHelper
import app.databinding.ActivityHideAudioBinding
import app.extensions.HideAudioItem
import app.melbenex.service.AudioRecoveryManager
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.HideAudio
import com.elrelin.melbenex.widget.actionview.ActionView
import com.elrelin.melbenex.widget.actionview.BackAction
import com.elrelin.melbenex.widget.actionview.CloseAction
import java.io.File
import java.util.Collections
import java.util.Date

class HideAudioActivity : BaseHideActivity(), HiddenAudioAdapter.OnHiddenAudioClickListener {

    private val binding by lazy { ActivityHideAudioBinding.inflate(layoutInflater) }

    lateinit var mAudioHideAdapter: HiddenAudioAdapter
    /**
     * The adapter holds this same list object, so later updates refill it through replaceList
     * instead of assigning a new list.
     */
    var audioList: MutableList<HideAudioItem> = mutableListOf()
    lateinit var mAudioService: AudioRecoveryManager

    /**
     * Tracks how many items have isEnable set; toggleSelection adjusts it by one, while select-all
     * and deselect-all set it directly.
     */
    private var selectedCount = 0
    private var selectionMode = false

    /**
     * Registered when the activity is constructed, because result launchers must be registered
     * before the activity is started; a successful return from the folder picker reloads the list.
     */
    private val pickFolderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) loadHiddenAudio()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, false)
        setupRecyclerView()
        loadHiddenAudio()
        setupClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hide_action_bar, menu)
        return true
    }

    /**
     * With an empty list both items are hidden; in selection mode only the select-all toggle
     * shows, otherwise only the select item. The toggle shows checked when every item is selected,
     * e.g. 3 of 3.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (audioList.size == 0) {
            menu.findItem(R.id.action_choose).isVisible = false
            menu.findItem(R.id.action_select).isVisible = false
        } else if (selectionMode) {
            menu.findItem(R.id.action_select).isVisible = false
            menu.findItem(R.id.action_choose).isVisible = true
        } else {
            menu.findItem(R.id.action_select).isVisible = true
            menu.findItem(R.id.action_choose).isVisible = false
        }
        if (selectedCount == audioList.size) {
            menu.findItem(R.id.action_choose)
                .setIcon(R.drawable.ic_checked)
        } else {
            menu.findItem(R.id.action_choose)
                .setIcon(R.drawable.ic_unchecked_menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select -> {
                setSelectionMode(true)
                invalidateOptionsMenu()
            }
            R.id.action_choose -> {
                // Fewer than all selected means select everything, otherwise clear: with 2 of 5
                // selected this calls selectAll and sets the count to 5, and a second tap sets it
                // to 0.
                selectedCount =
                    if (selectedCount < audioList.size) {
                        mAudioHideAdapter.selectAll()
                        audioList.size
                    } else {
                        mAudioHideAdapter.deselectAll()
                        0
                    }
                setBottomActionsEnabled(selectedCount > 0)
                invalidateOptionsMenu()
            }
        }
        // The super result is returned even for handled items, so the base class still sees every
        // selection.
        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView() {
        // The list is created before the adapter so that the activity and the adapter share one
        // instance.
        audioList = mutableListOf()
        mAudioService = AudioRecoveryManager(this)
        mAudioHideAdapter = HiddenAudioAdapter(audioList)
        binding.hideViewList.adapter = mAudioHideAdapter
        binding.hideViewList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun loadHiddenAudio() {
        AppExecutors.getInstance().diskIO().execute {
            // The result is cast to a mutable list so that removeMissingFiles can drop entries
            // from it in place.
            val hiddenList = mAudioService.getHiddenAudios(-1) as MutableList<HideAudio?>

            if (hiddenList.isNotEmpty()) {
                removeMissingFiles(hiddenList)
            }

            val hideAudioTemp: MutableList<HideAudioItem> =
                HideAudioItem.transList(this, hiddenList) as MutableList<HideAudioItem>

            // Most recently hidden first
            Collections.sort(hideAudioTemp) { hideAudioExt1, hideAudioExt2 ->
                Date(hideAudioExt2.moveDate).compareTo(Date(hideAudioExt1.moveDate))
            }

            // Views and audioList are only touched on the UI thread, so the sorted result is
            // posted there.
            runOnUiThread { updateListUi(hideAudioTemp) }
        }
    }

    /**
     * Removes records whose newPathUrl no longer exists, both from the database and from the list.
     * It removes through the iterator to avoid a concurrent modification error, and null entries
     * are left untouched.
     */
    private fun removeMissingFiles(hiddenList: MutableList<HideAudio?>) {
        val iterator = hiddenList.iterator()
        while (iterator.hasNext()) {
            val audio = iterator.next()
            if (audio != null && !File(audio.newPathUrl).exists()) {
                AppDatabase.getInstance(applicationContext).hideAudioDao().delete(audio)
                iterator.remove()
            }
        }
    }

    /**
     * Always ends outside selection mode, so a reload after the folder picker returns resets the
     * row state.
     */
    private fun updateListUi(hideAudioTemp: MutableList<HideAudioItem>) {
        replaceList(hideAudioTemp)
        mAudioHideAdapter.setOnHiddenAudioClickListener(this)
        setSelectionMode(false)
        updateEmptyState(audioList.isEmpty())
        invalidateOptionsMenu()
    }

    /**
     * Clearing and refilling keeps the instance the adapter holds, and the full notify rebinds
     * every row.
     */
    private fun replaceList(temp: List<HideAudioItem>) {
        audioList.clear()
        audioList.addAll(temp)
        mAudioHideAdapter.notifyDataSetChanged()
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's layout space.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.hideViewList.visibility = View.INVISIBLE
            binding.rltNoItem.visibility = View.VISIBLE
        } else {
            binding.rltNoItem.visibility = View.INVISIBLE
            binding.hideViewList.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding.hideBtnAdd.setOnClickListener {
            val intent = Intent(this, FolderAudioSelectActivity::class.java)
            pickFolderLauncher.launch(intent)
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.botContainer.btnDelete.setOnClickListener {
            confirmDeleteSelected()
        }

        binding.botContainer.btnRecover.setOnClickListener {
            confirmRestoreSelected()
        }
    }

    private fun confirmDeleteSelected() {
        showDeleteDialog(
            onHandle = { deleteSelectedFiles() },
            onCancel = {}
        )
    }

    private fun deleteSelectedFiles() {
        // The background thread works on a copy taken here on the UI thread, so audioList is never
        // read or changed off the UI thread. The items themselves are shared, so their isEnable
        // flags are still read from the live objects.
        val tempList = ArrayList(
            audioList
        )
        // Each enabled item has its file deleted and its record removed, and is dropped from the
        // copy. With 4 items and 2 enabled, the 2 unselected items become the new list.
        AppExecutors.getInstance().diskIO().execute {
            val iterator = tempList.iterator()
            while (iterator.hasNext()) {
                val audioExt = iterator.next()
                if (audioExt.isEnable) {
                    FileHelper.deleteFile(audioExt.newPathUrl)
                    AppDatabase.getInstance(baseContext).hideAudioDao().delete(audioExt)
                    iterator.remove()
                }
            }
            runOnUiThread { updateListAfterDelete(tempList) }

        }
    }

    /**
     * exitSelectionMode resets selectedCount to 0, which matches the refreshed list, since every
     * selected item was removed.
     */
    private fun updateListAfterDelete(tempList: MutableList<HideAudioItem>) {
        replaceList(tempList)
        updateEmptyState(audioList.isEmpty())
        exitSelectionMode()
    }

    private fun confirmRestoreSelected() {
        showRecoverDialog(
            onHandle = { restoreSelectedFiles() },
            onCancel = {}
        )
    }

    private fun restoreSelectedFiles() {
        val tempList = ArrayList(audioList)
        // Same pattern as deletion, but restoreAudio handles the file and the record for each
        // enabled item.
        AppExecutors.getInstance().diskIO().execute {
            val iterator = tempList.iterator()
            while (iterator.hasNext()) {
                val audioExt = iterator.next()
                if (audioExt.isEnable) {
                    mAudioService.restoreAudio(audioExt)
                    iterator.remove()
                }
            }
            runOnUiThread { updateListAfterRestore(tempList) }
        }
    }

    private fun updateListAfterRestore(tempList: MutableList<HideAudioItem>) {
        replaceList(tempList)
        updateEmptyState(audioList.isEmpty())
        exitSelectionMode()
    }

    /**
     * This only acts while the back button shows CloseAction, which setSelectionMode(true)
     * installs; otherwise it does nothing.
     */
    private fun exitSelectionMode() {
        if (binding.btnBack.action is CloseAction) {
            setSelectionMode(false)
            selectedCount = 0
            invalidateOptionsMenu()
            mAudioHideAdapter.deselectAll()
        }
    }

    private fun setBottomActionsEnabled(enabled: Boolean) {
        binding.botContainer.btnDelete.isEnabled = enabled
        binding.botContainer.btnShare.isEnabled = enabled
        binding.botContainer.btnRecover.isEnabled = enabled
        binding.botContainer.btnMore.isEnabled = enabled
    }

    /**
     * A long click enters selection mode and selects or deselects the pressed row in one step. The
     * menu is then refreshed so the select-all toggle appears.
     */
    override fun onItemLongClick(hideAudioExt: HideAudioItem, position: Int) {
        setSelectionMode(true)
        toggleSelection(hideAudioExt)
        mAudioHideAdapter.notifyItemChanged(position)
        invalidateOptionsMenu()
    }

    /**
     * The adapter's edit mode decides between opening the file with an audio MIME type and
     * toggling its selection.
     */
    override fun onItemClick(hideAudioExt: HideAudioItem, position: Int) {
        if (!mAudioHideAdapter.isEditMode) {
            FileHelper.openFile(this, hideAudioExt.newPathUrl, "audio/*")
        } else {
            toggleSelection(hideAudioExt)
        }
        mAudioHideAdapter.notifyItemChanged(position)
        invalidateOptionsMenu()
    }

    /**
     * Keeps selectedCount in step with the item's flag. The bottom buttons stay enabled while at
     * least one item is selected: toggling off the only selected item drops the count from 1 to 0
     * and disables them.
     */
    private fun toggleSelection(item: HideAudioItem) {
        if (!item.isEnable) {
            item.isEnable = true
            selectedCount++
        } else {
            item.isEnable = false
            selectedCount--
        }
        setBottomActionsEnabled(selectedCount > 0)
    }

    /**
     * Switches the back button icon, the add button, the bottom bar and the adapter's edit mode
     * together. Leaving the mode also disables the bottom actions, and the closing full notify
     * lets every row show or hide its selection state.
     */
    private fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        if (enabled) {
            binding.btnBack.setAction(CloseAction(), ActionView.ROTATE_COUNTER_CLOCKWISE)
            binding.hideBtnAdd.visibility = View.GONE
            mAudioHideAdapter.setEditMode(true)
            binding.botContainer.root.visibility = View.VISIBLE
        } else {
            binding.botContainer.root.visibility = View.GONE
            binding.btnBack.setAction(BackAction(this), ActionView.ROTATE_CLOCKWISE)
            binding.hideBtnAdd.visibility = View.VISIBLE
            mAudioHideAdapter.setEditMode(false)
            setBottomActionsEnabled(false)
        }
        mAudioHideAdapter.notifyDataSetChanged()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In selection mode, back leaves selection instead of closing the screen.
        if (binding.btnBack.action is CloseAction) {
            exitSelectionMode()
            binding.btnBack.setAction(BackAction(this), ActionView.ROTATE_CLOCKWISE)
        } else {
            // Outside selection mode, the activity finishes only inside the callback passed to
            // showInterstitialAd.
            AdsManager.getInstance().showInterstitialAd(this) { finish() }
        }
    }

}
