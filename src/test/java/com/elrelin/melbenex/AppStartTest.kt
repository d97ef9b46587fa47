/*
 * Robolectric tests of app start and the ads module. They check that startup installs an RxJava
 * error handler, that a native view with no ad served hides itself, and that an interstitial with
 * nothing loaded runs the caller's next step at once. They also check that a served native ad gets
 * a white call to action in both view layouts, and that with AdUnitIds.adsDisabled set a view
 * builds no container. adsDisabled is reset after every test.
 */
package com.elrelin.melbenex

import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanbenix.adsmodule.AdsResources
import com.lanbenix.adsmodule.MySmallNativeView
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
        // The flag is static, so resetting it keeps it from reaching later tests in the same
        // process.
        AdUnitIds.adsDisabled = false
    }

    @Test
    fun appStartsWithCrashHandlingAndAdsThatServeNothing() {
        // Robolectric creates the manifest's application class, here App, and runs its onCreate
        // before the test.
        val app = RuntimeEnvironment.getApplication() as App
        // A non-null handler shows that startup installed one.
        assertNotNull(RxJavaPlugins.getErrorHandler())

        // unpaid: a native view asks its three units, each reports no fill, and the view hides itself
        val nativeView = MyNativeView(app)
        assertNotNull(nativeView.adContainer)
        // Running the queued main-thread work delivers the ad load results before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, nativeView.visibility)
        assertTrue(!nativeView.adLoaded)

        // no interstitial was served, so the caller's next step runs at once
        var opened = false
        // The callback runs inside this call, since the assertion follows right after it with no
        // idling.
        AdsManager.getInstance().showInterstitialAd(null) { opened = true }
        assertTrue(opened)
    }

    @Test
    fun aServedAdShowsItsCallToActionInWhiteInViewsMadeInCode() {
        val app = RuntimeEnvironment.getApplication()
        // Only the headline and the call to action are set; every other asset is null.
        val ad = object : NativeAd() {
            override fun getHeadline() = "Headline"
            override fun getBody(): String? = null
            override fun getCallToAction() = "Install"
            override fun getIcon(): Image? = null
            override fun getPrice(): String? = null
            override fun getStore(): String? = null
            override fun getStarRating(): Double? = null
            override fun getAdvertiser(): String? = null
            override fun destroy() {}
        }
        val inflater = LayoutInflater.from(app)

        // Inflated with no parent and then filled in code by populateNativeAdView.
        val adView = inflater.inflate(AdsResources.LayoutRes.nativeAdView, null) as NativeAdView
        MyNativeView(app).populateNativeAdView(ad, adView)
        assertEquals(Color.WHITE, (adView.callToActionView as TextView).currentTextColor)

        // The smaller view is checked the same way with the module's ad_unified layout.
        val smallAdView = inflater.inflate(com.lanbenix.adsmodule.R.layout.ad_unified, null) as NativeAdView
        MySmallNativeView(app).populateAdView(ad, smallAdView)
        assertEquals(Color.WHITE, (smallAdView.callToActionView as TextView).currentTextColor)
    }

    @Test
    fun adViewsStayEmptyOnceAdsAreOff() {
        // Set before the view is built, because the view checks the flag at construction: no
        // looper is idled before the asserts.
        AdUnitIds.adsDisabled = true
        val nativeView = MyNativeView(RuntimeEnvironment.getApplication())
        assertEquals(View.GONE, nativeView.visibility)
        // With ads off, no container is created at all.
        assertNull(nativeView.adContainer)
    }
}
