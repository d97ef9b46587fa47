package app.dao;

import com.elrelin.melbenex.model.HideFile;

import j4.d1_2;
import j4.f3_2;
import j4.k0_2;
import j4.m1_2;
import j4.p0_2;

import java.util.List;

@k0_2
public interface HideFileDao {

    @m1_2("SELECT * FROM HideFile ORDER BY ID")
    List<HideFile> getAll();


    /**
     * onConflict = 1 goes with the INSERT OR REPLACE statement this insert uses in
     * HideFileDaoImpl.
     */
    @d1_2(onConflict = 1)
    long insert(HideFile hideFile);

    @m1_2("SELECT * FROM HideFile WHERE beyondGroupId = :id")
    List<HideFile> getByGroupId(int id);

    @m1_2("SELECT * FROM HideFile WHERE id = :id")
    HideFile getById(int id);

    @p0_2
    void delete(HideFile hideFile);

    @f3_2
    void update(HideFile hideFile);

    @m1_2("DELETE FROM HideFile WHERE id=:id")
    void deleteById(long id);
}
