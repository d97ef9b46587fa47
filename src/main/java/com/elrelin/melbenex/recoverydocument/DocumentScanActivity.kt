/*
 * Lists scanned documents in a three-column grid under month headers, lets the user select them
 * and passes the selection to restoreSelectedItems from BaseScanActivity. initList copies
 * MainActivity.documentList once and then starts a load. Each load clears both adapters, filters
 * and groups on the disk IO executor, and posts the results to the UI thread. The restore button
 * is visible only while the adapter reports a selection, and its label carries the count.
 */
package com.elrelin.melbenex.recoverydocument

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.contacts.AppExecutors
import app.databinding.ActivityAlbumBinding
import app.extensions.filterMatching
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.activity.BaseScanActivity
import com.elrelin.melbenex.activity.MainActivity
import com.elrelin.melbenex.model.DateSection
import com.elrelin.melbenex.model.FileType
import com.elrelin.melbenex.model.ScanDocument
import documentadapter.DocumentAdapter
import sectioned.DateHeaderAdapter
import sectioned.SectionWrapperAdapter

class DocumentScanActivity : BaseScanActivity() {

    private val binding by lazy { ActivityAlbumBinding.inflate(layoutInflater) }
    /**
     * This copy is taken once in initList, and every filter pass starts again from it.
     */
    private var documents: List<ScanDocument> = emptyList()
    private val sectionAdapter by lazy { DateHeaderAdapter() }
    private val documentAdapter by lazy { DocumentAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        initList()
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbar, true)
        setToolbarTitle(getString(R.string.document_recovery))
        binding.gvFolder.isNestedScrollingEnabled = false
        binding.gvFolder.layoutManager = GridLayoutManager(this, 3)
        binding.gvFolder.itemAnimator = null
        binding.btnRestore.setOnClickListener {
            // Restores whatever the adapter reports as selected at the moment of the click.
            restoreSelectedItems(documentAdapter.getSelectedItems(), FileType.DOCUMENT)
        }
    }

    private fun initList() {
        documents = MainActivity.documentList.toMutableList()
        binding.gvFolder.recycledViewPool.clear()
        documentAdapter.setListener(object : DocumentAdapter.Callback {
            override fun onChanged() {
                // Every selection change re-counts the selection and updates the button.
                updateRestoreButton()
            }

            override fun onCleared() {}
        })

        binding.gvFolder.adapter = SectionWrapperAdapter(binding.gvFolder, sectionAdapter, documentAdapter)
        // Starts the first load through the same method that filter changes override.
        onFiltersChanged()
    }

    override fun onFiltersChanged() {
        // Clearing on the calling thread empties the list at once while the reload runs in the
        // background.
        sectionAdapter.clear()
        documentAdapter.clear()
        AppExecutors.getInstance().diskIO.execute { loadDocuments() }
    }

    private fun loadDocuments() {
        var filtered: List<ScanDocument> = documents.toMutableList()
        // The size predicates are applied first and the time predicates to what remains.
        filtered = filtered.filterMatching(getSizeFilterPredicates())
        filtered = filtered.filterMatching(getTimeFilterPredicates())

        // Each section starts at the index of its first document
        val sections = ArrayList<DateSection>()
        var index = 0
        // Same scheme as the contacts list: months X, X, Y give sections at 0 and 2, which match
        // rows only if same-month documents are adjacent.
        filtered.groupBy { it.monthDateString }
            .forEach { (date, docs) ->
                sections.add(DateSection(index, date))
                index += docs.size
            }
        // Unchecks every document so each reload starts with nothing selected. These are the same
        // objects MainActivity.documentList holds, since toMutableList copies only references.
        filtered.forEach {
            if (it.isCheck) {
                it.isCheck = false
            }
        }

        // Adapters and views are touched only here on the main thread, after the background work
        // has finished.
        runOnUiThread {
            documentAdapter.setDocuments(filtered)
            sectionAdapter.setSections(sections)
            binding.tvNoItem.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
            // The title shows the filtered count, not the size of the full list.
            setToolbarTitle(String.format(getString(R.string.document_scan), filtered.size))
            updateRestoreButton()
        }
    }

    private fun updateRestoreButton() {
        // Example: with three documents selected, the button shows button_restore formatted with
        // 3; with none selected, it is hidden.
        val count = documentAdapter.getSelectedCount()
        if (count > 0) {
            binding.btnRestore.visibility = View.VISIBLE
            binding.btnRestore.text = String.format(getString(R.string.button_restore), count)
        } else {
            binding.btnRestore.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 222 is the request code used when opening the purchase screen
        if (requestCode == 222 && resultCode == Activity.RESULT_OK && AdUnitIds.adsDisabled) {
            // The banner is hidden only when the purchase returned OK and ads are now disabled.
            binding.banner.visibility = android.view.View.GONE
        }
    }
}
