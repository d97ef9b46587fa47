package app.dao;

import com.elrelin.melbenex.model.HideAudio;

import j4.d1_2;
import j4.f3_2;
import j4.k0_2;
import j4.m1_2;
import j4.p0_2;

import java.util.List;

@k0_2
public interface HideAudioDao {
    /**
     * Rows come back in id order. getById and getByGroupId take int ids, not long.
     */
    @m1_2(value = "SELECT * FROM HideAudio ORDER BY ID")
    List<HideAudio> getAll();

    @m1_2(value = "SELECT * FROM HideAudio WHERE id = :id")
    HideAudio getById(int id);

    @m1_2(value = "SELECT * FROM HideAudio WHERE beyondGroupId = :id")
    List<HideAudio> getByGroupId(int id);

    @d1_2(onConflict = 1)
    long insert(HideAudio audio);

    @f3_2
    void delete(HideAudio audio);

    @p0_2
    void update(HideAudio audio);
}
