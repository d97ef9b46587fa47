package app.contacts

import android.graphics.Bitmap
import android.os.Environment
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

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
        forgetFileProviderRoots()
        fun image(name: String) = File(Environment.getExternalStorageDirectory(), name).apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        FileSaver.recoverFile(app, image("shot.webp").path).blockingGet()
        FileSaver.recoverFile(app, image(".thumb.png").path).blockingGet()
        assertEquals(setOf("shot.webp.jpg", "thumb.png"), File(CommonUtils.getStoragePath("DataRecovery")).list()!!.toSet())
    }
}
