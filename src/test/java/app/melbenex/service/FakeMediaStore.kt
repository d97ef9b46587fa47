/*
 * A ContentProvider that Robolectric registers under the "media" authority. Its images, video and
 * audio tables live in one in-memory SQLite database and use MediaStore's column names. A URI is
 * mapped to a table by its path, and query, insert, update and delete go straight to SQLite. Tests
 * fill rows with add, as a media scanner would, and check them with count; both reach the private
 * db because they are declared inside the class.
 */
package app.melbenex.service

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import org.robolectric.Robolectric
import java.io.File

/**
 * Test helper: a MediaStore stand-in for Robolectric, which has none. content://media/external/
 * {images,video,audio}/media are tables of one in-memory database; other paths hold nothing.
 */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) gives an in-memory database, so each installed provider starts with empty
        // tables.
        db = SQLiteDatabase.create(null)
        for (table in listOf("images", "video", "audio")) {
            // One schema serves all three tables; INTEGER PRIMARY KEY numbers rows 1, 2, …
            // separately in each table.
            db.execSQL(
                "CREATE TABLE $table (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT, " +
                    "mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, bucket_id INTEGER, " +
                    "bucket_display_name TEXT, album TEXT, artist TEXT, duration INTEGER, title_key TEXT, is_pending INTEGER)"
            )
        }
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments.takeIf { it.size >= 3 && it[2] == "media" }?.get(1)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? =
        table(uri)?.let { db.query(it, projection, selection, args, null, null, sort) }

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        table(uri)?.let { ContentUris.withAppendedId(uri, db.insert(it, null, values)) }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        table(uri)?.let { db.delete(it, selection, args) } ?: 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        table(uri)?.let { db.update(it, values, selection, args) } ?: 0

    override fun getType(uri: Uri): String? = null

    companion object {
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")

        /** Adds a row for a file, as the media scanner would; the folder is its bucket. */
        fun FakeMediaStore.add(kind: String, file: File, mime: String): Long = db.insert(kind, null, ContentValues().apply {
            put("_data", file.path); put("title", file.nameWithoutExtension); put("_display_name", file.name)
            put("mime_type", mime); put("_size", file.length()); put("date_added", file.lastModified() / 1000)
            put("bucket_id", file.parent!!.hashCode()); put("bucket_display_name", file.parentFile!!.name)
            put("album", "album"); put("artist", "artist"); put("duration", 1000); put("title_key", file.name)
        })

        /**
         * use closes the cursor after its rows are counted.
         */
        fun FakeMediaStore.count(kind: String): Int = db.query(kind, null, null, null, null, null, null).use { it.count }
    }
}
