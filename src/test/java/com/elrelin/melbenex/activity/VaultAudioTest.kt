/*
 * Shared helpers for the vault tests, then Robolectric tests of hiding audio. A hide travels
 * FileVaultActivity, HideAudioActivity, FolderAudioSelectActivity, AddAudioHideActivity; results
 * are relayed back by hand with receiveResult, since no screen stack is running. Outcomes are
 * checked on disk and in hideAudioDao's rows. tearDown clears the AudioSelection singleton and
 * calls closeVault, so no selection or vault state reaches the next test.
 */
package com.elrelin.melbenex.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.AudioSelection
import app.melbenex.service.FakeMediaStore
import app.melbenex.service.FakeMediaStore.Companion.add
import app.melbenex.service.closeVault
import app.melbenex.service.mediaFile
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Runs the main looper until the screens' background work has posted its result. */
fun waitFor(condition: () -> Boolean) {
    // A wall-clock deadline of ten seconds; on timeout check throws IllegalStateException.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/**
 * Reads the adapter's item count, zero before an adapter is set, so it needs no layout.
 */
fun RecyclerView.count() = adapter?.itemCount ?: 0

fun RecyclerView.row(position: Int): View {
    // Forces a 720 by 4000 layout so view holders exist without a window; a position outside that
    // layout yields null and the !! throws.
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun <T : Activity> start(type: Class<T>, intent: Intent): T {
    // Checks the intent's target before building, because buildActivity starts the given class
    // whatever the intent names.
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().visible().get()
}

fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvRightAction).performClick()

fun grantStorage() {
    val app = RuntimeEnvironment.getApplication()
    // Maps this process's uid to the app's package so uid-based permission checks resolve, then
    // grants write access and mounts storage with a "storage" directory.
    shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    ShadowEnvironment.addExternalDir("storage")
}

@RunWith(RobolectricTestRunner::class)
class VaultAudioTest {
    /**
     * Installed as each test instance is constructed, before setUp runs.
     */
    private val media = FakeMediaStore.install()

    @Before
    fun setUp() = grantStorage()

    @After
    fun tearDown() {
        AudioSelection.getInstance().clear()
        closeVault()
    }

    private fun rows() = offMain { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).hideAudioDao().getAll() }

    @Test
    fun hideTwoAudiosThenUnhideOneAndDeleteTheOther() {
        // Both files sit in one folder, so the folder list shows a single entry whose extra is
        // "Media".
        val songs = listOf(mediaFile("one.mp3"), mediaFile("two.mp3"))
        songs.forEach { media.add("audio", it, "audio/mpeg") }

        val fileVault = Robolectric.buildActivity(FileVaultActivity::class.java).setup()
        fileVault.get().findViewById<View>(R.id.cvAudio).performClick()
        val vault = start(HideAudioActivity::class.java, shadowOf(fileVault.get()).nextStartedActivity)
        vault.findViewById<View>(R.id.hide_btn_add).performClick()
        val toFolders = shadowOf(vault).nextStartedActivity
        val folders = start(FolderAudioSelectActivity::class.java, toFolders)
        val folderList = folders.findViewById<RecyclerView>(R.id.rcl_folder_audio)
        waitFor { folderList.count() == 1 }
        folderList.row(0).performClick()
        val toAdd = shadowOf(folders).nextStartedActivity
        assertEquals("Media", toAdd.getStringExtra("key_folder_audio"))

        val picker = start(AddAudioHideActivity::class.java, toAdd)
        val audioList = picker.findViewById<RecyclerView>(R.id.rcl_audio)
        waitFor { audioList.count() == 2 }
        audioList.row(0).performClick()
        audioList.row(1).performClick()
        picker.findViewById<View>(R.id.fl_hide).performClick()
        // The picker finishes once the background move is done.
        waitFor { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Relays OK to the folder screen, which then finishes; the vault in turn gets OK and
        // reloads its list.
        shadowOf(folders).receiveResult(toAdd, Activity.RESULT_OK, Intent())
        assertTrue(folders.isFinishing)
        shadowOf(vault).receiveResult(toFolders, Activity.RESULT_OK, Intent())

        val hidden = vault.findViewById<RecyclerView>(R.id.hide_view_list)
        waitFor { hidden.count() == 2 }
        assertTrue(songs.none { it.exists() })
        // Each row records the path the file was hidden from.
        assertEquals(songs.map { it.path }.toSet(), rows().map { it.oldPathUrl }.toSet())
        // Pause and resume make the vault screen read its count again.
        fileVault.pause().resume()
        waitFor { fileVault.get().findViewById<TextView>(R.id.tvAudioCount).text.toString() == "2" }

        // A long click selects the row before recover acts on the selection.
        hidden.row(0).performLongClick()
        vault.findViewById<View>(R.id.btn_recover).performClick()
        confirmDialog()
        waitFor { hidden.count() == 1 }
        val kept = rows().single()
        // The file whose row is gone is the one back at its old path.
        val back = songs.single { it.path != kept.oldPathUrl }
        assertEquals("data of ${back.name}", back.readText())

        hidden.row(0).performLongClick()
        vault.findViewById<View>(R.id.btn_delete).performClick()
        confirmDialog()
        waitFor { hidden.count() == 0 }
        // Delete removes the hidden copy and leaves nothing at the old path.
        assertFalse(File(kept.newPathUrl).exists() || File(kept.oldPathUrl).exists())
        assertTrue(rows().isEmpty())
    }

    @Test
    fun nothingSelectedHidesNothing() {
        media.add("audio", mediaFile("three.mp3"), "audio/mpeg")
        val picker = start(AddAudioHideActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AddAudioHideActivity::class.java).putExtra("key_folder_audio", "Media"))
        waitFor { picker.findViewById<RecyclerView>(R.id.rcl_audio).count() == 1 }
        picker.findViewById<View>(R.id.fl_hide).performClick()
        // With nothing selected, hiding opens a dialog instead of finishing, and no file moves and
        // no row is written.
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertFalse(picker.isFinishing)
        assertTrue(mediaFile("three.mp3").exists() && rows().isEmpty())
    }
}
