/*
 * Reads typed values from the cursor's current row, looking each column up by name.
 */
package app.extensions

import android.database.Cursor

fun Cursor.getBlobValue(key : String) = getBlob(getColumnIndex(key))

fun Cursor.getIntValue(key : String) = getInt(getColumnIndex(key))

/**
 * Checks isNull first so a SQL NULL yields null rather than whatever getInt returns.
 */
fun Cursor.getNullableInt(key: String) =
    if (this.isNull(this.getColumnIndex(key))) null else this.getInt(this.getColumnIndex(key))

fun Cursor.getLongValue(key : String) = getLong(getColumnIndex(key))

fun Cursor.getStringValue(key : String) = getString(getColumnIndex(key))
