/*
 * Implements GroupFileDao on a RoomDatabase. The constructor builds an insert adapter and a delete
 * adapter once, and each binds GroupFile fields into its SQL. getById reads rows into fresh
 * GroupFile objects. insert and delete each wrap their statement in a transaction, while getById
 * runs without one. Each method checks that it is not called inside a suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import com.elrelin.melbenex.model.GroupFile;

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
 * Maps GroupFile rows to and from the four columns id, parentId, name and createDate.
 */
@SuppressWarnings("deprecation")
public final class GroupFileDaoImpl implements GroupFileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<GroupFile> __insertionAdapterOfGroupFile;

  public final EntityDeletionOrUpdateAdapter<GroupFile> __deletionAdapterOfGroupFile;

  public GroupFileDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupFile = new EntityInsertionAdapter<GroupFile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so the database assigns one. A nonzero id is
        // stored as given and overwrites any row holding it.
        return "INSERT OR REPLACE INTO `GroupFile` (`id`,`parentId`,`name`,`createDate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupFile entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentId());
        // Of the bound fields, only name can be null, so only it has a bindNull branch.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getCreateDate());
      }
    };
    this.__deletionAdapterOfGroupFile = new EntityDeletionOrUpdateAdapter<GroupFile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GroupFile` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupFile entity) {
        // The statement matches on id alone, so only the id of the given object matters.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final GroupFile groupFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the inserted row's id, or -1 when nothing was inserted.
      final long _result = __insertionAdapterOfGroupFile.insertAndReturnId(groupFile);
      // endTransaction commits only after this call. If the insert throws first, the change is
      // rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupFile groupFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is ignored, so removing an id that is not stored passes
      // silently.
      __deletionAdapterOfGroupFile.handle(groupFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupFile> getById(final int id) {
    final String _sql = "SELECT * FROM GroupFile WHERE id = ?";
    // The statement comes from Room's pool, and release in the finally block hands it back whether
    // or not the read fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the live cursor instead of copying its rows into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name before the loop, so a renamed column throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      // Capacity comes from the cursor's count. No match yields an empty list rather than null.
      final List<GroupFile> _result = new ArrayList<GroupFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupFile _item = new GroupFile();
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
