/*
 * Declares the GroupFile queries. Insert overwrites a row with the same key and returns a row id,
 * delete removes by key, and getById yields an empty list when no row matches.
 */
package app.dao;

import com.elrelin.melbenex.model.GroupFile;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GroupFileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(GroupFile groupFile);

    @Delete
    void delete(GroupFile groupFile);

    @Query("SELECT * FROM GroupFile WHERE id = :id")
    List<GroupFile> getById(int id);
}
