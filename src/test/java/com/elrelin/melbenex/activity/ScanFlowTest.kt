/*
 * Each test starts with mounted external storage and the manage-storage permission granted. The
 * file and image helpers lay out files with chosen modification times. scan() starts MainActivity
 * with a scan action and waits, using waitFor, for the screen it starts for a result. open()
 * checks which screen that intent names, builds it and records its controller, so @After can
 * destroy it. rows() waits until the list's adapter holds an exact count, then lays the list out
 * so row views can be read.
 */
package com.elrelin.melbenex.activity

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CommonUtils
import app.contacts.forgetFileProviderRoots
import com.bumptech.glide.Glide
import com.elrelin.melbenex.model.DateSection
import com.elrelin.melbenex.model.ScanVideo
import com.elrelin.melbenex.recoveryaudio.AudioScanActivity
import com.elrelin.melbenex.recoverydocument.DocumentScanActivity
import com.elrelin.melbenex.recoveryphoto.PhotoScanActivity
import com.elrelin.melbenex.recoveryvideo.VideoScanActivity
import com.lanbenix.file.recovery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import recovery.adapter.ScanVideoAdapter
import sectioned.DateHeaderAdapter
import sectioned.SectionWrapperAdapter
import java.io.File
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Scans through the real screens: MainActivity's scan task walks Robolectric's external storage and
 * opens the result screen, which lists what it found by month; restore copies into DataRecovery.
 * NATIVE graphics, so only files that really decode count as images.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class ScanFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var home: File
    /**
     * Taken when each test instance is created, so month(now) matches the month the files are
     * stamped with.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard") // isExternalStorageManager() reads the first listed volume
        home = Environment.getExternalStorageDirectory()
        forgetFileProviderRoots()
    }

    private fun file(path: String, text: String = "data", modified: Long = now) =
        File(home, path).apply { parentFile!!.mkdirs(); writeText(text); setLastModified(modified) }

    private fun image(path: String, modified: Long = now) = file(path).apply {
        // Overwrites the text with a real 8x8 PNG, so the file decodes whatever its extension
        // says. The time is set again after the rewrite.
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        setLastModified(modified)
    }

    /** Runs the main looper until [probe] answers (background threads do the scan and the copies). */
    private fun <T> waitFor(probe: () -> T?): T {
        // Up to 300 rounds of 100 ms looper time plus a 100 ms sleep, so at least 30 s of wall
        // time before giving up.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A null answer means not ready yet.
            probe()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    /** Starts the scan the home tile asks for and returns the screen it opens. */
    private fun scan(action: String): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(action)).setup().get()
        // The result screen is started for a result, so it shows up only in the for-result queue.
        return waitFor { shadowOf(main).nextStartedActivityForResult?.intent }
    }

    /**
     * Collected by open() and destroyed in closeScreens.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Scan screens flag a running scan until destroyed, so each test closes what it opened. */
    @After
    fun closeScreens() {
        opened.forEach { it.destroy() }
        opened.clear()
    }

    private fun <A : Activity> open(intent: Intent, type: Class<A>): A {
        assertEquals(type.name, intent.component!!.className)
        // The controller is stored before setup() returns the activity, so even a screen whose
        // test fails is destroyed.
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    private fun rows(activity: Activity, count: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.gv_folder)
        // takeIf waits for exactly count items, not at least count, so extra or missing rows time
        // out.
        waitFor { list.adapter?.itemCount?.takeIf { it == count } }
        // A 1200 x 6000 list is tall enough that every row in these tests is bound and has a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1200, 6000)
        return list
    }

    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    /**
     * Formats the same way the month headers appear, for comparison with them.
     */
    private fun month(time: Long) = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(time)

    @Test
    fun photoScanFindsImagesByMonthAndRestoresTheChosenTwo() {
        // Seventy days is more than any two calendar months (at most 62 days), so the old photo
        // always falls in an earlier month than now.
        val older = now - TimeUnit.DAYS.toMillis(70)
        image("DCIM/a.jpg"); image("DCIM/b.png"); image("Pictures/old.jpg", older)
        // A text file must not be counted as a photo.
        file("notes.txt", "not an image")

        val screen = open(scan("scan_photo"), PhotoScanActivity::class.java)
        val list = rows(screen, 5) // two month headers and three photos, newest month first
        assertEquals(month(now), list.text(0, R.id.tv_date))
        assertEquals(month(older), list.text(3, R.id.tv_date))
        assertEquals("old.jpg", list.text(4, R.id.tv_name))
        assertEquals(setOf("a.jpg", "b.png", "old.jpg"), MainActivity.photoList.map { it.name }.toSet())

        // Positions 1 and 2 are the two current-month photos, directly under the first header.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val restore = screen.findViewById<TextView>(R.id.btnRestore)
        assertEquals("Restore (2)", restore.text.toString())
        while (shadowOf(screen).nextStartedActivity != null) Unit // forget the scan screen's own start
        restore.performClick()

        val folder = File(CommonUtils.getStoragePath("DataRecovery"))
        val result = waitFor { shadowOf(screen).nextStartedActivity } // the copies run off the main thread
        assertEquals(setOf("a.jpg", "b.png"), folder.list()?.toSet()) // and are done when the result opens
        val done = open(result, RestoreResultActivity::class.java)
        // The result screen shows the number of files copied.
        assertEquals("2", done.findViewById<TextView>(R.id.count_text).text.toString())
        assertEquals(screen.getString(R.string.photo_recovery), done.supportActionBar!!.title)
    }

    @Test
    fun videoScanWithALengthFilterKeepsOnlyTheMatchingVideo() {
        val short = file("Movies/short.mp4")
        val long = file("Movies/long.mp4")
        // The metadata shadow reports 120000 ms (2:00) and 600000 ms (10:00) for the two paths.
        ShadowMediaMetadataRetriever.addMetadata(short.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "120000")
        ShadowMediaMetadataRetriever.addMetadata(long.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "600000")

        val screen = open(scan("scan_video"), VideoScanActivity::class.java)
        // Three rows: one month header and both videos.
        rows(screen, 3)
        shadowOf(screen).clickMenuItem(R.id.select_filter)
        val dialog = ShadowDialog.getLatestDialog()
        // After these two taps and OK, only the 10-minute video remains. It falls in the
        // five-to-thirty range, which neither tapped label names, so each tap here turns its range
        // off.
        dialog.findViewById<View>(R.id.tv_zero_to_five_minutes).performClick()
        dialog.findViewById<View>(R.id.tv_thirty_plus_minutes).performClick()
        dialog.findViewById<View>(R.id.btn_ok).performClick()

        // Two rows: the header and the one video that matches.
        val list = rows(screen, 2)
        assertEquals("long.mp4", list.text(1, R.id.tv_name))
        // 600000 ms is shown as minutes and seconds, 10:00.
        assertEquals("10:00", list.text(1, R.id.tv_duration))
    }

    @Test
    fun audioDocumentAndZipScansFindTheirFiles() {
        file("Music/song.mp3"); file("Documents/report.pdf"); file("Download/readme.txt"); file("Download/backup.zip")

        // Two rows: a header and the one audio file.
        assertEquals("song.mp3", rows(open(scan("scan_audio"), AudioScanActivity::class.java), 2).text(1, R.id.tv_name))
        // Destroyed mid-test so the running-scan flag from this screen is cleared before the next
        // scan.
        closeScreens()
        rows(open(scan("scan_document"), DocumentScanActivity::class.java), 3)
        // The document scan takes both the PDF and the text file but not the zip.
        assertEquals(setOf("report.pdf", "readme.txt"), MainActivity.documentList.map { it.name }.toSet())
        val pdf = MainActivity.documentList.first { it.name == "report.pdf" }
        assertTrue(Glide.get(app).registry.getModelLoaders(pdf).isNotEmpty()) // the PDF thumbnail has a loader
        closeScreens()
        // The zip scan uses the same document screen, and its list holds only the archive.
        rows(open(scan("scan_zip"), DocumentScanActivity::class.java), 2)
        assertEquals(listOf("backup.zip"), MainActivity.documentList.map { it.name })
    }

    @Test
    fun aChangedItemUpdatesItsOwnRowAndAReloadDropsTheCheckMarks() {
        // Builds the adapters directly, without an activity, so the section wrapper's position
        // mapping can be tested by itself.
        val list = RecyclerView(app).apply { layoutManager = GridLayoutManager(app, 3) }
        val videos = ScanVideoAdapter()
        val headers = DateHeaderAdapter()
        val wrapper = SectionWrapperAdapter(list, headers, videos)
        val shown = List(4) { ScanVideo("v$it.mp4", "/v$it.mp4", 0, 1, "", 0, "", 0, "") }
        videos.updateVideos(shown)
        // Headers go before items 0 and 3, so the wrapped rows are header, v0, v1, v2, header, v3.
        headers.setSections(listOf(DateSection(0, "2024-05"), DateSection(3, "2024-04")))
        val changedRows = mutableListOf<Int>()
        wrapper.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changedRows += positionStart }
        })
        videos.notifyItemChanged(3)
        // Item 3 comes after two headers, so the wrapper reports 3 + 2 = 5.
        assertEquals(listOf(5), changedRows) // rows: header, v0, v1, v2, header, v3

        val row = videos.onCreateViewHolder(list, 0)
        videos.onBindViewHolder(row, 0)
        // Clicking a bound row selects its item.
        row.itemView.performClick()
        assertEquals(1, videos.selectedCount)
        // Reloading the same list clears the selection count.
        videos.updateVideos(shown)
        // Rebinding the old holder after the reload shows the cleared state on the check image.
        videos.onBindViewHolder(row, 0)
        assertEquals(0, videos.selectedCount)
        assertFalse(row.binding.checkedImage.isSelected)
    }

    @Test
    fun withoutStorageAccessAScanAsksOnceAndAllowLeavesNoDialog() {
        // MODE_IGNORED refuses the manage-storage operation for this app, which the scan treats as
        // no storage access.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        Robolectric.buildActivity(MainActivity::class.java, Intent("scan_photo")).setup()
        // Tapping allow on the access dialog must leave no dialog showing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_allow).performClick()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun emptyStorageEndsOnNoFileActivity() {
        // With no files on storage, the scan opens NoFileActivity instead of a result screen.
        open(scan("scan_photo"), NoFileActivity::class.java)
        assertTrue(MainActivity.photoList.isEmpty())
    }
}
