package app.dao;

import com.elrelin.melbenex.model.HideImage;
import com.elrelin.melbenex.model.HideVideo;

import j4.d1_2;
import j4.f3_2;
import j4.k0_2;
import j4.m1_2;
import j4.p0_2;

import java.util.List;

@k0_2
public interface HideVideoDao {
    @d1_2(onConflict = 1)
    long insert(HideVideo video);

    @p0_2
    void delete(HideVideo video);

    @f3_2
    void update(HideVideo video);

    @m1_2("SELECT * FROM HideVideo ORDER BY ID")
    List<HideVideo> findAll();

    @m1_2("SELECT * FROM HideVideo WHERE id = :id")
    HideVideo findById(int id);

    @m1_2("SELECT * FROM HideVideo WHERE beyondGroupId = :id")
    List<HideVideo> findByGroupId(long id);

    /**
     * Ascending moveDate with LIMIT 1 picks the row with the smallest moveDate. No matching row
     * gives no result.
     */
    @m1_2("SELECT * FROM HideVideo WHERE beyondGroupId = :id ORDER BY moveDate LIMIT 1 ")
    HideImage findOldestByGroupId(int id);

    @m1_2("DELETE FROM HideVideo WHERE id = :id")
    void deleteById(long id);

    @m1_2("UPDATE HideVideo SET beyondGroupId=:beyondGroupId WHERE id = :id")
    void updateBeyondGroupId(long id, int beyondGroupId);

    /**
     * COUNT yields one row even for an empty group, giving 0.
     */
    @m1_2("SELECT COUNT(id) FROM HideVideo WHERE beyondGroupId = :beyondGroupId")
    int countByBeyondGroupId(int beyondGroupId);
}
