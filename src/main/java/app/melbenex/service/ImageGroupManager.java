/*
 * Wraps two DAOs from the app database. The first handles image groups: insert, delete, list,
 * rename and existence checks. The second handles hidden image records and is used only to count a
 * group's records and to find the latest one's hidden path. initDao, run by the constructor, fills
 * each DAO only while it is still null. Most methods check the group DAO and fall back to -1,
 * false, null or an empty list, but the last three call it directly.
 */
package app.melbenex.service;

import android.content.Context;

import app.dao.GroupImageDao;
import app.dao.HideImageDao;

import com.elrelin.melbenex.data.AppDatabase;
import com.elrelin.melbenex.model.GroupImage;
import com.elrelin.melbenex.model.HideImage;
import com.elrelin.melbenex.model.PhotoAlbum;

import java.util.ArrayList;
import java.util.List;

public class ImageGroupManager {
    public GroupImageDao groupImageDao = null;
    public HideImageDao hiddenImageDao = null;

    public final Context context;

    public ImageGroupManager(Context applicationContext) {
        context = applicationContext;
        initDao();
    }

    /**
     * Gives the new row id, or -1 when the DAO is missing or the insert reports a negative id.
     */
    public long insertGroupImage(GroupImage infoGroup) {
        if (groupImageDao != null) {
            long id = groupImageDao.insert(infoGroup);
            if (id >= 0) return id;
        }
        return -1;
    }

    public boolean saveGroupImage(GroupImage groupImage) {
        if (groupImageDao != null) {
            long id = groupImageDao.insert(groupImage);
            return id >= 0;
        }
        return false;
    }

    /**
     * Reports true once delete has been called, whatever its outcome.
     */
    public boolean deleteGroupImage(GroupImage infoGroup) {
        if (groupImageDao != null) {
            groupImageDao.delete(infoGroup);
            return true;
        }
        return false;
    }

    public List<GroupImage> getAllGroupImages() {
        List<GroupImage> list = new ArrayList<>();
        if (groupImageDao != null) {
            list = groupImageDao.getAll();
        }
        return list;
    }

    public List<PhotoAlbum> getPhotoAlbums() {
        List<PhotoAlbum> list = new ArrayList<>();
        if (groupImageDao != null) {
            list = groupImageDao.getAlbums();
        }
        return list;
    }

    /**
     * Returns an empty string when there is no DAO, the group has no record or the latest record
     * has a null path.
     */
    public String getHiddenImagePath(int groupId) {
        String thumbnailPath = "";

        if (hiddenImageDao != null) {
            HideImage latest = hiddenImageDao.getLatestByGroupId(groupId);
            if (latest == null || latest.getNewPathUrl() == null) return thumbnailPath;
            thumbnailPath = latest.getNewPathUrl();
        }

        return thumbnailPath;
    }

    /**
     * Returns null when the DAO is missing.
     */
    public GroupImage getGroupImage(int albumId) {
        if (groupImageDao != null) {
            return groupImageDao.getById(albumId);
        }
        return null;
    }

    public List<GroupImage> getGroupImages(int id) {
        List<GroupImage> list = new ArrayList<>();
        if (groupImageDao != null) {
            list = groupImageDao.getListById(id);
        }

        return list;
    }

    public int countHiddenImages(int groupId) {
        if (hiddenImageDao != null) {
            return hiddenImageDao.countByGroupId(groupId);
        }
        return 0;
    }

    public void initDao() {
        if (groupImageDao == null) {
            groupImageDao = AppDatabase.getInstance(context).groupImageDao();
        }

        if (hiddenImageDao == null) {
            hiddenImageDao = AppDatabase.getInstance(context).hideImageDao();
        }
    }

    /**
     * These three need initDao to have set the group DAO, because they call it without a check.
     */
    public boolean hasGroupId(long albumId) {
        return groupImageDao.existsById(albumId);
    }

    public void renameGroup(String albumName, long albumId) {
        groupImageDao.updateName(albumName, albumId);
    }

    public boolean hasGroupName(String albumName) {
        return groupImageDao.existsByName(albumName);
    }
}
