/*
 * Shows recovered photos in a three-column grid grouped under month headers, and lets the user
 * restore the ones they select. During setup, the screen copies the shared photo list once and
 * joins the header adapter and the photo adapter into one wrapper adapter. It then starts the
 * first filter pass. On each filter pass, both adapters are cleared on the calling thread. The
 * items are then filtered, grouped and unchecked on the disk executor, and the result is posted
 * back to the UI thread. A selection change from the adapter refreshes only the restore button.
 */
package com.elrelin.melbenex.recoveryphoto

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
import com.elrelin.melbenex.model.ScanPhoto
import app.contacts.AppExecutors
import app.databinding.ActivityAlbumBinding
import app.extensions.filterMatching
import photoadapter.ScanPhotoAdapter
import sectioned.DateHeaderAdapter
import sectioned.SectionWrapperAdapter

class PhotoScanActivity : BaseScanActivity() {
    private val binding: ActivityAlbumBinding by lazy { ActivityAlbumBinding.inflate(layoutInflater) }

    private var photos: List<ScanPhoto> = emptyList()
    private val sectionAdapter by lazy { DateHeaderAdapter() }
    private val photoAdapter by lazy { ScanPhotoAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        setupRecycler()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The banner is hidden only when request 222 comes back with RESULT_OK and ads are already
        // flagged as disabled. Any other result leaves it as it was.
        if (requestCode == 222 && resultCode == RESULT_OK && AdUnitIds.adsDisabled) {
            binding.banner.visibility = View.GONE
        }

    }

    private fun onItemsChanged() {
        updateRestoreButton()
    }

    private fun loadItems() {
        // Size predicates narrow the copy first, then time predicates; the photos field itself
        // stays unchanged.
        var prepared = photos.toList()

        prepared = prepared.filterMatching(getSizeFilterPredicates())
        prepared = prepared.filterMatching(getTimeFilterPredicates())

        // build sections
        val sections = ArrayList<DateSection>()
        var start = 0
        // groupBy keeps keys in first-seen order, and each section's start is the total of all
        // earlier groups. For example, groups of 4, 2 and 3 photos give starts 0, 4 and 6.
        val grouped = prepared.groupBy(ScanPhoto::monthDateString)
        for ((key, value) in grouped) {
            val section = DateSection(start, key)
            start += value.size
            sections.add(section)
        }

        // reset selection state
        for (photo in prepared) {
            // The check flag lives on the ScanPhoto objects themselves, which toList does not
            // duplicate. Each pass therefore clears it on every photo that will be shown.
            if (photo.isCheck) {
                photo.isCheck = false
            }
        }

        // publish result
        runOnUiThread {
            publishResults(prepared, sections)
        }
    }

    private fun publishResults(
        list: List<ScanPhoto>,
        sections: List<DateSection>
    ) {
        photoAdapter.updatePhotos(list)
        sectionAdapter.setSections(sections)
        binding.tvNoItem.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The title, first set in setupToolbar, now carries the count of photos that passed the
        // filters.
        setToolbarTitle(getString(R.string.photo_scan).format(list.size))
        updateRestoreButton()
    }

    private fun onRestoreClick(v: View) {
        val selected = photoAdapter.selectedPhotos
        restoreSelectedItems(selected, FileType.PHOTO)
    }

    override fun onFiltersChanged() {
        // clear states
        sectionAdapter.clear()
        // The grid stays empty until the background pass publishes its list and sections together.
        photoAdapter.clearPhotos()

        // filter
        AppExecutors.getInstance().diskIO.execute {
            loadItems()
        }
    }

    private fun setupRecycler() {
        // The snapshot is taken once, so later changes to MainActivity.photoList do not reach this
        // screen.
        photos = MainActivity.photoList.toList()
        binding.gvFolder.recycledViewPool.clear()
        photoAdapter.setAdapterListener(object : ScanPhotoAdapter.AdapterListener {
            override fun onSelectionChanged() {
                onItemsChanged()
            }

            override fun onItemLongPress() {
            }
        })
        val wrapperAdapter = SectionWrapperAdapter(
            binding.gvFolder,
            sectionAdapter,
            photoAdapter
        )
        binding.gvFolder.adapter = wrapperAdapter
        // The first load goes through the same clear-then-filter path as every later filter
        // change.
        onFiltersChanged()
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbar, true)
        setToolbarTitle(getString(R.string.photo_recovery))
        binding.gvFolder.isNestedScrollingEnabled = false
        binding.gvFolder.layoutManager = GridLayoutManager(this, 3)
        binding.gvFolder.itemAnimator = null
        binding.btnRestore.setOnClickListener { v -> onRestoreClick(v) }
    }

    private fun updateRestoreButton() {
        val count = photoAdapter.selectedCount

        // The button appears only while at least one photo is selected, and its label is formatted
        // with that count.
        if (count > 0) {
            binding.btnRestore.visibility = View.VISIBLE
            binding.btnRestore.text = getString(R.string.button_restore).format(count)
        } else {
            binding.btnRestore.visibility = View.GONE
        }
    }
}
