/*
 * Declares the GroupAudio queries. insert replaces a row with the same key and returns a row id,
 * delete matches by key, and getById returns a list that is empty when nothing matches.
 */
package app.dao;

import com.elrelin.melbenex.model.GroupAudio;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GroupAudioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(GroupAudio groupAudio);

    @Delete
    void delete(GroupAudio groupAudio);

    @Query("SELECT * FROM GroupAudio WHERE id = :id")
    List<GroupAudio> getById(int id);
}
