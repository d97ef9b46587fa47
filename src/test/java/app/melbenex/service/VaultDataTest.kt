package app.melbenex.service

import android.os.Environment
import org.robolectric.RuntimeEnvironment
import app.contacts.AppExecutors
import app.contacts.FileHelper
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.AudioModel
import com.elrelin.melbenex.model.FileModel
import com.elrelin.melbenex.model.GroupAudio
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

fun drainDiskIO() {
    val done = CountDownLatch(1)
    AppExecutors.getInstance().diskIO().execute { done.countDown() }
    done.await()
}

fun closeVault() {
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
}

fun mediaFile(name: String, text: String = "data of $name"): File =
    File(Environment.getExternalStorageDirectory(), "Media/$name").apply {
        parentFile!!.mkdirs()
        writeText(text)
    }

@RunWith(RobolectricTestRunner::class)
class VaultDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private val media = FakeMediaStore.install()

    /** One kind of hidden item: how the app hides, restores and deletes it, and reads its rows. */
    private class Kind(
        val hide: (File) -> Boolean,
        val rows: () -> List<Pair<String, String>>,
        val restore: () -> Unit,
        val delete: () -> Unit,
    )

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
        val TABLES = listOf("images", "video", "audio")
    }

    @Before
    fun addMediaRows() {
        for ((i, table) in TABLES.withIndex()) media.add(table, mediaFile("item$i.bin"), "x/y")
    }

    @After
    fun tearDown() = closeVault()

    @Test
    fun hideRestoreAndDeleteEachKind() = offMain {
        val hiddenRoot = FileHelper.getHiddenRootDir().path
        for ((i, kind) in kinds().withIndex()) {
            val original = mediaFile("item$i.bin")
            assertTrue(kind.hide(original))
            if (i < 3) assertEquals(0, media.count(TABLES[i]))
            val (oldPath, newPath) = kind.rows().single()
            assertEquals(original.path, oldPath)
            assertFalse(original.exists())
            assertTrue(newPath.startsWith(hiddenRoot) && File(newPath).readText() == "data of item$i.bin")

            kind.restore()
            assertEquals("data of item$i.bin", original.readText())
            assertFalse(File(newPath).exists())
            assertTrue(kind.rows().isEmpty())

            assertTrue(kind.hide(original))
            kind.delete()
            drainDiskIO()
            assertFalse(original.exists() || File(newPath).exists())
            assertTrue(kind.rows().isEmpty())
        }
    }

    @Test
    fun missingSourceHidesNothing() = offMain {
        for (kind in kinds()) {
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
        assertEquals(listOf("a", "b"), files.getFilesOfGroup(5).map { it.name }.sorted())
        assertEquals(listOf("c"), dao.getByGroupId(6).map { it.name })
        val groups = AudioGroupManager(context)
        val group = GroupAudio().apply { name = "music"; createDate = 10 }
        assertTrue(groups.addAudioGroup(group))
        val stored = AppDatabase.getInstance(context).groupAudioDao().getById(1).single()
        assertEquals("music", stored.name)
        assertTrue(groups.deleteAudioGroup(stored))
        assertTrue(groups.getAudioGroups(1).isEmpty())
    }

    @Test
    fun insertUpdateAndDeleteById() = offMain {
        val dao = AppDatabase.getInstance(context).hideFileDao()
        val first = dao.insert(HideFile(1, "a", "/o/a", "/n/a", 1))
        val second = dao.insert(HideFile(1, "b", "/o/b", "/n/b", 2))
        assertNotEquals(0L, first)
        assertNotEquals(first, second)

        val row = dao.getById(first.toInt())
        row.name = "renamed"
        dao.update(row)
        assertEquals("renamed", dao.getById(first.toInt()).name)

        dao.deleteById(first)
        assertNull(dao.getById(first.toInt()))
        assertEquals("b", dao.getById(second.toInt()).name)
    }
}
