/*
 * Hides arbitrary files by moving them into a hidden directory under a lock suffix and storing a
 * record of both paths. It restores them by moving them back, and it can also list a directory's
 * entries as file models. The DAO is set once by initDao from the constructor and shared by all
 * methods, and the public ones that use it check it for null first. getHiddenFiles reads a group's
 * records and hands the ones MissingHiddenFiles picks to a background thread, which deletes their
 * leftover file and record.
 */
package app.melbenex.service;

import android.content.Context;
import android.os.Environment;

import app.contacts.AppConstants;
import app.contacts.FileHelper;
import app.contacts.MissingHiddenFiles;
import app.dao.HideFileDao;

import com.elrelin.melbenex.data.AppDatabase;
import com.elrelin.melbenex.model.FileModel;
import com.elrelin.melbenex.model.HideFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MelbeNexManager {
    public final Context context;
    public HideFileDao hiddenFileDao = null;

    public MelbeNexManager(Context applicationContext) {
        context = applicationContext;
        initDao();
    }

    private List<HideFile> loadAllHiddenFiles() throws Exception {
        return hiddenFileDao.getAll();
    }

    /**
     * Returns false for a null or empty path, otherwise whatever File.delete reports.
     */
    public boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) return false;
        File file = new File(path);
        return file.delete();
    }

    public List<FileModel> listDirectory(String rootPath) {
        List<FileModel> fileList = new ArrayList<>();
        // A null or empty root falls back to Environment.getRootDirectory().
        File rootFile = (rootPath == null || rootPath.isEmpty()) ? Environment.getRootDirectory() : new File(rootPath);
        File[] list = rootFile.listFiles();
        // Returns null, not an empty list, when the directory cannot be listed or has no entries.
        if (list == null || list.length == 0) return null;
        // No sorting is applied; entries keep the order listFiles gives.
        for (File file : list) {
            FileModel fileModel = new FileModel();
            if (file.isDirectory()) {
                fileModel.setFileType(FileModel.FILE_DIR);
            } else {
                fileModel.setFileType(FileModel.FILE_FILE);
            }
            fileModel.setName(file.getName());
            fileModel.setPath(file.getPath());
            fileList.add(fileModel);
        }
        return fileList;
    }

    public List<FileModel> getFilesByDir(String rootPath) {
        return listDirectory(rootPath);
    }

    /**
     * Reads the whole table on a pool thread and waits for it; an interrupted or failing read
     * counts as 0.
     */
    public int countHiddenFiles() {
        if (hiddenFileDao != null) {
            ExecutorService executorService = Executors.newCachedThreadPool();
            Callable<List<HideFile>> callable = this::loadAllHiddenFiles;
            Future<List<HideFile>> future = executorService.submit(callable);
            try {
                List<HideFile> hiddenFiles = future.get();
                return hiddenFiles.size();
            } catch (InterruptedException | ExecutionException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Entries picked by the filter (their hidden copy is gone) are deleted on a separate thread,
     * with whatever is left at their hidden path. The returned list still contains them.
     */
    public List<HideFile> getHiddenFiles(int groupId) {
        List<HideFile> list = new ArrayList<>();

        if (hiddenFileDao != null) {
            list = hiddenFileDao.getByGroupId(groupId);
            final List<HideFile> result = MissingHiddenFiles.ofFiles(list);
            // The entries picked by the filter are deleted in the background.
            if (result.size() > 0) {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        for (HideFile file : result) {
                            // The delete result is ignored, so the record goes even when nothing
                            // was left at the hidden path.
                            deleteFile(file.getNewPathUrl());
                            hiddenFileDao.delete(file);
                        }
                    }
                };
                thread.start();
            }
        }

        return list;
    }

    /**
     * Same as getHiddenFiles, with the same background cleanup.
     */
    public List<HideFile> getFilesOfGroup(int groupId) {
        return getHiddenFiles(groupId);
    }

    /**
     * The file is moved before the insert. A null DAO or a negative insert id returns false with
     * the file moved back.
     */
    public boolean hideFile(FileModel fileModel, int groupId) {
        File file1 = new File(fileModel.getPath());
        if (!file1.exists()) return false;
        // The name is appended to this path directly, so the path must end in a separator. An
        // empty path stops here before anything moves.
        String dirPath = AppConstants.getHiddenVideoDirPath();
        if (dirPath.isEmpty()) return false;
        File file2 = new File(dirPath + fileModel.getName() + AppConstants.getLockFileSuffix());
        // A name already taken there gets a number in front, so no hidden copy is overwritten.
        file2 = FileHelper.freeFile(file2);
        if (!file1.renameTo(file2)) return false;
        if (hiddenFileDao == null) {
            file2.renameTo(file1);
            return false;
        }
        // The record keeps the original path for restoring, the new path, and the time in
        // milliseconds since the epoch.
        HideFile hideFile = new HideFile(groupId, fileModel.getName(), fileModel.getPath(), file2.getPath(), new Date().getTime());
        long id = hiddenFileDao.insert(hideFile);
        if (id < 0) file2.renameTo(file1);
        return id >= 0;
    }

    public void initDao() {
        if (hiddenFileDao == null) {
            hiddenFileDao = AppDatabase.getInstance(context).hideFileDao();
        }
    }

    /**
     * The record is deleted only after the file is back at its original path; a null DAO or a
     * failed rename leaves both unchanged. No media scan is requested here.
     */
    public void restoreFile(HideFile hideFile) {
        if (hideFile == null) return;
        File oldFile = new File(hideFile.getNewPathUrl());
        File newFile = new File(hideFile.getOldPathUrl());
        if (hiddenFileDao != null) {
            if (oldFile.renameTo(newFile)) {
                hiddenFileDao.delete(hideFile);
            }
        }
    }
}
