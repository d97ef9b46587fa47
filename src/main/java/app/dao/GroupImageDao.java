/*
 * Reads and writes GroupImage rows through Room, which generates the SQL-backed implementation;
 * rows are looked up by id or name, and getAlbums returns PhotoAlbum results ordered by
 * createDate.
 */
package app.dao;

import com.elrelin.melbenex.model.GroupImage;
import com.elrelin.melbenex.model.PhotoAlbum;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

@Dao
public interface GroupImageDao {
    @Query("UPDATE GroupImage SET name=:newName WHERE id = :id")
    void updateName(String newName, long id);

    @Query("SELECT * FROM GroupImage")
    List<GroupImage> getAll();

    @Query("SELECT EXISTS(SELECT * FROM GroupImage WHERE name = :groupName)")
    boolean existsByName(String groupName);

    /**
     * Room runs this select in one transaction, so any further queries it issues to fill
     * PhotoAlbum see the same data.
     */
    @Transaction
    @Query("SELECT * FROM GroupImage ORDER BY createDate")
    List<PhotoAlbum> getAlbums();

    @Query("SELECT * FROM GroupImage WHERE id = :id")
    GroupImage getById(int id);

    @Query("SELECT * FROM GroupImage WHERE id = :id")
    List<GroupImage> getListById(int id);

    @Query("SELECT * FROM GroupImage ORDER BY ID")
    List<GroupImage> getAllOrderedById();

    @Query("SELECT EXISTS(SELECT * FROM GroupImage WHERE id = :groupId)")
    boolean existsById(long groupId);

    /**
     * REPLACE deletes a conflicting row and inserts this one; the returned long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(GroupImage groupImage);

    @Delete
    void delete(GroupImage groupImage);

    @Update
    void update(GroupImage groupImage);
}
