/*
 * Robolectric tests for restore and file helpers. recoverFile copies a file into DataRecovery
 * under naming rules; restoreProgressFlow emits a running count of copies; unzipFile keeps its
 * archive until every entry is written; getMonthKey and getMimeType are also checked. The storage
 * tests mark external storage as mounted and clear FileProvider's cached roots before their first
 * copy.
 */
package app.contacts

import android.graphics.Bitmap
import android.os.Environment
import androidx.core.content.FileProvider
import com.elrelin.melbenex.model.ScanPhoto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.Calendar
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** FileProvider keeps the roots it first saw in a static map, but each test gets a new storage dir. */
fun forgetFileProviderRoots() =
    FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }

/** Restore naming: the copy lands in DataRecovery with an image suffix, and without a leading dot. */
@RunWith(RobolectricTestRunner::class)
class FileSaverRulesTest {
    @After
    fun leaveNoRootsBehind() = forgetFileProviderRoots()

    @Test
    fun restoreGivesAnImageWithoutAnImageSuffixOneAndDropsALeadingDot() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Cleared before the first FileProvider lookup, because this test's storage directory is
        // new.
        forgetFileProviderRoots()
        fun image(name: String) = File(Environment.getExternalStorageDirectory(), name).apply {
            // Writes a real 8 by 8 PNG, so the file decodes as an image whatever suffix its name
            // carries.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        // blockingGet waits until the copy has finished, so the listing below sees it.
        FileSaver.recoverFile(app, image("shot.webp").path).blockingGet()
        FileSaver.recoverFile(app, image(".thumb.png").path).blockingGet()
        // Traced: "shot.webp" gains ".jpg" and becomes "shot.webp.jpg", while ".thumb.png" keeps
        // its suffix and only loses the dot, becoming "thumb.png".
        assertEquals(setOf("shot.webp.jpg", "thumb.png"), File(CommonUtils.getStoragePath("DataRecovery")).list()!!.toSet())
    }

    @Test
    fun restoreProgressCountsEachCopyBeforeItCompletes() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        forgetFileProviderRoots()
        val photos = listOf("a.png", "b.png").map { name ->
            val file = File(Environment.getExternalStorageDirectory(), name).apply { writeText(name) }
            ScanPhoto(name, file.path, 0, file.length(), "", 0, "")
        }

        // toList gathers every emission: 1 after the first copy and 2 after the second, before the
        // flow completes.
        assertEquals(listOf(1, 2), RestoreProgressEmitter.restoreProgressFlow(app, photos).toList().blockingGet())
        assertEquals(setOf("a.png", "b.png"), File(CommonUtils.getStoragePath("DataRecovery")).list()!!.toSet())
    }

    @Test
    fun aFailedUnzipKeepsTheArchiveForARetry() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val zip = File(dir, "backup.zip")
        // Both entries sit under the folder "top/".
        ZipOutputStream(zip.outputStream()).use { out ->
            for (name in listOf("top/a.txt", "top/b.txt")) {
                out.putNextEntry(ZipEntry(name)); out.write(name.toByteArray()); out.closeEntry()
            }
        }
        // A directory named b.txt occupies the place of the second entry, so a.txt is written and
        // b.txt then fails.
        val target = File(dir, "out").apply { resolve("b.txt").mkdirs() } // the second entry cannot be written

        assertFalse(FileHelper.unzipFile(zip, target))
        // A failed unzip returns false and leaves the archive in place.
        assertTrue(zip.exists())
        // Removing the directory lets the second attempt write every entry.
        target.resolve("b.txt").delete()
        assertTrue(FileHelper.unzipFile(zip, target))
        // Entry "top/b.txt" lands as out/b.txt, so the leading folder is dropped; the content is
        // the entry name that was written.
        assertEquals("top/b.txt", target.resolve("b.txt").readText())
        // The archive is deleted only after a fully successful unzip.
        assertFalse(zip.exists())
    }

    @Test
    fun anAfternoonFileKeysToItsMonthsMidnightAndAnUnknownTypeIsNull() {
        val afternoon = Calendar.getInstance().apply { set(2024, Calendar.MAY, 17, 15, 30) }.timeInMillis
        // clear() zeroes every field before the date is set, so this is local midnight on 1 May
        // 2024.
        val monthStart = Calendar.getInstance().apply { clear(); set(2024, Calendar.MAY, 1) }.timeInMillis
        // 17 May 2024 at 15:30 maps to the pair of 1 May's midnight and "2024-05".
        assertEquals(monthStart to "2024-05", FileUtils2.getMonthKey(afternoon))
        // An unknown extension gives null, not a default type.
        assertNull(FileUtils2.getMimeType("notes.unknownext"))
    }
}
