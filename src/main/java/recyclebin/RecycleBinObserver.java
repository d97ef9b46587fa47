/*
 * Watches a directory tree and keeps copies of supported files in the manager's system internal
 * folder, so a deleted file can be brought back. startWatching registers one DirectoryObserver per
 * directory below basePath and copies the files already there; each DirectoryObserver forwards its
 * events, with full paths, to onEvent. Create and move-in events schedule a copy into the bin 3 s
 * later, and delete events ask RecycleBinManager.restoreFromBin to copy the matching bin copy into
 * its category folder. Bin copies are tracked oldest first in sysInternalQueue, which copyToBin
 * uses to evict when the bin exceeds the size limit stored under MAX_MEMORY_PREF_KEY.
 * RecycleBinManager.init must have run first, since the paths and the context come from it.
 */
package recyclebin;

import android.content.SharedPreferences;
import android.os.FileObserver;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class RecycleBinObserver extends FileObserver {
    public static final String TAG = "BinFileObserver";
    public String basePath;
    /**
     * One child observer per watched directory; null until startWatching runs and again after
     * stopWatching.
     */
    public List<DirectoryObserver> observers;
    /**
     * Absolute paths of bin copies, oldest at the head; copyToBin moves a path to the tail when
     * the same name is copied again.
     */
    public Queue<String> sysInternalQueue;
    public static final int ALL_EVENTS = FileObserver.ALL_EVENTS;

    public RecycleBinObserver(String path) {
        this(path, ALL_EVENTS);
    }

    /**
     * The superclass receives the path as given; only basePath is normalised, e.g.
     * /storage/emulated/0 becomes /storage/emulated/0/, and null becomes an empty string, which
     * addWatchRecursive finds missing, so nothing is watched.
     */
    public RecycleBinObserver(String path, int mask) {
        super(path, mask);
        if (path == null) {
            path = "";
        } else if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        basePath = path;
    }

    /**
     * Watches a single directory; FileObserver reports names relative to it, so the watched path
     * is prefixed before the event reaches the outer onEvent.
     */
    public class DirectoryObserver extends FileObserver {
        public final String watchedPath;

        public DirectoryObserver(String watchedPath, int mask) {
            super(watchedPath, mask);
            this.watchedPath = watchedPath;
        }

        @Override
        public void onEvent(int event, String relativePath) {
            RecycleBinObserver.this.onEvent(event, watchedPath + "/" + relativePath);
        }
    }

    /**
     * Walks the tree depth first and copies each supported file synchronously on the calling
     * thread, unlike events, which go through scheduleCopyToBin. Paths containing RecycleBin or
     * ALL_RECOVERED are skipped, so the bin's own files are not copied back in.
     */
    public void scanExistingFiles(String pPath) {
        try {
            File lFileOrDirectory = new File(pPath);

            if (lFileOrDirectory.isDirectory()) {
                File[] lFiles = lFileOrDirectory.listFiles();
                if (lFiles != null) {
                    for (File lFile : lFiles) {
                        scanExistingFiles(lFile.getAbsolutePath());
                    }
                }
            } else {
                String lFilePath = lFileOrDirectory.getAbsolutePath();
                if (!".".equals(lFilePath) && !"..".equals(lFilePath) && !lFilePath.contains("RecycleBin") && !lFilePath.contains("ALL_RECOVERED")
                        && RecycleBinManager.getInstance().accept(lFileOrDirectory)) {
                    copyToBin(pPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a watch for pPath and every directory below it; a plain file fails the first check and
     * is ignored, which is why onEvent can call this for every created path. Requires
     * startWatching to have created observers.
     */
    public void addWatchRecursive(String pPath) {
        try {
            File lFileOrDirectory = new File(pPath);

            if (lFileOrDirectory.exists() && lFileOrDirectory.isDirectory()) {

                String lFilePath = lFileOrDirectory.getAbsolutePath();

                // A directory whose path holds RecycleBin or ALL_RECOVERED gets no watch; its
                // children are still visited, but their paths hold the same word and are skipped
                // too.
                if (!".".equals(lFilePath) && !"..".equals(lFilePath) && !lFilePath.contains("RecycleBin") && !lFilePath.contains("ALL_RECOVERED")) {
                    boolean isWatchExist = false;
                    // The linear scan over watchedPath keeps a directory from getting a second
                    // observer when it is reached again, e.g. by a CREATE event after the initial
                    // walk.
                    if (observers.size() >= 1) {
                        for (int i = 0; i < observers.size(); i++) {
                            if (lFilePath.equals(observers.get(i).watchedPath)) {
                                isWatchExist = true;
                                break;
                            }
                        }
                    }
                    if (!isWatchExist) {
                        observers.add(new DirectoryObserver(lFilePath, ALL_EVENTS));
                        if (observers.size() >= 1) {
                            observers.get(observers.size() - 1).startWatching();
                        }
                        RecycleBinManager.getInstance().log(TAG, "New observer created for :" + lFilePath);
                    }
                }
                File[] children = lFileOrDirectory.listFiles();
                if (children != null) {
                    for (File child : children) {
                        addWatchRecursive(child.getAbsolutePath());
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void copyToBin(String path) {
        // Synchronized: each scheduled copy runs on its own Timer thread, and all of them share
        // the queue and the bin's size check.
        try {
            File lFileOrDirectory = new File(path);
            // A source deleted before its copy runs is skipped, so nothing is created in its place.
            if (!lFileOrDirectory.exists()) return;
            lFileOrDirectory.createNewFile();
            if (lFileOrDirectory.exists()) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RecycleBinManager.getInstance().context);
                int maxMemMb = prefs.getInt(RecycleBinManager.MAX_MEMORY_PREF_KEY, 0);
                // Limit read in MB and converted to bytes, e.g. 100 MB gives 104857600; the
                // default 0 makes hasSpaceFor report room whatever the bin's size.
                long maxMemByte = ((long) maxMemMb * 1024 * 1024);

                // Compares the total size of everything under binPath, category folders included,
                // against the limit; when over it, hasSpaceFor also shows a toast.
                if (RecycleBinManager.getInstance().hasSpaceFor(RecycleBinManager.getInstance().binPath, maxMemByte)) {
                    if (RecycleBinManager.getInstance().getFileSize(lFileOrDirectory) > 0) {
                        // The bin copy is keyed by file name only, so same-named files from
                        // different folders overwrite one bin file; its path moves to the end of
                        // the queue, as the newest copy.
                        File lFile = new File(RecycleBinManager.getInstance().systemInternalPath + RecycleBinManager.getInstance().getFileName(path));
                        lFile.createNewFile();
                        RecycleBinManager.getInstance().log(TAG, "file name is: " + lFile.getAbsolutePath());
                        // Copy into the bin if the target file exists
                        if (lFile.exists()) {
                            RecycleBinManager.getInstance().copyFile(lFileOrDirectory, lFile);
                            RecycleBinManager.getInstance().log(TAG, "CREATE in bin:" + RecycleBinManager.getInstance().systemInternalPath + RecycleBinManager.getInstance().getFileName(path) + " size: " + RecycleBinManager.getInstance().getFileSize(lFile));
                            sysInternalQueue.remove(lFile.getAbsolutePath());
                            sysInternalQueue.add(lFile.getAbsolutePath());
                            RecycleBinManager.getInstance().log(TAG, "sysinternalque added: " + lFile.getAbsolutePath());
                        }
                    } else {
                        RecycleBinManager.getInstance().log(TAG, "Folder size is 0 for: " + path);
                    }
                } else {
                    // Bin is full: drop the oldest copy from the system internal folder
                    if (sysInternalQueue.size() >= 1) {
                        // Then the file that triggered this call is tried again, evicting until it
                        // fits. Only copies queued since the last startWatching can be evicted.
                        String oldestCopy = sysInternalQueue.remove();
                        RecycleBinManager.getInstance().deleteFile(oldestCopy);
                        RecycleBinManager.getInstance().log(TAG, "sysinternalque deleted: " + oldestCopy);
                        copyToBin(path);
                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs copyToBin 3 s after the event on a new Timer thread per call, so onEvent returns
     * without copying; a file removed within those 3 s is skipped by copyToBin's existence check.
     */
    public void scheduleCopyToBin(final String path) {
        final Timer timer = new Timer();
        TimerTask action = new TimerTask() {
            @Override
            public void run() {
                copyToBin(path);
                // Ends the Timer thread once its one copy is done.
                timer.cancel();
            }
        };

        timer.schedule(action, 3000);
    }

    @Override
    public void onEvent(int event, final String path) {
        File lFileOrDirectory;
        // Drops flag bits above ALL_EVENTS, such as the one marking a directory, so a directory
        // event still matches its case.
        int realEvent = event & FileObserver.ALL_EVENTS;

        switch (realEvent) {

            case FileObserver.CREATE: {
                // createBinFolders only creates folders that are missing, so calling it on each
                // event gives copies a target even if the folders were removed while watching.
                RecycleBinManager.getInstance().createBinFolders();

                String fileName = RecycleBinManager.getInstance().getFileName(path);

                RecycleBinManager.getInstance().log(TAG, "CREATE" + basePath + path + " name: " + fileName);
                try {
                    lFileOrDirectory = new File(path);
                    if (RecycleBinManager.getInstance().accept(lFileOrDirectory) && !lFileOrDirectory.isDirectory()) {
                        scheduleCopyToBin(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Starts watches for a newly created directory and for anything already inside it.
                addWatchRecursive(path);
                break;
            }
            case FileObserver.DELETE: {
                RecycleBinManager.getInstance().createBinFolders();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RecycleBinManager.getInstance().context);
                int maxMemMb = prefs.getInt(RecycleBinManager.MAX_MEMORY_PREF_KEY, 0);
                long maxMemByte = ((long) maxMemMb * 1024 * 1024);
                // Only the Photo folder's size is checked against the limit, for deleted files of
                // every type; with the default limit 0 the restore always runs.
                if (RecycleBinManager.getInstance().hasSpaceFor(RecycleBinManager.getInstance().photoPath, maxMemByte)) {
                    String fileName = RecycleBinManager.getInstance().getFileName(path);
                    RecycleBinManager.getInstance().log(TAG, "DELETE:" + basePath + path + " name: " + fileName);
                    // Only the name is passed, so a bin copy with that name is restored wherever
                    // the deleted file lived.
                    RecycleBinManager.getInstance().restoreFromBin(fileName);

                } else {
                    RecycleBinManager.getInstance().log(TAG, "Not saved to bin: " + basePath + path);
                }
                break;
            }
            // Handled like CREATE, so a file or directory moved into a watched folder is copied
            // and watched as well.
            case FileObserver.MOVED_TO:
                try {
                    RecycleBinManager.getInstance().createBinFolders();
                    String fileName = RecycleBinManager.getInstance().getFileName(path);
                    RecycleBinManager.getInstance().log(TAG, "MOVED_TO" + basePath + path + " name: " + fileName);
                    try {
                        lFileOrDirectory = new File(path);
                        if (RecycleBinManager.getInstance().accept(lFileOrDirectory) && !lFileOrDirectory.isDirectory()) {
                            scheduleCopyToBin(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addWatchRecursive(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void startWatching() {
        try {
            // A fresh list and queue on each start; watches are registered before the scan, so
            // files created during the scan still raise events.
            observers = new ArrayList<>();
            sysInternalQueue = new LinkedList<>();
            addWatchRecursive(basePath);
            scanExistingFiles(basePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only the child observers; the queue is kept until the next startWatching replaces it.
     */
    @Override
    public void stopWatching() {
        if (observers != null) {
            for (int i = 0; i < observers.size(); i++) {
                observers.get(i).stopWatching();
            }
            observers.clear();
            observers = null;
            RecycleBinManager.getInstance().log(TAG, "Stoped BIN FIle Observer");
        }
    }
}
