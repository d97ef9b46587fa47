/*
 * Shows the files held in the recycle bin folders that RecycleBinManager exposes. Users can filter
 * them by type, sort them, empty the bin and switch the bin service on or off. Every onResume
 * calls reloadFiles, which re-inits the manager, syncs the toggle from preferences and starts
 * loadRecycleBinFiles on the disk IO executor. That method refills the shared recycleBinFiles list
 * through collectFiles. The UI thread then builds a fresh RecycleBinAdapter over that list and
 * reapplies the spinner filter and the previous sort. The binding must exist, so onCreate has to
 * run before any other method.
 */
package com.elrelin.melbenex.recyclebin

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.AppExecutors
import app.contacts.AppPreferences
import app.contacts.FileUtils2
import app.databinding.ActivityRecycleBinBinding
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.model.FileType
import com.elrelin.melbenex.model.RecycleBinFile
import helper.RestoreFolderHelper
import java.io.File
import java.util.ArrayList
import java.util.Comparator
import recyclebin.RecycleBinAdapter
import recyclebin.RecycleBinManager

class RecycleBinActivity : AppCompatActivity() {
    /**
     * Set in onCreate and then read with !! throughout, so every other method depends on onCreate
     * having run.
     */
    private var binding: ActivityRecycleBinBinding? = null
    /**
     * Stays null until the first background load reaches showLoadedFiles, so filter and sort
     * choices made before then are dropped by the ?. calls.
     */
    private var adapter: RecycleBinAdapter? = null
    /**
     * Cleared and refilled on the disk IO thread by loadRecycleBinFiles, then handed to each new
     * adapter on the UI thread.
     */
    var recycleBinFiles: MutableList<RecycleBinFile> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecycleBinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setSupportActionBar(binding!!.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(true)
        }
        // The manager is also re-initialised on every reloadFiles call, so its folder paths are
        // set before any scan.
        RecycleBinManager.getInstance().init(resources, this)
        setupFilterSpinner()
        setupToggleListener()
    }

    private fun setupFilterSpinner() {
        val filters = arrayOf<String?>(
            getString(R.string.all),
            getString(R.string.photos),
            getString(R.string.videos),
            getString(R.string.audios),
            getString(R.string.documents),
            getString(R.string.zip)
        )
        // The spinner entries follow the order of filters, but selection is matched by label text,
        // not by position.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, filters)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.filterSpinner.setAdapter(adapter)
        binding!!.filterSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The filter is chosen by comparing the selected label with the same string
                // resources used to build the list. For example, picking the videos label calls
                // filterByType(FileType.VIDEO.type).
                val selected = binding!!.filterSpinner.selectedItem.toString()
                if (selected == getString(R.string.photos)) {
                    this@RecycleBinActivity.adapter?.filterByType(FileType.PHOTO.type)
                } else if (selected == getString(R.string.videos)) {
                    this@RecycleBinActivity.adapter?.filterByType(FileType.VIDEO.type)
                } else if (selected == getString(R.string.audios)) {
                    this@RecycleBinActivity.adapter?.filterByType(FileType.AUDIO.type)
                } else if (selected == getString(R.string.documents)) {
                    this@RecycleBinActivity.adapter?.filterByType(FileType.DOCUMENT.type)
                } else if (selected == getString(R.string.zip)) {
                    this@RecycleBinActivity.adapter?.filterByType(FileType.ZIP.type)
                } else if (selected == getString(R.string.all)) {
                    // The "all" entry passes the literal 4 to filterByType instead of a FileType
                    // value.
                    this@RecycleBinActivity.adapter?.filterByType(4)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }

    private fun setupToggleListener() {
        // Toggle on/off listener
        binding!!.serviceToggle.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            // Save preference
            val appPreferences = AppPreferences.getInstance(this)
            // CompoundButton fires this listener whenever the checked state changes, including the
            // setChecked call in reloadFiles. In that case the stored value is written back
            // unchanged.
            appPreferences?.isRecycleBinEnabled = isChecked

            // If toggled off, stop the service
            if (!isChecked) {
                // Only switching off acts on the service here; the on state is passed to
                // RestoreFolderHelper with the rest.
                val stopIntent = Intent(this, RecycleBinService::class.java)
                stopService(stopIntent)
            }

            RestoreFolderHelper.onRecycleBinToggled(this, isChecked)

            // Toggle hint message visibility based on toggle and content
            if (binding!!.notFoundLayout.getVisibility() == View.VISIBLE) {
                if (isChecked) {
                    binding!!.hintView.visibility = View.VISIBLE
                } else {
                    binding!!.hintView.visibility = View.GONE
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_recycle_bin, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Emptying the bin goes through a confirmation dialog; nothing is deleted until its
        // neutral button is pressed.
        if (id == R.id.clearRecycleBin) {
            showEmptyDialog(
                getString(R.string.bin_alerttitle_empty),
                getString(R.string.bin_alertbody_empty),
                getString(R.string.back),
                getString(R.string.bin_alertbutton_empty)
            )
        } else if (id == R.id.sortByName) {
            // The sort constants from the companion object are the keys the adapter keeps in
            // lastSort, which showLoadedFiles reads back after a reload.
            adapter?.toggleSort(SORT_BY_NAME)
        } else if (id == R.id.sortByDate) {
            adapter?.toggleSort(SORT_BY_DATE)
        } else if (id == R.id.sortBySize) {
            adapter?.toggleSort(SORT_BY_SIZE)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The positive button, labelled with the given positiveButton text, does nothing. The neutral
     * button runs confirmEmptyBin with the dialog title. Because the dialog cannot be cancelled,
     * one of the two must be pressed.
     */
    fun showEmptyDialog(title: String, message: String?, positiveButton: String?, negativeButton: String?) {
        val builder = AlertDialog.Builder(this)
        val dialog: AlertDialog = builder.create()
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveButton,
            DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int -> ignoreDialogClick(dialogInterface, i) })
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, negativeButton,
            DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int -> confirmEmptyBin(this, title, dialogInterface, i) })
        dialog.setCancelable(false)
        dialog.show()
    }

    fun emptyBin(title: String) {
        // Deletion happens only when the title equals the empty-bin title string, so any other
        // title leaves the bin untouched.
        if (title == getString(R.string.bin_alerttitle_empty)) {
            // Four folders are deleted. ZIP entries are read from documentPath, so they go with
            // the documents.
            RecycleBinManager.getInstance().deleteFile(RecycleBinManager.getInstance().photoPath)
            RecycleBinManager.getInstance().deleteFile(RecycleBinManager.getInstance().audioPath)
            RecycleBinManager.getInstance().deleteFile(RecycleBinManager.getInstance().videoPath)
            RecycleBinManager.getInstance().deleteFile(RecycleBinManager.getInstance().documentPath)

            // The bin folders are recreated so they exist again before reloadFiles scans them.
            RecycleBinManager.getInstance().createBinFolders()

            reloadFiles()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate as well, so the first load happens here, and each return to the
        // screen reloads from disk.
        reloadFiles()
    }

    private fun updateEmptyView() {
        // Uses !! because this method is only called from showLoadedFiles, right after the adapter
        // is assigned.
        val itemCount = adapter!!.itemCount
        if (itemCount > 0) {
            binding!!.notFoundLayout.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
        } else {
            binding!!.recyclerView.visibility = View.GONE
            binding!!.notFoundLayout.visibility = View.VISIBLE

            // With the service off the hint is hidden. With it on, the hint keeps whatever
            // visibility it already had.
            if (!binding!!.serviceToggle.isChecked) {
                binding!!.hintView.visibility = View.GONE
            }
        }
    }

    fun reloadFiles() {
        RecycleBinManager.getInstance().init(resources, this)

        val appPreferences = AppPreferences.getInstance(this)
        // Setting the toggle here can fire the toggle listener when the stored value differs from
        // the current state.
        if (appPreferences != null) binding!!.serviceToggle.setChecked(appPreferences.isRecycleBinEnabled)

        // The loading view is hidden again either by showLoadedFiles or by the catch branch in
        // loadRecycleBinFiles.
        binding!!.loadingView.visibility = View.VISIBLE
        AppExecutors.getInstance().getDiskIO().execute(Runnable { loadRecycleBinFiles(this) })
    }

    /**
     * Appends matching files from one folder to recycleBinFiles without clearing it. The caller
     * clears the list first, so the list ends up grouped per call in call order, each group sorted
     * newest first. Example: a folder holding a.jpg (modified 200), b.jpg (100), .x and an empty
     * c.jpg, scanned as PHOTO, adds a.jpg then b.jpg.
     */
    fun collectFiles(folder: File, fileType: Int) {
        if (!folder.exists() || folder.listFiles() == null) {
            return
        }
        val files = folder.listFiles()
        if (files != null) {
            try {
                // If the sort throws, the error is logged and the files are added in the order
                // listFiles returned.
                if (files.size > 1) {
                    files.sortWith(ModifiedTimeComparator())
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

            // Hidden entries, folders and empty files are skipped
            for (value in files) {
                // The fileType argument picks which FileUtils2 check applies. Documents use
                // isAppFile and ZIP uses isArchive, and each match is tagged with that same type.
                if (fileType == FileType.PHOTO.type) {
                    if (!value.getName().startsWith(".") && !value.isDirectory()
                        && FileUtils2.isImage(value.getPath())
                        && value.length() > 0
                    ) {
                        recycleBinFiles.add(RecycleBinFile(value, FileType.PHOTO.type))
                    }
                } else if (fileType == FileType.AUDIO.type) {
                    if (!value.getName().startsWith(".") && !value.isDirectory() && FileUtils2.isAudio(value.getPath())
                        && value.length() > 0
                    ) {
                        recycleBinFiles.add(RecycleBinFile(value, FileType.AUDIO.type))
                    }
                } else if (fileType == FileType.VIDEO.type) {
                    if (!value.getName().startsWith(".") && !value.isDirectory() && FileUtils2.isVideo(value.getPath())
                        && value.length() > 0
                    ) {
                        recycleBinFiles.add(RecycleBinFile(value, FileType.VIDEO.type))
                    }
                } else if (fileType == FileType.DOCUMENT.type) {
                    if (!value.getName().startsWith(".") && !value.isDirectory() && FileUtils2.isAppFile(value.getPath())
                        && value.length() > 0
                    ) {
                        recycleBinFiles.add(RecycleBinFile(value, FileType.DOCUMENT.type))
                    }
                } else if (fileType == FileType.ZIP.type) {
                    if (!value.getName().startsWith(".") && !value.isDirectory() && FileUtils2.isArchive(value.getPath())
                        && value.length() > 0
                    ) {
                        recycleBinFiles.add(RecycleBinFile(value, FileType.ZIP.type))
                    }
                }
            }
        }
    }

    // Orders files by last modification time, newest first
    private class ModifiedTimeComparator : Comparator<File> {
        override fun compare(object1: File, object2: File): Int {
            // Arguments are swapped for a descending order. Example: times 100 and 200 give
            // compareValues(200, 100) > 0, so the 200 file comes first.
            return compareValues(object2.lastModified(), object1.lastModified())
        }
    }

    override fun onBackPressed() {
        // Both the back key and the toolbar up arrow come here. Finishing is handed to
        // showInterstitial as a callback instead of being called directly.
        AdsManager.getInstance().showInterstitial(this, Runnable { finishActivity(this) })
    }

    companion object {
        const val SORT_BY_DATE: Int = 0
        const val SORT_BY_NAME: Int = 1
        const val SORT_BY_SIZE: Int = 2
        const val ACTION_START_FROM_NOTIFICATION: String = "action_start_from_notification"

        private fun ignoreDialogClick(dialogInterface: DialogInterface?, i: Int) {
            // Do nothing
        }

        private fun confirmEmptyBin(activity: RecycleBinActivity, title: String, dialogInterface: DialogInterface?, i: Int) {
            activity.emptyBin(title)
        }

        /**
         * Runs on the disk IO thread. If a scan throws, only the loading view is hidden, so the
         * previous adapter and list contents stay on screen.
         */
        private fun loadRecycleBinFiles(activity: RecycleBinActivity) {
            activity.recycleBinFiles.clear()
            try {
                activity.collectFiles(File(RecycleBinManager.getInstance().photoPath), FileType.PHOTO.type)
                activity.collectFiles(File(RecycleBinManager.getInstance().videoPath), FileType.VIDEO.type)
                activity.collectFiles(File(RecycleBinManager.getInstance().audioPath), FileType.AUDIO.type)
                activity.collectFiles(File(RecycleBinManager.getInstance().documentPath), FileType.DOCUMENT.type)
                // documentPath is scanned twice, once for document files and once for archives,
                // with a different FileUtils2 check each time.
                activity.collectFiles(File(RecycleBinManager.getInstance().documentPath), FileType.ZIP.type)

                // Adapter and view changes are posted to the UI thread, since this method runs on
                // the disk thread.
                activity.runOnUiThread(Runnable { showLoadedFiles(activity) })
            } catch (e: Exception) {
                activity.runOnUiThread { activity.binding!!.loadingView.visibility = View.GONE }
                e.printStackTrace()
            }
        }

        private fun showLoadedFiles(activity: RecycleBinActivity) {
            activity.binding!!.loadingView.visibility = View.GONE
            // A new adapter is built on every load. It is given the spinner's filter and the last
            // sort, in the same direction, so the list still matches them.
            val previous = activity.adapter
            activity.adapter = RecycleBinAdapter(activity, activity.recycleBinFiles)
            activity.binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
            activity.binding!!.recyclerView.adapter = activity.adapter
            val spinner = activity.binding!!.filterSpinner
            // Calling the spinner listener directly applies the current filter to the new adapter.
            // The null view is not used by that listener.
            spinner.onItemSelectedListener?.onItemSelected(spinner, null, spinner.selectedItemPosition, 0)
            if (previous != null) {
                // toggleSort flips the direction, so the last key's flag is flipped before it.
                activity.adapter!!.dateSorted = previous.dateSorted != (previous.lastSort == SORT_BY_DATE)
                activity.adapter!!.nameSorted = previous.nameSorted != (previous.lastSort == SORT_BY_NAME)
                activity.adapter!!.sizeSorted = previous.sizeSorted != (previous.lastSort == SORT_BY_SIZE)
                // Example: a previous lastSort of SORT_BY_DATE with dateSorted true sets the new
                // flag to false, and toggleSort(SORT_BY_DATE) flips it back to true. The other two
                // flags are copied unchanged.
                activity.adapter!!.toggleSort(previous.lastSort)
            }

            activity.adapter?.notifyDataSetChanged()
            // Empty-state visibility is decided from the new adapter's itemCount after the filter
            // and sort have been applied.
            activity.updateEmptyView()
        }

        private fun finishActivity(activity: RecycleBinActivity) {
            activity.finish()
        }
    }
}
