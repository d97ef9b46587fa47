package app.dao;

import com.elrelin.melbenex.model.HideImage;

import j4.d1_2;
import j4.f3_2;
import j4.k0_2;
import j4.m1_2;
import j4.p0_2;

import java.util.List;

@k0_2
public interface HideImageDao {

    @m1_2("SELECT * FROM HideImage ORDER BY ID")
    List<HideImage> getAll();

    /**
     * Counts non-null id values in the group; countGroupMembers runs the same query.
     */
    @m1_2("SELECT COUNT(id) FROM HideImage WHERE beyondGroupId = :beyondGroupId")
    int countByGroupId(int beyondGroupId);

    @m1_2("SELECT COUNT(id) FROM HideImage WHERE beyondGroupId = :id")
    int countGroupMembers(int id);

    @d1_2(onConflict = 1)
    long insert(HideImage hide);

    /**
     * Without ORDER BY, which five rows come back is not fixed.
     */
    @m1_2("SELECT * FROM HideImage WHERE beyondGroupId = :id LIMIT 5")
    List<HideImage> getFiveByGroupId(int id);

    @m1_2("SELECT * FROM HideImage WHERE beyondGroupId = :id ORDER BY moveDate LIMIT 1 ")
    HideImage getLatestByGroupId(int id);

    @m1_2("SELECT * FROM HideImage WHERE beyondGroupId = :id")
    List<HideImage> getByGroupId(int id);

    @m1_2("SELECT * FROM HideImage WHERE id = :id")
    HideImage getById(int id);

    @p0_2
    void delete(HideImage hide);

    /**
     * Changes only beyondGroupId and leaves every other column of the row as it was.
     */
    @m1_2("UPDATE HideImage SET beyondGroupId=:beyondGroupId WHERE id = :id")
    void updateGroupId(long id, int beyondGroupId);

    @f3_2
    void update(HideImage hide);

    @m1_2("DELETE FROM HideImage WHERE id = :id")
    void deleteById(long id);

}
