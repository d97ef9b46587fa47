/*
 * Declares the Room queries and writes for the HideFile table. HideFileDaoImpl carries them out:
 * each read maps rows to HideFile objects, and each write runs in its own transaction.
 */
package app.dao;

import com.elrelin.melbenex.model.HideFile;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;

import java.util.List;

@Dao
public interface HideFileDao {

    @Query("SELECT * FROM HideFile ORDER BY ID")
    List<HideFile> getAll();


    /**
     * OnConflictStrategy.REPLACE goes with the INSERT OR REPLACE statement this insert uses in
     * HideFileDaoImpl.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(HideFile hideFile);

    @Query("SELECT * FROM HideFile WHERE beyondGroupId = :id")
    List<HideFile> getByGroupId(int id);

    @Query("SELECT * FROM HideFile WHERE id = :id")
    HideFile getById(int id);

    @Delete
    void delete(HideFile hideFile);

    @Update
    void update(HideFile hideFile);

    /**
     * Removes a row by id without needing a HideFile instance; an id with no row changes nothing.
     */
    @Query("DELETE FROM HideFile WHERE id=:id")
    void deleteById(long id);
}
