/*
 * Drives the photo-hiding screen and the file vault screen under Robolectric and checks their
 * limits: a cap of 5000 chosen photos, a vault count that skips hidden files gone from disk, and a
 * notice when nothing is chosen. Each test seeds the FakeMediaStore, which setUp installs fresh,
 * and the process-wide ImageCache. It then opens an activity and polls with waitUntil, because
 * loading runs off the main thread and its results arrive through the main looper. The top-level
 * helpers tap grid rows after forcing a layout and put files into DCIM/Camera so the album named
 * Camera has content.
 */
package com.elrelin.melbenex.activity

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ImageCache
import app.extensions.ImageItem
import app.melbenex.service.FakeMediaStore
import app.melbenex.service.FakeMediaStore.Companion.add
import app.melbenex.service.FakeMediaStore.Companion.count
import app.melbenex.service.closeVault
import app.melbenex.service.offMain
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.HideFile
import com.lanbenix.file.recovery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Polls up to 1500 times, about 15 s of sleeps, draining the paused main looper before each check
 * so callbacks posted by background work get delivered. The check comes right after idle, so a
 * condition met by a just-posted callback is seen in the same round. If done never turns true, the
 * test fails with the given label.
 */
fun waitUntil(what: String, done: () -> Boolean) {
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** Clicks (or long-clicks) the row at [position] once the list has it. */
fun RecyclerView.click(position: Int, long: Boolean = false) {
    // A null adapter counts as zero rows, so for position 1 the wait lasts until at least two
    // items exist.
    waitUntil("row $position") { (adapter?.itemCount ?: 0) > position }
    // Robolectric does not lay views out by itself, so the list is measured and laid out at 720 by
    // 1280. Without this, findViewHolderForAdapterPosition finds no holder and the !! throws.
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 1280)
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    if (long) row.performLongClick() else row.performClick()
}

/** A picture file in DCIM/Camera, listed in the media store. */
fun FakeMediaStore.photo(name: String): File =
    File(Environment.getExternalStorageDirectory(), "DCIM/Camera/$name").also {
        // The folder is created each time because storage starts empty per test. Plain text is
        // enough, since only the media store row and the file's existence are checked.
        it.parentFile!!.mkdirs()
        it.writeText("pixels of $name")
        // Registers the file in the images collection with a JPEG MIME type, which is what the
        // album screen lists.
        add("images", it, "image/jpeg")
    }

/** The vault's rules: choosing photos to hide (AddPhotoHideActivity over BaseHideActivity), FileVault's counts. */
@RunWith(RobolectricTestRunner::class)
class VaultRulesTest {
    /**
     * Replaced in every setUp, so media rows from one test never reach the next.
     */
    private lateinit var media: FakeMediaStore

    @Before
    fun setUp() {
        // Storage permission is granted first so the screens read media instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        media = FakeMediaStore.install()
        // ImageCache is a singleton holding the chosen images, so it is cleared to make each test
        // start with nothing chosen.
        ImageCache.getInstance().resetImages()
    }

    @After
    fun tearDown() = closeVault()

    /**
     * Opens the add screen on the album named Camera, which matches the folder photo writes into.
     */
    private fun openCamera(): AddPhotoHideActivity =
        Robolectric.buildActivity(AddPhotoHideActivity::class.java, Intent().putExtra("key_album_photo", "Camera")).setup().get()

    @Test
    fun atMost5000PhotosMayBeChosen() {
        media.photo("a.jpg")
        media.photo("b.jpg")
        // Pre-fills 4999 chosen items with ids from 100 to 5098 and paths that do not exist. One
        // more pick reaches the cap, and two picks would make 5001.
        ImageCache.getInstance().addImages(List(4999) { ImageItem(it + 100L, "x", "x$it.jpg", "image/jpeg", "/none/x$it.jpg", 1L) })
        val add = openCamera()
        val grid = add.findViewById<RecyclerView>(R.id.rcl_image)
        waitUntil("the album") { grid.adapter!!.itemCount == 2 }

        // choosing all would pass 5000: nothing is chosen
        shadowOf(add).clickMenuItem(R.id.action_checkbox_add)
        // The refusal comes as a toast, and the unchanged count of 4999 shows that neither photo
        // was added.
        assertEquals("You can choose at most 5000 photos", ShadowToast.getTextOfLatestToast())
        assertEquals(4999, ImageCache.getInstance().imageCount)

        // one by one: the 5000th is taken, the next is refused
        grid.click(0)
        // Row 0 brings the count to 5000. Row 1 would make 5001, so it is refused with a second
        // toast.
        grid.click(1)
        assertEquals(5000, ImageCache.getInstance().imageCount)
        assertEquals("Hide (5000)", add.findViewById<TextView>(R.id.txt_countHide).text.toString())
        // Two toasts in total: one for select-all and one for the refused tap on row 1.
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun fileVaultCountsOnlyHiddenFilesThatStillExist() {
        // The database is seeded directly, and offMain runs the DAO calls away from the main
        // thread and returns their result.
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        val kept = File(Environment.getExternalStorageDirectory(), "kept.pdf").apply { writeText("pdf") }
        offMain {
            // One row points at a file that exists and one at a path that does not, so a correct
            // vault shows 1, not 2.
            db.hideFileDao().insert(HideFile(-1, "kept.pdf", "/old/kept.pdf", kept.path, 1L))
            db.hideFileDao().insert(HideFile(-1, "gone.pdf", "/old/gone.pdf", "/nowhere/gone.pdf", 2L))
        }
        val vault = Robolectric.buildActivity(FileVaultActivity::class.java).setup().get()
        // The count is filled in asynchronously, so it is polled rather than read once.
        waitUntil("the document count") { vault.findViewById<TextView>(R.id.tvDocumentCount).text.toString() == "1" }
        // The vault also drops rows whose files are gone, so only kept.pdf's row is left among the
        // rows fetched for group id -1.
        waitUntil("the stale row to go") { offMain { db.hideFileDao().getByGroupId(-1).map { it.name } } == listOf("kept.pdf") }
    }

    @Test
    fun anEmptySelectionHidesNothing() {
        val photo = media.photo("a.jpg")
        val add = openCamera()
        waitUntil("the album") { add.findViewById<RecyclerView>(R.id.rcl_image).adapter!!.itemCount == 1 }
        // Tapping hide while no row is selected.
        add.findViewById<View>(R.id.fl_hide).performClick()
        // The dialog may appear only after a posted step, so its message view is polled before it
        // is read.
        waitUntil("the notice") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message) != null }
        assertEquals("Choose at least one item to hide",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString())
        // Nothing changed: the screen stays open, the file is still on disk and the media store
        // still lists one image.
        assertFalse(add.isFinishing)
        assertTrue(photo.exists())
        assertEquals(1, media.count("images"))
    }
}
