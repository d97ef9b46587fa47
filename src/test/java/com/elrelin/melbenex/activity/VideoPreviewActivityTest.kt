/*
 * Opens the video preview screen on a small file in the recovery folder and checks its speed-dial
 * actions: export to the gallery, share, and delete after confirmation. It also checks the rating
 * prompt that follows a save. The nested MediaStoreProvider is registered under the media store
 * authority, so the export's insert, openFile and query calls land on real files under external
 * storage. Saves run on another thread, so waitForSave pumps the main looper until a new toast
 * shows. The prompt is found by fragment tag and depends on the isRated preference, which open
 * sets before each launch.
 */
package com.elrelin.melbenex.activity

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import app.contacts.forgetFileProviderRoots
import org.robolectric.RuntimeEnvironment
import app.contacts.AppPreferences
import app.contacts.CommonUtils
import com.elrelin.melbenex.model.FileType
import com.lanbenix.file.recovery.R
import com.leinardi.android.speeddial.FabWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import rating.BottomSheetPromptFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoPreviewActivityTest {

    /** The part of the media store the export writes through: rows become files under external storage. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Maps row ids to target files. Ids start at 1 and follow insert order, and nothing is
         * ever removed from the map.
         */
        private val files = mutableMapOf<Long, File>()

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        /**
         * Returns 1 whatever the arguments, while delete always reports 0. The export only needs
         * insert, openFile and query to do real work.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // RELATIVE_PATH is resolved against the storage root, so a value such as
            // DCIM/PhotoRecovery becomes a real folder there. Null values throw on the !!.
            val dir = File(Environment.getExternalStorageDirectory(), values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            dir.mkdirs()
            // The id is size + 1, and entries are never removed, so ids run 1, 2, 3 without
            // repeats.
            val id = files.size + 1L
            files[id] = File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            return ContentUris.withAppendedId(uri, id)
        }

        /**
         * Opens the file recorded for the uri's id in the caller's mode, so whatever the export
         * writes ends up in the mapped file.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri)], ParcelFileDescriptor.parseMode(mode))

        @Suppress("DEPRECATION")
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(files[ContentUris.parseId(uri)]!!.path)) }
    }

    /**
     * Recreated before each test as plain text; the screen only copies, shares or deletes it, so
     * real video data is not needed.
     */
    private lateinit var video: File

    @Before
    fun makeRecoveredVideo() {
        forgetFileProviderRoots()
        // public folders under the storage root, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // getStoragePath gives the recovery folder named DataRecovery, and the share test checks
        // that the content uri ends in that folder and file name.
        val folder = File(CommonUtils.getStoragePath("DataRecovery")).apply { mkdirs() }
        video = File(folder, "clip.mp4").apply { writeText("not really a video") }
        // Registering under MediaStore.AUTHORITY sends every media store uri the export uses to
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    private fun open(rated: Boolean): VideoPreviewActivity {
        // isRated is set before launch because whether the prompt shows after a save depends on
        // it.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())!!.isRated = rated
        val intent = Intent().putExtra("path", video.path).putExtra("type", FileType.VIDEO.type)
        // visible() attaches and shows the activity's views, which the speed-dial clicks and the
        // dialog checks rely on.
        return Robolectric.buildActivity(VideoPreviewActivity::class.java, intent).setup().visible().get()
    }

    private fun pick(activity: VideoPreviewActivity, action: Int) {
        // The speed dial is opened first so its items can be clicked. action is the id of the
        // item's FabWithLabelView.
        activity.findViewById<com.leinardi.android.speeddial.SpeedDialView>(R.id.speedDial).open()
        activity.findViewById<FabWithLabelView>(action).fab.performClick()
        // Idling delivers the click's posted work before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The copy runs on the disk thread; its toast says it is done. */
    private fun waitForSave(action: () -> Unit) {
        // Counting toasts before the action keeps earlier toasts from ending the wait.
        val before = ShadowToast.shownToastCount()
        action()
        // Waits up to 250 rounds of 20 ms, about 5 s. On timeout it returns quietly, and the
        // assertions that follow report the failure.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.shownToastCount() > before) return
            Thread.sleep(20)
        }
    }

    private fun prompt(activity: VideoPreviewActivity) =
        activity.supportFragmentManager.findFragmentByTag(BottomSheetPromptFragment::class.java.simpleName) as DialogFragment?

    @Test
    fun exportCopiesTheVideoToTheGalleryAndAsksForARating() {
        val activity = open(rated = false)

        waitForSave { pick(activity, R.id.save) }
        // The copy is expected at DCIM/PhotoRecovery under the storage root, which setup made the
        // root of the public directories.
        val copy = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/PhotoRecovery/clip.mp4")
        assertEquals("not really a video", copy.readText())
        assertEquals(activity.getString(R.string.format_file_save_at, copy.path), ShadowToast.getTextOfLatestToast())
        // With isRated false, a finished save shows the rating prompt.
        assertTrue(prompt(activity)!!.dialog!!.isShowing)
    }

    @Test
    fun ratingFromThePromptStopsFurtherPrompts() {
        val activity = open(rated = false)
        // The screen's own save button triggers the same save and prompt as the speed-dial item.
        waitForSave { activity.findViewById<View>(R.id.ibtSave).performClick() }

        prompt(activity)!!.dialog!!.findViewById<View>(R.id.btnGive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping give opens the store page in another activity, marks the app as rated and leaves
        // no prompt showing.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.lanbenix.file.recovery", store.dataString)
        assertTrue(AppPreferences.getInstance(activity)!!.isRated)
        assertNull(prompt(activity)?.dialog?.takeIf { it.isShowing })

        // A second screen opened with isRated true shows no prompt after saving.
        val again = open(rated = true)
        waitForSave { again.findViewById<View>(R.id.ibtSave).performClick() }
        assertNull(prompt(again))
    }

    @Test
    fun shareStartsAChooserWithTheFilesContentUri() {
        val activity = open(rated = true)

        pick(activity, R.id.share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // The uri is a content uri from the app's file provider, not a file path.
        assertEquals("com.lanbenix.file.recovery.provider", stream.authority)
        assertTrue(stream.path!!.endsWith("/DataRecovery/clip.mp4"))
    }

    @Test
    fun deleteRemovesTheFileOnlyWhenConfirmed() {
        val activity = open(rated = true)

        pick(activity, R.id.delete)
        // No keeps both the file and the screen. The second round's yes deletes the file and
        // finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no).performClick()
        assertTrue(video.exists())
        assertFalse(activity.isFinishing)

        pick(activity, R.id.delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        assertFalse(video.exists())
        assertTrue(activity.isFinishing)
    }
}
