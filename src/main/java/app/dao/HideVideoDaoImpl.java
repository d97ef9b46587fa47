/*
 * Stores, looks up, moves and removes HideVideo records in a SQLite table through Room's runtime
 * helpers, mapping each row's twelve columns to and from a HideVideo object. The constructor
 * builds every write statement once, and each write method reuses one inside its own transaction,
 * committing only if the statement finishes without throwing. Each read method borrows a pooled
 * query, binds its argument, runs it on the shared database, and turns the cursor into objects by
 * looking up column positions by name. The cursor and the pooled query are released in a finally
 * block on every path, including exceptions. The write paths also expect not to run inside a
 * suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import com.elrelin.melbenex.model.HideVideo;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements HideVideoDao, with all state held in final fields set once in the constructor and
 * shared by every call.
 */
public final class HideVideoDaoImpl implements HideVideoDao {
    /**
     * Runs the queries, opens and ends transactions, and is the owner each adapter and statement
     * below was created with.
     */
    public final RoomDatabase database;
    /**
     * Deletes a row by the id of a given entity; the other fields of the entity are never read.
     */
    public final EntityDeletionOrUpdateAdapter<HideVideo> deleteAdapter;
    /**
     * Reusable DELETE by raw id, for callers that have no HideVideo object.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    public final EntityInsertionAdapter<HideVideo> insertAdapter;
    /**
     * Rewrites every column of the row whose id matches the entity.
     */
    public final EntityDeletionOrUpdateAdapter<HideVideo> updateAdapter;
    /**
     * Reusable single-column UPDATE that moves one row to another group.
     */
    public final SharedSQLiteStatement updateBeyondGroupStatement;

