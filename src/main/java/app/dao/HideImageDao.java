/*
 * Declares the Room operations on the HideImage table: whole-table and per-group reads, per-group
 * counts, moving a row to another group, and single-row writes.
 */
package app.dao;

import com.elrelin.melbenex.model.HideImage;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;

import java.util.List;

@Dao
public interface HideImageDao {

    @Query("SELECT * FROM HideImage ORDER BY ID")
    List<HideImage> getAll();

    /**
     * countByGroupId and countGroupMembers run the same COUNT over beyondGroupId and differ only
     * in parameter name.
     */
    @Query("SELECT COUNT(id) FROM HideImage WHERE beyondGroupId = :beyondGroupId")
    int countByGroupId(int beyondGroupId);

    @Query("SELECT COUNT(id) FROM HideImage WHERE beyondGroupId = :id")
    int countGroupMembers(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(HideImage hide);

    /**
     * LIMIT 5 with no ORDER BY, so which five rows come back for a larger group is not fixed.
     */
    @Query("SELECT * FROM HideImage WHERE beyondGroupId = :id LIMIT 5")
    List<HideImage> getFiveByGroupId(int id);

    /**
     * Sorting by moveDate descending and keeping one row gives the entry with the largest moveDate
     * in the group.
     */
    @Query("SELECT * FROM HideImage WHERE beyondGroupId = :id ORDER BY moveDate DESC LIMIT 1 ")
    HideImage getLatestByGroupId(int id);

    @Query("SELECT * FROM HideImage WHERE beyondGroupId = :id")
    List<HideImage> getByGroupId(int id);

    @Query("SELECT * FROM HideImage WHERE id = :id")
    HideImage getById(int id);

    @Delete
    void delete(HideImage hide);

    @Query("UPDATE HideImage SET beyondGroupId=:beyondGroupId WHERE id = :id")
    void updateGroupId(long id, int beyondGroupId);

    @Update
    void update(HideImage hide);

    @Query("DELETE FROM HideImage WHERE id = :id")
    void deleteById(long id);

}
