/*
 * Robolectric tests of the hidden vault for four kinds: photos, videos, audio and plain files.
 * Hiding moves a file under the hidden root and records a row holding its old and new paths;
 * restoring and deleting undo that, and FakeMediaStore rows show what happened to the gallery
 * entries. Test bodies run through offMain because Room refuses the test thread. Deletes that
 * finish on the diskIO executor are awaited with drainDiskIO, and closeVault drops the Room
 * singleton so every test starts with a new database.
 */
package app.melbenex.service

import android.os.Environment
import org.robolectric.RuntimeEnvironment
import app.contacts.AppExecutors
import app.contacts.FileHelper
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.AudioModel
import com.elrelin.melbenex.model.FileModel
import com.elrelin.melbenex.model.GroupAudio
import com.elrelin.melbenex.model.GroupVideo
import com.elrelin.melbenex.model.HideImage
import com.elrelin.melbenex.model.HideVideo
import app.dao.HideImageDao
import com.elrelin.melbenex.model.HideFile
import com.elrelin.melbenex.model.ImageModel
import com.elrelin.melbenex.model.VideoModel
import org.junit.After
import org.junit.Before
import app.melbenex.service.FakeMediaStore.Companion.add
import app.melbenex.service.FakeMediaStore.Companion.count
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** Room refuses the main thread, which is the test's thread under Robolectric. */
fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/**
 * Queues a no-op on the diskIO executor and blocks until it runs; tests call this after operations
 * that hand work to that executor.
 */
fun drainDiskIO() {
    val done = CountDownLatch(1)
    AppExecutors.getInstance().diskIO().execute { done.countDown() }
    done.await()
}

fun closeVault() {
    // Closing and nulling INSTANCE makes the next getInstance build a new database.
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
}

/**
 * The default text, "data of <name>", is what tests compare after moves and restores.
 */
fun mediaFile(name: String, text: String = "data of $name"): File =
    File(Environment.getExternalStorageDirectory(), "Media/$name").apply {
        // Names with folders, such as "a/same.bin", need their parent folders created first.
        parentFile!!.mkdirs()
        writeText(text)
    }

