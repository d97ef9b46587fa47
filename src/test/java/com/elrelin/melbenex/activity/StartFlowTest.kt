/*
 * Robolectric tests of the launch path: the splash, the intro pages on a first run, and the home
 * screen. The splash's countdown runs on a TestScheduler that moves only when runSplash advances
 * it, after billing has had two seconds of looper time. The purchase billing reports decides
 * AdUnitIds.adsDisabled, a static flag, so setUp and tearDown both reset it, and tearDown removes
 * the scheduler handlers so later test classes get the default schedulers.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import app.contacts.AppPreferences
import com.android.billingclient.api.BillingClient
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.file.recovery.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit
import prefs.AdsPreferences

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    /**
     * Virtual time: work scheduled on it runs only when the test advances the clock.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // the splash countdown runs on the computation scheduler; billing's product query on io
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // trampoline runs each task on the calling thread as soon as it is scheduled, so no pool
        // thread has to be waited for.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AdUnitIds.adsDisabled = false
    }

    @After
    fun tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
        RxJavaPlugins.setIoSchedulerHandler(null)
        AdUnitIds.adsDisabled = false
    }

    /** Runs the splash until it hands over, and returns the intent it started. */
    private fun runSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // billing connects and answers
        // SPLASH_DURATION is taken as milliseconds here; the idle that follows runs the handover
        // posted to the main thread.
        clock.advanceTimeBy(SplashActivity.SPLASH_DURATION, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunGoesThroughTheIntroPagesToTheHomeScreen() {
        // Set before the splash runs, since the flag picks the intro path.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())!!.isFirstRun = true
        val toIntro = runSplash()
        // the billing stand-in reports no purchase: ads stay on
        assertFalse(AdUnitIds.adsDisabled)
        assertEquals(OnboardingActivity::class.java.name, toIntro.component!!.className)

        val intro = Robolectric.buildActivity(OnboardingActivity::class.java, toIntro).setup().get()
        val next = intro.findViewById<View>(R.id.btn_next)
        val getStarted = intro.findViewById<View>(R.id.btn_get_started)
        // Two clicks move from the first page to the third, where Next is hidden and Get started
        // shows.
        next.performClick()
        next.performClick()
        assertEquals(View.VISIBLE, getStarted.visibility)
        assertEquals(View.INVISIBLE, next.visibility)
        getStarted.performClick()
        val toHome = shadowOf(intro).nextStartedActivity
        assertEquals(StartActivity::class.java.name, toHome.component!!.className)
        assertTrue(toHome.getBooleanExtra(OnboardingActivity.EXTRA_FIRST_FROM_INTRO, false))
        // Get started clears isFirstRun, so the next launch skips the intro.
        assertFalse(AppPreferences.getInstance(intro)!!.isFirstRun)

        val home = Robolectric.buildActivity(StartActivity::class.java, toHome).setup().get()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cl_photo).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.edt_search).visibility)
        // unpaid, straight from the intro: the purchase offer opens over the home screen
        val offer = shadowOf(home).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, offer.component!!.className)
        assertTrue(offer.getBooleanExtra("first_from_intro", false))
    }

    @Test
    fun laterRunSkipsTheIntro() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())!!.isFirstRun = false
        // With isFirstRun false, OnboardingActivity finishes at once and forwards to
        // StartActivity.
        val intro = Robolectric.buildActivity(OnboardingActivity::class.java, runSplash()).setup().get()
        assertTrue(intro.isFinishing)
        val toHome = shadowOf(intro).nextStartedActivity
        assertEquals(StartActivity::class.java.name, toHome.component!!.className)
        // The default of true makes this pass only if the extra is present and set to false.
        assertFalse(toHome.getBooleanExtra(OnboardingActivity.EXTRA_FIRST_FROM_INTRO, true))
        val home = Robolectric.buildActivity(StartActivity::class.java, toHome).setup().get()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cl_file_vault).visibility)
    }

    @Test
    fun aPurchaseThatBillingReportsTurnsAdsOff() {
        val app = RuntimeEnvironment.getApplication()
        // Records a weekly subscription under PRO_WEEKLY_SKU, so the splash's product query finds
        // a purchase.
        BillingClient.recordPurchaseForTest(app, BaseBillingActivity.PRO_WEEKLY_SKU, BillingClient.ProductType.SUBS)
        runSplash()
        assertTrue(AdUnitIds.adsDisabled)
        // Both the in-memory flag and the stored preference are set.
        assertTrue(AdsPreferences.isAdsDisabled(app))
    }
}
