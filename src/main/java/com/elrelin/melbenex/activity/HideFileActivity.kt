/*
 * Shows the user's hidden files as a list and lets them open, select, restore or delete them.
 * Loading, restoring and deleting run on the disk executor, then hand the resulting list back to
 * the UI thread through setFiles, so fileList is only changed on the UI thread. Select mode is
 * tracked by the back button's action, the selectMode flag and selectedCount, and each file's
 * enable flag marks it as selected. Restore and delete act only on the entries whose flag is set.
 * After each change the options menu is invalidated so onPrepareOptionsMenu can redraw it from the
 * current state.
 */
package com.elrelin.melbenex.activity

import app.adapter.HiddenFileAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.extensions.HideFileExt
import com.elrelin.melbenex.model.HideFile
import com.elrelin.melbenex.model.PhotoItem
import com.elrelin.melbenex.widget.actionview.ActionView
import com.elrelin.melbenex.widget.actionview.BackAction
import com.elrelin.melbenex.widget.actionview.CloseAction
import app.databinding.ActivityHideFileBinding
import app.melbenex.service.MelbeNexManager
import app.contacts.AppExecutors
import app.contacts.FileHelper
import app.contacts.HideVideoAlbums
import java.io.File
import java.util.Date

class HideFileActivity : BaseHideActivity(), HiddenFileAdapter.OnHiddenFileClickListener {
    private val binding by lazy { ActivityHideFileBinding.inflate(layoutInflater) }
    /**
     * Backing list for the adapter, which is built from it in setupList. setFiles refills it in
     * place rather than swapping in a new list, and then notifies the adapter.
     */
    private val fileList = mutableListOf<HideFileExt>()
    private lateinit var hideFileAdapter: HiddenFileAdapter
    private lateinit var fileService: MelbeNexManager
    /**
     * Used for the add screen and the photo and video viewers; any of them returning RESULT_OK
     * makes the list reload from storage.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                loadFiles()
            }
        }

    /**
     * Read by onPrepareOptionsMenu to choose which menu item to show.
     */
    private var selectMode = false
    /**
     * Count of entries whose enable flag is set, kept in step by toggleSelection and the
     * select-all menu item. It drives the bottom buttons and the checked icon.
     */
    private var selectedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, false)

        setupList()

        loadFiles()

        setupListeners()
    }

    /**
     * Runs on the disk thread. Any record whose file is gone at its new path is deleted from the
     * database and dropped from the list, so stale rows are not shown again. Null entries are
     * skipped and stay in the list.
     */
    private fun removeMissingFiles(list: MutableList<HideFile?>) {
        val iterator = list.iterator()

        // The explicit iterator is needed so entries can be removed while walking the list.
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item != null && !File(item.getNewPathUrl()).exists()) {
                AppDatabase.getInstance(applicationContext).hideFileDao().delete(item)
                iterator.remove()
            }
        }
    }

    private fun setupList() {
        // The service is created here, before loadFiles, because loadFiles calls it from the
        // background thread.
        fileService = MelbeNexManager(this)
        hideFileAdapter = HiddenFileAdapter(fileList)
        binding.hideViewList.adapter = hideFileAdapter
        binding.hideViewList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    private fun loadFiles() {
        AppExecutors.getInstance().diskIO().execute {
            // The returned list is changed in place by removeMissingFiles before it is converted
            // for display.
            val hiddenFiles = fileService.getHiddenFiles(-1)
            if (hiddenFiles.size != 0) {
                removeMissingFiles(hiddenFiles)
            }

            val fileItems = HideFileExt.fromHideFiles(hiddenFiles)
            // newest moved first
            fileItems.sortWith { a, b -> Date(b.moveDate).compareTo(Date(a.moveDate)) }
            runOnUiThread {
                setFiles(fileItems)

                hideFileAdapter.setOnHiddenFileClickListener(this@HideFileActivity)
                // Each reload leaves select mode. This also resets the back button, shows the add
                // button and hides the bottom bar.
                setSelectMode(false)

                updateEmptyView()
                invalidateOptionsMenu()
            }
        }
    }

    private fun setupListeners() {
        binding.hideBtnAdd.setOnClickListener {
            val intent = Intent(this, AddFileHideActivity::class.java)
            activityLauncher.launch(intent)
        }

        binding.btnBack.setOnClickListener { onBackPressed() }

        binding.botContainer.btnDelete.setOnClickListener { confirmDelete() }

        binding.botContainer.btnRestore.setOnClickListener { confirmRestore() }
    }

    private fun updateEmptyView() {
        if (fileList.size == 0) {
            binding.hideViewList.visibility = View.INVISIBLE
            binding.rltNoItem.visibility = View.VISIBLE
        } else {
            binding.rltNoItem.visibility = View.INVISIBLE
            binding.hideViewList.visibility = View.VISIBLE
        }
    }

    /**
     * The second callback is empty, so cancelling the dialog leaves the selection unchanged.
     */
    private fun confirmDelete() {
        showDeleteDialog(
            {
                deleteSelectedFiles()
            },
            {
            }
        )
    }

    private fun confirmRestore() {
        showRecoverDialog(
            {
                restoreSelectedFiles()
            },
            {
            }
        )
    }

    private fun setFiles(fileItems: List<HideFileExt>) {
        fileList.clear()
        fileList.addAll(fileItems)

        hideFileAdapter.notifyDataSetChanged()
    }

    private fun restoreSelectedFiles() {
        // Works on a snapshot taken on the UI thread so the loop can drop handled entries without
        // touching the adapter's list; the entries left over become the new list on the UI thread.
        val files = ArrayList<HideFileExt>(fileList)
        // Only entries whose enable flag is set, that is the selected ones, are restored.
        // Unselected entries stay in the snapshot and are shown again.
        AppExecutors.getInstance().diskIO().execute {
            val iterator = files.iterator()
            while (iterator.hasNext()) {
                val file = iterator.next()
                if (file.isEnable()) {
                    fileService.restoreFile(file)
                    iterator.remove()
                }
            }

            runOnUiThread {
                setFiles(files)
                updateEmptyView()
                exitSelectMode()
            }
        }
    }

    private fun deleteSelectedFiles() {
        // Snapshot for the same reason as in restoreSelectedFiles: the loop removes the deleted
        // entries and the rest become the new list.
        val files = ArrayList<HideFileExt>(fileList)
        AppExecutors.getInstance().diskIO().execute {
            val iterator = files.iterator()
            while (iterator.hasNext()) {
                val file = iterator.next()
                if (file.isEnable()) {
                    // The file on disk is removed before its database row. The row is removed even
                    // though the result of the file delete is not checked.
                    FileHelper.deleteFile(file.getNewPathUrl())
                    AppDatabase.getInstance(baseContext).hideFileDao().delete(file)
                    iterator.remove()
                }
            }

            runOnUiThread {
                setFiles(files)
                updateEmptyView()
                exitSelectMode()
            }
        }
    }

    private fun exitSelectMode() {
        // The back button showing CloseAction is what marks select mode, so calling this outside
        // select mode does nothing.
        if (binding.btnBack.action !is CloseAction) return

        setSelectMode(false)
        selectedCount = 0
        invalidateOptionsMenu()
        // Clears the per-item selection in the adapter so that a later select mode starts with
        // nothing checked.
        hideFileAdapter.deselectAll()
    }

    /**
     * Only the chrome and the adapter's edit mode change here. selectedCount and the item flags
     * are left as they are.
     */
    private fun setSelectMode(enabled: Boolean) {
        this.selectMode = enabled

        if (enabled) {
            binding.btnBack.setAction(CloseAction(), ActionView.ROTATE_COUNTER_CLOCKWISE)

            binding.hideBtnAdd.visibility = View.GONE

            hideFileAdapter.setEditMode(true)

            binding.botContainer.root.visibility = View.VISIBLE
        } else {
            binding.botContainer.root.visibility = View.GONE

            binding.btnBack.setAction(BackAction(this), ActionView.ROTATE_CLOCKWISE)

            binding.hideBtnAdd.visibility = View.VISIBLE

            hideFileAdapter.setEditMode(false)

            // The bottom buttons start disabled, so the next select mode has nothing to act on
            // until an item is chosen.
            setActionsEnabled(false)
        }

        // Redraws every row so each one switches into or out of its edit-mode layout.
        hideFileAdapter.notifyDataSetChanged()
    }

    private fun setActionsEnabled(enabled: Boolean) {
        binding.botContainer.btnDelete.setEnabled(enabled)
        binding.botContainer.btnShare.setEnabled(enabled)
        binding.botContainer.btnRestore.setEnabled(enabled)
        binding.botContainer.btnMove.setEnabled(enabled)
    }

    override fun onBackPressed() {
        // In select mode Back only leaves select mode and stays on the screen. Otherwise an
        // interstitial ad is requested and the activity finishes in its callback.
        when (binding.btnBack.action) {
            is CloseAction -> {
                exitSelectMode()
                binding.btnBack.setAction(BackAction(this), ActionView.ROTATE_CLOCKWISE)
            }
            else -> AdsManager.getInstance().showInterstitialAd(this) { finish() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hide_action_bar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select -> {
                setSelectMode(true)
                invalidateOptionsMenu()
            }

            R.id.action_choose -> {
                // Works as a select-all toggle. With 3 of 5 selected it selects all and sets the
                // count to 5. With 5 of 5 selected it clears all and sets the count to 0.
                selectedCount = if (selectedCount < fileList.size) {
                    hideFileAdapter.selectAll()
                    fileList.size
                } else {
                    hideFileAdapter.deselectAll()
                    0
                }
                setActionsEnabled(selectedCount > 0)
                invalidateOptionsMenu()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // An empty list hides both items. Otherwise select mode shows the choose item and normal
        // mode shows the select item.
        if (fileList.size == 0) {
            menu.findItem(R.id.action_choose).setVisible(false)
            menu.findItem(R.id.action_select).setVisible(false)
        } else if (selectMode) {
            menu.findItem(R.id.action_select).setVisible(false)
            menu.findItem(R.id.action_choose).setVisible(true)
        } else {
            menu.findItem(R.id.action_select).setVisible(true)
            menu.findItem(R.id.action_choose).setVisible(false)
        }

        // The checked icon appears only when every entry is counted as selected.
        if (selectedCount == fileList.size) {
            menu.findItem(R.id.action_choose).setIcon(R.drawable.ic_checked)
        } else {
            menu.findItem(R.id.action_choose).setIcon(R.drawable.ic_unchecked_menu)
        }
        return true
    }

    override fun onItemClick(fileModelExt: HideFileExt) {
        // In edit mode a tap changes the selection; otherwise it opens the file.
        if (hideFileAdapter.isEditMode) {
            toggleSelection(fileModelExt)
        } else {
            try {
                // The content URI is built from oldPathUrl and is used only to look up the MIME
                // type, which picks the viewer below.
                val uriFile = FileProvider.getUriForFile(
                    this,
                    "com.lanbenix.file.recovery.provider",
                    File(fileModelExt.oldPathUrl)
                )
                val type = FileHelper.getMimeType(this, uriFile)
                when (type) {
                    "image/jpg", "image/jpeg", "image/png" -> {
                        val intent = Intent(this, PhotoViewActivity::class.java)
                        val photoItem = PhotoItem(
                            fileModelExt.id,
                            fileModelExt.name,
                            fileModelExt.newPathUrl,
                            fileModelExt.oldPathUrl,
                            fileModelExt.moveDate
                        )
                        // These fixed values go to PhotoViewActivity together with the extras
                        // below.
                        photoItem.type = -3L
                        photoItem.isEnable = false
                        intent.putExtra("image_hide", photoItem)
                        intent.putExtra("hide_image_style", -3)
                        activityLauncher.launch(intent)
                    }
                    "video/mp4" -> {
                        val intent = Intent(this, VideoViewActivity::class.java)
                        intent.putExtra(
                            "video_object",
                            with(HideVideoAlbums) { fileModelExt.toVideoItem() }
                        )
                        activityLauncher.launch(intent)
                    }
                    else -> FileHelper.openFile(this, fileModelExt.newPathUrl, type)
                }
            } catch (e: ActivityNotFoundException) {
                // Shown when no installed app can handle the file.
                Toast.makeText(this, "No application to open file", Toast.LENGTH_SHORT).show()
            }
        }
        // Refreshes the rows and the menu after the tap, because a toggle changes both the
        // checkmark and the select-all icon.
        hideFileAdapter.notifyDataSetChanged()
        invalidateOptionsMenu()
    }

    /**
     * A long press enters select mode and toggles the pressed item in one step.
     */
    override fun onItemLongClick(fileModelExt: HideFileExt) {
        setSelectMode(true)
        toggleSelection(fileModelExt)
        hideFileAdapter.notifyDataSetChanged()
        invalidateOptionsMenu()
    }

    /**
     * The file's enable flag serves as its selection state. The count rises or falls with it, and
     * the action buttons are enabled only while at least one item is selected.
     */
    private fun toggleSelection(file: HideFileExt) {
        if (!file.isEnable()) {
            file.setEnable(true)
            selectedCount++
        } else {
            file.setEnable(false)
            selectedCount--
        }
        setActionsEnabled(selectedCount > 0)
    }
}
