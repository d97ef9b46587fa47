/*
 * Stores and reads HideFile rows in the HideFile table through a RoomDatabase, following the same
 * pattern as the HideAudio DAO but with six columns. The constructor builds adapters for INSERT OR
 * REPLACE, DELETE by id and UPDATE by id, plus a shared statement for deleting by a bare id. Every
 * write runs one statement inside a transaction on __db. Reads take a pooled RoomSQLiteQuery,
 * resolve the six column indexes once, copy each row into a new HideFile through its setters with
 * SQL NULL becoming a null String, and close the cursor and release the query in finally.
 */
package app.dao;

import android.database.Cursor;

import com.elrelin.melbenex.model.HideFile;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HideFileDaoImpl implements HideFileDao {
  // Shared by all methods for transactions and queries, and passed to every adapter and to the
  // shared statement.
  public final RoomDatabase __db;

  // Used only by insert; rows that clash on a unique constraint are replaced rather than rejected.
  public final EntityInsertionAdapter<HideFile> __insertionAdapterOfHideFile;

  // Used only by delete, which matches rows by id and ignores every other field.
  public final EntityDeletionOrUpdateAdapter<HideFile> __deletionAdapterOfHideFile;

  public final EntityDeletionOrUpdateAdapter<HideFile> __updateAdapterOfHideFile;

  // One DELETE statement reused across deleteById calls. acquire hands it out, and a release must
  // follow each use so the next call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only constructs the adapters and the shared statement. Each supplies its SQL through
  // createQuery, and the adapters also supply their binding order through bind.
  public HideFileDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHideFile = new EntityInsertionAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts NULL for an id of 0. With getId() == 0 the id column gets NULL;
        // with getId() == 12 it gets 12, and OR REPLACE first removes any row that clashes with
        // it.
        return "INSERT OR REPLACE INTO `HideFile` (`id`,`beyondGroupId`,`name`,`oldPathUrl`,`newPathUrl`,`moveDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HideFile entity) {
        // Positions 1 to 6 follow the column list above; name, oldPathUrl and newPathUrl choose
        // bindNull or bindString by nullness.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBeyondGroupId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getOldPathUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOldPathUrl());
        }
        if (entity.getNewPathUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNewPathUrl());
        }
        statement.bindLong(6, entity.getMoveDate());
      }
    };
    this.__deletionAdapterOfHideFile = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        // An entity whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `HideFile` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HideFile entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfHideFile = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint violation, which skips setTransactionSuccessful in
        // update. SET id and WHERE id take the same value, so this statement never changes a row's
        // key.
        return "UPDATE OR ABORT `HideFile` SET `id` = ?,`beyondGroupId` = ?,`name` = ?,`oldPathUrl` = ?,`newPathUrl` = ?,`moveDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HideFile entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBeyondGroupId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getOldPathUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOldPathUrl());
        }
        if (entity.getNewPathUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNewPathUrl());
        }
        statement.bindLong(6, entity.getMoveDate());
        // Position 7 is the WHERE id; for getId() == 3, positions 1 and 7 both carry 3.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as the @Query on HideFileDao.deleteById, with its named parameter as the single
        // placeholder.
        final String _query = "DELETE FROM HideFile WHERE id=?";
        return _query;
      }
    };
  }

  // Empty because every column maps straight to a long, an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteById(final long id) {
    // The statement is acquired and bound before beginTransaction(). In finally, endTransaction()
    // runs first and the statement is then released, on every path.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The long id goes to the only placeholder, index 1. Binding it replaces whatever value the
    // reused statement held from its previous call.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so an id with no row passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void update(final HideFile hideFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The success mark is set only if the adapter returns normally; endTransaction() always runs.
      __updateAdapterOfHideFile.handle(hideFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HideFile> getAll() {
    // SQLite column names are case-insensitive, so ORDER BY ID sorts ascending by the id column.
    final String _sql = "SELECT * FROM HideFile ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against issuing this blocking read from inside a suspending transaction
    // context; it throws instead of querying.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once. getColumnIndexOrThrow throws IllegalArgumentException
      // if a column is missing, before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeyondGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondGroupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOldPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPathUrl");
      final int _cursorIndexOfNewPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newPathUrl");
      final int _cursorIndexOfMoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "moveDate");
      // Sized from the row count; an empty table yields an empty list, not null.
      final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HideFile _item;
        _item = new HideFile();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBeyondGroupId;
        // beyondGroupId is read as an int, matching the int group parameter of getByGroupId.
        _tmpBeyondGroupId = _cursor.getInt(_cursorIndexOfBeyondGroupId);
        _item.setBeyondGroupId(_tmpBeyondGroupId);
        final String _tmpName;
        // isNull is tested first, so SQL NULL is set on the entity as an explicit null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpOldPathUrl;
        if (_cursor.isNull(_cursorIndexOfOldPathUrl)) {
          _tmpOldPathUrl = null;
        } else {
          _tmpOldPathUrl = _cursor.getString(_cursorIndexOfOldPathUrl);
        }
        _item.setOldPathUrl(_tmpOldPathUrl);
        final String _tmpNewPathUrl;
        if (_cursor.isNull(_cursorIndexOfNewPathUrl)) {
          _tmpNewPathUrl = null;
        } else {
          _tmpNewPathUrl = _cursor.getString(_cursorIndexOfNewPathUrl);
        }
        _item.setNewPathUrl(_tmpNewPathUrl);
        final long _tmpMoveDate;
        // moveDate is read with getLong without an isNull test.
        _tmpMoveDate = _cursor.getLong(_cursorIndexOfMoveDate);
        _item.setMoveDate(_tmpMoveDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HideFile getById(final int id) {
    // The int parameter restricts this lookup to ids in int range, though the entity id is a long;
    // it is widened when bound.
    final String _sql = "SELECT * FROM HideFile WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeyondGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondGroupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOldPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPathUrl");
      final int _cursorIndexOfNewPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newPathUrl");
      final int _cursorIndexOfMoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "moveDate");
      final HideFile _result;
      // Only the first row is read; with no matching row, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new HideFile();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpBeyondGroupId;
        _tmpBeyondGroupId = _cursor.getInt(_cursorIndexOfBeyondGroupId);
        _result.setBeyondGroupId(_tmpBeyondGroupId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpOldPathUrl;
        if (_cursor.isNull(_cursorIndexOfOldPathUrl)) {
          _tmpOldPathUrl = null;
        } else {
          _tmpOldPathUrl = _cursor.getString(_cursorIndexOfOldPathUrl);
        }
        _result.setOldPathUrl(_tmpOldPathUrl);
        final String _tmpNewPathUrl;
        if (_cursor.isNull(_cursorIndexOfNewPathUrl)) {
          _tmpNewPathUrl = null;
        } else {
          _tmpNewPathUrl = _cursor.getString(_cursorIndexOfNewPathUrl);
        }
        _result.setNewPathUrl(_tmpNewPathUrl);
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
  public void delete(final HideFile hideFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction bracketing matches insert and update.
      __deletionAdapterOfHideFile.handle(hideFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final HideFile hideFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id the insert reports, or -1 if no row was inserted, after the transaction
      // is marked successful.
      final long _result = __insertionAdapterOfHideFile.insertAndReturnId(hideFile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HideFile> getByGroupId(final int id) {
    // There is no ORDER BY, so the row order within a group is not fixed.
    final String _sql = "SELECT * FROM HideFile WHERE beyondGroupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeyondGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondGroupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOldPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPathUrl");
      final int _cursorIndexOfNewPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "newPathUrl");
      final int _cursorIndexOfMoveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "moveDate");
      final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HideFile _item;
        _item = new HideFile();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBeyondGroupId;
        _tmpBeyondGroupId = _cursor.getInt(_cursorIndexOfBeyondGroupId);
        _item.setBeyondGroupId(_tmpBeyondGroupId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpOldPathUrl;
        if (_cursor.isNull(_cursorIndexOfOldPathUrl)) {
          _tmpOldPathUrl = null;
        } else {
          _tmpOldPathUrl = _cursor.getString(_cursorIndexOfOldPathUrl);
        }
        _item.setOldPathUrl(_tmpOldPathUrl);
        final String _tmpNewPathUrl;
        if (_cursor.isNull(_cursorIndexOfNewPathUrl)) {
          _tmpNewPathUrl = null;
        } else {
          _tmpNewPathUrl = _cursor.getString(_cursorIndexOfNewPathUrl);
        }
        _item.setNewPathUrl(_tmpNewPathUrl);
        final long _tmpMoveDate;
        _tmpMoveDate = _cursor.getLong(_cursorIndexOfMoveDate);
        _item.setMoveDate(_tmpMoveDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
