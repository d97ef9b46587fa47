/*
 * Wraps the group-file DAO from the app database for adding, deleting and listing file group
 * records. The constructor calls initDao, which fetches the DAO only once. Every method after that
 * checks the DAO for null and reports false or an empty list instead.
 */
package app.melbenex.service;

import android.content.Context;

import app.dao.GroupFileDao;

import com.elrelin.melbenex.data.AppDatabase;
import com.elrelin.melbenex.model.GroupFile;

import java.util.ArrayList;
import java.util.List;

public class FileGroupManager {
    public Context context;
    public GroupFileDao groupFileDao = null;

    public FileGroupManager(Context applicationContext) {
        context = applicationContext;
        initDao();
    }

    public boolean addFileGroup(GroupFile fileGroup) {
        if (groupFileDao != null) {
            long id = groupFileDao.insert(fileGroup);
            return id >= 0;
        }
        return false;
    }

    public boolean saveFileGroup(GroupFile infoGroup) {
        if (groupFileDao != null) {
            long id = groupFileDao.insert(infoGroup);
            return id >= 0;
        }
        return false;
    }

    /**
     * Returns true once delete has been called, without checking whether a row matched.
     */
    public boolean deleteFileGroup(GroupFile infoGroup) {
        if (groupFileDao != null) {
            groupFileDao.delete(infoGroup);
            return true;
        }
        return false;
    }

    /**
     * Returns an empty list when there is no DAO, otherwise the DAO's list as it comes.
     */
    public List<GroupFile> getFileGroups(int albumId) {
        List<GroupFile> list = new ArrayList<>();
        if (groupFileDao != null) {
            list = groupFileDao.getById(albumId);
        }

        return list;
    }

    public void initDao() {
        if (groupFileDao == null) {
            groupFileDao = AppDatabase.getInstance(context).groupFileDao();
        }
    }
}
