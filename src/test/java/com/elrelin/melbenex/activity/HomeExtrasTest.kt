/*
 * Exercises home-screen actions reached from StartActivity: back opens an exit dialog, feedback
 * opens a mail chooser, a storage-gated tile opens after permission is granted, and the rate item
 * opens a prompt. home() builds the activity without making it visible, so clicks and dialogs are
 * driven directly. The permission test changes the global SDK level and must put it back, because
 * that static field is shared by every later test in the process.
 */
package com.elrelin.melbenex.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.contacts.AppPreferences
import com.elrelin.melbenex.recyclebin.RecycleBinActivity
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
import org.robolectric.util.ReflectionHelpers
import rating.BottomSheetPromptFragment

@RunWith(RobolectricTestRunner::class)
class HomeExtrasTest {
    private fun home(): StartActivity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    @Test
    fun backOpensTheExitDialogAndExitFinishes() {
        val activity = home()
        activity.onBackPressed()
        // getLatestDialog returns the most recent dialog shown anywhere, so it must be read right
        // after the back press.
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
        // The form of getParcelableExtra that takes a class exists from API 33, so it relies on
        // the SDK level the test runs at.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The address is followed by "?", so query parameters come after it in the mailto URI.
        assertTrue(mail.data!!.schemeSpecificPart.startsWith(activity.getString(R.string.email_address) + "?"))
    }

    @Test
    fun theScreenTappedOpensOnceStorageIsGranted() {
        val activity = home()
        // Android 10: storage is asked at run time
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            activity.findViewById<View>(R.id.cl_recycle_bin).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_allow).performClick()
            // The shadow records the request code and permission names the activity asked for, and
            // they are passed back unchanged below.
            val request = shadowOf(activity).lastRequestedPermission
            // Granting before the callback lets any permission check inside the result handler
            // pass.
            shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Empties the queue of started intents so the assertion reads only what the permission
            // result starts.
            while (shadowOf(activity).nextStartedActivity != null) { }
            // 0 is PERMISSION_GRANTED, one entry for each of the two requested permissions.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(RecycleBinActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            // Runs even when an assertion fails, so the changed level cannot leak into other
            // tests.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun rateItemOpensTheRatePromptAndRatingSticks() {
        val activity = home()
        activity.findViewById<View>(R.id.nav_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The prompt is found by the tag it is added with, its class's simple name.
        val prompt = activity.supportFragmentManager.findFragmentByTag(BottomSheetPromptFragment::class.java.simpleName) as DialogFragment
        val dialog = prompt.dialog!!
        dialog.findViewById<View>(R.id.btnGive).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("market://details?id=com.lanbenix.file.recovery", shadowOf(activity).nextStartedActivity.dataString)
        // isRated is read from the shared preferences instance, so the rating holds for screens
        // created later.
        assertTrue(AppPreferences.getInstance(activity)!!.isRated)
        assertFalse(dialog.isShowing)
    }
}
