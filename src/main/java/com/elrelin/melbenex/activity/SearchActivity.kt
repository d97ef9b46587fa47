/*
 * Searches the device's storage for files whose names contain the typed text and lists their
 * paths, opening SearchDetailActivity when a row is tapped. A submitted query clears the list,
 * bumps searchId and starts a walk on the disk executor. The walk goes through the storage roots
 * from getStorageRoots and then the primary external storage directory. Each count change and each
 * match is posted back to the UI thread, where it is applied only if its id still equals searchId.
 * A final post hides the counter, then shows either the list or the no-file text.
 */
package com.elrelin.melbenex.activity

import app.adapter.PathListAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanbenix.file.recovery.R
import app.databinding.SearchBinding
import app.contacts.AppExecutors
import app.contacts.CommonUtils
import java.io.File
import java.util.Locale

class SearchActivity : AppCompatActivity() {

    private val binding by lazy { SearchBinding.inflate(layoutInflater) }
    /**
     * Files examined and names matched in the current walk. They are incremented on the walk's
     * thread, read by updateCountText on the UI thread, and zeroed by resetCounters both before a
     * walk starts and when it finishes.
     */
    private var fileCount = 0
    private var matchCount = 0
    // Bumped by each new query; a walk of an older query stops and its updates are dropped.
    @Volatile
    private var searchId = 0
    private lateinit var mAdapter: PathListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // The adapter is created before the input listeners are attached, because the clear button
        // and every search call into mAdapter.
        initRecyclerView()
        setupSearchInput()
        binding.edtSearch.requestFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun initRecyclerView() {
        // A tapped row passes its path string under the same extra key that SearchDetailActivity
        // reads back.
        mAdapter = PathListAdapter { pathItem ->
            val intent = Intent(this, SearchDetailActivity::class.java).apply {
                putExtra("key_album_photo", pathItem)
            }
            startActivity(intent)
        }
        binding.rvSearch.adapter = mAdapter
        binding.rvSearch.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private fun setupSearchInput() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The selected flag marks non-empty text; the clear button checks it to decide whether
            // there is anything to clear.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    binding.btnClear.isSelected = it.isNotEmpty()
                    binding.edtSearch.isSelected = it.isNotEmpty()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Only the keyboard's search action starts a query. Returning false leaves the event
        // unconsumed, so the editor's default handling still runs.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchSubmitted()
            }
            false
        }

        binding.btnClear.setOnClickListener {
            if (binding.btnClear.isSelected) {
                binding.edtSearch.setText("")
                mAdapter.clear()
            }
        }
    }

    private fun onSearchSubmitted() {
        val text = binding.edtSearch.text
        // A null or empty query is ignored, so a blank submit keeps the previous results on
        // screen.
        if (text != null && text.isNotEmpty()) {
            startSearch(text.toString())
        }
    }

    private fun startSearch(searchText: String) {
        // Stops an earlier walk first, so it adds nothing to the results and counts wiped next.
        val id = ++searchId
        mAdapter.clear()
        resetCounters()
        binding.tvNoFile.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        // The walk runs off the UI thread, first over each removable or mounted root and then over
        // the primary external storage directory.
        AppExecutors.getInstance().diskIO().execute {
            val rootPaths = getStorageRoots()
            for (rootPath in rootPaths) {
                val root = File(rootPath)
                if (root.exists()) {
                    // listFiles can return null for an unreadable root; searchDirectory returns at
                    // once on null.
                    searchDirectory(searchText, root.listFiles(), id)
                }
            }
            val defaultPath = Environment.getExternalStorageDirectory().absolutePath
            searchDirectory(searchText, CommonUtils.listFilesSafe(defaultPath), id)

            // This post is queued after every post from the walk, so it runs last. It applies only
            // if no newer query has started, and it shows the no-file text when nothing was added.
            runOnUiThread {
                if (id == searchId) {
                    resetCounters()
                    updateEmptyState()
                }
            }
        }
    }

    /**
     * Walks depth-first, recursing into each directory whose listing is non-empty. It checks the
     * id before every entry, so a stale walk stops at its next entry. Matching is
     * case-insensitive: the query "jpg" matches "IMG_01.JPG" because both are lowercased with
     * Locale.ROOT.
     */
    private fun searchDirectory(searchText: String, files: Array<File>?, id: Int) {
        if (files == null) return
        for (file in files) {
            if (id != searchId) return
            if (file.isDirectory) {
                val subFiles = CommonUtils.listFilesSafe(file.path)
                if (subFiles.isNotEmpty()) {
                    searchDirectory(searchText, subFiles, id)
                }
            } else {
                fileCount++
                runOnUiThread { if (id == searchId) updateCountText() }
                if (file.name.lowercase(Locale.ROOT).contains(searchText.lowercase(Locale.ROOT))) {
                    matchCount++
                    runOnUiThread {
                        if (id == searchId) {
                            mAdapter.addPath(file.path)
                            updateCountText()
                        }
                    }
                }
            }
        }
    }

    private fun updateCountText() {
        // Nothing is shown until at least one file has been counted, e.g. 3 matches out of 120
        // files fill the search_count string with 3 and 120.
        if (fileCount == 0 && matchCount == 0) return
        binding.tvSearching.visibility = View.VISIBLE
        binding.tvSearching.text = String.format(getString(R.string.search_count), matchCount, fileCount)
    }

    private fun updateEmptyState() {
        binding.tvNoFile.visibility = if (mAdapter.itemCount > 0) View.GONE else View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Also called when a walk ends, which hides the running count once the results are final.
     */
    private fun resetCounters() {
        fileCount = 0
        matchCount = 0
        binding.tvSearching.visibility = View.GONE
    }

    private fun getStorageRoots(): Array<String> {
        val paths = ArrayList<String>()
        // First method: removable volumes among the app's external files dirs
        val files = this.getExternalFilesDirs(null)
        if (files != null && files.isNotEmpty()) {
            for (file in files) {
                try {
                    // For a path such as "/storage/sdcard1/Android/data/x/files", the first part
                    // is "/storage/sdcard1", which is the volume root.
                    val parts = file?.path?.split("/Android")!!
                    if (parts.isNotEmpty()) {
                        val path = parts[0]
                        // Only removable volumes are kept; the primary storage is walked
                        // separately through getExternalStorageDirectory.
                        if (Environment.isExternalStorageRemovable(file))
                            paths.add(path)
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }

        // Second method: without getExternalFilesDirs()
        if (paths.isEmpty()) {
            val output = StringBuilder()
            try {
                // The pipeline is a fixed string, so a shell runs it as given.
                val process =
                    ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true)
                        .start()
                // The process is waited on until it exits, and only then is its combined stdout
                // and stderr read.
                process.waitFor()
                val inputStream = process.inputStream
                val buffer = ByteArray(1024)
                var count: Int
                while (inputStream.read(buffer).also { count = it } != -1) {
                    output.append(String(buffer, 0, count, Charsets.UTF_8))
                }
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The trimmed text is used only to test for emptiness; the lines are split from the
            // untrimmed output.
            val listOfVolds = output.toString().trim { it <= ' ' }
            if (listOfVolds.isNotEmpty()) {
                try {
                    val lines = output.toString().split("\n")
                    if (lines.isNotEmpty()) {
                        for (line in lines) {
                            val fields = line.split(" ")
                            // The field at index 2 of each space-separated mount line is taken as
                            // the root path. A line with fewer fields, such as the trailing empty
                            // one, has none and is skipped.
                            val item = fields.getOrElse(2) { "" }
                            if (item.isNotEmpty()) {
                                paths.add(item)
                            }
                        }
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
        return paths.toTypedArray()
    }
}
