/*
 * Wraps two DAOs from the app database, one for video groups and albums and one for hidden videos.
 * Both are fetched in the constructor through initDaos. Most methods check the DAO for null and
 * then return a fallback: an empty list, -1, false, 0, an empty string or null.
 */
package app.melbenex.service;

import android.content.Context;

import com.elrelin.melbenex.data.AppDatabase;
import com.elrelin.melbenex.model.GroupVideo;
import com.elrelin.melbenex.model.HideVideo;
import com.elrelin.melbenex.model.VideoAlbum;

import java.util.ArrayList;
import java.util.List;

import app.dao.GroupVideoDao;
import app.dao.HideVideoDao;

public class VideoRepository {

    public Context context;
    public GroupVideoDao groupVideoDao = null;
    public HideVideoDao hiddenDao = null;

    public VideoRepository(Context context) {
        this.context = context;
        initDaos();
    }

    /**
     * Returns the DAO's insert result when it is zero or more; any negative result becomes -1, the
     * same value as for a missing DAO.
     */
    public long insertGroup(GroupVideo groupVideo) {
        if (groupVideoDao!=null) {
            long result = groupVideoDao.insert(groupVideo);
            if (result >= 0) {
                return result;
            }
            return -1;
        }
        return -1;
    }

    /**
     * True means only that the DAO was present and delete was called, not that a row was removed.
     */
    public boolean deleteGroup(GroupVideo groupVideo) {
        if (groupVideoDao!=null) {
            groupVideoDao.delete(groupVideo);
            return true;
        }
        return false;
    }

    public List<GroupVideo> getGroups() {
        List<GroupVideo> videos = new ArrayList<>();
        if (groupVideoDao!=null) {
            videos = this.groupVideoDao.getAll();
        }
        return videos;
    }

    public List<VideoAlbum> getAlbums() {
        List<VideoAlbum> videoAlbums = new ArrayList<>();
        if (groupVideoDao!=null) {
            videoAlbums = groupVideoDao.getAlbums();
        }
        return videoAlbums;
    }

    /**
     * Falls back to "" when there is no DAO, the group has no video or the stored path is null, so
     * callers never get null.
     */
    public String getCoverPath(int groupId) {
        if (hiddenDao != null) {
            // The cover is the new path of the record that findOldestByGroupId returns for the
            // group.
            HideVideo oldest = hiddenDao.findOldestByGroupId(groupId);
            if(oldest==null || oldest.getNewPathUrl()==null){
                return "";
            }
            return oldest.getNewPathUrl();
        }
        return "";
    }

    public List<GroupVideo> getVideosByGroup(int groupId){
        List<GroupVideo> groupVideos = new ArrayList<>();
        if (groupVideoDao!=null) {
            groupVideos = groupVideoDao.findListById(groupId);
        }
        return groupVideos;
    }

    public boolean existsGroupName(String name) {
       return groupVideoDao.existsByName(name);
    }

    /**
     * A group counts as existing when findListById, given the id narrowed to int, returns a
     * non-empty list.
     */
    public boolean existsGroup(GroupVideo groupVideo) {
        if (this.groupVideoDao != null) {
            if (!this.groupVideoDao.findListById((int) groupVideo.getId()).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void renameGroup(String newName, long id) {
        groupVideoDao.updateName(newName, id);
    }

    public int countHiddenVideos(int groupId) {
        if (hiddenDao != null) {
            return hiddenDao.countByBeyondGroupId(groupId);
        }
        return 0;
    }

    /**
     * Assigns each DAO only while it is still null, both from AppDatabase.getInstance(context).
     */
    public void initDaos() {
        if (this.groupVideoDao == null) {
            this.groupVideoDao = AppDatabase.getInstance(context).groupVideoDao();
        }
        if (this.hiddenDao==null) {
            this.hiddenDao = AppDatabase.getInstance(context).hideVideoDao();
        }
    }

    /**
     * Returns null when there is no DAO.
     */
    public VideoAlbum getAlbumById(long id) {
        if (groupVideoDao != null) {
            return groupVideoDao.findAlbumById(id);
        }
        return null;
    }

}
