/*
 * Walks the app from launch to its home screen the way a person would, printing each screen it
 * reaches, and writes a picture of that home screen. start builds an activity from an intent's
 * component, and waitForNext waits for the intent that activity starts next. run joins them in
 * order: it resolves the launcher intent, waits out the splash, taps through the intro pages, then
 * opens home from the intent the intro left. Each step relies on the shadow's queue of started
 * intents, which hands out every intent only once.
 */
package com.elrelin.melbenex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.file.recovery.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app under Robolectric as the host would (README: `mvn -B -o test -Dtest=StartAppRun`):
 * the Application from the manifest, the launcher activity from its MAIN/LAUNCHER filter, the main
 * looper advanced with the clock until each screen moves on. Prints every screen reached and saves a
 * screenshot of the home screen to target/screenshots/home.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppRun {

    /**
     * The activity class comes only from the intent's component name. The cast to T is unchecked,
     * so a wrong T shows up as a ClassCastException where the caller uses the result, not here.
     */
    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        // setup() runs create, start and resume, and visible() attaches the window, so views can
        // be clicked and drawn at once.
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        println("screen: ${cls.simpleName}")
        return activity
    }

    /** Lets real time and the main looper run until [activity] starts the next screen. */
    private fun waitForNext(activity: Activity, maxMillis: Long = 20000): Intent {
        // The deadline is wall-clock time, so a splash that waits on real threads or timers still
        // gets its full 20 s.
        val end = System.currentTimeMillis() + maxMillis
        while (System.currentTimeMillis() < end) {
            // Both clocks move, 50 ms per round. The sleep lets background threads finish, and
            // idleFor runs looper tasks posted up to 50 ms ahead.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // nextStartedActivity removes the intent it returns, so the caller must keep and reuse
            // this value.
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        throw AssertionError("${activity.javaClass.simpleName} did not move on")
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        // The package manager resolves the launcher from the manifest's MAIN/LAUNCHER filter. The
        // !! fails the run if no activity declares that filter.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("launcher: ${launch.component!!.className}")

        val splash: Activity = start(launch)
        val toIntro = waitForNext(splash)
        println("  ads disabled after the splash: ${AdUnitIds.adsDisabled}")

        val intro: Activity = start(toIntro)
        var page = 1
        val next = intro.findViewById<View>(R.id.btn_next)
        // Each click advances one page, and idle() applies the click's posted work before
        // visibility is read again. If btn_next never hides, this loop does not end.
        while (next.visibility == View.VISIBLE) {
            println("  intro page $page")
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            page++
        }
        println("  intro page $page: Get started")
        intro.findViewById<View>(R.id.btn_get_started).performClick()

        val home: Activity = start(shadowOf(intro).nextStartedActivity)
        // Half a second of looper time lets anything the home screen opens over itself at startup
        // be started and recorded. It is printed, not asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        shadowOf(home).nextStartedActivity?.let { println("  opened over it: ${it.component!!.shortClassName}") }

        val root = home.window.decorView
        // 720 x 1280 px is the configured 360 x 640 dp at xhdpi's density of 2.
        val w = 720
        val h = 1280
        // EXACTLY specs force the decor view to the bitmap's size, whatever the window reported.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/home.png")
        out.parentFile!!.mkdirs()
        // compress returns false if PNG encoding fails, and that fails the test. The use block
        // closes the stream either way.
        FileOutputStream(out).use { assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        println("screenshot: ${out.absolutePath}")
    }
}
