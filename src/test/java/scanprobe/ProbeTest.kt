package scanprobe

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ProbeTest {
    @Test
    fun probe() {
        val ctx = RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        org.robolectric.Shadows.shadowOf(ctx).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        println("PROBE dirs0=${ctx.getExternalFilesDirs(null).toList()}")
        val sd = org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard1")
        println("PROBE added=$sd")
        val home = Environment.getExternalStorageDirectory()
        println("PROBE home=$home exists=${home.exists()} state=${Environment.getExternalStorageState()}")
        println("PROBE mgr=${Environment.isExternalStorageManager()}")
        val dirs = ctx.getExternalFilesDirs(null)
        println("PROBE dirs=${dirs.toList()}")
        for (d in dirs!!) try { println("PROBE removable($d)=${Environment.isExternalStorageRemovable(d)}") } catch (e: Exception) { println("PROBE removable ex $e") }
        home.mkdirs()
        val txt = File(home, "note.txt").apply { writeText("hello") }
        val png = File(home, "a.png")
        val bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        for (f in listOf(txt, png)) {
            val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(f.path, o)
            println("PROBE decode ${f.name} len=${f.length()} -> ${o.outWidth}x${o.outHeight}")
        }
        println("PROBE now=${System.currentTimeMillis()} docs=${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)}")
        println("PROBE lm=${png.lastModified()}")
        for (n in listOf("x.webp", "IMG.JPG", "p.bmp", "a.png", ".photo", "noext")) {
            val f = File(home, n).apply { writeText("x") }
            val u = androidx.core.content.FileProvider.getUriForFile(ctx, "com.lanbenix.file.recovery.provider", f)
            println("PROBE noprov $n $u -> ${ctx.contentResolver.getType(u)}")
        }
        org.robolectric.Robolectric.setupContentProvider(androidx.core.content.FileProvider::class.java, "com.lanbenix.file.recovery.provider")
        for (n in listOf("x.webp", "IMG.JPG", "p.bmp", "a.png", ".photo", "noext")) {
            val u = androidx.core.content.FileProvider.getUriForFile(ctx, "com.lanbenix.file.recovery.provider", File(home, n))
            println("PROBE prov $n -> ${ctx.contentResolver.getType(u)}")
        }
    }
}
