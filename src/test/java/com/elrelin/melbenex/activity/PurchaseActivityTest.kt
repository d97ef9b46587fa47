/*
 * Checks the purchase screen in three states: unpaid, already purchased, and opened from the
 * intro. It also checks that a purchase removes ads from the home screen. openFromDrawer opens the
 * screen as the drawer does, builds it from the intent that was started for a result, and waits
 * past billing's delayed connect. The io scheduler is replaced before each test and restored
 * after, and the static adsDisabled flag is reset, because both outlive a single test.
 */
package com.elrelin.melbenex.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.adsmodule.MyNativeView
import com.lanbenix.file.recovery.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {
    // billing queries its products on the io scheduler: run them in place so the looper sees the answer
    @Before
    fun setUp() {
        // Trampoline runs each task on the calling thread as soon as it is scheduled, so billing
        // answers arrive on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // A null handler restores RxJava's default io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null)
        // adsDisabled is static and the purchase test sets it, so it must be cleared for the next
        // test.
        AdUnitIds.adsDisabled = false
    }

    private fun home(): StartActivity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    private fun banner(home: StartActivity) = home.findViewById<MyNativeView>(R.id.banner)

    /** Opens the purchase screen from the home screen's drawer, as the user does. */
    private fun openFromDrawer(home: StartActivity): Pair<Intent, PurchaseActivity> {
        home.findViewById<View>(R.id.nav_pro).performClick()
        // Read as a result start: it carries both the intent and the request code that home passes
        // back to receiveResult later.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(StartActivity.REQUEST_CODE_PURCHASE, started.requestCode)
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, started.intent).setup().get()
        // billing connects after a 1 s delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return started.intent to purchase
    }

    private fun visibility(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility

    @Test
    fun unpaidSeesTheOfferAndHomeKeepsItsAdContainer() {
        val home = home()
        // Before any purchase, the home banner builds an ad container.
        assertNotNull(banner(home).adContainer)

        val (_, activity) = openFromDrawer(home)
        assertEquals(View.VISIBLE, visibility(activity, R.id.clSub))
        assertEquals(View.GONE, visibility(activity, R.id.clCongra))
        // the stand-in offers no product: no purchase button, close stays
        assertEquals(View.GONE, visibility(activity, R.id.btnPurchase))
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnClose))
        assertFalse(AdUnitIds.adsDisabled)
    }

    @Test
    fun recordedPurchaseEndsInCongratulationAndTheHomeScreenDropsItsAds() {
        // Recorded before anything is built, so the purchase screen's query finds the subscription
        // once billing connects.
        BillingClient.recordPurchaseForTest(RuntimeEnvironment.getApplication(), "pro_weekly", BillingClient.ProductType.SUBS)
        val home = home()
        val (intent, activity) = openFromDrawer(home)
        assertEquals(View.VISIBLE, visibility(activity, R.id.clCongra))
        assertEquals(View.GONE, visibility(activity, R.id.clSub))

        // In the congratulation state, btnPurchase confirms rather than buys. It sets the ad flag
        // and returns RESULT_OK.
        activity.findViewById<View>(R.id.btnPurchase).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdUnitIds.adsDisabled)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Passes the result to home with the same intent it started, which hides the banner on the
        // live screen.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null)
        assertEquals(View.GONE, banner(home).visibility)
        // A home screen built after the purchase never creates an ad container.
        assertNull(banner(home()).adContainer)
    }

    @Test
    fun fromTheIntroTheLimitedVersionClosesTheOffer() {
        // The first_from_intro extra switches the screen to its intro form.
        val intent = Intent(RuntimeEnvironment.getApplication(), PurchaseActivity::class.java)
            .putExtra("first_from_intro", true)
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnLimited))
        // INVISIBLE rather than GONE keeps the close button's space in the layout.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.btnClose))

        activity.findViewById<View>(R.id.btnLimited).performClick()
        assertTrue(activity.isFinishing)
    }
}
