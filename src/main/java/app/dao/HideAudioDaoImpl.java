/*
 * Stores and reads HideAudio rows in the HideAudio table through a RoomDatabase. The constructor
 * builds three statement adapters against the shared __db: one for INSERT OR REPLACE, one for
 * DELETE by id and one for UPDATE by id. insert, delete and update each run a single adapter call
 * inside a transaction on that database. The read methods take a pooled RoomSQLiteQuery, run it
 * through DBUtil, look up all twelve column indexes once, and copy every row into a new HideAudio
 * through its setters, turning SQL NULL into a null String. Each read closes its cursor and
 * releases its query in a finally block, so both are freed even when mapping throws.
 */
package app.dao;

import android.database.Cursor;

import com.elrelin.melbenex.model.HideAudio;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All four fields are final and assigned only in the constructor, so one instance can serve every
 * call against the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HideAudioDaoImpl implements HideAudioDao {
  // Database shared by every method here: writes open and close transactions on it, reads run
  // their queries against it, and each adapter is built with it.
  public final RoomDatabase __db;

  // Used only by insert; its statement replaces any row that conflicts on a unique constraint
  // instead of failing.
  public final EntityInsertionAdapter<HideAudio> __insertionAdapterOfHideAudio;

  // Used only by delete; it binds nothing but the id, so the other fields of the object passed in
  // play no part in which row is removed.
  public final EntityDeletionOrUpdateAdapter<HideAudio> __deletionAdapterOfHideAudio;

  // Used only by update; it rewrites all twelve columns of the row whose id matches the entity.
  public final EntityDeletionOrUpdateAdapter<HideAudio> __updateAdapterOfHideAudio;

  // Only builds the adapters. Each one supplies its SQL through createQuery and its argument order
  // through bind, and this object keeps them for as long as the DAO lives.
  public HideAudioDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHideAudio = new EntityInsertionAdapter<HideAudio>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. An entity with getId() == 0 is inserted with a
        // NULL id, while one with getId() == 7 keeps 7 and, under OR REPLACE, first displaces any
        // existing row that clashes with it on a unique constraint.
        return "INSERT OR REPLACE INTO `HideAudio` (`id`,`beyondGroupId`,`title`,`album`,`artist`,`oldPathUrl`,`displayName`,`mimeType`,`duration`,`newPathUrl`,`size`,`moveDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HideAudio entity) {
        // Positions 1 to 12 follow the column list above. id, beyondGroupId, size and moveDate are
        // bound unconditionally; each of the eight string fields takes bindNull or bindString.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBeyondGroupId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getAlbum() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAlbum());
        }
        if (entity.getArtist() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getArtist());
        }
        if (entity.getOldPathUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOldPathUrl());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMimeType());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDuration());
        }
        if (entity.getNewPathUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNewPathUrl());
        }
        statement.bindLong(11, entity.getSize());
        statement.bindLong(12, entity.getMoveDate());
      }
    };
    this.__deletionAdapterOfHideAudio = new EntityDeletionOrUpdateAdapter<HideAudio>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so an entity whose id is not in the table deletes nothing and
        // raises no error.
        return "DELETE FROM `HideAudio` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HideAudio entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfHideAudio = new EntityDeletionOrUpdateAdapter<HideAudio>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, which then skips
        // setTransactionSuccessful in update. SET id = ? is bound to the same value as WHERE id =
        // ?, so the key is written back unchanged and this statement cannot move a row to a new
        // id.
        return "UPDATE OR ABORT `HideAudio` SET `id` = ?,`beyondGroupId` = ?,`title` = ?,`album` = ?,`artist` = ?,`oldPathUrl` = ?,`displayName` = ?,`mimeType` = ?,`duration` = ?,`newPathUrl` = ?,`size` = ?,`moveDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HideAudio entity) {
        // Positions 1 to 12 use the same order and null handling as the insert binding.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBeyondGroupId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getAlbum() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAlbum());
        }
        if (entity.getArtist() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getArtist());
        }
        if (entity.getOldPathUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOldPathUrl());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMimeType());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDuration());
        }
        if (entity.getNewPathUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNewPathUrl());
        }
        statement.bindLong(11, entity.getSize());
        statement.bindLong(12, entity.getMoveDate());
        // Position 13 feeds the WHERE clause; with getId() == 5, both position 1 and position 13
        // carry 5.
        statement.bindLong(13, entity.getId());
      }
    };
  }

  // Empty because every column maps directly to a long, an int or a String, so no type converter
  // classes are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final HideAudio hideAudio) {
    // The adapter call sits between beginTransaction() and endTransaction().
    // setTransactionSuccessful() is reached only when the adapter returns normally, while
    // endTransaction() in finally runs on every path, including a throw.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id that the insert reports, which is -1 if no row was
      // inserted. That value is returned only after the transaction is marked successful.
      final long _result = __insertionAdapterOfHideAudio.insertAndReturnId(hideAudio);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HideAudio hideAudio) {
    // Same transaction bracketing as insert; a throw from the adapter skips the success mark.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this method discards, so callers cannot
      // tell whether a row matched.
      __deletionAdapterOfHideAudio.handle(hideAudio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HideAudio hideAudio) {
    // Same transaction bracketing as insert. The row count from handle is discarded here too, so
    // an id with no row passes silently.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHideAudio.handle(hideAudio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HideAudio> getByGroupId(final int id) {
    // There is no ORDER BY, so the order of the returned rows is whatever SQLite yields and should
    // not be relied on.
    final String _sql = "SELECT * FROM HideAudio WHERE beyondGroupId = ?";
    // Takes a query object from Room's shared pool, sized for one argument. The release in finally
    // hands it back, so it must not be touched after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int group id is widened to long and bound to the single placeholder at index 1.
    _statement.bindLong(_argIndex, id);
    // Room's guard against issuing this blocking read from inside a suspending transaction
    // context; it throws rather than run the query.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column such as moveDate is absent from the result, so a
      // schema mismatch fails before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeyondGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondGroupId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfOldPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPathUrl");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfNewPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newPathUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "moveDate");
      // Sized from the row count; a group with no rows yields an empty list, never null.
      final List<HideAudio> _result = new ArrayList<HideAudio>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HideAudio _item;
        _item = new HideAudio();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBeyondGroupId;
        // beyondGroupId is read with getInt, matching the int type of the group parameter.
        _tmpBeyondGroupId = _cursor.getInt(_cursorIndexOfBeyondGroupId);
        _item.setBeyondGroupId(_tmpBeyondGroupId);
        final String _tmpTitle;
        // Each String column is tested with isNull first, so SQL NULL is set on the entity as an
        // explicit null.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfAlbum)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        }
        _item.setAlbum(_tmpAlbum);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfArtist)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        }
        _item.setArtist(_tmpArtist);
        final String _tmpOldPathUrl;
        if (_cursor.isNull(_cursorIndexOfOldPathUrl)) {
          _tmpOldPathUrl = null;
        } else {
          _tmpOldPathUrl = _cursor.getString(_cursorIndexOfOldPathUrl);
        }
        _item.setOldPathUrl(_tmpOldPathUrl);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpNewPathUrl;
        if (_cursor.isNull(_cursorIndexOfNewPathUrl)) {
          _tmpNewPathUrl = null;
        } else {
          _tmpNewPathUrl = _cursor.getString(_cursorIndexOfNewPathUrl);
        }
        _item.setNewPathUrl(_tmpNewPathUrl);
        final long _tmpSize;
        // size and moveDate are read with getLong without an isNull test, unlike the String
        // columns.
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpMoveDate;
        _tmpMoveDate = _cursor.getLong(_cursorIndexOfMoveDate);
        _item.setMoveDate(_tmpMoveDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, both on success and on any
      // exception from the mapping above.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HideAudio getById(final int id) {
    // The id parameter is an int while the entity id is a long, so this lookup only reaches ids
    // within int range.
    final String _sql = "SELECT * FROM HideAudio WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeyondGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondGroupId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfOldPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPathUrl");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfNewPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newPathUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "moveDate");
      final HideAudio _result;
      // moveToFirst reads at most one row. If no row has this id, the method returns null, which
      // callers must handle.
      if(_cursor.moveToFirst()) {
        _result = new HideAudio();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpBeyondGroupId;
        _tmpBeyondGroupId = _cursor.getInt(_cursorIndexOfBeyondGroupId);
        _result.setBeyondGroupId(_tmpBeyondGroupId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfAlbum)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        }
        _result.setAlbum(_tmpAlbum);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfArtist)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        }
        _result.setArtist(_tmpArtist);
        final String _tmpOldPathUrl;
        if (_cursor.isNull(_cursorIndexOfOldPathUrl)) {
          _tmpOldPathUrl = null;
        } else {
          _tmpOldPathUrl = _cursor.getString(_cursorIndexOfOldPathUrl);
        }
        _result.setOldPathUrl(_tmpOldPathUrl);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
        final String _tmpNewPathUrl;
        if (_cursor.isNull(_cursorIndexOfNewPathUrl)) {
          _tmpNewPathUrl = null;
        } else {
          _tmpNewPathUrl = _cursor.getString(_cursorIndexOfNewPathUrl);
        }
        _result.setNewPathUrl(_tmpNewPathUrl);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final long _tmpMoveDate;
        _tmpMoveDate = _cursor.getLong(_cursorIndexOfMoveDate);
        _result.setMoveDate(_tmpMoveDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HideAudio> getAll() {
    // SQLite matches column names case-insensitively, so ID refers to the id column and rows come
    // back in ascending id order.
    final String _sql = "SELECT * FROM HideAudio ORDER BY ID";
    // Zero arguments are requested from the pool because this query has no placeholders, so
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeyondGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondGroupId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
      final int _cursorIndexOfOldPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPathUrl");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfNewPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newPathUrl");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "moveDate");
      final List<HideAudio> _result = new ArrayList<HideAudio>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, goes through
      // this loop once.
      while (_cursor.moveToNext()) {
        final HideAudio _item;
        _item = new HideAudio();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBeyondGroupId;
        _tmpBeyondGroupId = _cursor.getInt(_cursorIndexOfBeyondGroupId);
        _item.setBeyondGroupId(_tmpBeyondGroupId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfAlbum)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        }
        _item.setAlbum(_tmpAlbum);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfArtist)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        }
        _item.setArtist(_tmpArtist);
        final String _tmpOldPathUrl;
        if (_cursor.isNull(_cursorIndexOfOldPathUrl)) {
          _tmpOldPathUrl = null;
        } else {
          _tmpOldPathUrl = _cursor.getString(_cursorIndexOfOldPathUrl);
        }
        _item.setOldPathUrl(_tmpOldPathUrl);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpNewPathUrl;
        if (_cursor.isNull(_cursorIndexOfNewPathUrl)) {
          _tmpNewPathUrl = null;
        } else {
          _tmpNewPathUrl = _cursor.getString(_cursorIndexOfNewPathUrl);
        }
        _item.setNewPathUrl(_tmpNewPathUrl);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final long _tmpMoveDate;
        _tmpMoveDate = _cursor.getLong(_cursorIndexOfMoveDate);
        _item.setMoveDate(_tmpMoveDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in the same order as the other reads: the cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