    /**
     * Only creates the helper objects; each supplies its SQL through createQuery and is compiled
     * when first used, not here.
     */
    public HideVideoDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<HideVideo>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row whose key already exists is overwritten rather than
                // rejected. nullif(?, 0) turns an id of 0 into NULL, so an entity that was never
                // saved is inserted with a NULL id and the database picks the key. For example, id
                // 0 becomes NULL and gets a fresh key, while id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `HideVideo` (`id`,`beyondGroupId`,`title`,`album`,`artist`,`oldPathUrl`,`displayName`,`mimeType`,`duration`,`newPathUrl`,`size`,`moveDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HideVideo hideVideo) {
                // Bind positions must follow the column order in the query above; reordering
                // either side without the other puts values in the wrong columns.
                stmt.bindLong(1, hideVideo.getId());
                stmt.bindLong(2, hideVideo.getBeyondGroupId());
                // Nullable text fields bind SQL NULL explicitly, since the platform's bindString
                // does not accept a null Java string.
                if (hideVideo.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, hideVideo.getTitle());
                }
                if (hideVideo.getAlbum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, hideVideo.getAlbum());
                }
                if (hideVideo.getArtist() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, hideVideo.getArtist());
                }
                if (hideVideo.getOldPathUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, hideVideo.getOldPathUrl());
                }
                if (hideVideo.getDisplayName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, hideVideo.getDisplayName());
                }
                if (hideVideo.getMimeType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, hideVideo.getMimeType());
                }
                // Duration, size and moveDate are primitives, so they are always bound as numbers
                // and never as NULL.
                stmt.bindLong(9, hideVideo.getDuration());
                if (hideVideo.getNewPathUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, hideVideo.getNewPathUrl());
                }
                stmt.bindLong(11, hideVideo.getSize());
                stmt.bindLong(12, hideVideo.getMoveDate());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HideVideo>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, HideVideo hideVideo) {
                // Only the id is bound, matching the single placeholder in the DELETE.
                stmt.bindLong(1, hideVideo.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `HideVideo` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HideVideo>(db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: twelve new column values plus the id in the WHERE clause.
                // OR ABORT makes a constraint violation fail this statement instead of replacing
                // another row.
                return "UPDATE OR ABORT `HideVideo` SET `id` = ?,`beyondGroupId` = ?,`title` = ?,`album` = ?,`artist` = ?,`oldPathUrl` = ?,`displayName` = ?,`mimeType` = ?,`duration` = ?,`newPathUrl` = ?,`size` = ?,`moveDate` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HideVideo hideVideo) {
                stmt.bindLong(1, hideVideo.getId());
                stmt.bindLong(2, hideVideo.getBeyondGroupId());
                if (hideVideo.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, hideVideo.getTitle());
                }
                if (hideVideo.getAlbum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, hideVideo.getAlbum());
                }
                if (hideVideo.getArtist() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, hideVideo.getArtist());
                }
                if (hideVideo.getOldPathUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, hideVideo.getOldPathUrl());
                }
                if (hideVideo.getDisplayName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, hideVideo.getDisplayName());
                }
                if (hideVideo.getMimeType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, hideVideo.getMimeType());
                }
                stmt.bindLong(9, hideVideo.getDuration());
                if (hideVideo.getNewPathUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, hideVideo.getNewPathUrl());
                }
                stmt.bindLong(11, hideVideo.getSize());
                stmt.bindLong(12, hideVideo.getMoveDate());
                // The id is bound a second time for the WHERE clause. Because it equals the value
                // set in position 1, the row's key stays the same.
                stmt.bindLong(13, hideVideo.getId());
            }
        };
        this.updateBeyondGroupStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE HideVideo SET beyondGroupId=? WHERE id = ?";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HideVideo WHERE id = ?";
            }
        };
    }

    @Override
    public void deleteById(long id) {
        // Checked before acquiring, so a misuse fails before the pooled statement is taken and
        // nothing needs releasing.
        this.database.assertNotSuspendingTransaction();
        // Borrows the compiled statement. It must go back through release, which is why release
        // sits in the finally block.
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            // The affected-row count is discarded, so an id with no matching row deletes nothing
            // and raises no error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // If executeUpdateDelete threw, the transaction was never marked successful, so ending
            // it here rolls the delete back.
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
        }
    }

    @Override
    public List<HideVideo> findByGroupId(long id) {
        // The 1 is the number of bind arguments. The pooled query object is returned by release in
        // the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HideVideo WHERE beyondGroupId = ?", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Positions are resolved once by column name before the loop, so SELECT * keeps
            // working if the table's column order differs. A missing column throws here instead of
            // mapping wrong data.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int beyondGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beyondGroupId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int albumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            int oldPathUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oldPathUrl");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int newPathUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newPathUrl");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int moveDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moveDate");
            // Sized from the row count. A group with no rows yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                HideVideo hideVideo = new HideVideo();
                hideVideo.setId(cursor.getLong(idIndex));
                // beyondGroupId is read as an int, the same width that updateBeyondGroupId and
                // countByBeyondGroupId accept.
                hideVideo.setBeyondGroupId(cursor.getInt(beyondGroupIdIndex));
                // Text columns are checked with isNull first, so SQL NULL comes back as a Java
                // null.
                hideVideo.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                hideVideo.setAlbum(cursor.isNull(albumIndex) ? null : cursor.getString(albumIndex));
                hideVideo.setArtist(cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex));
                hideVideo.setOldPathUrl(cursor.isNull(oldPathUrlIndex) ? null : cursor.getString(oldPathUrlIndex));
                hideVideo.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                hideVideo.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                hideVideo.setDuration(cursor.getLong(durationIndex));
                hideVideo.setNewPathUrl(cursor.isNull(newPathUrlIndex) ? null : cursor.getString(newPathUrlIndex));
                hideVideo.setSize(cursor.getLong(sizeIndex));
                hideVideo.setMoveDate(cursor.getLong(moveDateIndex));
                arrayList.add(hideVideo);
            }
            return arrayList;
        } finally {
            // Closing before release ensures the cursor is done with the query before the query
            // object returns to the pool.
            cursor.close();
            query.release();
        }
    }

    @Override
    public HideVideo findOldestByGroupId(int id) {
        HideVideo hideVideo;
        // Ascending moveDate with LIMIT 1 selects the earliest record in the group. For moveDates
        // 300, 100 and 200 it returns the row with 100. When several rows tie, SQLite may return
        // any one of them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HideVideo WHERE beyondGroupId = ? ORDER BY moveDate LIMIT 1 ", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int beyondGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beyondGroupId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int albumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            int oldPathUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oldPathUrl");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int newPathUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newPathUrl");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int moveDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moveDate");
            // moveToFirst is false when the group has no rows, which leads to the null result
            // below.
            if (cursor.moveToFirst()) {
                hideVideo = new HideVideo();
                hideVideo.setId(cursor.getLong(idIndex));
                hideVideo.setBeyondGroupId(cursor.getInt(beyondGroupIdIndex));
                hideVideo.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                hideVideo.setAlbum(cursor.isNull(albumIndex) ? null : cursor.getString(albumIndex));
                hideVideo.setArtist(cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex));
                hideVideo.setOldPathUrl(cursor.isNull(oldPathUrlIndex) ? null : cursor.getString(oldPathUrlIndex));
                hideVideo.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                hideVideo.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                hideVideo.setDuration(cursor.getLong(durationIndex));
                hideVideo.setNewPathUrl(cursor.isNull(newPathUrlIndex) ? null : cursor.getString(newPathUrlIndex));
                hideVideo.setSize(cursor.getLong(sizeIndex));
                hideVideo.setMoveDate(cursor.getLong(moveDateIndex));
            } else {
                hideVideo = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Returns null when nothing matched, so callers must check before use.
        return hideVideo;
    }

    @Override
    public void updateBeyondGroupId(long id, int beyondGroupId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateBeyondGroupStatement.acquire();
        // Bind order follows the SQL and not the parameter list: the new group goes into position
        // 1 (SET) and the row id into position 2 (WHERE). Swapping them would update the wrong
        // row.
        statement.bindLong(1, beyondGroupId);
        statement.bindLong(2, id);
        this.database.beginTransaction();
        try {
            // Only the one row with the given id is changed. An unknown id changes nothing and
            // does not fail.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateBeyondGroupStatement.release(statement);
        }
    }

    @Override
    public List<HideVideo> findAll() {
        // SQLite column names are not case-sensitive, so ID sorts by the id column in ascending
        // order. The 0 means no bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HideVideo ORDER BY ID", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int beyondGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beyondGroupId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int albumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            int oldPathUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oldPathUrl");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int newPathUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newPathUrl");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int moveDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moveDate");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row exactly once,
            // and an empty table skips it.
            while (cursor.moveToNext()) {
                HideVideo hideVideo = new HideVideo();
                hideVideo.setId(cursor.getLong(idIndex));
                hideVideo.setBeyondGroupId(cursor.getInt(beyondGroupIdIndex));
                hideVideo.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                hideVideo.setAlbum(cursor.isNull(albumIndex) ? null : cursor.getString(albumIndex));
                hideVideo.setArtist(cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex));
                hideVideo.setOldPathUrl(cursor.isNull(oldPathUrlIndex) ? null : cursor.getString(oldPathUrlIndex));
                hideVideo.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                hideVideo.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                hideVideo.setDuration(cursor.getLong(durationIndex));
                hideVideo.setNewPathUrl(cursor.isNull(newPathUrlIndex) ? null : cursor.getString(newPathUrlIndex));
                hideVideo.setSize(cursor.getLong(sizeIndex));
                hideVideo.setMoveDate(cursor.getLong(moveDateIndex));
                arrayList.add(hideVideo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public HideVideo findById(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HideVideo WHERE id = ?", 1);
        // The int id is widened to long when bound.
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        // Stays null unless a row is found, and is returned as-is when the id does not exist.
        HideVideo hideVideo = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int beyondGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beyondGroupId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int albumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            int oldPathUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oldPathUrl");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int newPathUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newPathUrl");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int moveDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moveDate");
            if (cursor.moveToFirst()) {
                HideVideo found = new HideVideo();
                found.setId(cursor.getLong(idIndex));
                found.setBeyondGroupId(cursor.getInt(beyondGroupIdIndex));
                found.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                found.setAlbum(cursor.isNull(albumIndex) ? null : cursor.getString(albumIndex));
                found.setArtist(cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex));
                found.setOldPathUrl(cursor.isNull(oldPathUrlIndex) ? null : cursor.getString(oldPathUrlIndex));
                found.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                found.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                found.setDuration(cursor.getLong(durationIndex));
                found.setNewPathUrl(cursor.isNull(newPathUrlIndex) ? null : cursor.getString(newPathUrlIndex));
                found.setSize(cursor.getLong(sizeIndex));
                found.setMoveDate(cursor.getLong(moveDateIndex));
                hideVideo = found;
            }
            // Returning inside try still runs the finally block, so the cursor is closed and the
            // query released before the caller gets the object.
            return hideVideo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insert(HideVideo hideVideo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the key of the written row. For an entity with id 0, this is the key the
            // database just assigned; the entity's own id field is not updated here, so callers
            // must keep this value.
            long id = this.insertAdapter.insertAndReturnId(hideVideo);
            // Marked successful only after the insert returns. An exception skips this line, and
            // endTransaction then rolls back.
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(HideVideo hideVideo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity into the UPDATE and runs it. If no row has this id, nothing
            // is written.
            this.updateAdapter.handle(hideVideo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(HideVideo hideVideo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Removes only the row whose id equals the entity's id. Other fields that differ from
            // the stored row do not matter.
            this.deleteAdapter.handle(hideVideo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countByBeyondGroupId(int beyondGroupId) {
        // COUNT(id) counts rows whose id is not NULL in the given group.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM HideVideo WHERE beyondGroupId = ?", 1);
        query.bindLong(1, beyondGroupId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // COUNT always returns a single row, for example 3 for a group holding three videos or
            // 0 for an empty group. The 0 fallback covers a cursor that has no row at all.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns an empty list because every column maps directly to a long or a String, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
