/*
 * Robolectric tests that drive the search screen from typed query to restored file. Files are
 * written to external storage, the query is sent with the keyboard's search action, and the main
 * looper is idled until the progress bar is gone before rows are read. A tapped row's recorded
 * intent is replayed into a separately built SearchDetailActivity to check its fields, the open
 * action and restore. setUp must create the FileProvider before any content URI is asked for.
 */
package com.elrelin.melbenex.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CommonUtils
import app.contacts.forgetFileProviderRoots
import com.lanbenix.file.recovery.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * A getter, so every use reads Environment's directory inside the running test rather than one
     * captured at construction.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        forgetFileProviderRoots()
        val app = RuntimeEnvironment.getApplication()
        // GET_META_DATA is needed because FileProvider reads its path configuration from the
        // provider's meta-data; the !! fails setup at once if the manifest declares no such
        // authority.
        val info = app.packageManager.resolveContentProvider("com.lanbenix.file.recovery.provider", PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
    }

    @Test
    fun searchFindsFilesByNameAndTheDetailsOpenAndRestoreOne() {
        // Of three files only report.pdf and Report2.txt contain "rep", the second only when case
        // is ignored; the count text below is formatted with 2 and 3 to match two hits among three
        // files.
        val report = File(storage, "docs").apply { mkdirs() }.resolve("report.pdf").apply { writeText("%PDF-1.4") }
        File(storage, "Report2.txt").writeText("notes")
        File(storage, "photo.jpg").writeText("jpg")

        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().visible().get()
        search.findViewById<EditText>(R.id.edt_search).apply { setText("rep") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        // Rows are read from laid-out child views, which exist because the activity was made
        // visible.
        val rows = search.findViewById<RecyclerView>(R.id.rv_search).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        assertEquals(setOf("report.pdf", "Report2.txt"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() }.toSet())
        assertEquals(search.getString(R.string.search_count, 2, 3), search.findViewById<TextView>(R.id.tv_searching).text.toString())

        rows.first { it.findViewById<TextView>(R.id.tv_name).text == "report.pdf" }.performClick()
        // nextStartedActivity removes the intent from the queue, so it is read once and replayed
        // into the detail activity.
        val detailIntent = shadowOf(search).nextStartedActivity
        val detail = Robolectric.buildActivity(SearchDetailActivity::class.java, detailIntent).setup().get()
        assertEquals(CommonUtils.formatFileSize(report.length()), detail.findViewById<TextView>(R.id.tv_size).text.toString())
        assertEquals(report.path, detail.findViewById<TextView>(R.id.tv_location).text.toString())

        val viewer = ComponentName("org.example.viewer", "org.example.viewer.ViewActivity")
        // Registers a handler for ACTION_VIEW on any type, so the open button's intent has an
        // activity to resolve to.
        shadowOf(detail.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(detail.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("*/*")
        })
        detail.findViewById<View>(R.id.img_open).performClick()
        val open = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The file goes out as a content URI under the provider built in setUp, not as a file
        // path.
        assertEquals("content", open.data?.scheme)
        assertEquals("com.lanbenix.file.recovery.provider", open.data?.authority)

        detail.findViewById<View>(R.id.btnRestore).performClick()
        var result: Intent? = null
        // Restore finishes in the background; also keeps the intent from the same poll, since
        // reading it again would return the next one.
        waitUntil { shadowOf(detail).nextStartedActivity?.also { result = it } != null }
        assertEquals(RestoreResultActivity::class.java.name, result?.component?.className)
        val copy = File(CommonUtils.getStoragePath("DataRecovery"), "report.pdf")
        assertEquals("%PDF-1.4", copy.readText())
    }

    @Test
    fun onlyAFileUnderADotFolderGetsTheHiddenBadge() {
        // Both files are named notes.txt, so only the parent folder's leading dot tells them
        // apart.
        val hidden = File(storage, ".secret").apply { mkdirs() }.resolve("notes.txt").apply { writeText("a") }
        val plain = File(storage, "notes.txt").apply { writeText("b") }

        fun badge(file: File): Int {
            val intent = Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity::class.java).putExtra("key_album_photo", file.path)
            val detail = Robolectric.buildActivity(SearchDetailActivity::class.java, intent).setup().get()
            return detail.findViewById<View>(R.id.img_hidden_file).visibility
        }
        assertEquals(View.VISIBLE, badge(hidden))
        assertEquals(View.GONE, badge(plain))
    }

    @Test
    fun aNewQueryReplacesTheResultsOfTheOneBefore() {
        File(storage, "report.pdf").writeText("%PDF-1.4")
        File(storage, "photo.jpg").writeText("jpg")

        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().visible().get()
        val box = search.findViewById<EditText>(R.id.edt_search)
        box.setText("rep")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The second query is sent without waiting for the first, so only its single hit may
        // remain, with the count formatted from 1 and 2.
        box.setText("photo")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        val rv = search.findViewById<RecyclerView>(R.id.rv_search)
        assertEquals(listOf("photo.jpg"), (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        assertEquals(search.getString(R.string.search_count, 1, 2), search.findViewById<TextView>(R.id.tv_searching).text.toString())
    }

    private fun waitUntil(condition: () -> Boolean) {
        // At most 200 rounds with 50 ms sleeps, about ten seconds; each round idles the main
        // looper so posted results run before the check.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