@RunWith(RobolectricTestRunner::class)
class VaultDataTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so each test installs its own empty provider.
     */
    private val media = FakeMediaStore.install()

    /** One kind of hidden item: how the app hides, restores and deletes it, and reads its rows. */
    private class Kind(
        val hide: (File) -> Boolean,
        val rows: () -> List<Pair<String, String>>,
        val restore: () -> Unit,
        val delete: () -> Unit,
    )

    /**
     * Builds new managers on each call. Every kind uses group -1, and restore and delete act on
     * the first row of that group. The file kind has no delete method of its own, so its delete
     * removes the hidden copy and then the row.
     */
    private fun kinds(): List<Kind> {
        val photos = ImageRepository(context)
        val videos = HiddenVideoProvider(context)
        val audios = AudioRecoveryManager(context)
        val files = MelbeNexManager(context)
        return listOf(
            Kind({ photos.hideImage(ImageModel(1, "p", it.name, "image/jpeg", it.path, it.length()), -1) },
                { photos.imageDao.getByGroupId(-1).map { it.oldPathUrl to it.newPathUrl } },
                { photos.restoreImage(photos.imageDao.getByGroupId(-1)[0]) },
                { photos.removeHiddenImage(photos.imageDao.getByGroupId(-1)[0]) }),
            Kind({ videos.hideVideoFile(VideoModel(1, "v", "a", "b", it.name, "video/mp4", it.path, it.length(), 9), -1) },
                { videos.videoDao.findByGroupId(-1).map { it.oldPathUrl to it.newPathUrl } },
                { videos.restoreVideo(videos.videoDao.findByGroupId(-1)[0]) },
                { videos.removeHiddenVideo(videos.videoDao.findByGroupId(-1)[0]) }),
            Kind({ audios.hideAudio(AudioModel(1, "s", "a", "b", it.path, it.name, "audio/mpeg", 7, it.length()), -1) },
                { audios.hiddenAudioDao.getByGroupId(-1).map { it.oldPathUrl to it.newPathUrl } },
                { audios.restoreAudio(audios.hiddenAudioDao.getByGroupId(-1)[0]) },
                { audios.deleteHiddenAudio(audios.hiddenAudioDao.getByGroupId(-1)[0]) }),
            Kind({ files.hideFile(FileModel().apply { name = it.name; path = it.path }, -1) },
                { files.hiddenFileDao.getByGroupId(-1).map { it.oldPathUrl to it.newPathUrl } },
                { files.restoreFile(files.hiddenFileDao.getByGroupId(-1)[0]) },
                { files.hiddenFileDao.getByGroupId(-1)[0].let { files.deleteFile(it.newPathUrl); files.hiddenFileDao.delete(it) } }),
        )
    }

    private companion object {
        /**
         * Listed in the same order as the first three kinds; the file kind has no table, hence the
         * i < 3 checks.
         */
        val TABLES = listOf("images", "video", "audio")
    }

    @Before
    fun addMediaRows() {
        // Gives item0.bin, item1.bin and item2.bin one row each, and each row gets _id 1 in its
        // table.
        for ((i, table) in TABLES.withIndex()) media.add(table, mediaFile("item$i.bin"), "x/y")
    }

    @After
    fun tearDown() = closeVault()

    @Test
    fun hideRestoreAndDeleteEachKind() = offMain {
        // Read once here; every hidden copy must land under this path.
        val hiddenRoot = FileHelper.getHiddenRootDir().path
        for ((i, kind) in kinds().withIndex()) {
            // Rewritten on each pass, so the file exists with known content before it is hidden.
            val original = mediaFile("item$i.bin")
            // Another gallery item, whose MediaStore id 2 the kind's second record gets too.
            if (i < 3) media.add(TABLES[i], mediaFile("keep$i.bin"), "x/y")
            assertTrue(kind.hide(original))
            // Two rows existed before hiding, and one is left, so hiding removed one gallery row.
            if (i < 3) assertEquals(1, media.count(TABLES[i]))
            // single() also asserts that exactly one record exists after one hide.
            val (oldPath, newPath) = kind.rows().single()
            assertEquals(original.path, oldPath)
            assertFalse(original.exists())
            // The copy sits under the hidden root and carries the original content unchanged.
            assertTrue(newPath.startsWith(hiddenRoot) && File(newPath).readText() == "data of item$i.bin")

            kind.restore()
            assertEquals("data of item$i.bin", original.readText())
            assertFalse(File(newPath).exists())
            // A restore removes the record as well as moving the file back.
            assertTrue(kind.rows().isEmpty())

            assertTrue(kind.hide(original))
            kind.delete()
            // The delete may finish on diskIO, so the checks below wait for it.
            drainDiskIO()
            assertFalse(original.exists() || File(newPath).exists())
            assertTrue(kind.rows().isEmpty())
            // One gallery row is still left after the second hide and the delete.
            if (i < 3) assertEquals(1, media.count(TABLES[i]))
        }
    }

    @Test
    fun sameNamesFromTwoFoldersKeepBothCopies() = offMain {
        for (kind in kinds()) {
            // The same file name in two folders is hidden twice; both copies must survive with
            // distinct content, so hidden names do not collide.
            assertTrue(kind.hide(mediaFile("a/same.bin")) && kind.hide(mediaFile("b/same.bin")))
            assertEquals(listOf("data of a/same.bin", "data of b/same.bin"), kind.rows().map { File(it.second).readText() }.sorted())
        }
    }

    @Test
    fun hideMovesTheFileOrLeavesItInPlace() = offMain {
        val photos = ImageRepository(context)
        val videos = HiddenVideoProvider(context)
        val photo = mediaFile("private.jpg")
        val video = mediaFile("private.mp4")
        // Both items are hidden into group 7, and each call reports true.
        assertTrue(photos.hideImageToPrivateDir(ImageModel(5, "p", photo.name, "image/jpeg", photo.path, photo.length()), 7))
        assertTrue(videos.hideVideo(VideoModel(5, "v", "a", "b", video.name, "video/mp4", video.path, video.length(), 9), 7))
        val photoRow = photos.imageDao.getByGroupId(7).single()
        val videoRow = videos.videoDao.findByGroupId(7).single()
        // The records keep the paths the files had before hiding.
        assertEquals(listOf(photo.path, video.path), listOf(photoRow.oldPathUrl, videoRow.oldPathUrl))
        assertFalse(photo.exists() || video.exists())
        photos.restoreImage(photoRow)
        videos.restoreVideo(videoRow)
        assertEquals(listOf("data of private.jpg", "data of private.mp4"), listOf(photo.readText(), video.readText()))

        // A record that cannot be stored leaves the photo where it was.
        val dao = photos.imageDao
        // Delegates every call to the real DAO except insert, which returns -1 as if storing had
        // failed.
        photos.imageDao = object : HideImageDao by dao { override fun insert(hide: HideImage) = -1L }
        // Hiding reports false when the record cannot be stored, and the file below still holds
        // its first content.
        assertFalse(photos.hideImage(ImageModel(5, "p", photo.name, "image/jpeg", photo.path, photo.length()), -1))
        assertEquals("data of private.jpg", photo.readText())
    }

    @Test
    fun listingDropsRecordsWhoseHiddenCopyIsGone() = offMain {
        val files = MelbeNexManager(context)
        val doc = mediaFile("doc.txt")
        assertTrue(files.hideFile(FileModel().apply { name = doc.name; path = doc.path }, -1))
        // The hidden copy is deleted behind the manager's back, and a new file is then written at
        // the original path.
        File(files.hiddenFileDao.getByGroupId(-1).single().newPathUrl).delete()
        mediaFile("doc.txt", "a new doc")
        // Pruning happens in the background, so the loop polls up to 500 times with 10 ms pauses,
        // about 5 seconds.
        files.getHiddenFiles(-1)
        repeat(500) { if (files.hiddenFileDao.getByGroupId(-1).isNotEmpty()) Thread.sleep(10) }
        assertTrue(files.hiddenFileDao.getByGroupId(-1).isEmpty())
        // Dropping the record leaves the new file at the original path untouched.
        assertEquals("a new doc", doc.readText())
    }

    @Test
    fun groupLookups() = offMain {
        val db = AppDatabase.getInstance(context)
        // Two image rows and two video rows in group 3 that differ in their paths and in their
        // last argument, 100 against 200.
        db.hideImageDao().insert(HideImage(3, "t", "a", "image/jpeg", "/o/a", "/n/older", 1, 100))
        db.hideImageDao().insert(HideImage(3, "t", "b", "image/jpeg", "/o/b", "/n/newer", 1, 200))
        db.hideVideoDao().insert(HideVideo(3, "t", "al", "ar", "/o/a", "a", "video/mp4", 9, "/n/older", 1, 100))
        db.hideVideoDao().insert(HideVideo(3, "t", "al", "ar", "/o/b", "b", "video/mp4", 8, "/n/newer", 1, 200))
        val images = ImageGroupManager(context)
        val videos = VideoRepository(context)
        // For group 3 the image lookup gives the /n/newer path and the video cover gives /n/older;
        // group 4 has no rows and gives "".
        assertEquals(listOf("/n/newer", ""), listOf(images.getHiddenImagePath(3), images.getHiddenImagePath(4)))
        assertEquals(listOf("/n/older", ""), listOf(videos.getCoverPath(3), videos.getCoverPath(4)))
        // The oldest video row is the one built with 9 as its eighth argument.
        assertEquals(9L, videos.hiddenDao.findOldestByGroupId(3).duration)

        videos.insertGroup(GroupVideo().apply { name = "trip" })
        // A stored group is found, while an unsaved one with another name is not.
        assertTrue(videos.existsGroup(videos.getGroups().single()))
        assertFalse(videos.existsGroup(GroupVideo().apply { name = "new" }))
        assertEquals(listOf("trip"), videos.getGroups().map { it.name })
    }

    @Test
    fun missingSourceHidesNothing() = offMain {
        for (kind in kinds()) {
            // gone.bin was never written, so every kind refuses to hide it and records nothing.
            assertFalse(kind.hide(File(Environment.getExternalStorageDirectory(), "gone.bin")))
            assertTrue(kind.rows().isEmpty())
        }
    }

    @Test
    fun rowsComeBackByGroupId() = offMain {
        val files = MelbeNexManager(context)
        val dao = files.hiddenFileDao
        dao.insert(HideFile(5, "a", "/o/a", "/n/a", 1))
        dao.insert(HideFile(5, "b", "/o/b", "/n/b", 2))
        dao.insert(HideFile(6, "c", "/o/c", "/n/c", 3))
        // getFilesOfGroup returns only the rows of group 5, not the row of group 6.
        assertEquals(listOf("a", "b"), files.getFilesOfGroup(5).map { it.name }.sorted())
        assertEquals(listOf("c"), dao.getByGroupId(6).map { it.name })
        val groups = AudioGroupManager(context)
        val group = GroupAudio().apply { name = "music"; createDate = 10 }
        assertTrue(groups.addAudioGroup(group))
        // In a new database the first stored group gets id 1.
        val stored = AppDatabase.getInstance(context).groupAudioDao().getById(1).single()
        assertEquals("music", stored.name)
        assertTrue(groups.deleteAudioGroup(stored))
        // After the delete, no group is returned for the argument 1.
        assertTrue(groups.getAudioGroups(1).isEmpty())
    }

    @Test
    fun insertUpdateAndDeleteById() = offMain {
        val dao = AppDatabase.getInstance(context).hideFileDao()
        // insert returns the new row id.
        val first = dao.insert(HideFile(1, "a", "/o/a", "/n/a", 1))
        val second = dao.insert(HideFile(1, "b", "/o/b", "/n/b", 2))
        assertNotEquals(0L, first)
        assertNotEquals(first, second)

        // getById takes an Int, while insert returns a Long.
        val row = dao.getById(first.toInt())
        row.name = "renamed"
        dao.update(row)
        assertEquals("renamed", dao.getById(first.toInt()).name)

        dao.deleteById(first)
        // After deleteById the row reads as null, while the other row is untouched.
        assertNull(dao.getById(first.toInt()))
        assertEquals("b", dao.getById(second.toInt()).name)
    }
}
