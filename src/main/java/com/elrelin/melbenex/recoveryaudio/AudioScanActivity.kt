/*
 * Shows scanned audio files in a three-column grid grouped under month headers and restores the
 * selected ones. initData copies MainActivity.audioList and wraps the header and audio adapters
 * together. Every load runs loadAudios on the disk executor, which filters the list, builds
 * sections and resets checks, then hands the result to applyLoadedAudios on the UI thread.
 */
package com.elrelin.melbenex.recoveryaudio

import adapter.ScanAudioAdapter
import android.app.Activity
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
import com.elrelin.melbenex.model.ScanAudio
import app.databinding.ActivityAlbumBinding
import app.contacts.AppExecutors
import app.extensions.filterMatching
import sectioned.DateHeaderAdapter
import sectioned.SectionWrapperAdapter

class AudioScanActivity : BaseScanActivity() {

    private val binding: ActivityAlbumBinding by lazy { ActivityAlbumBinding.inflate(layoutInflater) }

    private val audioAdapter: ScanAudioAdapter by lazy { ScanAudioAdapter() }

    private val sectionAdapter: DateHeaderAdapter by lazy { DateHeaderAdapter() }

    var audios: List<ScanAudio> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        initData()
    }

    private fun loadAudios() {
        var result = audios.toList()
        // Size predicates are applied first, then time predicates, each to the list the previous
        // step left.
        result = result.filterMatching(getSizeFilterPredicates())
        result = result.filterMatching(getTimeFilterPredicates())

        val sections = ArrayList<DateSection>()
        // LinkedHashMap keeps months in the order their first audio appears in result.
        val map = LinkedHashMap<String, MutableList<ScanAudio>>()
        result.forEach {
            map.getOrPut(it.monthDateString) { mutableListOf() } += it
        }
        // start is the running total of earlier months' counts, so months with 2 and 3 audios give
        // DateSection(0, first month) and DateSection(2, second month).
        var start = 0
        for ((date, sectionItems) in map) {
            sections += DateSection(start, date)
            start += sectionItems.size
        }
        // toList copies only the list, so these ScanAudio objects are shared with
        // MainActivity.audioList and their check flags are reset there too.
        for (item in result) {
            if (item.isCheck) item.isCheck = false
        }

        // loadAudios runs on the disk executor, so adapter and view updates are posted to the UI
        // thread.
        runOnUiThread {
            applyLoadedAudios(result, sections)
        }
    }

    private fun applyLoadedAudios(loaded: List<ScanAudio>, sections: List<DateSection>) {
        audioAdapter.setAudios(loaded)
        sectionAdapter.setSections(sections)
        binding.tvNoItem.visibility = if (loaded.isEmpty()) View.VISIBLE else View.GONE
        // The title shows the count after filtering, not the size of the full list.
        setToolbarTitle(String.format(getString(R.string.audio_scan), loaded.size))
        updateRestoreButton()
    }

    private fun onRecoverClick(v: View) {
        restoreSelectedItems(audioAdapter.getSelectedItems(), FileType.AUDIO)
    }

    override fun onFiltersChanged() {
        // Sections and selection are cleared on the calling thread before the background reload
        // replaces the data.
        sectionAdapter.clear()
        audioAdapter.clearSelection()
        AppExecutors.getInstance().diskIO.execute {
            loadAudios()
        }
    }

    private fun initData() {
        audios = MainActivity.audioList.toList()
        binding.gvFolder.recycledViewPool.clear()
        // Each selection change refreshes the restore button, while a cleared selection does
        // nothing here.
        audioAdapter.setSelectionListener(object : ScanAudioAdapter.SelectionListener {
            override fun onChanged() {
                updateRestoreButton()
            }

            override fun onCleared() {
            }
        })
        val wrapper = SectionWrapperAdapter(binding.gvFolder, sectionAdapter, audioAdapter)
        binding.gvFolder.adapter = wrapper
        // The first load starts only after the wrapper adapter is attached.
        onFiltersChanged()
    }

    private fun setupViews() {
        setupToolbar(binding.toolbar, true)
        setToolbarTitle(getString(R.string.audio_recovery))
        binding.gvFolder.isNestedScrollingEnabled = false
        binding.gvFolder.layoutManager = GridLayoutManager(this, 3)
        binding.gvFolder.itemAnimator = null
        binding.btnRestore.setOnClickListener { v -> onRecoverClick(v) }
    }

    private fun updateRestoreButton() {
        val count = audioAdapter.getSelectedCount()
        if (count > 0) {
            binding.btnRestore.visibility = View.VISIBLE
            binding.btnRestore.text = String.format(getString(R.string.button_restore), count)
        } else {
            binding.btnRestore.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 222 is handled, and the banner is hidden only when the result is OK
        // and ads are disabled.
        when (requestCode) {
            222 -> {
                if (resultCode == Activity.RESULT_OK && AdUnitIds.adsDisabled) {
                    binding.banner.visibility = View.GONE
                }
            }
        }
    }
}
