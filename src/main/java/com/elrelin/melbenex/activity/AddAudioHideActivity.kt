/*
 * Lets the user pick audio files from one album to hide. setupViews starts a background thread
 * that loads the album named by the "key_folder_audio" extra, then posts updateAudioList to the UI
 * thread to fill the adapter. Row taps and the select-all menu item flip each item's isEnable
 * flag, adjust selectedCount and add or remove items in the shared AudioSelection singleton. The
 * hide counter shows that singleton's size rather than selectedCount. The hide button passes the
 * manager to hideAudios, which finishes with a result when its callback runs.
 */
package com.elrelin.melbenex.activity

import app.adapter.AudioAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.AudioSelection
import app.databinding.AddAudioHideBinding
import app.extensions.AudioItem
import app.melbenex.service.AudioRecoveryManager

class AddAudioHideActivity : BaseHideActivity(), AudioAdapter.OnAudioClickListener {
    private lateinit var mAudioService: AudioRecoveryManager
    private var audioList: MutableList<AudioItem> = mutableListOf()
    private lateinit var mHideAudioAdapter: AudioAdapter

    /**
     * Counts rows whose isEnable is set; onPrepareOptionsMenu compares it with audioList.size to
     * pick the checkbox icon.
     */
    private var selectedCount = 0
    private val binding: AddAudioHideBinding by lazy { AddAudioHideBinding.inflate(layoutInflater) }

    /**
     * True means the next checkbox tap selects all. onPrepareOptionsMenu resets it from
     * selectedCount: with 3 of 3 selected it becomes false, so the next tap deselects.
     */
    private var allSelected = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(binding.toolbar, true)

        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        mAudioService = AudioRecoveryManager(this)
        audioList = mutableListOf()
        mHideAudioAdapter = AudioAdapter()

        val folder = intent.getStringExtra("key_folder_audio")
        // audioList stays empty until the worker thread replaces it, and the adapter only sees the
        // new list once updateAudioList runs on the UI thread.
        Thread { loadAudioByAlbum(this, folder) }.start()

        mHideAudioAdapter.setOnAudioClickListener(this)

        binding.audioList.adapter = mHideAudioAdapter
        binding.audioList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        // The counter can start above zero, because AudioSelection is shared and may already hold
        // items.
        updateHideCount()
    }

    private fun setupListeners() {
        binding.hideFrame.setOnClickListener { view -> onHideButtonClick(this, view) }
    }

    /**
     * The flag, selectedCount and the shared selection change together. For example, tapping an
     * unselected row when 2 of 4 are selected makes selectedCount 3 and adds the item to
     * AudioSelection.
     */
    override fun onAudioClick(audioModelExt: AudioItem) {
        if (!audioModelExt.isEnable) {
            audioModelExt.isEnable = true
            selectedCount++
            AudioSelection.getInstance().add2(audioModelExt)
        } else {
            audioModelExt.isEnable = false
            selectedCount--
            AudioSelection.getInstance().removeByPath(audioModelExt)
        }
        updateHideCount()
        mHideAudioAdapter.notifyDataSetChanged()

        invalidateOptionsMenu() // Update menu checking icon
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.lanbenix.file.recovery.R.menu.menu_add_video, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            com.lanbenix.file.recovery.R.id.action_checkbox_add -> {
                // Toggle select and unselect all audios
                if (allSelected) {
                    // Setting selectedCount to the list size (for example 5 of 5) makes
                    // onPrepareOptionsMenu show the checked icon after invalidateOptionsMenu.
                    mHideAudioAdapter.selectAll()
                    selectedCount = audioList.size
                    allSelected = false
                    AudioSelection.getInstance().addAll(audioList)
                } else {
                    mHideAudioAdapter.deselectAll()
                    selectedCount = 0
                    allSelected = true
                    AudioSelection.getInstance().removeAll(audioList)
                }
                updateHideCount()
                invalidateOptionsMenu()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The checkbox is hidden for an empty list. In that case 0 equals 0, so the icon is set to
        // checked and allSelected becomes false.
        menu.findItem(com.lanbenix.file.recovery.R.id.action_checkbox_add)
            .isVisible = audioList.size != 0
        if (selectedCount == audioList.size) {
            menu.findItem(com.lanbenix.file.recovery.R.id.action_checkbox_add)
                .setIcon(com.lanbenix.file.recovery.R.drawable.ic_checked)
            allSelected = false
        } else {
            menu.findItem(com.lanbenix.file.recovery.R.id.action_checkbox_add)
                .setIcon(com.lanbenix.file.recovery.R.drawable.ic_unchecked_menu)
            allSelected = true
        }

        return true
    }

    private fun updateEmptyView(visible: Boolean) {
        if (visible) {
            binding.noItemLayout.visibility = View.VISIBLE
        } else {
            binding.noItemLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Items can arrive from the manager already flagged, so selectedCount is rebuilt from the
     * flags after loading instead of starting at zero.
     */
    private fun countEnabled(): Int {
        var count = 0
        for (item in audioList) {
            if (item.isEnable) {
                count++
            }
        }
        return count
    }

    private fun updateHideCount() {
        binding.hideCountText.text = String.format(
            getString(com.lanbenix.file.recovery.R.string.hide_count),
            AudioSelection.getInstance().size()
        )
    }

    companion object {
        /**
         * Runs on the worker thread started in setupViews; only the assignment happens there, and
         * all view work is posted to the UI thread.
         */
        private fun loadAudioByAlbum(activity: AddAudioHideActivity, folder: String?) {
            activity.audioList = activity.mAudioService.getListByAlbum(folder)
            activity.runOnUiThread { updateAudioList(activity) }
        }

        private fun onHideButtonClick(activity: AddAudioHideActivity, view: View) {
            activity.hideAudios(activity.mAudioService) { activity.finishWithResult() }
        }

        private fun updateAudioList(activity: AddAudioHideActivity) {
            activity.mHideAudioAdapter.setAudios(activity.audioList)
            activity.updateEmptyView(activity.audioList.size == 0)
            activity.selectedCount = activity.countEnabled()
            activity.invalidateOptionsMenu()
        }
    }
}
