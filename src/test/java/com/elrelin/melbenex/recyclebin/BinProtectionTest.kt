/*
 * Checks the recycle bin. A service watching storage copies photos, videos, audio and documents
 * into the bin, and deleted originals stay listed in RecycleBinActivity. The bin can be filtered,
 * sorted, emptied, capped in size and switched off. setUp clears the RecycleBinManager singleton,
 * turns the bin on and reports plenty of memory, because manager and preference state are shared
 * across the process. startService goes through RestoreFolderHelper, as the app does, then waits
 * for the observer. File events and copies run on other threads, so waitFor polls while draining
 * the main looper.
 */
package com.elrelin.melbenex.recyclebin

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.contacts.AppPreferences
import com.elrelin.melbenex.activity.ImagePreviewActivity
import com.lanbenix.file.recovery.R
import helper.RestoreFolderHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import recyclebin.RecycleBinAdapter
import recyclebin.RecycleBinManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BinProtectionTest {
    /**
     * Read through getters so every use sees the current singleton after setUp resets it.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val storage: File get() = Environment.getExternalStorageDirectory()
    private val manager: RecycleBinManager get() = RecycleBinManager.getInstance()

    @Before
    fun setUp() {
        // With the singleton cleared, each test builds a fresh manager with its own observer.
        RecycleBinManager.instance = null
        AppPreferences.getInstance(app)!!.isRecycleBinEnabled = true
        storage.mkdirs()
        // restoreFromBin copies only with more than 50 MB free in Documents and of memory.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs()
        // 1L shl 30 is 1,073,741,824 bytes, far above the 50 MB the restore checks for.
        val memory = ActivityManager.MemoryInfo().apply { availMem = 1L shl 30 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
    }

    /** The folder helper starts the service, which watches storage through its observer. */
    private fun startService() {
        RestoreFolderHelper.createRestoreFolders(app)
        // createRestoreFolders only asks for the service to start, so the test reads that intent
        // and runs the service itself.
        val intent = shadowOf(app).nextStartedService
        assertEquals(RecycleBinService::class.java.name, intent.component!!.className)
        // Robolectric does not run started services by itself, so the service is built with that
        // intent and given one start command.
        Robolectric.buildService(RecycleBinService::class.java, intent).create().startCommand(0, 1)
        // Waits until the manager's observer has its observers set.
        waitFor { manager.binFileObserver?.observers != null }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Gives up with a failed assertion after 20 s. The last idle delivers anything posted by
        // the step that met the condition.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun photo(name: String, bytes: Int = 2048, folder: String = "DCIM") =
        File(storage, "$folder/$name").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes) { 7 }) }

    private fun latestAlertDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun deletedPhotoIsKeptListedDeletedAndBinEmptied() {
        // The service's observers see the files come and go; the folder is watched from the start.
        File(storage, "DCIM").mkdirs()
        startService()
        val photos = listOf(photo("a.jpg"), photo("b.jpg"))
        // A finished copy has the same 2048-byte length, so a partly written copy keeps the wait
        // going.
        waitFor { photos.all { File(manager.systemInternalPath, it.name).length() == 2048L } }
        for (p in photos) p.delete()
        // After the originals are deleted, their copies are expected in photoPath, which the
        // screen lists.
        val kept = photos.map { File(manager.photoPath, it.name) }
        waitFor { kept.all { it.length() == 2048L } }

        val activity = Robolectric.buildActivity(RecycleBinActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 2 }
        // Measure and layout create the row views that findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 720, 1280)

        // Filter by kind: no videos, then all again.
        val spinner = activity.findViewById<Spinner>(R.id.filterSpinner)
        spinner.setSelection(2); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter!!.itemCount)
        spinner.setSelection(0); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter!!.itemCount)
        // Filtering rebuilt the rows, so the list is laid out again before a row is clicked.
        list.measure(0, 0); list.layout(0, 0, 720, 1280)

        // The info dialog previews the photo, then deletes it after yes.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the image in the info dialog opens ImagePreviewActivity with the path of a bin
        // copy.
        latestAlertDialog().findViewById<View>(R.id.ivImage)!!.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        assertTrue(kept.any { it.path == preview.getStringExtra("path") })
        // Delete asks again, and only yes removes the file.
        latestAlertDialog().findViewById<View>(R.id.btnDelete)!!.performClick()
        latestAlertDialog().findViewById<View>(R.id.yes)!!.performClick()
        assertEquals(1, list.adapter!!.itemCount)
        // One of the two copies is gone from disk.
        assertEquals(1, kept.count { it.exists() })
        // The deleted photo stays out of the list under a filter.
        spinner.setSelection(1); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter!!.itemCount)

        // Empty the bin from the menu.
        shadowOf(activity).clickMenuItem(R.id.clearRecycleBin)
        // The neutral button of the clear dialog confirms emptying the bin.
        latestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor { list.adapter?.itemCount == 0 }
        assertTrue(kept.none { it.exists() })
        // With no items left, the not-found layout shows.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.notFoundLayout).visibility)
    }

    @Test
    fun toggleOffStopsServiceAndStaysOff() {
        startService()
        val controller = Robolectric.buildActivity(RecycleBinActivity::class.java).setup()
        // Started services are cleared so any restart after the toggle would show up in
        // nextStartedService.
        shadowOf(app).clearStartedServices()
        controller.get().findViewById<View>(R.id.serviceToggle).performClick()

        // Switching off stops the service and stores the off state.
        assertEquals(RecycleBinService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(AppPreferences.getInstance(app)!!.isRecycleBinEnabled)
        // The service going away stops the observer and does not come back while the bin is off.
        val service = Robolectric.buildService(RecycleBinService::class.java).create().destroy().get()
        waitFor { manager.binFileObserver.observers == null }
        // The sleep gives any restart time to be requested before checking that none was.
        Thread.sleep(200)
        assertNull(shadowOf(app).nextStartedService)
        // Notification 1 carries the protection-off text as its subtext.
        assertEquals(
            app.getString(R.string.protection_off),
            shadowOf(service.getSystemService(android.app.NotificationManager::class.java))
                .getNotification(1).extras.getCharSequence("android.subText")
        )

        // After pause and resume, the switch still reads the stored off state.
        controller.pause().resume()
        assertFalse(controller.get().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.serviceToggle).isChecked)
        assertFalse(AppPreferences.getInstance(app)!!.isRecycleBinEnabled)
    }

    @Test
    fun onlyPhotoVideoAudioAndDocumentFilesAreKept() {
        // All seven files go into DCIM through the photo helper and differ only in extension.
        val kept = listOf("p.jpg", "v.mp4", "s.mp3", "d.pdf").map { photo(it) }
        // The bin screen lists no text or archive files, so none is kept either.
        val others = listOf("app.apk", "notes.txt", "a.zip").map { photo(it) }
        startService()
        // Once the four kept kinds are in the bin, the other three are checked without a wait of
        // their own.
        waitFor { kept.all { File(manager.systemInternalPath, it.name).exists() } }
        assertTrue(others.none { File(manager.systemInternalPath, it.name).exists() })
    }

    @Test
    fun oldestCopyIsEvictedPastTheLimit() {
        startService()
        // Sets the limit to 1, which the checks below treat as 1 MB.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt(RecycleBinManager.MAX_MEMORY_PREF_KEY, 1).commit()
        val observer = manager.binFileObserver
        val first = photo("first.jpg", 1_500_000)
        val second = photo("second.jpg", 1000)
        // copyToBin is called directly on the observer, and the next line checks the result at
        // once.
        observer.copyToBin(first.path)
        assertTrue(File(manager.systemInternalPath, "first.jpg").exists())
        // The bin is past 1 MB now: the next file evicts the oldest copy and is kept.
        observer.copyToBin(second.path)
        // 1,500,000 bytes is already past the limit, so adding second.jpg evicts first.jpg.
        assertFalse(File(manager.systemInternalPath, "first.jpg").exists())
        assertTrue(File(manager.systemInternalPath, "second.jpg").exists())

        // A same-named file from another folder replaces its copy, which then counts as the newest.
        observer.copyToBin(photo("a.jpg", 1000).path)
        observer.copyToBin(photo("b.jpg", 600_000).path)
        // Before c.jpg arrives, the bin holds second.jpg (1000 bytes), b.jpg (600,000) and the
        // replaced a.jpg (600,000), about 1.2 MB. b.jpg is older than the new a.jpg, so b.jpg goes
        // and a.jpg stays.
        observer.copyToBin(photo("a.jpg", 600_000, "Download").path)
        observer.copyToBin(photo("c.jpg", 1000).path)
        assertEquals(600_000L, File(manager.systemInternalPath, "a.jpg").length())
        assertFalse(File(manager.systemInternalPath, "b.jpg").exists())
        assertTrue(File(manager.systemInternalPath, "c.jpg").exists())
    }

    @Test
    fun aFileDeletedBeforeItsCopyRunsStaysDeleted() {
        startService()
        val gone = photo("gone.jpg")
        gone.delete()
        // The original is deleted before the copy runs, and the call must not bring it back.
        manager.binFileObserver.copyToBin(gone.path)
        assertFalse(gone.exists())
    }

    @Test
    fun aRestoreThatCannotCopyKeepsTheBinCopy() {
        // No service runs here, so the manager is initialised and its folders are created
        // directly.
        manager.init(app.resources, app)
        manager.createBinFolders()
        val copies = listOf("a.jpg", "b.jpg").map { File(manager.systemInternalPath, it).apply { writeBytes(ByteArray(2048) { 7 }) } }
        // A folder of that name stands where the copy would be written.
        File(manager.photoPath, "a.jpg").mkdirs()
        // Both failures return 0, meaning nothing was restored.
        assertEquals(0, manager.restoreFromBin("a.jpg"))
        // Too little memory left: the copy is skipped.
        val memory = ActivityManager.MemoryInfo().apply { availMem = 10L shl 20 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        assertEquals(0, manager.restoreFromBin("b.jpg"))
        assertFalse(File(manager.photoPath, "b.jpg").exists())
        // A copied bin copy goes 5 s later; these stay.
        Thread.sleep(5500)
        // Both bin copies still hold 2048 bytes after the 5 s window.
        assertTrue(copies.all { it.length() == 2048L })
    }

    @Test
    fun theChosenFilterAndSortOutliveAReload() {
        // Files are written straight into the bin folders under filesDir, so no service is needed.
        val photos = File(app.filesDir, "RecycleBin/Photo").apply { mkdirs() }
        // newest first, a.jpg is listed before b.jpg
        for ((name, time) in listOf("a.jpg" to 2_000_000_000_000L, "b.jpg" to 1_000_000_000_000L)) {
            File(photos, name).apply { writeBytes(ByteArray(100) { 7 }); setLastModified(time) }
        }
        // c.mp4 is the only video, so the photo filter leaves two rows.
        File(app.filesDir, "RecycleBin/Video/c.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100) { 7 }) }
        val controller = Robolectric.buildActivity(RecycleBinActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 3 }

        // Position 1 is the photo filter.
        activity.findViewById<Spinner>(R.id.filterSpinner).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        // by name, twice: descending
        shadowOf(activity).clickMenuItem(R.id.sortByName)
        shadowOf(activity).clickMenuItem(R.id.sortByName)
        val before = list.adapter
        // Pause and resume reload the list into a new adapter, so the wait is for that replacement
        // rather than for an item count.
        controller.pause().resume()
        waitFor { list.adapter !== before }
        val files = (list.adapter as RecycleBinAdapter).files
        // The new adapter keeps the photo filter and descending name order: b.jpg before a.jpg,
        // the reverse of the newest-first order.
        assertEquals(listOf("b.jpg", "a.jpg"), files.map { it.file!!.name })
    }
}
