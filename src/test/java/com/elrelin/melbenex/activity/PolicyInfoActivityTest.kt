/*
 * Checks two static screens: the policy screen loads its page from assets and closes on up, and
 * the info screen shows the app name and a version line.
 */
package com.elrelin.melbenex.activity

import android.webkit.WebView
import android.widget.TextView
import com.lanbenix.file.recovery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyInfoActivityTest {

    @Test
    fun policyScreenLoadsItsPageAndUpCloses() {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The WebView shadow records the last URL passed to loadUrl. Nothing is actually rendered.
        assertEquals("file:///android_asset/policy.html", shadowOf(webView).lastLoadedUrl)
        // Reads the bundled asset directly, which proves the file exists and holds the expected
        // heading.
        assertTrue(activity.assets.open("policy.html").reader().readText().contains("Privacy Policy"))

        activity.onSupportNavigateUp()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun infoScreenShowsNameAndVersion() {
        val activity = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals("Version 1.0", activity.findViewById<TextView>(R.id.tv_version).text.toString())
    }
}
