/*
 * Implements GroupImageDao over a Room database: it reads, inserts, updates and deletes rows of
 * the GroupImage table, and it builds PhotoAlbum objects that pair each group row with the
 * HideImage rows whose beyondGroupId equals that group's id. The constructor creates the write
 * adapters and one shared statement, and every call reuses them. Each public method first calls
 * assertNotSuspendingTransaction. The write methods and getAlbums wrap their work in
 * beginTransaction, setTransactionSuccessful and endTransaction. getAlbums scans its cursor twice:
 * the first pass collects group ids into a map, the helper then fills that map with HideImage
 * lists, and the second pass builds the albums.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import com.elrelin.melbenex.model.GroupImage;
import com.elrelin.melbenex.model.HideImage;
import com.elrelin.melbenex.model.PhotoAlbum;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupImageDaoImpl implements GroupImageDao {
  /**
   * Every query and transaction in this class runs against this database, and the adapters below
   * are bound to the same instance.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insert(), where an INSERT OR REPLACE means a row that conflicts with an existing
   * row replaces it instead of failing.
   */
  public final EntityInsertionAdapter<GroupImage> __insertionAdapterOfGroupImage;

  public final EntityDeletionOrUpdateAdapter<GroupImage> __deletionAdapterOfGroupImage;

  public final EntityDeletionOrUpdateAdapter<GroupImage> __updateAdapterOfGroupImage;

  public final SharedSQLiteStatement __preparedStmtOfUpdateName;

  public GroupImageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupImage = new EntityInsertionAdapter<GroupImage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of 0 for the id, so an entity whose id is 0 is written
        // without an explicit key; a nonzero id such as 7 goes in as 7 and, under OR REPLACE,
        // replaces any conflicting row.
        return "INSERT OR REPLACE INTO `GroupImage` (`id`,`parentId`,`name`,`createDate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupImage entity) {
        // Parameter positions follow the column list in createQuery: 1 id, 2 parentId, 3 name, 4
        // createDate.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentId());
        // A null name is bound as SQL NULL instead of being passed to bindString.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getCreateDate());
      }
    };
    this.__deletionAdapterOfGroupImage = new EntityDeletionOrUpdateAdapter<GroupImage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GroupImage` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupImage entity) {
        // Deletion matches on id alone, so the other fields of the passed entity play no part in
        // which row is removed.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfGroupImage = new EntityDeletionOrUpdateAdapter<GroupImage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing a row, and
        // every column, id included, is rewritten from the entity.
        return "UPDATE OR ABORT `GroupImage` SET `id` = ?,`parentId` = ?,`name` = ?,`createDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupImage entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getCreateDate());
        // The fifth parameter feeds the WHERE clause and uses the entity's own id, so the row with
        // that id is updated and an id with no row changes nothing.
        statement.bindLong(5, entity.getId());
      }
    };
    // One reusable statement serves updateName; acquire and release in that method lend it out for
    // each call.
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GroupImage SET name=? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateName(final String newName, final long id) {
    // The statement is fully bound before beginTransaction() is called.
    __db.assertNotSuspendingTransaction();
    // acquire() lends out the shared statement, and the release() in the finally block hands it
    // back so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    if (newName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newName);
    }
    // Parameter 2 is the id in "WHERE id = ?"; parameter 1 is the new name in "SET name=?".
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if executeUpdateDelete() does not throw. The
      // finally block still ends the transaction and releases _stmt on failure. A null newName
      // stores NULL, and an id with no row changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  @Override
  public List<GroupImage> getAll() {
    final String _sql = "SELECT * FROM GroupImage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Column indexes are resolved by name once, before the loop, and getColumnIndexOrThrow throws
    // if a column is absent, so a missing column fails here rather than partway through the rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      // The capacity comes from the row count; an empty table gives an empty list, not null.
      final List<GroupImage> _result = new ArrayList<GroupImage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupImage _item;
        _item = new GroupImage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpName;
        // A NULL name stays null on the entity instead of being read through getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsByName(final String groupName) {
    // EXISTS always yields one row holding 0 or 1, which the code below turns into a boolean.
    final String _sql = "SELECT EXISTS(SELECT * FROM GroupImage WHERE name = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupName binds NULL, and since "name = NULL" is never true in SQL, the method then
    // returns false even when some rows have a NULL name.
    if (groupName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // If no row comes back, the result falls back to false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PhotoAlbum> getAlbums() {
    // The work runs inside a transaction, marked successful only after every album is built.
    final String _sql = "SELECT * FROM GroupImage ORDER BY createDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        // Maps each group id to the list that the helper fills with that group's HideImage rows.
        final LongSparseArray<ArrayList<HideImage>> _collectionHideImages = new LongSparseArray<ArrayList<HideImage>>();
        while (_cursor.moveToNext()) {
          // First pass: register one empty list per non-NULL id; ids that repeat share the same
          // list.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<HideImage> _tmpRelation = _collectionHideImages.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<HideImage>();
              _collectionHideImages.put(_tmpKey, _tmpRelation);
            }
          }
        }
        // Rewinding to before the first row lets the second loop start again at row 0.
        _cursor.moveToPosition(-1);
        // The helper fills the lists in place, so it must run between the two passes; otherwise
        // every album would get an empty list.
        __fetchRelationshipHideImageAscomElrelinMelbenexModelHideImage(_collectionHideImages);
        final List<PhotoAlbum> _result = new ArrayList<PhotoAlbum>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final GroupImage _tmpGroup;
          final boolean _tmp;
          // groupImage is set to null only when all four columns are NULL; any single non-NULL
          // column produces an entity.
          _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreateDate);
          if (_tmp) {
            _tmpGroup = null;
          } else {
            _tmpGroup = new GroupImage();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpGroup.setId(_tmpId);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _tmpGroup.setParentId(_tmpParentId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tmpGroup.setName(_tmpName);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _tmpGroup.setCreateDate(_tmpCreateDate);
          }
          ArrayList<HideImage> _tmpHideImagesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpHideImagesCollection = _collectionHideImages.get(_tmpKey_1);
          }
          // A group with no hidden images still gets an empty list, never null; for example, with
          // groups 3 and 5 and two HideImage rows whose beyondGroupId is 3, album 3 holds two
          // images and album 5 holds none.
          if (_tmpHideImagesCollection == null) {
            _tmpHideImagesCollection = new ArrayList<HideImage>();
          }
          final PhotoAlbum _item;
          _item = new PhotoAlbum();
          _item.groupImage = _tmpGroup;
          _item.hideImages = _tmpHideImagesCollection;
          _result.add(_item);
        }
        // Reached only if no exception was thrown; endTransaction() runs in the outer finally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GroupImage getById(final int id) {
    final String _sql = "SELECT * FROM GroupImage WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final GroupImage _result;
      // Only the first matching row is used; when no row has this id the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new GroupImage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.setCreateDate(_tmpCreateDate);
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
  public List<GroupImage> getListById(final int id) {
    // This is the same query as getById, but every matching row is returned, and no match gives an
    // empty list instead of null.
    final String _sql = "SELECT * FROM GroupImage WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final List<GroupImage> _result = new ArrayList<GroupImage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupImage _item;
        _item = new GroupImage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupImage> getAllOrderedById() {
    // SQLite treats identifiers as case-insensitive, so ORDER BY ID sorts ascending on the id
    // column.
    final String _sql = "SELECT * FROM GroupImage ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final List<GroupImage> _result = new ArrayList<GroupImage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupImage _item;
        _item = new GroupImage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsById(final long groupId) {
    final String _sql = "SELECT EXISTS(SELECT * FROM GroupImage WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in existsByName, EXISTS yields a single 0 or 1; an id with no row gives false.
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id from insertAndReturnId; the work sits inside a transaction, marked successful
   * only when insertAndReturnId did not throw.
   */
  @Override
  public long insert(final GroupImage groupImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfGroupImage.insertAndReturnId(groupImage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupImage groupImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the DELETE for the entity's id; a missing row deletes nothing and raises no
      // error.
      __deletionAdapterOfGroupImage.handle(groupImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GroupImage groupImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If OR ABORT makes the update throw, setTransactionSuccessful is skipped and endTransaction
      // rolls the transaction back.
      __updateAdapterOfGroupImage.handle(groupImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds to each list in _map the HideImage rows whose beyondGroupId equals that list's key; keys
   * with no matching rows keep their lists unchanged.
   */
  public final void __fetchRelationshipHideImageAscomElrelinMelbenexModelHideImage(
      final LongSparseArray<ArrayList<HideImage>> _map) {
    // With no keys there is nothing to look up, and returning here also avoids building an empty
    // "IN ()" clause.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in chunks of 999 bind parameters
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<HideImage>> _tmpInnerMap = new LongSparseArray<ArrayList<HideImage>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // For example, 2500 keys go out as chunks of 999 and 999 inside the loop, and the remaining
      // 502 go out through the call after it.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipHideImageAscomElrelinMelbenexModelHideImage(_tmpInnerMap);
          // The inner maps hold the same list objects as _map, so rows added while a chunk is
          // processed land in the caller's lists.
          _tmpInnerMap = new LongSparseArray<ArrayList<HideImage>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipHideImageAscomElrelinMelbenexModelHideImage(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are selected in a fixed order, which is what lets the indexes 0 to 8 below be
    // hard-coded.
    _stringBuilder.append("SELECT `id`,`beyondGroupId`,`title`,`displayName`,`mimeType`,`oldPathUrl`,`newPathUrl`,`size`,`moveDate` FROM `HideImage` WHERE `beyondGroupId` IN (");
    final int _inputSize = _map.size();
    // One "?" placeholder is appended per key, matching the argument count passed to acquire.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map index order, one per placeholder, starting at parameter 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "beyondGroupId");
      // If the key column is missing from the result, the method returns without filling any list.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfBeyondGroupId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfDisplayName = 3;
      final int _cursorIndexOfMimeType = 4;
      final int _cursorIndexOfOldPathUrl = 5;
      final int _cursorIndexOfNewPathUrl = 6;
      final int _cursorIndexOfSize = 7;
      final int _cursorIndexOfMoveDate = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // Rows with a NULL beyondGroupId cannot belong to any group and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose key has a list in _map are turned into HideImage objects; all other rows
        // are passed over.
        final ArrayList<HideImage> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final HideImage _item_1;
          _item_1 = new HideImage();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final int _tmpBeyondGroupId;
          _tmpBeyondGroupId = _cursor.getInt(_cursorIndexOfBeyondGroupId);
          _item_1.setBeyondGroupId(_tmpBeyondGroupId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _item_1.setTitle(_tmpTitle);
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          _item_1.setDisplayName(_tmpDisplayName);
          final String _tmpMimeType;
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          }
          _item_1.setMimeType(_tmpMimeType);
          final String _tmpOldPathUrl;
          if (_cursor.isNull(_cursorIndexOfOldPathUrl)) {
            _tmpOldPathUrl = null;
          } else {
            _tmpOldPathUrl = _cursor.getString(_cursorIndexOfOldPathUrl);
          }
          _item_1.setOldPathUrl(_tmpOldPathUrl);
          final String _tmpNewPathUrl;
          if (_cursor.isNull(_cursorIndexOfNewPathUrl)) {
            _tmpNewPathUrl = null;
          } else {
            _tmpNewPathUrl = _cursor.getString(_cursorIndexOfNewPathUrl);
          }
          _item_1.setNewPathUrl(_tmpNewPathUrl);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          _item_1.setSize(_tmpSize);
          final long _tmpMoveDate;
          _tmpMoveDate = _cursor.getLong(_cursorIndexOfMoveDate);
          _item_1.setMoveDate(_tmpMoveDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
