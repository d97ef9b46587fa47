/*
 * Each test seeds a FileVaultActivity scenario with photos and videos in a FakeMediaStore or
 * through the repositories, then drives the screens with Robolectric. Activities started for a
 * result are built from their recorded intents, and results are passed back by hand, picker to
 * album screen to hide screen. Outcomes are checked on disk, in the media store's counts and in
 * the image and video DAOs. setUp resets the image and video cache singletons and the FileProvider
 * roots so nothing carries over between tests, and tearDown calls closeVault.
 */
package com.elrelin.melbenex.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.contacts.DateUtils
import app.contacts.ImageCache
import app.contacts.VideoCache
import app.contacts.forgetFileProviderRoots
import app.melbenex.service.FakeMediaStore
import app.melbenex.service.FakeMediaStore.Companion.add
import app.melbenex.service.FakeMediaStore.Companion.count
import app.melbenex.service.HiddenVideoProvider
import app.melbenex.service.ImageRepository
import app.melbenex.service.closeVault
import app.melbenex.service.drainDiskIO
import app.melbenex.service.mediaFile
import app.melbenex.service.offMain
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.VideoItem
import com.elrelin.melbenex.model.VideoModel
import com.lanbenix.file.recovery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** Hiding, viewing, unhiding and deleting photos and videos through the vault's screens. */
@RunWith(RobolectricTestRunner::class)
class VaultPhotoVideoTest {
    /**
     * Set in setUp, after storage is prepared.
     */
    private lateinit var media: FakeMediaStore
    /**
     * A getter, so each use asks AppDatabase for its instance at that moment.
     */
    private val db get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("emulated")
        media = FakeMediaStore.install()
        // Both caches are singletons and would otherwise keep items from an earlier test.
        ImageCache.getInstance().resetImages()
        VideoCache.getInstance().resetVideos()
        forgetFileProviderRoots()
    }

    @After
    fun tearDown() = closeVault()

    /**
     * Unlike the package-level start, this one doesn't check the intent's target and doesn't make
     * the activity visible; a null intent gives the default one.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Presses Share and returns the stream of the chooser's intent. */
    private fun Activity.share(): String {
        // Clears the queue first so the chooser is the first intent seen; the wait only peeks, and
        // nextStartedActivity then takes it.
        shadowOf(this).clearNextStartedActivities()
        findViewById<View>(R.id.frShare).performClick()
        waitUntil("the chooser") { shadowOf(this).peekNextStartedActivity() != null }
        val chooser = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and its EXTRA_STREAM holds the shared
        // URI.
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()
    }

    private fun Activity.list(id: Int): RecyclerView = findViewById(id)

    /** Confirms the delete or unhide question (DialogUtils' common dialog). */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRightAction).performClick()

    @Test
    fun hideTwoPhotosOfAnAlbumThenUnhideOneFromTheViewer() {
        val a = media.photo("a.jpg")
        val b = media.photo("b.jpg")

        val vault = Robolectric.buildActivity(FileVaultActivity::class.java).setup()
        vault.get().findViewById<View>(R.id.cvImage).performClick()
        val hide = start(HidePhotoActivity::class.java, shadowOf(vault.get()).nextStartedActivity)
        hide.findViewById<View>(R.id.hide_btn_add).performClick()
        // These screens start for a result, so the intent is taken from
        // nextStartedActivityForResult and later matched by receiveResult.
        val toAlbums = shadowOf(hide).nextStartedActivityForResult.intent
        val albums = start(AlbumSelectActivity::class.java, toAlbums)
        albums.list(R.id.rcl_album).click(0)
        val toAdd = shadowOf(albums).nextStartedActivityForResult.intent
        // Both photos are in the Camera album, the only album listed.
        assertEquals("Camera", toAdd.getStringExtra("key_album_photo"))
        val add = start(AddPhotoHideActivity::class.java, toAdd)
        add.list(R.id.rcl_image).click(0)
        add.list(R.id.rcl_image).click(1)
        add.findViewById<View>(R.id.fl_hide).performClick()
        waitUntil("the photos to be hidden") { add.isFinishing }

        // the files left the album: gone from their folder and from the media store
        assertFalse(a.exists() || b.exists())
        assertEquals(0, media.count("images"))
        // The picker's own result intent is relayed, and the album screen finishes on receiving
        // it.
        shadowOf(albums).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertTrue(albums.isFinishing)
        // The album screen's recorded code and intent go on to the hide screen, which then
        // reloads.
        shadowOf(hide).receiveResult(toAlbums, shadowOf(albums).resultCode, shadowOf(albums).resultIntent)
        waitUntil("two hidden photos") { hide.list(R.id.hide_view_list).adapter!!.itemCount == 2 }
        // Pause and resume make the vault screen read its counts again.
        vault.pause().resume()
        waitUntil("the vault's photo count") { vault.get().findViewById<TextView>(R.id.tvPhotoCount).text.toString() == "2" }

        // unhide the first from the viewer: it is back at its old path
        hide.list(R.id.hide_view_list).click(0)
        val viewer = start(PhotoViewActivity::class.java, shadowOf(hide).nextStartedActivityForResult.intent)
        // The viewer pages through both hidden photos, so its pager holds 2.
        waitUntil("the pager") { viewer.findViewById<ViewPager>(R.id.viewpager_photo).adapter!!.count == 2 }
        assertTrue(viewer.share().startsWith("content://com.lanbenix.file.recovery.provider/"))
        viewer.findViewById<View>(R.id.frRecovery).performClick()
        confirm()
        // != on the two exists() results passes when exactly one photo is back.
        waitUntil("one photo back") { a.exists() != b.exists() }
        assertEquals(1, offMain { db.hideImageDao().getByGroupId(-1).size })
    }

    @Test
    fun hideAVideoOfAnAlbumThenUnhideItFromThePlayer() {
        val clip = File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4").apply {
            parentFile!!.mkdirs()
            writeText("frames")
        }
        // Registers the clip in the media store as video with its MIME type.
        media.add("video", clip, "video/mp4")

        val vault = Robolectric.buildActivity(FileVaultActivity::class.java).setup()
        vault.get().findViewById<View>(R.id.cvVideo).performClick()
        val hide = start(HideVideoActivity::class.java, shadowOf(vault.get()).nextStartedActivity)
        hide.findViewById<View>(R.id.hide_btn_add).performClick()
        val toAlbums = shadowOf(hide).nextStartedActivityForResult.intent
        val albums = start(AlbumVideoActivity::class.java, toAlbums)
        albums.list(R.id.rcl_album).click(0)
        val toAdd = shadowOf(albums).nextStartedActivityForResult.intent
        val add = start(AddVideoHideActivity::class.java, toAdd)
        add.list(R.id.rcl_video).click(0)
        add.findViewById<View>(R.id.fl_hide).performClick()
        waitUntil("the video to be hidden") { add.isFinishing }
        assertFalse(clip.exists())
        // The clip is gone from disk and from the store's video entries.
        assertEquals(0, media.count("video"))

        shadowOf(albums).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).resultIntent)
        shadowOf(hide).receiveResult(toAlbums, shadowOf(albums).resultCode, shadowOf(albums).resultIntent)
        waitUntil("the hidden video") { hide.list(R.id.hide_view_list).adapter!!.itemCount == 1 }
        vault.pause().resume()
        waitUntil("the vault's video count") { vault.get().findViewById<TextView>(R.id.tvVideoCount).text.toString() == "1" }

        hide.list(R.id.hide_view_list).click(0)
        val player = start(VideoViewActivity::class.java, shadowOf(hide).nextStartedActivityForResult.intent)
        assertTrue(player.share().startsWith("content://com.lanbenix.file.recovery.provider/"))
        player.findViewById<View>(R.id.frUnhide).performClick()
        confirm()
        // Unhiding closes the player.
        waitUntil("the player to close") { player.isFinishing }
        assertTrue(clip.exists())
        assertEquals(0, offMain { db.hideVideoDao().findByGroupId(-1).size })
    }

    @Test
    fun deleteAHiddenPhotoInSelectMode() {
        // Seeds one hidden photo through ImageRepository, so the test starts in HidePhotoActivity
        // with a single item.
        val repository = ImageRepository(RuntimeEnvironment.getApplication())
        val photo = media.photo("a.jpg")
        offMain { repository.hideImage(repository.getListByAlbum("Camera")[0], -1) }
        // The hidden copy's path comes from the stored row.
        val hidden = File(offMain { db.hideImageDao().getByGroupId(-1)[0].newPathUrl })

        val hide = start(HidePhotoActivity::class.java)
        // A long click selects the first item so delete acts on it.
        hide.list(R.id.hide_view_list).click(0, long = true)
        hide.findViewById<View>(R.id.btn_delete).performClick()
        confirm()
        waitUntil("the list to empty") { hide.list(R.id.hide_view_list).adapter!!.itemCount == 0 }
        // Delete removes the hidden copy, and the original is already gone.
        assertFalse(hidden.exists() || photo.exists())
        assertEquals(0, offMain { db.hideImageDao().getByGroupId(-1).size })
    }

    @Test
    fun deletingThenUnhidingVideosChangesTheGridOnlyOnTheMainThread() {
        val videos = HiddenVideoProvider(RuntimeEnvironment.getApplication())
        listOf("a.mp4", "b.mp4").forEachIndexed { i, name ->
            val file = mediaFile(name)
            // Hidden through HiddenVideoProvider with ids 1 and 2 from i + 1.
            offMain { videos.hideVideoFile(VideoModel(i + 1L, "v", "a", "b", name, "video/mp4", file.path, file.length(), 9), -1) }
        }
        val hide = start(HideVideoActivity::class.java)
        val grid = hide.list(R.id.hide_view_list)
        waitUntil("two hidden videos") { grid.adapter!!.itemCount == 2 }

        // the disk thread's work is done, but the grid's list waits for the main thread
        for ((button, left) in listOf(R.id.btn_delete to 1, R.id.btn_restore to 0)) {
            grid.click(0, long = true)
            hide.findViewById<View>(button).performClick()
            confirm()
            drainDiskIO()
            // First pass: after the disk work the grid still shows 2, then 1 once the looper runs
            // in waitUntil.
            assertEquals(left + 1, grid.adapter!!.itemCount)
            waitUntil("$left hidden videos") { grid.adapter!!.itemCount == left }
        }
    }

    @Test
    fun theClosedPlayerStopsFollowingThePlayback() {
        val clip = mediaFile("clip.mp4")
        val player = Robolectric.buildActivity(VideoViewActivity::class.java, Intent(RuntimeEnvironment.getApplication(), VideoViewActivity::class.java)
            .putExtra("video_object", VideoItem(1, "clip.mp4", clip.path, moveDate = 1L))).setup()
        val video = player.get().findViewById<VideoView>(R.id.video_view)
        val time = player.get().findViewById<TextView>(R.id.tv_current_time)
        // The prepared callback is fired by hand with a new MediaPlayer, which starts the player's
        // time updates.
        shadowOf(video).onPreparedListener.onPrepared(MediaPlayer())
        video.seekTo(3000)
        // A second of looper time lets the update read position 3000 and show it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(DateUtils.formatDuration(3000), time.text.toString())

        // After destroy, a later seek and more looper time must leave the 3000 text unchanged.
        player.pause().stop().destroy()
        video.seekTo(7000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(DateUtils.formatDuration(3000), time.text.toString())
    }
}
