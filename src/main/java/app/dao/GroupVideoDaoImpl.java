/*
 * Reads and writes GroupVideo rows through one RoomDatabase and joins them with HideVideo rows.
 * The constructor builds insert, delete and update adapters plus two shared statements, all bound
 * to __db. Each write method runs one of these in its own transaction. getAll and findListById map
 * query rows straight to GroupVideo objects. getAlbums and findAlbumById collect group ids into a
 * LongSparseArray, let the fetch helper fill a HideVideo list per id, and then pair each group
 * with its list as a VideoAlbum.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import com.elrelin.melbenex.model.GroupVideo;
import com.elrelin.melbenex.model.HideVideo;
import com.elrelin.melbenex.model.VideoAlbum;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every write below follows the same pattern: assertNotSuspendingTransaction(), then
 * beginTransaction(), the work, setTransactionSuccessful() only on success, and endTransaction()
 * in finally.
 */
public final class GroupVideoDaoImpl implements GroupVideoDao {
  /**
   * Shared by every adapter and statement below. The methods begin and end their transactions on
   * it, and the fetch helper queries it inside the transaction its caller already opened.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<GroupVideo> __insertionAdapterOfGroupVideo;

  public final EntityDeletionOrUpdateAdapter<GroupVideo> __deletionAdapterOfGroupVideo;

  public final EntityDeletionOrUpdateAdapter<GroupVideo> __updateAdapterOfGroupVideo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfUpdateName;

  public GroupVideoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupVideo = new EntityInsertionAdapter<GroupVideo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, leaving the key for the database to assign. A
        // nonzero id such as 5 is written as given, and OR REPLACE lets it overwrite a conflicting
        // row.
        return "INSERT OR REPLACE INTO `GroupVideo` (`id`,`parentId`,`name`,`createDate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupVideo entity) {
        // Positions 1 to 4 follow the column list in createQuery; the id bound here is the value
        // nullif checks against 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentId());
        // A null name is bound as SQL NULL rather than being passed to bindString.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getCreateDate());
      }
    };
    this.__deletionAdapterOfGroupVideo = new EntityDeletionOrUpdateAdapter<GroupVideo>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the entity passed to delete have no
        // effect.
        return "DELETE FROM `GroupVideo` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupVideo entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfGroupVideo = new EntityDeletionOrUpdateAdapter<GroupVideo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. That skips setTransactionSuccessful in
        // update, so endTransaction rolls the change back.
        return "UPDATE OR ABORT `GroupVideo` SET `id` = ?,`parentId` = ?,`name` = ?,`createDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupVideo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getCreateDate());
        // The WHERE id takes the same getId value as position 1, so the row keeps its id and only
        // the other three columns change.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // deleteById takes this compiled statement with acquire() and hands it back with
        // release(), so later calls can reuse it.
        return "DELETE FROM GroupVideo WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new name and parameter 2 the id, the order updateName binds them in;
        // an id with no row changes nothing.
        return "UPDATE GroupVideo SET name=? WHERE id = ?";
      }
    };
  }

  @Override
  public long insert(final GroupVideo groupVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported for the written row; for an entity with id 0 this is the id
      // the database chose.
      final long _result = __insertionAdapterOfGroupVideo.insertAndReturnId(groupVideo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupVideo groupVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the entity's id; when no row has that id nothing is removed and
      // no error is raised.
      __deletionAdapterOfGroupVideo.handle(groupVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GroupVideo groupVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so updating an id that has no row passes
      // silently.
      __updateAdapterOfGroupVideo.handle(groupVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before beginTransaction(). It is released in finally
    // after endTransaction(), so a throwing executeUpdateDelete() still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is ignored; deleting an id that is not present does
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void updateName(final String name, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    // A null name clears the column to SQL NULL instead of calling bindString with null.
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    // The id goes to position 2, after the name, matching the SET ... WHERE order of the SQL.
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  @Override
  public List<GroupVideo> getAll() {
    // Sorted ascending by createDate; rows with an equal createDate come back in no guaranteed
    // order.
    final String _sql = "SELECT * FROM GroupVideo ORDER BY createDate";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Only one query runs here, so this read is not wrapped in a transaction as getAlbums is.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      // getCount sizes the list to the row count; an empty table yields an empty list, never null.
      final List<GroupVideo> _result = new ArrayList<GroupVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupVideo _item;
        _item = new GroupVideo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpName;
        // A NULL name stays null in the entity instead of becoming an empty string.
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
      // Closing the cursor and releasing the query both run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Makes two passes over one cursor. The first registers every id with an empty list, then the
   * related rows are loaded, then the cursor is replayed to build albums. endTransaction() runs
   * in the outer finally even if any step throws.
   */
  @Override
  public List<VideoAlbum> getAlbums() {
    // Same query as getAll, so albums come out in createDate order.
    final String _sql = "SELECT * FROM GroupVideo ORDER BY createDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The maybeCopy argument is true here but false in the single-pass reads; this cursor is
      // walked twice, before and after the helper runs.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        // Keys are group ids. Each value is the very list later stored in a VideoAlbum, so the
        // helper fills albums by adding to these lists in place.
        final LongSparseArray<ArrayList<HideVideo>> _collectionAlbumVideo = new LongSparseArray<ArrayList<HideVideo>>();
        while (_cursor.moveToNext()) {
          // Rows whose id is NULL get no entry, so no HideVideo rows are fetched for them.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<HideVideo> _tmpAlbumVideosCollection = _collectionAlbumVideo.get(_tmpKey);
            // A repeated id keeps the list made for its first row, so such rows would share one
            // list.
            if (_tmpAlbumVideosCollection == null) {
              _tmpAlbumVideosCollection = new ArrayList<HideVideo>();
              _collectionAlbumVideo.put(_tmpKey, _tmpAlbumVideosCollection);
            }
          }
        }
        // Position -1 is before the first row, so the next moveToNext starts the second pass at
        // row 0.
        _cursor.moveToPosition(-1);
        // Queries HideVideo for all collected ids, in batches when there are more than 999, and
        // appends each match to the list for its id.
        __fetchRelationshipHideVideoAsjavaUtilArrayListAscomElrelinMelbenexModelHideVideo(_collectionAlbumVideo);
        final List<VideoAlbum> _result = new ArrayList<VideoAlbum>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final VideoAlbum _item;
          final GroupVideo _tmpGroupVideo;
          // The GroupVideo is null only when all four columns are NULL; any non-NULL column yields
          // an entity.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreateDate))) {
            _tmpGroupVideo = new GroupVideo();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpGroupVideo.setId(_tmpId);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _tmpGroupVideo.setParentId(_tmpParentId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tmpGroupVideo.setName(_tmpName);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _tmpGroupVideo.setCreateDate(_tmpCreateDate);
          } else {
            _tmpGroupVideo = null;
          }
          ArrayList<HideVideo> _tmpHideVideosCollection = null;
          // Looks up the list the helper filled for this row's id.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpHideVideosCollection = _collectionAlbumVideo.get(_tmpKey_1);
          }
          // A group with no HideVideo rows, or with a NULL id, still gets an empty list, so
          // hideVideos is never null.
          if (_tmpHideVideosCollection == null) {
            _tmpHideVideosCollection = new ArrayList<HideVideo>();
          }
          _item = new VideoAlbum();
          _item.groupVideo = _tmpGroupVideo;
          _item.hideVideos = _tmpHideVideosCollection;
          // One VideoAlbum per cursor row, in the same createDate order as the query.
          _result.add(_item);
        }
        // Reached only after every row is mapped, so an exception while mapping skips it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor; without setTransactionSuccessful it
      // rolls the transaction back.
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupVideo> findListById(final int id) {
    final String _sql = "SELECT * FROM GroupVideo WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding into the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Read without a transaction; an id with no row gives an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final List<GroupVideo> _result = new ArrayList<GroupVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupVideo _item;
        _item = new GroupVideo();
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
  public VideoAlbum findAlbumById(final long id) {
    // Same two-pass flow as getAlbums limited to one id. The first pass collects keys, the helper
    // loads HideVideo rows, then only the first row is mapped.
    final String _sql = "SELECT * FROM GroupVideo WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final LongSparseArray<ArrayList<HideVideo>> _collectionAlbumVideo = new LongSparseArray<ArrayList<HideVideo>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<HideVideo> _tmpAlbumVideosCollection = _collectionAlbumVideo.get(_tmpKey);
            if (_tmpAlbumVideosCollection == null) {
              _tmpAlbumVideosCollection = new ArrayList<HideVideo>();
              _collectionAlbumVideo.put(_tmpKey, _tmpAlbumVideosCollection);
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipHideVideoAsjavaUtilArrayListAscomElrelinMelbenexModelHideVideo(_collectionAlbumVideo);
        final VideoAlbum _result;
        // With no matching row moveToFirst fails and the method returns null; an absent id such as
        // 42 gives null, not an empty album.
        if (_cursor.moveToFirst()) {
          final GroupVideo _tmpGroupVideo;
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreateDate))) {
            _tmpGroupVideo = new GroupVideo();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpGroupVideo.setId(_tmpId);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _tmpGroupVideo.setParentId(_tmpParentId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tmpGroupVideo.setName(_tmpName);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _tmpGroupVideo.setCreateDate(_tmpCreateDate);
          } else {
            _tmpGroupVideo = null;
          }
          ArrayList<HideVideo> _tmpHideVideosCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpHideVideosCollection = _collectionAlbumVideo.get(_tmpKey_1);
          }
          if (_tmpHideVideosCollection == null) {
            _tmpHideVideosCollection = new ArrayList<HideVideo>();
          }
          _result = new VideoAlbum();
          _result.groupVideo = _tmpGroupVideo;
          _result.hideVideos = _tmpHideVideosCollection;
        } else {
          _result = null;
        }
        // Marked successful on both paths, including the null result, so endTransaction commits
        // either way.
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
  public boolean existsByName(final String name) {
    // EXISTS yields a single 1 or 0. Because name = NULL is never true in SQL, a null name gives
    // false even when rows have a NULL name.
    final String _sql = "SELECT EXISTS(SELECT * FROM GroupVideo WHERE name = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 holds the EXISTS value; any nonzero value counts as true.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Fallback used only when the cursor has no row at all.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds to each list in _map the HideVideo rows whose beyondGroupId equals that list's key. It
   * opens no transaction, so getAlbums and findAlbumById call it inside theirs, and lists for keys
   * without rows stay empty.
   */
  public final void __fetchRelationshipHideVideoAsjavaUtilArrayListAscomElrelinMelbenexModelHideVideo(
      final LongSparseArray<ArrayList<HideVideo>> _map) {
    // No keys means no query, which keeps the IN list from being empty.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of at most 999 keys.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<HideVideo>> _tmpInnerMap = new LongSparseArray<ArrayList<HideVideo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Copies keys in index order into inner maps of up to 999 keys each. For example, 2500 keys
      // give recursive calls with 999, 999 and 502 keys, each small enough for the single-query
      // path. The inner maps hold the same list objects, so the results land in _map.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipHideVideoAsjavaUtilArrayListAscomElrelinMelbenexModelHideVideo(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<HideVideo>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch; when the size is an exact multiple of 999 the counter is 0
      // and nothing remains.
      if (_tmpIndex > 0) {
        __fetchRelationshipHideVideoAsjavaUtilArrayListAscomElrelinMelbenexModelHideVideo(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly, so their positions are fixed at 0 to 11 for the indices below.
    _stringBuilder.append("SELECT `id`,`beyondGroupId`,`title`,`album`,`artist`,`oldPathUrl`,`displayName`,`mimeType`,`duration`,`newPathUrl`,`size`,`moveDate` FROM `HideVideo` WHERE `beyondGroupId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, comma separated; 3 keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys from position 1 in the map's key order; the order does not affect the IN match.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing. In that case the lists stay empty and the
      // finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "beyondGroupId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfBeyondGroupId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfAlbum = 3;
      final int _cursorIndexOfArtist = 4;
      final int _cursorIndexOfOldPathUrl = 5;
      final int _cursorIndexOfDisplayName = 6;
      final int _cursorIndexOfMimeType = 7;
      final int _cursorIndexOfDuration = 8;
      final int _cursorIndexOfNewPathUrl = 9;
      final int _cursorIndexOfSize = 10;
      final int _cursorIndexOfMoveDate = 11;
      while (_cursor.moveToNext()) {
        // Rows with a NULL beyondGroupId, or with one not present in _map, add nothing.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<HideVideo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final HideVideo _item_1;
            _item_1 = new HideVideo();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final int _tmpBeyondGroupId;
            // beyondGroupId is read as a long for the map key but stored on the HideVideo as an
            // int.
            _tmpBeyondGroupId = _cursor.getInt(_cursorIndexOfBeyondGroupId);
            _item_1.setBeyondGroupId(_tmpBeyondGroupId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item_1.setTitle(_tmpTitle);
            final String _tmpAlbum;
            if (_cursor.isNull(_cursorIndexOfAlbum)) {
              _tmpAlbum = null;
            } else {
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            }
            _item_1.setAlbum(_tmpAlbum);
            final String _tmpArtist;
            if (_cursor.isNull(_cursorIndexOfArtist)) {
              _tmpArtist = null;
            } else {
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            }
            _item_1.setArtist(_tmpArtist);
            final String _tmpOldPathUrl;
            if (_cursor.isNull(_cursorIndexOfOldPathUrl)) {
              _tmpOldPathUrl = null;
            } else {
              _tmpOldPathUrl = _cursor.getString(_cursorIndexOfOldPathUrl);
            }
            _item_1.setOldPathUrl(_tmpOldPathUrl);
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
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item_1.setDuration(_tmpDuration);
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
            // Rows are appended in cursor order; the query has no ORDER BY, so the order within a
            // list is not guaranteed.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converter classes are listed, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
