/*
 * Declares the Room access methods for the HideVideo table: an insert-or-replace that returns the
 * row id, delete and update by entity, and queries, deletes, regrouping and a count keyed by id or
 * group.
 */
package app.dao;

import com.elrelin.melbenex.model.HideVideo;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;

import java.util.List;

@Dao
public interface HideVideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(HideVideo video);

    @Delete
    void delete(HideVideo video);

    @Update
    void update(HideVideo video);

    @Query("SELECT * FROM HideVideo ORDER BY ID")
    List<HideVideo> findAll();

    @Query("SELECT * FROM HideVideo WHERE id = :id")
    HideVideo findById(int id);

    @Query("SELECT * FROM HideVideo WHERE beyondGroupId = :id")
    List<HideVideo> findByGroupId(long id);

    /**
     * Sorts by moveDate in ascending order, so LIMIT 1 returns the row with the smallest moveDate,
     * or null when the group has no rows.
     */
    @Query("SELECT * FROM HideVideo WHERE beyondGroupId = :id ORDER BY moveDate LIMIT 1 ")
    HideVideo findOldestByGroupId(int id);

    @Query("DELETE FROM HideVideo WHERE id = :id")
    void deleteById(long id);

    /**
     * Room binds these parameters by name, so the order of the method's arguments does not matter.
     */
    @Query("UPDATE HideVideo SET beyondGroupId=:beyondGroupId WHERE id = :id")
    void updateBeyondGroupId(long id, int beyondGroupId);

    @Query("SELECT COUNT(id) FROM HideVideo WHERE beyondGroupId = :beyondGroupId")
    int countByBeyondGroupId(int beyondGroupId);
}
