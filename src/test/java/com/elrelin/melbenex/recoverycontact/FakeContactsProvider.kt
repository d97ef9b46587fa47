/*
 * Serves contacts queries from one in-memory SQLite table so the contact scan can run under
 * Robolectric. Tests register it with setupContentProvider and fill it through addContact, which
 * calls insert directly. query answers both the general data uri and the phone uri from that same
 * table.
 */
package com.elrelin.melbenex.recoverycontact

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName

/**
 * Test helper: a contacts provider stand-in for Robolectric, which has none. content://com.android.contacts/data
 * is one in-memory table with the Data columns the app reads; data/phones is its phone rows.
 */
class FakeContactsProvider : ContentProvider() {
    /**
     * Created in onCreate and held only in memory, so it lasts as long as this provider instance.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE data (raw_contact_id INTEGER, contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, " +
                "data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, photo_thumb_uri TEXT, contact_last_updated_timestamp INTEGER)"
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Any uri other than Phone.CONTENT_URI reads the whole table with the caller's selection
        // as given.
        if (uri != Phone.CONTENT_URI) return db.query("data", projection, selection, args, null, null, sort)
        // For phones, the caller's selection is put in brackets and ANDed with a mimetype check.
        // The phone item type is appended to the args to fill that last placeholder. With no
        // selection, the where is just the mimetype check.
        val where = listOfNotNull(selection?.let { "($it)" }, "mimetype = ?").joinToString(" AND ")
        return db.query("data", projection, where, (args ?: emptyArray()) + Phone.CONTENT_ITEM_TYPE, null, null, sort)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The uri is ignored and returned unchanged, not as a row uri.
        db.insert("data", null, values)
        return uri
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Adds a name row and a phone row for one raw contact, as the system provider stores them. */
        fun addContact(provider: FakeContactsProvider, id: Int, given: String, family: String, number: String, updated: Long) {
            // Both rows share the raw contact id, contact id and update stamp, which is how the
            // scan links a name to its phone.
            fun row(mime: String) = ContentValues().apply {
                put(ContactsContract.Data.RAW_CONTACT_ID, id)
                put(ContactsContract.Data.CONTACT_ID, id)
                put(ContactsContract.Data.MIMETYPE, mime)
                put(ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP, updated)
            }
            provider.insert(ContactsContract.Data.CONTENT_URI, row(StructuredName.CONTENT_ITEM_TYPE).apply {
                put(StructuredName.GIVEN_NAME, given)
                put(StructuredName.FAMILY_NAME, family)
            })
            provider.insert(ContactsContract.Data.CONTENT_URI, row(Phone.CONTENT_ITEM_TYPE).apply { put(Phone.NUMBER, number) })
        }
    }
}
