/*
 * Declares Room access to the HideAudio table: reading all rows sorted by ID, by id or by
 * beyondGroupId, plus insert, delete and update of single entities.
 */
package app.dao;

import com.elrelin.melbenex.model.HideAudio;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;

import java.util.List;

@Dao
public interface HideAudioDao {
    @Query(value = "SELECT * FROM HideAudio ORDER BY ID")
    List<HideAudio> getAll();

    @Query(value = "SELECT * FROM HideAudio WHERE id = :id")
    HideAudio getById(int id);

    @Query(value = "SELECT * FROM HideAudio WHERE beyondGroupId = :id")
    List<HideAudio> getByGroupId(int id);

    /**
     * REPLACE overwrites a row with the same key; returns the row id written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(HideAudio audio);

    @Delete
    void delete(HideAudio audio);

    @Update
    void update(HideAudio audio);
}
