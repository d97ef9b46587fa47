/*
 * Checks the screen shown after a restore. While the app is unrated, it shows a rate prompt;
 * rating through the prompt sets the flag, opens the store page and stops the prompt from
 * returning. It also checks that the button to view recovered files opens the tabs screen.
 * restored() builds the screen for two restored photos and runs the looper so the prompt, added as
 * a posted task, is in place. prompt() returns null when no prompt fragment was added.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.contacts.AppPreferences
import com.elrelin.melbenex.model.FileType
import com.lanbenix.file.recovery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rating.BottomSheetPromptFragment

@RunWith(RobolectricTestRunner::class)
class RestoreResultRatePromptTest {

    private fun restored(): RestoreResultActivity {
        // "value" is the restored count and "type" is the file kind the screen reports on.
        val intent = Intent().putExtra("value", 2).putExtra("type", FileType.PHOTO.type)
        val activity = Robolectric.buildActivity(RestoreResultActivity::class.java, intent).setup().visible().get()
        // Without idling, the prompt fragment is not yet added when the test looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun prompt(activity: RestoreResultActivity) =
        activity.supportFragmentManager.findFragmentByTag(BottomSheetPromptFragment::class.java.simpleName) as DialogFragment?

    @Test
    fun restoreShowsTheRatePromptUntilTheAppIsRated() {
        val preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication())!!
        // Set through the shared instance before the screen is built, because the screen reads the
        // flag while it starts.
        preferences.isRated = false
        val activity = restored()

        val dialog = prompt(activity)!!.dialog!!
        assertTrue(dialog.isShowing)
        // Picking the low rating swaps the buttons: btnAsk appears and btnGive hides.
        dialog.findViewById<View>(R.id.tvBad).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnAsk).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnGive).visibility)
        dialog.findViewById<View>(R.id.btnAsk).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After btnAsk, the next started intent is the store page for the app.
        assertEquals("market://details?id=com.lanbenix.file.recovery", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(preferences.isRated)
        assertFalse(dialog.isShowing)
        // A second restore screen, built now that isRated is true, adds no prompt.
        assertNull(prompt(restored()))
    }

    @Test
    fun viewRecoveredFilesOpensTheTabs() {
        // Marked as rated, so no prompt covers the screen while its button is tapped.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())!!.isRated = true
        val activity = restored()

        activity.findViewById<View>(R.id.share_button).performClick()
        assertEquals(DataRecoveryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
