package app.dao;

import android.database.Cursor;

import com.elrelin.melbenex.model.HideImage;
import com.elrelin.melbenex.model.HideVideo;

import j4.s2_2;
import j4.u0_2;
import j4.v0_2;
import j4.v2_2;
import j4.z2_2;

import m4.b_2;
import m4.c_2;

import o4.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes HideVideo rows. Every statement names its columns explicitly, and every read
 * looks columns up by name, so table column order does not matter here.
 */
public final class HideVideoDaoImpl implements HideVideoDao {
    public final s2_2 database;
    public final u0_2<HideVideo> deleteAdapter;
    public final z2_2 deleteByIdStatement;
    public final v0_2<HideVideo> insertAdapter;
    public final u0_2<HideVideo> updateAdapter;
    public final z2_2 updateBeyondGroupStatement;

    public HideVideoDaoImpl(s2_2 db) {
        this.database = db;
        this.insertAdapter = new v0_2<HideVideo>(db) {
            @Override // j4.v0_2
            public String d() {
                // OR REPLACE makes an insert with an id that already exists overwrite that row
                // instead of failing. nullif(?, 0) sends an id of 0 as NULL, so a new object whose
                // id is still 0 is never stored under the literal key 0.
                return "INSERT OR REPLACE INTO `HideVideo` (`id`,`beyondGroupId`,`title`,`album`,`artist`,`oldPathUrl`,`displayName`,`mimeType`,`duration`,`newPathUrl`,`size`,`moveDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // j4.v0_2
            public void g(m_2 stmt, HideVideo hideVideo) {
                // Positions 1 to 12 follow the column list in the INSERT text. Adding, removing or
                // reordering a column means renumbering every binding after it.
                stmt.h0(1, hideVideo.getId());
                stmt.h0(2, hideVideo.getBeyondGroupId());
                // Nullable text fields get an explicit null binding. Numeric fields such as
                // duration, size and moveDate have no null branch.
                if (hideVideo.getTitle() == null) {
                    stmt.V0(3);
                } else {
                    stmt.D(3, hideVideo.getTitle());
                }
                if (hideVideo.getAlbum() == null) {
                    stmt.V0(4);
                } else {
                    stmt.D(4, hideVideo.getAlbum());
                }
                if (hideVideo.getArtist() == null) {
                    stmt.V0(5);
                } else {
                    stmt.D(5, hideVideo.getArtist());
                }
                if (hideVideo.getOldPathUrl() == null) {
                    stmt.V0(6);
                } else {
                    stmt.D(6, hideVideo.getOldPathUrl());
                }
                if (hideVideo.getDisplayName() == null) {
                    stmt.V0(7);
                } else {
                    stmt.D(7, hideVideo.getDisplayName());
                }
                if (hideVideo.getMimeType() == null) {
                    stmt.V0(8);
                } else {
                    stmt.D(8, hideVideo.getMimeType());
                }
                stmt.h0(9, hideVideo.getDuration());
                if (hideVideo.getNewPathUrl() == null) {
                    stmt.V0(10);
                } else {
                    stmt.D(10, hideVideo.getNewPathUrl());
                }
                stmt.h0(11, hideVideo.getSize());
                stmt.h0(12, hideVideo.getMoveDate());
            }
        };
        this.deleteAdapter = new u0_2<HideVideo>(db) {
            @Override // j4.u0_2
            public void g(m_2 stmt, HideVideo hideVideo) {
                stmt.h0(1, hideVideo.getId());
            }

            @Override // j4.u0_2
            public String d() {
                return "DELETE FROM `HideVideo` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new u0_2<HideVideo>(db) {
            @Override // j4.u0_2
            public String d() {
                // There are 13 placeholders. Positions 1 to 12 are the new values, and position 13
                // is the WHERE key.
                return "UPDATE OR ABORT `HideVideo` SET `id` = ?,`beyondGroupId` = ?,`title` = ?,`album` = ?,`artist` = ?,`oldPathUrl` = ?,`displayName` = ?,`mimeType` = ?,`duration` = ?,`newPathUrl` = ?,`size` = ?,`moveDate` = ? WHERE `id` = ?";
            }

            @Override // j4.u0_2
            public void g(m_2 stmt, HideVideo hideVideo) {
                // Position 1 gets the same id as position 13, so the row keeps its key. Changing
                // the id in the object therefore matches no row rather than moving one.
                stmt.h0(1, hideVideo.getId());
                stmt.h0(2, hideVideo.getBeyondGroupId());
                if (hideVideo.getTitle() == null) {
                    stmt.V0(3);
                } else {
                    stmt.D(3, hideVideo.getTitle());
                }
                if (hideVideo.getAlbum() == null) {
                    stmt.V0(4);
                } else {
                    stmt.D(4, hideVideo.getAlbum());
                }
                if (hideVideo.getArtist() == null) {
                    stmt.V0(5);
                } else {
                    stmt.D(5, hideVideo.getArtist());
                }
                if (hideVideo.getOldPathUrl() == null) {
                    stmt.V0(6);
                } else {
                    stmt.D(6, hideVideo.getOldPathUrl());
                }
                if (hideVideo.getDisplayName() == null) {
                    stmt.V0(7);
                } else {
                    stmt.D(7, hideVideo.getDisplayName());
                }
                if (hideVideo.getMimeType() == null) {
                    stmt.V0(8);
                } else {
                    stmt.D(8, hideVideo.getMimeType());
                }
                stmt.h0(9, hideVideo.getDuration());
                if (hideVideo.getNewPathUrl() == null) {
                    stmt.V0(10);
                } else {
                    stmt.D(10, hideVideo.getNewPathUrl());
                }
                stmt.h0(11, hideVideo.getSize());
                stmt.h0(12, hideVideo.getMoveDate());
                // This is the WHERE id. It must stay last to match the final placeholder.
                stmt.h0(13, hideVideo.getId());
            }
        };
        this.updateBeyondGroupStatement = new z2_2(db) {
            @Override // j4.z2_2
            public String d() {
                // The placeholder order is beyondGroupId first and id second. The bindings in
                // updateBeyondGroupId follow this order.
                return "UPDATE HideVideo SET beyondGroupId=? WHERE id = ?";
            }
        };
        this.deleteByIdStatement = new z2_2(db) {
            @Override // j4.z2_2
            public String d() {
                return "DELETE FROM HideVideo WHERE id = ?";
            }
        };
    }

    /**
     * Deletes by key only. An id that matches no row is not treated as an error here.
     */
    @Override // app.dao.HideVideoDao
    public void deleteById(long id) {
        this.database.d();
        m_2 statement = this.deleteByIdStatement.a();
        statement.h0(1, id);
        this.database.e();
        // The finally block runs on both success and failure, so both closing calls happen even
        // when execution throws.
        try {
            statement.I();
            this.database.K();
        } finally {
            this.database.k();
            this.deleteByIdStatement.f(statement);
        }
    }

    /**
     * Returns an empty list, not null, when the group has no rows.
     */
    @Override // app.dao.HideVideoDao
    public List<HideVideo> findByGroupId(long id) {
        v2_2 query = v2_2.g("SELECT * FROM HideVideo WHERE beyondGroupId = ?", 1);
        query.h0(1, id);
        this.database.d();
        Cursor cursor = c_2.f(this.database, query, false, null);
        try {
            // Indexes are resolved once before the loop, not once per row.
            int idIndex = b_2.e(cursor, "id");
            int beyondGroupIdIndex = b_2.e(cursor, "beyondGroupId");
            int titleIndex = b_2.e(cursor, "title");
            int albumIndex = b_2.e(cursor, "album");
            int artistIndex = b_2.e(cursor, "artist");
            int oldPathUrlIndex = b_2.e(cursor, "oldPathUrl");
            int displayNameIndex = b_2.e(cursor, "displayName");
            int mimeTypeIndex = b_2.e(cursor, "mimeType");
            int durationIndex = b_2.e(cursor, "duration");
            int newPathUrlIndex = b_2.e(cursor, "newPathUrl");
            int sizeIndex = b_2.e(cursor, "size");
            int moveDateIndex = b_2.e(cursor, "moveDate");
            // The list is sized from the row count so it does not grow while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                HideVideo hideVideo = new HideVideo();
                hideVideo.setId(cursor.getLong(idIndex));
                // beyondGroupId is read as an int, although the group is looked up with a long.
                hideVideo.setBeyondGroupId(cursor.getInt(beyondGroupIdIndex));
                // Text columns are checked for NULL so that a missing value stays null in the
                // object.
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

    /**
     * Ascending moveDate puts the earliest move first. LIMIT 1 keeps only that row, and rows that
     * tie on moveDate come back in no fixed order.
     */
    @Override // app.dao.HideVideoDao
    public HideImage findOldestByGroupId(int id) {
        HideImage hideImage;
        v2_2 query = v2_2.g("SELECT * FROM HideVideo WHERE beyondGroupId = ? ORDER BY moveDate LIMIT 1 ", 1);
        query.h0(1, id);
        this.database.d();
        Cursor cursor = c_2.f(this.database, query, false, null);
        try {
            int idIndex = b_2.e(cursor, "id");
            int beyondGroupIdIndex = b_2.e(cursor, "beyondGroupId");
            int titleIndex = b_2.e(cursor, "title");
            int oldPathUrlIndex = b_2.e(cursor, "oldPathUrl");
            int displayNameIndex = b_2.e(cursor, "displayName");
            int mimeTypeIndex = b_2.e(cursor, "mimeType");
            int newPathUrlIndex = b_2.e(cursor, "newPathUrl");
            int sizeIndex = b_2.e(cursor, "size");
            int moveDateIndex = b_2.e(cursor, "moveDate");
            // Returns null when the group has no rows.
            if (cursor.moveToFirst()) {
                hideImage = new HideImage();
                hideImage.setId(cursor.getLong(idIndex));
                hideImage.setBeyondGroupId(cursor.getInt(beyondGroupIdIndex));
                hideImage.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                hideImage.setOldPathUrl(cursor.isNull(oldPathUrlIndex) ? null : cursor.getString(oldPathUrlIndex));
                hideImage.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                hideImage.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                hideImage.setNewPathUrl(cursor.isNull(newPathUrlIndex) ? null : cursor.getString(newPathUrlIndex));
                hideImage.setSize(cursor.getLong(sizeIndex));
                hideImage.setMoveDate(cursor.getLong(moveDateIndex));
            } else {
                hideImage = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return hideImage;
    }

    /**
     * The new group goes in position 1 and the row id in position 2, matching the UPDATE text.
     * Swapping them would change a different row.
     */
    @Override // app.dao.HideVideoDao
    public void updateBeyondGroupId(long id, int beyondGroupId) {
        this.database.d();
        m_2 statement = this.updateBeyondGroupStatement.a();
        statement.h0(1, beyondGroupId);
        statement.h0(2, id);
        this.database.e();
        try {
            statement.I();
            this.database.K();
        } finally {
            this.database.k();
            this.updateBeyondGroupStatement.f(statement);
        }
    }

    @Override // app.dao.HideVideoDao
    public List<HideVideo> findAll() {
        // SQL identifiers are not case sensitive, so ID here means the id column. The 0 means this
        // query has no placeholders to bind.
        v2_2 query = v2_2.g("SELECT * FROM HideVideo ORDER BY ID", 0);
        this.database.d();
        Cursor cursor = c_2.f(this.database, query, false, null);
        try {
            int idIndex = b_2.e(cursor, "id");
            int beyondGroupIdIndex = b_2.e(cursor, "beyondGroupId");
            int titleIndex = b_2.e(cursor, "title");
            int albumIndex = b_2.e(cursor, "album");
            int artistIndex = b_2.e(cursor, "artist");
            int oldPathUrlIndex = b_2.e(cursor, "oldPathUrl");
            int displayNameIndex = b_2.e(cursor, "displayName");
            int mimeTypeIndex = b_2.e(cursor, "mimeType");
            int durationIndex = b_2.e(cursor, "duration");
            int newPathUrlIndex = b_2.e(cursor, "newPathUrl");
            int sizeIndex = b_2.e(cursor, "size");
            int moveDateIndex = b_2.e(cursor, "moveDate");
            ArrayList arrayList = new ArrayList(cursor.getCount());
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

    /**
     * Returns null when no row has this id. The lookup takes an int even though ids are read back
     * as long.
     */
    @Override // app.dao.HideVideoDao
    public HideVideo findById(int id) {
        v2_2 query = v2_2.g("SELECT * FROM HideVideo WHERE id = ?", 1);
        query.h0(1, id);
        this.database.d();
        HideVideo hideVideo = null;
        Cursor cursor = c_2.f(this.database, query, false, null);
        try {
            int idIndex = b_2.e(cursor, "id");
            int beyondGroupIdIndex = b_2.e(cursor, "beyondGroupId");
            int titleIndex = b_2.e(cursor, "title");
            int albumIndex = b_2.e(cursor, "album");
            int artistIndex = b_2.e(cursor, "artist");
            int oldPathUrlIndex = b_2.e(cursor, "oldPathUrl");
            int displayNameIndex = b_2.e(cursor, "displayName");
            int mimeTypeIndex = b_2.e(cursor, "mimeType");
            int durationIndex = b_2.e(cursor, "duration");
            int newPathUrlIndex = b_2.e(cursor, "newPathUrl");
            int sizeIndex = b_2.e(cursor, "size");
            int moveDateIndex = b_2.e(cursor, "moveDate");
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
            return hideVideo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the value produced by insertAdapter for this row. Because of OR REPLACE, an existing
     * id is overwritten rather than rejected.
     */
    @Override // app.dao.HideVideoDao
    public long insert(HideVideo hideVideo) {
        this.database.d();
        this.database.e();
        try {
            long k = this.insertAdapter.k(hideVideo);
            this.database.K();
            return k;
        } finally {
            this.database.k();
        }
    }

    /**
     * UPDATE OR ABORT stops the statement on a constraint conflict instead of replacing rows. An
     * object whose id matches no row changes nothing.
     */
    @Override // app.dao.HideVideoDao
    public void update(HideVideo hideVideo) {
        this.database.d();
        this.database.e();
        try {
            this.updateAdapter.h(hideVideo);
            this.database.K();
        } finally {
            this.database.k();
        }
    }

    /**
     * Only the id of the given object is used. Its other fields are ignored.
     */
    @Override // app.dao.HideVideoDao
    public void delete(HideVideo hideVideo) {
        this.database.d();
        this.database.e();
        try {
            this.deleteAdapter.h(hideVideo);
            this.database.K();
        } finally {
            this.database.k();
        }
    }

    /**
     * COUNT(id) counts rows with a non-null id. An aggregate query always returns exactly one row,
     * so the 0 fallback covers only a cursor with no first row.
     */
    @Override // app.dao.HideVideoDao
    public int countByBeyondGroupId(int beyondGroupId) {
        v2_2 query = v2_2.g("SELECT COUNT(id) FROM HideVideo WHERE beyondGroupId = ?", 1);
        query.h0(1, beyondGroupId);
        this.database.d();
        Cursor cursor = c_2.f(this.database, query, false, null);
        try {
            // Column 0 is the only column, the count itself.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns an empty list. Every column is bound and read as plain text or integer values, so no
     * conversion types are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
