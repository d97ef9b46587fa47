package com.elrelin.melbenex.data;

import androidx.room.InvalidationTracker;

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

import j4.m0_2;
import j4.u2_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o4.h_2;

/**
 * Room database implementation for eight tables: four Group tables with the same columns and four
 * Hide tables. Each DAO is built on first request and then reused.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile is what lets the getters below skip the lock once a DAO exists: a thread that sees a
  // non-null field also sees a fully built DAO. The same holds for the seven fields after this
  // one.
  public volatile GroupAudioDao firstDao;

  public volatile GroupFileDao secondDao;

  public volatile GroupImageDao thirdDao;

  public volatile GroupVideoDao fourthDao;

  public volatile HideAudioDao fifthDao;

  public volatile HideFileDao sixthDao;

  public volatile HideImageDao seventhDao;

  public volatile HideVideoDao eighthDao;

  // Builds the open helper that creates, drops and validates the schema.
  @Override
  public o4.i_2 j(m0_2 configuration) {
    final u2_2 _openCallback = new u2_2(configuration, new u2_2.a_2(1) {
      @Override
      public void a(final h_2 _db) {
        // These statements and the column maps in g must describe the same schema. Changing a
        // column's name, type or NOT NULL here needs the same change in g, or validation fails on
        // open. IF NOT EXISTS leaves a table that is already there as it is.
        _db.C("CREATE TABLE IF NOT EXISTS `GroupAudio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, `createDate` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `GroupFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, `createDate` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `GroupImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, `createDate` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `GroupVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT, `createDate` INTEGER NOT NULL)");
        // duration is nullable TEXT here but INTEGER NOT NULL in HideVideo. The validation entries
        // mirror each table separately, so the two columns cannot be edited as one.
        _db.C("CREATE TABLE IF NOT EXISTS `HideAudio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beyondGroupId` INTEGER NOT NULL, `title` TEXT, `album` TEXT, `artist` TEXT, `oldPathUrl` TEXT, `displayName` TEXT, `mimeType` TEXT, `duration` TEXT, `newPathUrl` TEXT, `size` INTEGER NOT NULL, `moveDate` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `HideFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beyondGroupId` INTEGER NOT NULL, `name` TEXT, `oldPathUrl` TEXT, `newPathUrl` TEXT, `moveDate` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `HideImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beyondGroupId` INTEGER NOT NULL, `title` TEXT, `displayName` TEXT, `mimeType` TEXT, `oldPathUrl` TEXT, `newPathUrl` TEXT, `size` INTEGER NOT NULL, `moveDate` INTEGER NOT NULL)");
        _db.C("CREATE TABLE IF NOT EXISTS `HideVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beyondGroupId` INTEGER NOT NULL, `title` TEXT, `album` TEXT, `artist` TEXT, `oldPathUrl` TEXT, `displayName` TEXT, `mimeType` TEXT, `duration` INTEGER NOT NULL, `newPathUrl` TEXT, `size` INTEGER NOT NULL, `moveDate` INTEGER NOT NULL)");
        // INSERT OR REPLACE keeps one row on the fixed id even if this runs again. The hash
        // written here is the same literal passed as the first string to u2_2 below, and the two
        // must change together.
        _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a666ea6bb449b121a1119ab7b8c8bd4d')");
      }

      @Override
      public void b(final h_2 _db) {
        // Only the eight entity tables are dropped; room_master_table stays. The loop afterwards
        // runs only when h is non-null and calls b on each element in list order, after all the
        // drops.
        _db.C("DROP TABLE IF EXISTS `GroupAudio`");
        _db.C("DROP TABLE IF EXISTS `GroupFile`");
        _db.C("DROP TABLE IF EXISTS `GroupImage`");
        _db.C("DROP TABLE IF EXISTS `GroupVideo`");
        _db.C("DROP TABLE IF EXISTS `HideAudio`");
        _db.C("DROP TABLE IF EXISTS `HideFile`");
        _db.C("DROP TABLE IF EXISTS `HideImage`");
        _db.C("DROP TABLE IF EXISTS `HideVideo`");
        if (AppDatabase_Impl.this.h != null) {
          // The size is read once before the loop, so elements appended while it runs are not
          // visited. The loops in c and d read it the same way.
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(final h_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final h_2 _db) {
        // a is set before A runs and before any element of h is called, so both already find this
        // connection in a.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.A(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      // Nothing to do at this point.
      @Override
      public void e(final h_2 _db) {
      }

      @Override
      public void f(final h_2 _db) {
        m4.c_2.b(_db);
      }

      @Override
      public u2_2.b_2 g(final h_2 _db) {
        // The initial capacity equals the column count: 4 here, then 12, 6, 9 and 12 for the Hide
        // tables. It is only a sizing hint, so a wrong count costs a resize, not a wrong result.
        final HashMap<String, m4.h_2.a_2> _columnsGroupAudio = new HashMap<String, m4.h_2.a_2>(4);
        // The boolean matches NOT NULL in the CREATE statement. The fourth argument is 1 only for
        // id, the PRIMARY KEY column, and 0 for every other column.
        _columnsGroupAudio.put("id", new m4.h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGroupAudio.put("parentId", new m4.h_2.a_2("parentId", "INTEGER", true, 0, null, 1));
        _columnsGroupAudio.put("name", new m4.h_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsGroupAudio.put("createDate", new m4.h_2.a_2("createDate", "INTEGER", true, 0, null, 1));
        // Both sets are empty because no CREATE statement declares a foreign key or index. Adding
        // one there also needs a matching entry in these sets.
        final HashSet<m4.h_2.b_2> _foreignKeysGroupAudio = new HashSet<m4.h_2.b_2>(0);
        final HashSet<m4.h_2.d_2> _indicesGroupAudio = new HashSet<m4.h_2.d_2>(0);
        final m4.h_2 _infoGroupAudio = new m4.h_2("GroupAudio", _columnsGroupAudio, _foreignKeysGroupAudio, _indicesGroupAudio);
        final m4.h_2 _existingGroupAudio = m4.h_2.a(_db, "GroupAudio");
        // The first table whose expected and found descriptions differ ends validation with false
        // and a message holding both; tables after it are not checked.
        if (!_infoGroupAudio.equals(_existingGroupAudio)) {
          return new u2_2.b_2(false, "GroupAudio(com.elrelin.melbenex.model.GroupAudio).\n"
                  + " Expected:\n" + _infoGroupAudio + "\n"
                  + " Found:\n" + _existingGroupAudio);
        }
        final HashMap<String, m4.h_2.a_2> _columnsGroupFile = new HashMap<String, m4.h_2.a_2>(4);
        _columnsGroupFile.put("id", new m4.h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGroupFile.put("parentId", new m4.h_2.a_2("parentId", "INTEGER", true, 0, null, 1));
        _columnsGroupFile.put("name", new m4.h_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsGroupFile.put("createDate", new m4.h_2.a_2("createDate", "INTEGER", true, 0, null, 1));
        final HashSet<m4.h_2.b_2> _foreignKeysGroupFile = new HashSet<m4.h_2.b_2>(0);
        final HashSet<m4.h_2.d_2> _indicesGroupFile = new HashSet<m4.h_2.d_2>(0);
        final m4.h_2 _infoGroupFile = new m4.h_2("GroupFile", _columnsGroupFile, _foreignKeysGroupFile, _indicesGroupFile);
        final m4.h_2 _existingGroupFile = m4.h_2.a(_db, "GroupFile");
        if (!_infoGroupFile.equals(_existingGroupFile)) {
          return new u2_2.b_2(false, "GroupFile(com.elrelin.melbenex.model.GroupFile).\n"
                  + " Expected:\n" + _infoGroupFile + "\n"
                  + " Found:\n" + _existingGroupFile);
        }
        final HashMap<String, m4.h_2.a_2> _columnsGroupImage = new HashMap<String, m4.h_2.a_2>(4);
        _columnsGroupImage.put("id", new m4.h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGroupImage.put("parentId", new m4.h_2.a_2("parentId", "INTEGER", true, 0, null, 1));
        _columnsGroupImage.put("name", new m4.h_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsGroupImage.put("createDate", new m4.h_2.a_2("createDate", "INTEGER", true, 0, null, 1));
        final HashSet<m4.h_2.b_2> _foreignKeysGroupImage = new HashSet<m4.h_2.b_2>(0);
        final HashSet<m4.h_2.d_2> _indicesGroupImage = new HashSet<m4.h_2.d_2>(0);
        final m4.h_2 _infoGroupImage = new m4.h_2("GroupImage", _columnsGroupImage, _foreignKeysGroupImage, _indicesGroupImage);
        final m4.h_2 _existingGroupImage = m4.h_2.a(_db, "GroupImage");
        if (!_infoGroupImage.equals(_existingGroupImage)) {
          return new u2_2.b_2(false, "GroupImage(com.elrelin.melbenex.model.GroupImage).\n"
                  + " Expected:\n" + _infoGroupImage + "\n"
                  + " Found:\n" + _existingGroupImage);
        }
        final HashMap<String, m4.h_2.a_2> _columnsGroupVideo = new HashMap<String, m4.h_2.a_2>(4);
        _columnsGroupVideo.put("id", new m4.h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGroupVideo.put("parentId", new m4.h_2.a_2("parentId", "INTEGER", true, 0, null, 1));
        _columnsGroupVideo.put("name", new m4.h_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsGroupVideo.put("createDate", new m4.h_2.a_2("createDate", "INTEGER", true, 0, null, 1));
        final HashSet<m4.h_2.b_2> _foreignKeysGroupVideo = new HashSet<m4.h_2.b_2>(0);
        final HashSet<m4.h_2.d_2> _indicesGroupVideo = new HashSet<m4.h_2.d_2>(0);
        final m4.h_2 _infoGroupVideo = new m4.h_2("GroupVideo", _columnsGroupVideo, _foreignKeysGroupVideo, _indicesGroupVideo);
        final m4.h_2 _existingGroupVideo = m4.h_2.a(_db, "GroupVideo");
        if (!_infoGroupVideo.equals(_existingGroupVideo)) {
          return new u2_2.b_2(false, "GroupVideo(com.elrelin.melbenex.model.GroupVideo).\n"
                  + " Expected:\n" + _infoGroupVideo + "\n"
                  + " Found:\n" + _existingGroupVideo);
        }
        final HashMap<String, m4.h_2.a_2> _columnsHideAudio = new HashMap<String, m4.h_2.a_2>(12);
        _columnsHideAudio.put("id", new m4.h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHideAudio.put("beyondGroupId", new m4.h_2.a_2("beyondGroupId", "INTEGER", true, 0, null, 1));
        _columnsHideAudio.put("title", new m4.h_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("album", new m4.h_2.a_2("album", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("artist", new m4.h_2.a_2("artist", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("oldPathUrl", new m4.h_2.a_2("oldPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("displayName", new m4.h_2.a_2("displayName", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("mimeType", new m4.h_2.a_2("mimeType", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("duration", new m4.h_2.a_2("duration", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("newPathUrl", new m4.h_2.a_2("newPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideAudio.put("size", new m4.h_2.a_2("size", "INTEGER", true, 0, null, 1));
        _columnsHideAudio.put("moveDate", new m4.h_2.a_2("moveDate", "INTEGER", true, 0, null, 1));
        final HashSet<m4.h_2.b_2> _foreignKeysHideAudio = new HashSet<m4.h_2.b_2>(0);
        final HashSet<m4.h_2.d_2> _indicesHideAudio = new HashSet<m4.h_2.d_2>(0);
        final m4.h_2 _infoHideAudio = new m4.h_2("HideAudio", _columnsHideAudio, _foreignKeysHideAudio, _indicesHideAudio);
        final m4.h_2 _existingHideAudio = m4.h_2.a(_db, "HideAudio");
        if (!_infoHideAudio.equals(_existingHideAudio)) {
          return new u2_2.b_2(false, "HideAudio(com.elrelin.melbenex.model.HideAudio).\n"
                  + " Expected:\n" + _infoHideAudio + "\n"
                  + " Found:\n" + _existingHideAudio);
        }
        final HashMap<String, m4.h_2.a_2> _columnsHideFile = new HashMap<String, m4.h_2.a_2>(6);
        _columnsHideFile.put("id", new m4.h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHideFile.put("beyondGroupId", new m4.h_2.a_2("beyondGroupId", "INTEGER", true, 0, null, 1));
        _columnsHideFile.put("name", new m4.h_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsHideFile.put("oldPathUrl", new m4.h_2.a_2("oldPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideFile.put("newPathUrl", new m4.h_2.a_2("newPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideFile.put("moveDate", new m4.h_2.a_2("moveDate", "INTEGER", true, 0, null, 1));
        final HashSet<m4.h_2.b_2> _foreignKeysHideFile = new HashSet<m4.h_2.b_2>(0);
        final HashSet<m4.h_2.d_2> _indicesHideFile = new HashSet<m4.h_2.d_2>(0);
        final m4.h_2 _infoHideFile = new m4.h_2("HideFile", _columnsHideFile, _foreignKeysHideFile, _indicesHideFile);
        final m4.h_2 _existingHideFile = m4.h_2.a(_db, "HideFile");
        if (!_infoHideFile.equals(_existingHideFile)) {
          return new u2_2.b_2(false, "HideFile(com.elrelin.melbenex.model.HideFile).\n"
                  + " Expected:\n" + _infoHideFile + "\n"
                  + " Found:\n" + _existingHideFile);
        }
        final HashMap<String, m4.h_2.a_2> _columnsHideImage = new HashMap<String, m4.h_2.a_2>(9);
        _columnsHideImage.put("id", new m4.h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHideImage.put("beyondGroupId", new m4.h_2.a_2("beyondGroupId", "INTEGER", true, 0, null, 1));
        _columnsHideImage.put("title", new m4.h_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("displayName", new m4.h_2.a_2("displayName", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("mimeType", new m4.h_2.a_2("mimeType", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("oldPathUrl", new m4.h_2.a_2("oldPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("newPathUrl", new m4.h_2.a_2("newPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideImage.put("size", new m4.h_2.a_2("size", "INTEGER", true, 0, null, 1));
        _columnsHideImage.put("moveDate", new m4.h_2.a_2("moveDate", "INTEGER", true, 0, null, 1));
        final HashSet<m4.h_2.b_2> _foreignKeysHideImage = new HashSet<m4.h_2.b_2>(0);
        final HashSet<m4.h_2.d_2> _indicesHideImage = new HashSet<m4.h_2.d_2>(0);
        final m4.h_2 _infoHideImage = new m4.h_2("HideImage", _columnsHideImage, _foreignKeysHideImage, _indicesHideImage);
        final m4.h_2 _existingHideImage = m4.h_2.a(_db, "HideImage");
        if (!_infoHideImage.equals(_existingHideImage)) {
          return new u2_2.b_2(false, "HideImage(com.elrelin.melbenex.model.HideImage).\n"
                  + " Expected:\n" + _infoHideImage + "\n"
                  + " Found:\n" + _existingHideImage);
        }
        final HashMap<String, m4.h_2.a_2> _columnsHideVideo = new HashMap<String, m4.h_2.a_2>(12);
        _columnsHideVideo.put("id", new m4.h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHideVideo.put("beyondGroupId", new m4.h_2.a_2("beyondGroupId", "INTEGER", true, 0, null, 1));
        _columnsHideVideo.put("title", new m4.h_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("album", new m4.h_2.a_2("album", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("artist", new m4.h_2.a_2("artist", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("oldPathUrl", new m4.h_2.a_2("oldPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("displayName", new m4.h_2.a_2("displayName", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("mimeType", new m4.h_2.a_2("mimeType", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("duration", new m4.h_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsHideVideo.put("newPathUrl", new m4.h_2.a_2("newPathUrl", "TEXT", false, 0, null, 1));
        _columnsHideVideo.put("size", new m4.h_2.a_2("size", "INTEGER", true, 0, null, 1));
        _columnsHideVideo.put("moveDate", new m4.h_2.a_2("moveDate", "INTEGER", true, 0, null, 1));
        final HashSet<m4.h_2.b_2> _foreignKeysHideVideo = new HashSet<m4.h_2.b_2>(0);
        final HashSet<m4.h_2.d_2> _indicesHideVideo = new HashSet<m4.h_2.d_2>(0);
        final m4.h_2 _infoHideVideo = new m4.h_2("HideVideo", _columnsHideVideo, _foreignKeysHideVideo, _indicesHideVideo);
        final m4.h_2 _existingHideVideo = m4.h_2.a(_db, "HideVideo");
        if (!_infoHideVideo.equals(_existingHideVideo)) {
          return new u2_2.b_2(false, "HideVideo(com.elrelin.melbenex.model.HideVideo).\n"
                  + " Expected:\n" + _infoHideVideo + "\n"
                  + " Found:\n" + _existingHideVideo);
        }
        // Reached only when all eight tables matched.
        return new u2_2.b_2(true, null);
      }
    }, "a666ea6bb449b121a1119ab7b8c8bd4d", "c01fb3476179a83e061734dd2ae107a8");
    final o4.i_2.b_2 _sqliteConfig = o4.i_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final o4.i_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  // Invalidation tracker observing every table of this database.
  @Override
  public InvalidationTracker i() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table must be named here, or changes to it are not tracked. Both maps are empty
    // because there are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GroupAudio","GroupFile","GroupImage","GroupVideo","HideAudio","HideFile","HideImage","HideVideo");
  }

  // Deletes all rows from every table, then checkpoints and vacuums outside a transaction.
  @Override
  public void f() {
    // super.c() runs before the connection is taken and before super.e(), so a failure there
    // leaves no transaction to end.
    super.c();
    final h_2 _db = super.p().w0();
    try {
      super.e();
      // No table declares a foreign key, so the order of these deletes does not matter. If one
      // throws, the rest are skipped but the finally block still runs.
      _db.C("DELETE FROM `GroupAudio`");
      _db.C("DELETE FROM `GroupFile`");
      _db.C("DELETE FROM `GroupImage`");
      _db.C("DELETE FROM `GroupVideo`");
      _db.C("DELETE FROM `HideAudio`");
      _db.C("DELETE FROM `HideFile`");
      _db.C("DELETE FROM `HideImage`");
      _db.C("DELETE FROM `HideVideo`");
      super.K();
    } finally {
      super.k();
      _db.z0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.f1()) {
        _db.C("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> s() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converters its implementation reports. A new DAO needs an
    // entry here as well as a getter below.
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
  public Set<Class<? extends k4.b_2>> r() {
    // A new empty set on every call.
    final HashSet<Class<? extends k4.b_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends k4.b_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<k4.c_2> l(
      @h0.m0_2 final Map<Class<? extends k4.b_2>, k4.b_2> autoMigrationSpecs) {
    // An empty fixed-size list. Arrays.asList lists reject add and remove, so callers cannot
    // append to it.
    return Arrays.asList(new k4.c_2[0]);
  }

  @Override
  public GroupAudioDao groupAudioDao() {
    if (firstDao != null) {
      return firstDao;
    } else {
      // The second null check inside the lock keeps two threads that both saw null from building
      // two instances. All eight getters lock on this, so building one DAO for the first time
      // waits on building any other.
      synchronized(this) {
        if(firstDao == null) {
          firstDao = new GroupAudioDaoImpl(this);
        }
        return firstDao;
      }
    }
  }

  @Override
  public GroupFileDao groupFileDao() {
    if (secondDao != null) {
      return secondDao;
    } else {
      synchronized(this) {
        if(secondDao == null) {
          secondDao = new GroupFileDaoImpl(this);
        }
        return secondDao;
      }
    }
  }

  @Override
  public GroupImageDao groupImageDao() {
    if (thirdDao != null) {
      return thirdDao;
    } else {
      synchronized(this) {
        if(thirdDao == null) {
          thirdDao = new GroupImageDaoImpl(this);
        }
        return thirdDao;
      }
    }
  }

  @Override
  public GroupVideoDao groupVideoDao() {
    if (fourthDao != null) {
      return fourthDao;
    } else {
      synchronized(this) {
        if(fourthDao == null) {
          fourthDao = new GroupVideoDaoImpl(this);
        }
        return fourthDao;
      }
    }
  }

  @Override
  public HideAudioDao hideAudioDao() {
    if (fifthDao != null) {
      return fifthDao;
    } else {
      synchronized(this) {
        if(fifthDao == null) {
          fifthDao = new HideAudioDaoImpl(this);
        }
        return fifthDao;
      }
    }
  }

  @Override
  public HideFileDao hideFileDao() {
    if (sixthDao != null) {
      return sixthDao;
    } else {
      synchronized(this) {
        if(sixthDao == null) {
          sixthDao = new HideFileDaoImpl(this);
        }
        return sixthDao;
      }
    }
  }

  @Override
  public HideImageDao hideImageDao() {
    if (seventhDao != null) {
      return seventhDao;
    } else {
      synchronized(this) {
        if(seventhDao == null) {
          seventhDao = new HideImageDaoImpl(this);
        }
        return seventhDao;
      }
    }
  }

  @Override
  public HideVideoDao hideVideoDao() {
    if (eighthDao != null) {
      return eighthDao;
    } else {
      synchronized(this) {
        if(eighthDao == null) {
          eighthDao = new HideVideoDaoImpl(this);
        }
        return eighthDao;
      }
    }
  }
}
