/*
 * Checks that picking a language row and confirming sets the app-wide locale, then moves on to the
 * home screen and closes the language screen. The tearDown clears the application locales
 * afterward, because they are process-wide and would otherwise change every later test.
 */
package com.elrelin.melbenex.activity

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanbenix.file.recovery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    @After
    fun tearDown() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun choosingALanguageAppliesItAndOpensHome() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // measure(0, 0) is an UNSPECIFIED spec. Together with layout, it gives the list real rows,
        // so view holders exist before one is clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // the second row is Spanish
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A RoboMenuItem with the OK id stands in for the toolbar tap, calling the same handler.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.item_ok))
        shadowOf(Looper.getMainLooper()).idle()

        // The chosen tag is exactly "es", with no region and no other locales.
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
