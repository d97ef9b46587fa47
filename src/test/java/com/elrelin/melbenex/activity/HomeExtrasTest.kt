package com.elrelin.melbenex.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.contacts.AppPreferences
import com.lanbenix.adsmodule.MyNativeView
import com.lanbenix.file.recovery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun rateItemOpensTheRatePromptAndRatingSticks() {
        val activity = home()
        activity.findViewById<View>(R.id.nav_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = activity.supportFragmentManager.findFragmentByTag(BottomSheetPromptFragment::class.java.simpleName) as DialogFragment
        val dialog = prompt.dialog!!
        dialog.findViewById<View>(R.id.btnGive).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("market://details?id=com.lanbenix.file.recovery", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(AppPreferences.getInstance(activity)!!.isRated)
        assertFalse(dialog.isShowing)
    }
}
