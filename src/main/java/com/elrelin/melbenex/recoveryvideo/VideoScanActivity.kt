/*
 * Shows recovered videos in a three-column grid with month headers, and restores the videos the
 * user selects. During setup, the screen copies MainActivity.videoList once, gives the video
 * adapter a selection listener, and wraps the header and video adapters for the grid. Every filter
 * change clears both adapters. It then runs loadItems on the disk executor, which applies size,
 * time and length predicates, builds the month sections and unchecks the items. Finally,
 * publishResults fills the adapters, the empty message, the title and the restore button on the UI
 * thread.
 */
package com.elrelin.melbenex.recoveryvideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.activity.BaseScanActivity
import com.elrelin.melbenex.activity.MainActivity
import com.elrelin.melbenex.model.DateSection
import com.elrelin.melbenex.model.FileType
import com.elrelin.melbenex.model.ScanVideo
import app.contacts.AppExecutors
import app.databinding.ActivityAlbumBinding
import app.extensions.filterMatching
import recovery.adapter.ScanVideoAdapter
import sectioned.DateHeaderAdapter
import sectioned.SectionWrapperAdapter

class VideoScanActivity : BaseScanActivity() {
    private val binding: ActivityAlbumBinding by lazy { ActivityAlbumBinding.inflate(layoutInflater) }

    private var videos: List<ScanVideo> = emptyList()
    private val sectionAdapter by lazy { DateHeaderAdapter() }
    private val videoAdapter by lazy { ScanVideoAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        setupRecycler()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 222 hides the banner only when it returns RESULT_OK and the ads-disabled flag is
        // set.
        if (requestCode == 222 && resultCode == RESULT_OK && AdUnitIds.adsDisabled) {
            binding.banner.visibility = View.GONE
        }
    }

    private fun onItemsChanged() {
        updateRestoreButton()
    }

    private fun loadItems() {
        var prepared = videos.toList()
        // The three filter passes run in a fixed order: size, then time, then length. Each pass
        // works on the previous pass's output, so a video must satisfy all three filters.
        prepared = prepared.filterMatching(getSizeFilterPredicates())
        prepared = prepared.filterMatching(getTimeFilterPredicates())
        prepared = prepared.filterMatching(getLengthFilterPredicates())

        // build sections
        val sections = ArrayList<DateSection>()
        var start = 0
        // Keys follow their first appearance, and each start adds up the sizes of the earlier
        // groups. For example, two months holding 5 and 1 videos give sections starting at 0 and
        // 5.
        val grouped = prepared.groupBy(ScanVideo::monthDateString)
        for ((key, value) in grouped) {
            val section = DateSection(start, key)
            start += value.size
            sections.add(section)
        }

        // reset selection state
        for (video in prepared) {
            // Selection is stored on the ScanVideo objects shared with the source list. Clearing
            // it here means nothing stays checked after the filters change.
            if (video.isCheck) {
                video.isCheck = false
            }
        }

        // publish result
        runOnUiThread {
            publishResults(prepared, sections)
        }
    }

    private fun publishResults(
        list: List<ScanVideo>,
        sections: List<DateSection>
    ) {
        videoAdapter.updateVideos(list)
        sectionAdapter.setSections(sections)
        binding.tvNoItem.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The toolbar title changes from the recovery title to one that includes the number of
        // filtered videos.
        setToolbarTitle(getString(R.string.video_scan).format(list.size))
        updateRestoreButton()
    }

    private fun onRestoreClick(v: View) {
        val selected = videoAdapter.selectedVideos
        restoreSelectedItems(selected, FileType.VIDEO)
    }

    override fun onFiltersChanged() {
        // clear states
        sectionAdapter.clear()
        // Both adapters are emptied before the background work starts, and they stay blank until
        // the new results are posted.
        videoAdapter.clearVideos()

        // filter
        AppExecutors.getInstance().diskIO.execute {
            loadItems()
        }
    }

    private fun setupRecycler() {
        // The screen works from a copy of the list, so edits made to MainActivity.videoList
        // afterwards are not reflected here.
        videos = MainActivity.videoList.toList()
        binding.gvFolder.recycledViewPool.clear()
        videoAdapter.setAdapterListener(object : ScanVideoAdapter.AdapterListener {
            override fun onSelectionChanged() {
                onItemsChanged()
            }

            override fun onItemLongPress() {
            }
        })
        val wrapperAdapter = SectionWrapperAdapter(
            binding.gvFolder,
            sectionAdapter,
            videoAdapter
        )
        binding.gvFolder.adapter = wrapperAdapter
        // This starts the first load through the same path that later filter changes use.
        onFiltersChanged()
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbar, true)
        setToolbarTitle(getString(R.string.video_recovery))
        binding.gvFolder.isNestedScrollingEnabled = false
        binding.gvFolder.layoutManager = GridLayoutManager(this, 3)
        binding.gvFolder.itemAnimator = null
        binding.btnRestore.setOnClickListener { v -> onRestoreClick(v) }
    }

    private fun updateRestoreButton() {
        val count = videoAdapter.selectedCount

        // When the selected count is zero the button is hidden; otherwise it shows the formatted
        // count.
        if (count > 0) {
            binding.btnRestore.visibility = View.VISIBLE
            binding.btnRestore.text = getString(R.string.button_restore).format(count)
        } else {
            binding.btnRestore.visibility = View.GONE
        }
    }
}
