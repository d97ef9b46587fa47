/*
 * Declares the Room queries for the GroupVideo table (renaming, existence checks, lookups by id,
 * inserts, updates and deletes) plus two queries that return VideoAlbum objects.
 */
package app.dao;

import com.elrelin.melbenex.model.GroupVideo;
import com.elrelin.melbenex.model.VideoAlbum;

import androidx.room.Transaction;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;

import java.util.List;

@Dao
public interface GroupVideoDao {
    @Query("UPDATE GroupVideo SET name=:newName WHERE id = :id")
    void updateName(String newName, long id);

    @Query("SELECT * FROM GroupVideo ORDER BY createDate")
    List<GroupVideo> getAll();

    @Query("SELECT EXISTS(SELECT * FROM GroupVideo WHERE name = :groupName)")
    boolean existsByName(String groupName);

    @Transaction
    @Query("SELECT * FROM GroupVideo ORDER BY createDate")
    List<VideoAlbum> getAlbums();

    @Query("SELECT * FROM GroupVideo WHERE id = :id")
    List<GroupVideo> findListById(int id);

    @Query("DELETE FROM GroupVideo WHERE id = :id")
    void deleteById(long id);

    /**
     * With REPLACE, a conflicting insert replaces the existing row, and the returned long is the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(GroupVideo groupVideo);

    @Delete
    void delete(GroupVideo groupVideo);

    @Update
    void update(GroupVideo groupVideo);

    /**
     * Returns null when no GroupVideo row has this id.
     */
    @Transaction
    @Query("SELECT * FROM GroupVideo WHERE id = :id")
    VideoAlbum findAlbumById(long id);
}
