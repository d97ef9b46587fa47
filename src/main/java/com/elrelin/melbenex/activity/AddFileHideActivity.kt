/*
 * Lets the user browse folders, starting at the external storage root, and pick files to hide.
 * onCreate lists the root on the main thread, wraps the entries in FileModelExt and hands them to
 * FileAdapter. Folder taps, the toolbar home button and the back key move between directories
 * through openDirectory and navigateUp, and each move resets the selection count. Selection lives
 * only in the isEnable flags of the current list. The hide button runs hideSelectedFiles on the
 * disk executor, then finishes with a result on the UI thread.
 */
package com.elrelin.melbenex.activity

import app.adapter.FileAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrelin.melbenex.extensions.FileModelExt
import com.elrelin.melbenex.model.FileModel
import app.contacts.AppExecutors
import app.contacts.FileHelper
import app.databinding.AddFileHideBinding
import app.melbenex.service.MelbeNexManager
import java.io.File

class AddFileHideActivity : BaseHideActivity(), FileAdapter.OnFileClickListener {
    private val binding: AddFileHideBinding by lazy { AddFileHideBinding.inflate(layoutInflater) }

    private lateinit var fileService: MelbeNexManager
    private var fileList: MutableList<FileModelExt> = mutableListOf()
    private lateinit var mHideFileAdapter: FileAdapter

    /**
     * Read once when the activity is constructed; it is both the starting directory and the point
     * where navigateUp stops.
     */
    private val SD_URL = FileHelper.getExternalStoragePath()

    /**
     * Stays null until a folder is opened; while null, navigateUp finishes the activity.
     */
    private var currentDir: File? = null
    private var selectedCount = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(binding.toolbar, true)

        fileService = MelbeNexManager(this)

        fileList = FileModelExt.transList(fileService.getFilesByDir(SD_URL))
        mHideFileAdapter = FileAdapter(fileList)
        mHideFileAdapter.setOnFileClickListener(this)

        binding.fileList.adapter = mHideFileAdapter
        binding.fileList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        updateEmptyView()

        binding.hideFrame.setOnClickListener { v -> onHideButtonClick(this@AddFileHideActivity, v) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back key moves up one directory, or finishes at the root
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (navigateUp()) {
                selectedCount = 0
            }
            binding.hideCountText.text = getString(com.lanbenix.file.recovery.R.string.hide_0)
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (navigateUp()) {
                selectedCount = 0
            }
            binding.hideCountText.text = getString(com.lanbenix.file.recovery.R.string.hide_0)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The counter shows this activity's selectedCount, so it only reflects rows flagged in the
     * current directory.
     */
    override fun onHiddenFileClick(fileModelExt: FileModelExt) {
        if (fileModelExt.isEnable) {
            fileModelExt.isEnable = false
            selectedCount--
        } else {
            fileModelExt.isEnable = true
            selectedCount++
        }

        mHideFileAdapter.notifyDataSetChanged()
        binding.hideCountText.text = String.format(
            getString(com.lanbenix.file.recovery.R.string.hide_count),
            selectedCount
        )
    }

    private fun startHiding() {
        // Hiding runs on the disk IO executor so file work stays off the UI thread.
        AppExecutors.getInstance().diskIO().execute { hideSelectedFiles(this) }
    }

    private fun hideSelectedFiles(activity: AddFileHideActivity) {
        // Only the current directory's list is scanned. Flags set in folders visited earlier are
        // lost, because openDirectory replaces fileList with freshly wrapped models.
        for (model in activity.fileList) {
            if (model.isEnable) {
                activity.fileService.hideFile(model, -1)
            }
        }
        activity.runOnUiThread { onHidingDone(activity) }
    }

    private fun onHidingDone(activity: AddFileHideActivity) {
        activity.finishWithResult()
    }

    override fun onFolderClick(fileModel: FileModel) {
        // The new folder's rows start unselected, so the count starts again from zero.
        selectedCount = 0
        binding.hideCountText.text = getString(com.lanbenix.file.recovery.R.string.hide_0)
        openDirectory(File(fileModel.path))
    }

    private fun navigateUp(): Boolean {
        // For example, with currentDir at SD_URL/Music/Rock, it opens SD_URL/Music and returns
        // true. At SD_URL, or with no directory opened yet, it finishes and returns false.
        if (currentDir != null && currentDir!!.path != SD_URL && currentDir!!.parent != null) {
            // Navigate to parent directory
            openDirectory(File(currentDir!!.parent!!))
            return true
        } else { // No parent to go to, exit the activity
            finish()
        }
        return false
    }

    // Shows the files of the given directory
    private fun openDirectory(directory: File) {
        // currentDir is set before listing so that navigateUp knows the parent even when the
        // listing comes back empty.
        currentDir = directory
        // An empty folder, or one that cannot be listed, shows the empty view.
        val fileModels = fileService.getFilesByDir(directory.path)

        // Update files in the current directory
        fileList = FileModelExt.transList(fileModels)
        mHideFileAdapter.setFiles(fileList)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // The list and the empty view are shown one at a time, never both visible together.
        if (fileList.size == 0) {
            binding.noItemLayout.visibility = View.VISIBLE
            binding.fileList.visibility = View.INVISIBLE
        } else {
            binding.noItemLayout.visibility = View.INVISIBLE
            binding.fileList.visibility = View.VISIBLE
        }
    }

    companion object {
        private fun onHideButtonClick(activity: AddFileHideActivity, view: View) {
            activity.startHiding()
        }
    }
}
