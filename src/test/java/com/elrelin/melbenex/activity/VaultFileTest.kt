/*
 * Robolectric tests of the file vault's folder browser, AddFileHideActivity, whose FileAdapter
 * lists the current folder of external storage. Tests open entries by name through the adapter's
 * list, so a tap on a folder descends into it and a tap on a file selects it. Hiding moves the
 * selected files, and HideFileActivity lists, opens and restores them. setUp registers a
 * FileProvider by hand before each test so hidden files can be handed out as content URIs.
 */
package com.elrelin.melbenex.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FileAdapter
import app.contacts.forgetFileProviderRoots
import app.melbenex.service.closeVault
import app.melbenex.service.offMain
import com.elrelin.melbenex.data.AppDatabase
import com.lanbenix.file.recovery.R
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultFileTest {
    /**
     * Read once per test instance; each test creates what it needs below it.
     */
    private val docs = File(Environment.getExternalStorageDirectory(), "Docs")

    @Before
    fun setUp() {
        forgetFileProviderRoots()
        grantStorage()
        // The ProviderInfo is built directly; grantUriPermissions must be true because
        // FileProvider refuses a provider that doesn't grant URI permissions.
        Robolectric.buildContentProvider(FileProvider::class.java).create(ProviderInfo().apply {
            authority = "com.lanbenix.file.recovery.provider"
            grantUriPermissions = true
        })
    }

    @After
    fun tearDown() = closeVault()

    /**
     * Names come from the adapter's list, so they follow the current folder without any layout.
     */
    private fun RecyclerView.names() = (adapter as FileAdapter).files.map { it.name }

    /**
     * A missing name gives index -1, row finds no holder and the !! throws.
     */
    private fun RecyclerView.open(name: String) = row(names().indexOf(name)).performClick()

    private fun startBrowser() = start(AddFileHideActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AddFileHideActivity::class.java))

    @Test
    fun hideABrowsedFileOpenItAndUnhideIt() {
        val photo = File(docs, "photo.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg bytes") }
        val fileVault = Robolectric.buildActivity(FileVaultActivity::class.java).setup().get()
        fileVault.findViewById<View>(R.id.cvDocument).performClick()
        val vault = start(HideFileActivity::class.java, shadowOf(fileVault).nextStartedActivity)
        vault.findViewById<View>(R.id.hide_btn_add).performClick()
        val toBrowser = shadowOf(vault).nextStartedActivity
        val browser = start(AddFileHideActivity::class.java, toBrowser)
        val list = browser.findViewById<RecyclerView>(R.id.rcl_file)
        list.open("Docs")
        // The first tap descends into Docs, the second selects photo.jpg there.
        list.open("photo.jpg")
        browser.findViewById<View>(R.id.fl_hide).performClick()
        waitFor { browser.isFinishing }
        assertFalse(photo.exists())
        // The vault reloads only when the result is relayed to it.
        shadowOf(vault).receiveResult(toBrowser, Activity.RESULT_OK, Intent())

        val hidden = vault.findViewById<RecyclerView>(R.id.hide_view_list)
        waitFor { hidden.count() == 1 }
        // A tap on a hidden .jpg opens PhotoViewActivity.
        hidden.row(0).performClick()
        val viewer = shadowOf(vault).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, viewer.component!!.className)

        // A long click selects the row so restore has something to act on.
        hidden.row(0).performLongClick()
        vault.findViewById<View>(R.id.btn_restore).performClick()
        confirmDialog()
        waitFor { hidden.count() == 0 }
        assertEquals("jpeg bytes", photo.readText())
        assertTrue(offMain { AppDatabase.getInstance(vault).hideFileDao().getAll() }.isEmpty())
    }

    @Test
    fun browsingIntoAFolderAndBack() {
        File(docs, "a.txt").apply { parentFile!!.mkdirs(); writeText("a") }
        val browser = startBrowser()
        val list = browser.findViewById<RecyclerView>(R.id.rcl_file)
        list.open("Docs")
        assertEquals(listOf("a.txt"), list.names())
        // The first back goes up from Docs to the root; the second, at the root, finishes the
        // browser.
        browser.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue("Docs" in list.names() && !browser.isFinishing)
        browser.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(browser.isFinishing)
    }

    @Test
    fun aFolderShowsAndCountsOnlyItsOwnFiles() {
        // top.txt at the root and a.txt in Docs, each selected while its own folder is shown.
        val top = File(docs.parentFile, "top.txt").apply { writeText("top") }
        val a = File(docs, "a.txt").apply { parentFile!!.mkdirs(); writeText("a") }
        File(docs, "Empty").mkdirs()
        val browser = startBrowser()
        val list = browser.findViewById<RecyclerView>(R.id.rcl_file)
        list.open("top.txt")
        list.open("Docs")
        list.open("a.txt")
        // Only a.txt counts, since Docs is the folder shown, even though top.txt was selected at
        // the root.
        assertEquals("Hide (1)", browser.findViewById<TextView>(R.id.txt_countHide).text.toString())

        // an empty folder shows the empty view, and hiding there hides nothing
        list.open("Empty")
        assertEquals(emptyList<String>(), list.names())
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.rlt_no_item).visibility)
        // Hiding from the empty folder finishes the browser, and neither file selected in other
        // folders moves.
        browser.findViewById<View>(R.id.fl_hide).performClick()
        waitFor { browser.isFinishing }
        assertTrue(a.exists() && top.exists())
    }
}
