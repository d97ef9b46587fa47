package com.elrelin.melbenex

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.adsmodule.MyNativeView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        AdUnitIds.adsDisabled = false
    }

    @Test
    fun appStartsWithCrashHandlingAndAdsThatServeNothing() {
        val app = RuntimeEnvironment.getApplication() as App
        assertNotNull(RxJavaPlugins.getErrorHandler())

        // unpaid: a native view asks its three units, each reports no fill, and the view hides itself
        val nativeView = MyNativeView(app)
        assertNotNull(nativeView.adContainer)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, nativeView.visibility)
        assertTrue(!nativeView.adLoaded)

        // no interstitial was served, so the caller's next step runs at once
        var opened = false
        AdsManager.getInstance().showInterstitialAd(null) { opened = true }
        assertTrue(opened)
    }

    @Test
    fun adViewsStayEmptyOnceAdsAreOff() {
        AdUnitIds.adsDisabled = true
        val nativeView = MyNativeView(RuntimeEnvironment.getApplication())
        assertEquals(View.GONE, nativeView.visibility)
        assertNull(nativeView.adContainer)
    }
}
