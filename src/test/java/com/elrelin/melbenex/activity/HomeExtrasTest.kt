package com.elrelin.melbenex.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.lanbenix.adsmodule.MyNativeView
import com.lanbenix.file.recovery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rating.BottomSheetPromptFragment

@RunWith(RobolectricTestRunner::class)
class HomeExtrasTest {
    private fun home(): StartActivity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    @Test
    fun backOpensTheExitDialogAndExitFinishes() {
        val activity = home()
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackItemWritesToTheAppsAddress() {
        val activity = home()
        activity.findViewById<View>(R.id.nav_feedback).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertTrue(mail.data!!.schemeSpecificPart.startsWith(activity.getString(R.string.email_address) + "?"))
    }

    @Test
    fun rateItemOpensTheRatePrompt() {
        val activity = home()
        activity.findViewById<View>(R.id.nav_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(BottomSheetPromptFragment::class.java.simpleName))
    }
}
