/*
 * Wraps the group-audio DAO from the app database so callers can add, delete and list audio group
 * records. The constructor stores the context and calls initDao, which fetches the DAO once. Every
 * other method checks the DAO for null first and then returns false or an empty list instead of
 * touching the database.
 */
package app.melbenex.service;

import android.content.Context;

import app.dao.GroupAudioDao;

import com.elrelin.melbenex.data.AppDatabase;
import com.elrelin.melbenex.model.GroupAudio;

import java.util.ArrayList;
import java.util.List;

public class AudioGroupManager {
    public Context context;
    public GroupAudioDao groupAudioDao = null;

    public AudioGroupManager(Context applicationContext) {
        context = applicationContext;
        initDao();
    }

    /**
     * Succeeds when the DAO returns a non-negative row id; saveAudioGroup below runs the same
     * insert.
     */
    public boolean addAudioGroup(GroupAudio audioGroup) {
        if (groupAudioDao != null) {
            long id = groupAudioDao.insert(audioGroup);
            return id >= 0;
        }
        return false;
    }

    public boolean saveAudioGroup(GroupAudio infoGroup) {
        if (groupAudioDao != null) {
            long id = groupAudioDao.insert(infoGroup);
            return id >= 0;
        }
        return false;
    }

    /**
     * Returns true as soon as delete has been called, without looking at its outcome.
     */
    public boolean deleteAudioGroup(GroupAudio infoGroup) {
        if (groupAudioDao != null) {
            groupAudioDao.delete(infoGroup);
            return true;
        }
        return false;
    }

    public List<GroupAudio> getAudioGroups(int albumId) {
        List<GroupAudio> list = new ArrayList<>();
        if (groupAudioDao != null) {
            list = groupAudioDao.getById(albumId);
        }

        return list;
    }

    public void initDao() {
        if (groupAudioDao == null) {
            groupAudioDao = AppDatabase.getInstance(context).groupAudioDao();
        }
    }
}
