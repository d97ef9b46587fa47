/*
 * Checks the recovered-files screen against a folder that holds one file of each kind: a photo, a
 * video, an audio file, a document and an archive. Before each test, makeRecoveredFiles writes the
 * five files. openTab selects a tab and digs out that page's list, and rowText reads the titles of
 * the rows on screen. The tests cover how files are split across tabs, which screen or dialog a
 * tap opens, deleting a file, and the empty state. CountingRetrieverShadow replaces
 * MediaMetadataRetriever in one test so that retrievers which are opened but never released can be
 * caught.
 */
package com.elrelin.melbenex.activity

import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CommonUtils
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanbenix.file.recovery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.time.Duration

/** Counts the retrievers given a file and those released, so one left open shows as a difference. */
@Implements(MediaMetadataRetriever::class)
class CountingRetrieverShadow : ShadowMediaMetadataRetriever() {
    /**
     * Counts each time a file is set as the source, then hands off to the base shadow so metadata
     * lookups still answer.
     */
    @Implementation
    override fun setDataSource(path: String?) {
        opened++
        super.setDataSource(path)
    }

    /**
     * Only counts. It does not call the base class, so a release has no other effect here.
     */
    @Implementation
    protected fun release() {
        released++
    }

    /**
     * The counts are static: every retriever adds to them, and they carry over between tests, so
     * the test using them resets both first.
     */
    companion object {
        var opened = 0
        var released = 0
    }
}

@RunWith(RobolectricTestRunner::class)
class DataRecoveryActivityTest {

    private lateinit var folder: File

    @Before
    fun makeRecoveredFiles() {
        // mkdirs() does nothing if the folder already exists. Files left from an earlier test stay
        // unless a test deletes them.
        folder = File(CommonUtils.getStoragePath("DataRecovery")).apply { mkdirs() }
        for (name in listOf("a.jpg", "b.mp4", "c.mp3", "d.pdf", "e.zip")) {
            // Each file holds its own name as text. Only the extension decides which tab it
            // belongs to.
            File(folder, name).writeText(name)
        }
    }

    private fun openTab(activity: DataRecoveryActivity, index: Int): RecyclerView {
        activity.findViewById<TabLayout>(R.id.recoveredTab).getTabAt(index)!!.view.performClick()
        // The 500 ms of looper time lets the pager switch pages and bind the new page's rows
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Child 0 of a ViewPager2 is its own RecyclerView, one item per tab. findViewByPosition
        // returns a page only if it is laid out, so the !! fails for a page that was never shown.
        val page = (activity.findViewById<ViewPager2>(R.id.recoveredPager).getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(index)!!
        // Every tab's page, including audio and documents, uses the same list id.
        return page.findViewById(R.id.recycler_video)
    }

    private fun rowText(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun eachTabListsItsKindOfFile() {
        val activity = Robolectric.buildActivity(DataRecoveryActivity::class.java).setup().visible().get()

        // photos and videos share one row layout: only a video row shows the play mark
        val photos = openTab(activity, 0)
        assertEquals(1, photos.childCount)
        assertEquals(View.GONE, photos.getChildAt(0).findViewById<View>(R.id.play_item).visibility)
        val videos = openTab(activity, 1)
        assertEquals(1, videos.childCount)
        assertEquals(View.VISIBLE, videos.getChildAt(0).findViewById<View>(R.id.play_item).visibility)
        assertEquals(listOf("c.mp3"), rowText(openTab(activity, 2), R.id.tvTitle))
        assertEquals(listOf("d.pdf"), rowText(openTab(activity, 3), R.id.tvTitle))
        assertEquals(listOf("e.zip"), rowText(openTab(activity, 4), R.id.tvTitle))
    }

    @Test
    @Config(shadows = [CountingRetrieverShadow::class])
    fun anAudioRowReleasesTheRetrieverThatReadItsCover() {
        CountingRetrieverShadow.opened = 0
        CountingRetrieverShadow.released = 0
        val activity = Robolectric.buildActivity(DataRecoveryActivity::class.java).setup().visible().get()

        assertEquals(listOf("c.mp3"), rowText(openTab(activity, 2), R.id.tvTitle))
        // Requiring at least one open keeps the equality below from passing trivially as 0 == 0.
        assertTrue(CountingRetrieverShadow.opened > 0)
        assertEquals(CountingRetrieverShadow.opened, CountingRetrieverShadow.released)
    }

    @Test
    fun tappingAPhotoOpensImagePreviewAndAVideoVideoPreview() {
        val activity = Robolectric.buildActivity(DataRecoveryActivity::class.java).setup().visible().get()

        openTab(activity, 0).getChildAt(0).performClick()
        val image = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, image.component!!.className)
        // The preview gets the file's full path in the "path" extra, not just its name.
        assertEquals(File(folder, "a.jpg").path, image.getStringExtra("path"))

        openTab(activity, 1).getChildAt(0).performClick()
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPreviewActivity::class.java.name, video.component!!.className)
        assertEquals(File(folder, "b.mp4").path, video.getStringExtra("path"))

        // The preview is built from the exact intent the tap produced, to check that it shows the
        // file name as its title.
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, image).setup().get()
        assertEquals("a.jpg", preview.supportActionBar!!.title)
    }

    @Test
    fun tappingADocumentShowsItsDetailsFromWhereItCanBeDeleted() {
        val activity = Robolectric.buildActivity(DataRecoveryActivity::class.java).setup().visible().get()

        openTab(activity, 3).getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("d.pdf", dialog.findViewById<TextView>(R.id.txtNameFile).text.toString())
        dialog.findViewById<View>(R.id.btnDelete).performClick()

        // The delete button removes the file from disk, not just its row.
        assertFalse(File(folder, "d.pdf").exists())
        // Opening the tab again re-reads the folder, so the emptied list reflects the deletion.
        val list = openTab(activity, 3)
        assertEquals(0, list.childCount)
        // The not-found view is looked up in the list's parent, so it sits beside the list.
        assertEquals(View.VISIBLE, (list.parent as View).findViewById<View>(R.id.not_found_layout).visibility)
    }

    @Test
    fun emptyFolderShowsTheNotFoundView() {
        // The folder exists because makeRecoveredFiles ran first, so listFiles() is not null here.
        folder.listFiles()!!.forEach { it.delete() }
        val activity = Robolectric.buildActivity(DataRecoveryActivity::class.java).setup().visible().get()

        val list = openTab(activity, 0)
        assertEquals(0, list.childCount)
        assertEquals(View.VISIBLE, (list.parent as View).findViewById<View>(R.id.not_found_layout).visibility)
    }
}
