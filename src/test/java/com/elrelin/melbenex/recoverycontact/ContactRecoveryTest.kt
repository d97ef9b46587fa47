/*
 * Runs the contact scan from MainActivity's scan_contact action through to the list, detail and
 * restore screens it leads to. setUp gives FakeContactsProvider two device contacts, adds a
 * primary external directory and marks all-files access as allowed for this app. It also clears
 * the shared MainActivity.contactList. The scan works on a background task and starts its result
 * screen from the main looper, so nextStartedActivity polls for it. A separate test calls
 * ContactManager.insertContact directly and then checks that the photo it used still loads as a
 * usable bitmap.
 */
package com.elrelin.melbenex.recoverycontact

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.ContactsContract
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactManager
import com.bumptech.glide.Glide
import com.elrelin.melbenex.activity.MainActivity
import com.elrelin.melbenex.recoverycontact.model.ContactModel
import com.lanbenix.file.recovery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ContactRecoveryTest {
    /**
     * A getter, so each use builds a new intent.
     */
    private val scanIntent get() = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction("scan_contact")

    @Before
    fun setUp() {
        val provider = Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        // Both device contacts get the current time as their last-updated stamp.
        val now = System.currentTimeMillis()
        FakeContactsProvider.addContact(provider, 1, "Ann", "Lee", "555-0101", now)
        FakeContactsProvider.addContact(provider, 2, "Bob", "Stone", "555-0102", now)
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("primary")
        // Sets MANAGE_EXTERNAL_STORAGE to MODE_ALLOWED for this app's uid, so storage access
        // counts as granted.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // contactList is a static shared list, so clearing it keeps an earlier test's scan from
        // counting in this one.
        MainActivity.contactList.clear()
    }

    @Test
    fun scanListsDeviceAndVcfContactsOpensOneAndRestoresItThroughTheInsertScreen() {
        // Only this test grants READ_CONTACTS, and the no-permission test depends on its absence.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Two vCard 3.0 entries with CRLF line ends, placed in a backup folder for the scan to
        // find on storage.
        File(Environment.getExternalStorageDirectory(), "backup").apply { mkdirs() }.resolve("friends.vcf").writeText(
            "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Cole;Cara;;;\r\nFN:Cara Cole\r\nTEL:555-0103\r\nEND:VCARD\r\n" +
                "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Dunn;Dan;;;\r\nFN:Dan Dunn\r\nTEL:555-0104\r\nEND:VCARD\r\n"
        )

        val main = Robolectric.buildActivity(MainActivity::class.java, scanIntent).setup().get()
        val listIntent = nextStartedActivity(main)
        assertEquals(ContactActivity::class.java.name, listIntent.component?.className)
        // The list is made visible and the looper idled so the RecyclerView creates its row views.
        val list = Robolectric.buildActivity(ContactActivity::class.java, listIntent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Children without a tvName view are skipped, leaving only contact rows.
        val rows = list.findViewById<RecyclerView>(R.id.gv_folder).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tvName) != null }
        }
        fun nameOf(row: android.view.View) = row.findViewById<TextView>(R.id.tvName).text.toString()
        // Names read family name then given name, with device contacts listed before the ones from
        // the vcf file.
        assertEquals(listOf("Lee Ann", "Stone Bob", "Cole Cara", "Dunn Dan"), rows.map(::nameOf))

        rows[0].performClick()
        val detail = Robolectric.buildActivity(ContactDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("Lee Ann", detail.findViewById<TextView>(R.id.tv_name).text.toString())
        // The detail screen shows the number without its dashes: 555-0101 becomes 5550101.
        assertEquals("5550101", detail.findViewById<TextView>(R.id.tv_number).text.toString())

        // Restoring the third row, which came from the vcf file, opens the system insert screen
        // with its name and phone filled in.
        rows[2].findViewById<android.view.View>(R.id.btnRestore).performClick()
        val insert = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Cole Cara", insert.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("555-0103", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }

    @Test
    fun withoutTheContactsPermissionNoScanStarts() {
        val main = Robolectric.buildActivity(MainActivity::class.java, scanIntent).setup().get()
        // Gives any background scan time to post its result before the looper is drained.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        // Without READ_CONTACTS, no next screen starts and nothing is collected.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(MainActivity.contactList.isEmpty())
    }

    @Test
    fun restoringAContactWithAPhotoLeavesTheSamePhotoUsableElsewhere() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "ann.png").apply {
            // An 8 by 8 PNG in the cache directory serves as the contact's photo.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The model carries the photo's path and one phone number.
        ContactManager.insertContact(screen, ContactModel(1, 1, "Ann", photo.path, arrayListOf("555-0101"), arrayListOf(), arrayListOf(), arrayListOf(), 0, ""))

        val insert = nextStartedActivity(screen)
        // Exactly one ContentValues row goes into the DATA extra.
        assertEquals(1, insert.getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, ContentValues::class.java)?.size)
        // submit().get() blocks, so the load runs on its own thread; it reads the same photo path
        // after insertContact has used it.
        val shown = Executors.newSingleThreadExecutor().submit(Callable { Glide.with(app).asBitmap().load(photo.path).submit().get() }).get()
        // A bitmap that is not recycled can still be drawn.
        assertFalse(shown.isRecycled)
    }

    /** The scan runs on a background task; its result screen is started from the main looper. */
    private fun nextStartedActivity(activity: Activity): Intent {
        // Up to 300 rounds of 50 ms, about 15 s. The shadow removes each started intent as it
        // returns it, so a screen is returned only once.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen was started")
    }
}
