/*
 * Runs a block inside a SQLite transaction and returns the block's result.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.transaction(exclusive: Boolean = true, body: (SQLiteDatabase) -> T): T {
    if (exclusive) {
        beginTransaction()
    } else {
        beginTransactionNonExclusive()
    }
    try {
        val result = body(this)
        // Skipped if body throws, so endTransaction then rolls the work back.
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
