/*
 * Describes the schema of eight SQLite tables and hands out one data-access object per table.
 * There are four group tables that share the columns id, parentId, name and createDate, and four
 * hide tables with per-kind metadata. createOpenHelper wraps a RoomOpenHelper.Delegate in the
 * helper made by the configuration's factory. That delegate creates or drops the tables, checks
 * the stored schema against the expected one, and passes lifecycle events to mCallbacks. Shared
 * state is mDatabase, set on each open, plus eight volatile DAO fields filled lazily under a lock
 * on this object. clearAllTables empties every table but keeps its structure.
 */
package com.elrelin.melbenex.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.GroupAudioDao;
import app.dao.GroupAudioDaoImpl;
import app.dao.GroupFileDao;
import app.dao.GroupFileDaoImpl;
import app.dao.GroupImageDao;
import app.dao.GroupImageDaoImpl;
import app.dao.GroupVideoDao;
import app.dao.GroupVideoDaoImpl;
import app.dao.HideAudioDao;
import app.dao.HideAudioDaoImpl;
import app.dao.HideFileDao;
import app.dao.HideFileDaoImpl;
import app.dao.HideImageDao;
import app.dao.HideImageDaoImpl;
import app.dao.HideVideoDao;
import app.dao.HideVideoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase whose schema lives in three places that must agree: the CREATE statements,
 * the column maps in onValidateSchema, and the table list in createInvalidationTracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until groupAudioDao() first runs. It is volatile so the unlocked null check in the
  // accessor sees an instance that was fully built inside the synchronized block. The other seven
  // DAO fields follow the same rule.
  public volatile GroupAudioDao _groupAudioDao;

  public volatile GroupFileDao _groupFileDao;

  public volatile GroupImageDao _groupImageDao;

  public volatile GroupVideoDao _groupVideoDao;

  public volatile HideAudioDao _hideAudioDao;

  public volatile HideFileDao _hideFileDao;

  public volatile HideImageDao _hideImageDao;

  public volatile HideVideoDao _hideVideoDao;

  // Builds the open helper that creates, drops and validates the schema.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The two strings at the end of this call are
    // the identity hash, which is checked against the row in room_master_table, and a second hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // These statements and the column maps in onValidateSchema must describe the same schema.
        // A column's name, type or NOT NULL changed here needs the same change there, or validation
        // fails on open. IF NOT EXISTS leaves a table that is already there as it is.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupAudio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, `createDate` INTEGER NOT NULL)");
        // GroupFile, GroupImage and GroupVideo repeat GroupAudio's four columns exactly. With
        // AUTOINCREMENT, SQLite never reuses an id even after its row is deleted: if the highest
        // id ever given was 10, the next insert gets 11.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, `createDate` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, `createDate` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, `createDate` INTEGER NOT NULL)");
        // In HideAudio, duration is TEXT and may be NULL. The matching column map in
        // onValidateSchema declares it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HideAudio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beyondGroupId` INTEGER NOT NULL, `title` TEXT, `album` TEXT, `artist` TEXT, `oldPathUrl` TEXT, `displayName` TEXT, `mimeType` TEXT, `duration` TEXT, `newPathUrl` TEXT, `size` INTEGER NOT NULL, `moveDate` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HideFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beyondGroupId` INTEGER NOT NULL, `name` TEXT, `oldPathUrl` TEXT, `newPathUrl` TEXT, `moveDate` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HideImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beyondGroupId` INTEGER NOT NULL, `title` TEXT, `displayName` TEXT, `mimeType` TEXT, `oldPathUrl` TEXT, `newPathUrl` TEXT, `size` INTEGER NOT NULL, `moveDate` INTEGER NOT NULL)");
        // In HideVideo, duration is INTEGER NOT NULL, unlike HideAudio. Each table is validated on
        // its own, so the two definitions must not be aligned in only one place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HideVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beyondGroupId` INTEGER NOT NULL, `title` TEXT, `album` TEXT, `artist` TEXT, `oldPathUrl` TEXT, `displayName` TEXT, `mimeType` TEXT, `duration` INTEGER NOT NULL, `newPathUrl` TEXT, `size` INTEGER NOT NULL, `moveDate` INTEGER NOT NULL)");
        // INSERT OR REPLACE keeps one row on the fixed id even if this runs again. The hash
        // written here is the same literal passed as the first string to RoomOpenHelper below, and the two
        // must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a666ea6bb449b121a1119ab7b8c8bd4d')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the eight entity tables are dropped; room_master_table stays. The loop afterwards
        // runs only when mCallbacks is non-null and calls onDestructiveMigration on each callback
        // in list order, after all the drops.
        _db.execSQL("DROP TABLE IF EXISTS `GroupAudio`");
        // The drops are independent of each other because no table declares a foreign key. IF
        // EXISTS keeps a missing table from failing the whole sequence.
        _db.execSQL("DROP TABLE IF EXISTS `GroupFile`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupImage`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `HideAudio`");
        _db.execSQL("DROP TABLE IF EXISTS `HideFile`");
        _db.execSQL("DROP TABLE IF EXISTS `HideImage`");
        _db.execSQL("DROP TABLE IF EXISTS `HideVideo`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before the loop, so elements appended while it runs are not
          // visited. The loops in onCreate and onOpen read it the same way.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only notifies callbacks. The tables already exist here because RoomOpenHelper runs
      // createAllTables before it calls onCreate.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker runs and before any callback is
        // called, so both already find this connection in mDatabase.
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker. It must come before the callbacks so that work they do on
        // open is tracked.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty: nothing needs to run after a migration finishes.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes the triggers DBUtil recognises as
        // full-text-search sync triggers, so a migration does not trip over them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables in a fixed order. For each one it builds the expected TableInfo from a
      // column map and empty foreign-key and index sets, reads the real one from the connection,
      // and returns a failed result at the first difference. Tables after a mismatch are not
      // checked at all.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsGroupAudio = new HashMap<String, TableInfo.Column>(4);
        // Column arguments: name, SQL type, NOT NULL flag, then primary-key position. Position is
        // 1 for the only key column and 0 for every other column. A null default means no DEFAULT
        // clause is expected.
        _columnsGroupAudio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGroupAudio.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        // false here matches the nullable TEXT name column in createAllTables. Flipping only one
        // of the two makes validation fail.
        _columnsGroupAudio.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGroupAudio.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        // Both sets are empty, so the expected table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupAudio = new TableInfo("GroupAudio", _columnsGroupAudio, _foreignKeysGroupAudio, _indicesGroupAudio);
        // TableInfo.read reports the table's actual columns, keys and indices as SQLite describes
        // them on this connection.
        final TableInfo _existingGroupAudio = TableInfo.read(_db, "GroupAudio");
        // For example, suppose an existing GroupAudio has name declared TEXT NOT NULL. Its column
        // then reports notNull true against the expected false, equals fails, and the result below
        // carries both descriptions under Expected and Found.
        if (!_infoGroupAudio.equals(_existingGroupAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupAudio(com.elrelin.melbenex.model.GroupAudio).\n"
                  + " Expected:\n" + _infoGroupAudio + "\n"
                  + " Found:\n" + _existingGroupAudio);
        }
        // Same shape as GroupAudio. The capacity 4 is only a size hint for the four columns.
        final HashMap<String, TableInfo.Column> _columnsGroupFile = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGroupFile.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsGroupFile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGroupFile.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupFile = new TableInfo("GroupFile", _columnsGroupFile, _foreignKeysGroupFile, _indicesGroupFile);
        final TableInfo _existingGroupFile = TableInfo.read(_db, "GroupFile");
        if (!_infoGroupFile.equals(_existingGroupFile)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupFile(com.elrelin.melbenex.model.GroupFile).\n"
                  + " Expected:\n" + _infoGroupFile + "\n"
                  + " Found:\n" + _existingGroupFile);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupImage = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGroupImage.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsGroupImage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGroupImage.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupImage = new TableInfo("GroupImage", _columnsGroupImage, _foreignKeysGroupImage, _indicesGroupImage);
        final TableInfo _existingGroupImage = TableInfo.read(_db, "GroupImage");
        if (!_infoGroupImage.equals(_existingGroupImage)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupImage(com.elrelin.melbenex.model.GroupImage).\n"
                  + " Expected:\n" + _infoGroupImage + "\n"
                  + " Found:\n" + _existingGroupImage);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupVideo = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGroupVideo.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsGroupVideo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGroupVideo.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupVideo = new TableInfo("GroupVideo", _columnsGroupVideo, _foreignKeysGroupVideo, _indicesGroupVideo);
        final TableInfo _existingGroupVideo = TableInfo.read(_db, "GroupVideo");
        if (!_infoGroupVideo.equals(_existingGroupVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupVideo(com.elrelin.melbenex.model.GroupVideo).\n"
                  + " Expected:\n" + _infoGroupVideo + "\n"
                  + " Found:\n" + _existingGroupVideo);
        }
        // HideAudio lists twelve columns. Only id, beyondGroupId, size and moveDate are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsHideAudio = new HashMap<String, TableInfo.Column>(12);
        _columnsHideAudio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHideAudio.put("beyondGroupId", new TableInfo.Column("beyondGroupId", "INTEGER", true, 0, null, 1));
        _columnsHideAudio.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("oldPathUrl", new TableInfo.Column("oldPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        // Declared TEXT and nullable, matching the HideAudio CREATE statement.
        _columnsHideAudio.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("newPathUrl", new TableInfo.Column("newPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsHideAudio.put("moveDate", new TableInfo.Column("moveDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHideAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHideAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHideAudio = new TableInfo("HideAudio", _columnsHideAudio, _foreignKeysHideAudio, _indicesHideAudio);
        final TableInfo _existingHideAudio = TableInfo.read(_db, "HideAudio");
        if (!_infoHideAudio.equals(_existingHideAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "HideAudio(com.elrelin.melbenex.model.HideAudio).\n"
                  + " Expected:\n" + _infoHideAudio + "\n"
                  + " Found:\n" + _existingHideAudio);
        }
        // HideFile has six columns and, unlike the other hide tables, carries no size, title or
        // mimeType.
        final HashMap<String, TableInfo.Column> _columnsHideFile = new HashMap<String, TableInfo.Column>(6);
        _columnsHideFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHideFile.put("beyondGroupId", new TableInfo.Column("beyondGroupId", "INTEGER", true, 0, null, 1));
        _columnsHideFile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsHideFile.put("oldPathUrl", new TableInfo.Column("oldPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideFile.put("newPathUrl", new TableInfo.Column("newPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideFile.put("moveDate", new TableInfo.Column("moveDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHideFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHideFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHideFile = new TableInfo("HideFile", _columnsHideFile, _foreignKeysHideFile, _indicesHideFile);
        final TableInfo _existingHideFile = TableInfo.read(_db, "HideFile");
        if (!_infoHideFile.equals(_existingHideFile)) {
          return new RoomOpenHelper.ValidationResult(false, "HideFile(com.elrelin.melbenex.model.HideFile).\n"
                  + " Expected:\n" + _infoHideFile + "\n"
                  + " Found:\n" + _existingHideFile);
        }
        // HideImage has nine columns, with no album, artist or duration.
        final HashMap<String, TableInfo.Column> _columnsHideImage = new HashMap<String, TableInfo.Column>(9);
        _columnsHideImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHideImage.put("beyondGroupId", new TableInfo.Column("beyondGroupId", "INTEGER", true, 0, null, 1));
        _columnsHideImage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("oldPathUrl", new TableInfo.Column("oldPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("newPathUrl", new TableInfo.Column("newPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsHideImage.put("moveDate", new TableInfo.Column("moveDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHideImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHideImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHideImage = new TableInfo("HideImage", _columnsHideImage, _foreignKeysHideImage, _indicesHideImage);
        final TableInfo _existingHideImage = TableInfo.read(_db, "HideImage");
        if (!_infoHideImage.equals(_existingHideImage)) {
          return new RoomOpenHelper.ValidationResult(false, "HideImage(com.elrelin.melbenex.model.HideImage).\n"
                  + " Expected:\n" + _infoHideImage + "\n"
                  + " Found:\n" + _existingHideImage);
        }
        final HashMap<String, TableInfo.Column> _columnsHideVideo = new HashMap<String, TableInfo.Column>(12);
        _columnsHideVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHideVideo.put("beyondGroupId", new TableInfo.Column("beyondGroupId", "INTEGER", true, 0, null, 1));
        _columnsHideVideo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("oldPathUrl", new TableInfo.Column("oldPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        // Expected as INTEGER NOT NULL, as in the HideVideo CREATE statement.
        _columnsHideVideo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsHideVideo.put("newPathUrl", new TableInfo.Column("newPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsHideVideo.put("moveDate", new TableInfo.Column("moveDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHideVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHideVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHideVideo = new TableInfo("HideVideo", _columnsHideVideo, _foreignKeysHideVideo, _indicesHideVideo);
        final TableInfo _existingHideVideo = TableInfo.read(_db, "HideVideo");
        if (!_infoHideVideo.equals(_existingHideVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "HideVideo(com.elrelin.melbenex.model.HideVideo).\n"
                  + " Expected:\n" + _infoHideVideo + "\n"
                  + " Found:\n" + _existingHideVideo);
        }
        // Reached only when all eight tables matched their expected TableInfo.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a666ea6bb449b121a1119ab7b8c8bd4d", "c01fb3476179a83e061734dd2ae107a8");
    // The helper gets the context and name from the Room configuration, and _openCallback as its
    // callback. That callback is how the delegate methods above get called.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // Creating the helper opens nothing yet. The delegate's create, validate and open steps run
    // when a database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Invalidation tracker observing every table of this database.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are tracked. Only the eight listed tables
    // are watched, and a table added to createAllTables must also be added to this list, or its
    // changes won't reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GroupAudio","GroupFile","GroupImage","GroupVideo","HideAudio","HideFile","HideImage","HideVideo");
  }

  // Deletes all rows from every table, then checkpoints and vacuums outside a transaction.
  @Override
  public void clearAllTables() {
    // assertNotMainThread() runs before the connection is taken and before beginTransaction(), so a
    // failure there leaves no transaction to end.
    super.assertNotMainThread();
    // Getting the writable database may open it for the first time, which runs the delegate's
    // create or open steps before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the database object rather than _db, so the object's own
      // transaction handling also runs.
      super.beginTransaction();
      // DELETE without WHERE removes every row but keeps the table. AUTOINCREMENT counters are not
      // reset, so new ids continue after the highest one ever used.
      _db.execSQL("DELETE FROM `GroupAudio`");
      _db.execSQL("DELETE FROM `GroupFile`");
      _db.execSQL("DELETE FROM `GroupImage`");
      _db.execSQL("DELETE FROM `GroupVideo`");
      _db.execSQL("DELETE FROM `HideAudio`");
      _db.execSQL("DELETE FROM `HideFile`");
      _db.execSQL("DELETE FROM `HideImage`");
      _db.execSQL("DELETE FROM `HideVideo`");
      // Without this mark, endTransaction rolls back. If any DELETE throws, all eight tables keep
      // their rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs after both success and failure, so the checkpoint and the VACUUM check happen even
      // after a rollback.
      super.endTransaction();
      // The query is run only for its effect and its cursor is closed at once. A FULL checkpoint
      // copies the write-ahead log's pages back into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called inside an outer
      // transaction, that transaction is still open after endTransaction and the VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. A new map is
    // built on every call.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GroupAudioDao.class, GroupAudioDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupFileDao.class, GroupFileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupImageDao.class, GroupImageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupVideoDao.class, GroupVideoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HideAudioDao.class, HideAudioDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HideFileDao.class, HideFileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HideImageDao.class, HideImageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HideVideoDao.class, HideVideoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set: this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so no automatic migration is offered from here for a schema version
    // change.
    return Arrays.asList(new Migration[0]);
  }

  // Lazy creation with a double check. The unlocked read gives a fast path once the DAO exists,
  // and the second check inside the lock stops two threads from each building one. If threads A
  // and B both see null, A builds the instance under the lock, and B then finds it set and returns
  // the same object.
  @Override
  public GroupAudioDao groupAudioDao() {
    if (_groupAudioDao != null) {
      return _groupAudioDao;
    } else {
      synchronized(this) {
        if(_groupAudioDao == null) {
          _groupAudioDao = new GroupAudioDaoImpl(this);
        }
        // The field is read while still holding the lock, so it is the instance this or an earlier
        // call stored.
        return _groupAudioDao;
      }
    }
  }

  // Same pattern as groupAudioDao. All eight accessors lock the same object, so first calls to
  // different DAOs briefly wait on each other.
  @Override
  public GroupFileDao groupFileDao() {
    if (_groupFileDao != null) {
      return _groupFileDao;
    } else {
      synchronized(this) {
        if(_groupFileDao == null) {
          _groupFileDao = new GroupFileDaoImpl(this);
        }
        return _groupFileDao;
      }
    }
  }

  // Same double-checked creation, storing a GroupImageDaoImpl bound to this database in
  // _groupImageDao.
  @Override
  public GroupImageDao groupImageDao() {
    if (_groupImageDao != null) {
      return _groupImageDao;
    } else {
      synchronized(this) {
        if(_groupImageDao == null) {
          _groupImageDao = new GroupImageDaoImpl(this);
        }
        return _groupImageDao;
      }
    }
  }

  // Same double-checked creation, storing a GroupVideoDaoImpl bound to this database in
  // _groupVideoDao.
  @Override
  public GroupVideoDao groupVideoDao() {
    if (_groupVideoDao != null) {
      return _groupVideoDao;
    } else {
      synchronized(this) {
        if(_groupVideoDao == null) {
          _groupVideoDao = new GroupVideoDaoImpl(this);
        }
        return _groupVideoDao;
      }
    }
  }

  // Same double-checked creation, storing a HideAudioDaoImpl bound to this database in
  // _hideAudioDao.
  @Override
  public HideAudioDao hideAudioDao() {
    if (_hideAudioDao != null) {
      return _hideAudioDao;
    } else {
      synchronized(this) {
        if(_hideAudioDao == null) {
          _hideAudioDao = new HideAudioDaoImpl(this);
        }
        return _hideAudioDao;
      }
    }
  }

  // Same double-checked creation, storing a HideFileDaoImpl bound to this database in
  // _hideFileDao.
  @Override
  public HideFileDao hideFileDao() {
    if (_hideFileDao != null) {
      return _hideFileDao;
    } else {
      synchronized(this) {
        if(_hideFileDao == null) {
          _hideFileDao = new HideFileDaoImpl(this);
        }
        return _hideFileDao;
      }
    }
  }

  // Same double-checked creation, storing a HideImageDaoImpl bound to this database in
  // _hideImageDao.
  @Override
  public HideImageDao hideImageDao() {
    if (_hideImageDao != null) {
      return _hideImageDao;
    } else {
      synchronized(this) {
        if(_hideImageDao == null) {
          _hideImageDao = new HideImageDaoImpl(this);
        }
        return _hideImageDao;
      }
    }
  }

  // Same double-checked creation, storing a HideVideoDaoImpl bound to this database in
  // _hideVideoDao. Later calls return that one instance without taking the lock.
  @Override
  public HideVideoDao hideVideoDao() {
    if (_hideVideoDao != null) {
      return _hideVideoDao;
    } else {
      synchronized(this) {
        if(_hideVideoDao == null) {
          _hideVideoDao = new HideVideoDaoImpl(this);
        }
        return _hideVideoDao;
      }
    }
  }
}
