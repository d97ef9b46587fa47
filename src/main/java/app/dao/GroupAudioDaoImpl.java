/*
 * Implements GroupAudioDao on a RoomDatabase. Two statement adapters are built once in the
 * constructor and bind entity fields into INSERT OR REPLACE and DELETE. getById maps cursor rows
 * back to new GroupAudio objects. Each write runs in its own transaction, while the read does not.
 * Every method first asserts that it is not inside a suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import com.elrelin.melbenex.model.GroupAudio;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps GroupAudio rows to and from the four columns id, parentId, name and createDate.
 */
@SuppressWarnings("deprecation")
public final class GroupAudioDaoImpl implements GroupAudioDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<GroupAudio> __insertionAdapterOfGroupAudio;

  public final EntityDeletionOrUpdateAdapter<GroupAudio> __deletionAdapterOfGroupAudio;

  public GroupAudioDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupAudio = new EntityInsertionAdapter<GroupAudio>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL, so the database picks the id. Any other id goes in as given
        // and replaces an existing row with that id.
        return "INSERT OR REPLACE INTO `GroupAudio` (`id`,`parentId`,`name`,`createDate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupAudio entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentId());
        // name is the only nullable field bound here, so it alone needs bindNull.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getCreateDate());
      }
    };
    this.__deletionAdapterOfGroupAudio = new EntityDeletionOrUpdateAdapter<GroupAudio>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GroupAudio` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupAudio entity) {
        // Only the key is bound, so the other fields of the passed object have no effect on which
        // row goes.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final GroupAudio groupAudio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id of the inserted row, or -1 if the insert did not take place.
      final long _result = __insertionAdapterOfGroupAudio.insertAndReturnId(groupAudio);
      // Without this mark, endTransaction rolls back, so an exception during the insert undoes it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupAudio groupAudio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but the count is dropped. Deleting an id that
      // is not stored changes nothing.
      __deletionAdapterOfGroupAudio.handle(groupAudio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupAudio> getById(final int id) {
    final String _sql = "SELECT * FROM GroupAudio WHERE id = ?";
    // acquire takes a pooled statement, and the release in the finally block returns it to the
    // pool even on error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      // Sized from the row count. An unknown id gives an empty list, never null.
      final List<GroupAudio> _result = new ArrayList<GroupAudio>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupAudio _item = new GroupAudio();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        // parentId is read as an int, while id and createDate are read as longs.
        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
