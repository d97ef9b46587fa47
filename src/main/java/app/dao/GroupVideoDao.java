package app.dao;

import com.elrelin.melbenex.model.GroupVideo;
import com.elrelin.melbenex.model.VideoAlbum;

import j4.b3_2;
import j4.d1_2;
import j4.f3_2;
import j4.k0_2;
import j4.m1_2;
import j4.p0_2;

import java.util.List;

/**
 * Unlike GroupImageDaoImpl.getAll, getAll here orders by createDate.
 */
@k0_2
public interface GroupVideoDao {
    @m1_2("UPDATE GroupVideo SET name=:newName WHERE id = :id")
    void updateName(String newName, long id);

    @m1_2("SELECT * FROM GroupVideo ORDER BY createDate")
    List<GroupVideo> getAll();

    @m1_2("SELECT EXISTS(SELECT * FROM GroupVideo WHERE name = :groupName)")
    boolean existsByName(String groupName);

    @b3_2
    @m1_2("SELECT * FROM GroupVideo ORDER BY createDate")
    List<VideoAlbum> getAlbums();

    @m1_2("SELECT * FROM GroupVideo WHERE id = :id")
    List<GroupVideo> findListById(int id);

    /**
     * An id with no row deletes nothing.
     */
    @m1_2("DELETE FROM GroupVideo WHERE id = :id")
    void deleteById(long id);

    @d1_2(onConflict = 1)
    long insert(GroupVideo groupVideo);

    @p0_2
    void delete(GroupVideo groupVideo);

    @f3_2
    void update(GroupVideo groupVideo);

    /**
     * Takes a long id, while findListById takes an int.
     */
    @b3_2
    @m1_2("SELECT * FROM GroupVideo WHERE id = :id")
    VideoAlbum findAlbumById(long id);
}
