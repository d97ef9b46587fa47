package recyclebin;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.lanbenix.file.recovery.R;
import com.elrelin.melbenex.activity.SplashActivity;
import com.elrelin.melbenex.recyclebin.RecycleBinActivity;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import androidx.core.app.NotificationCompat;

/**
 * Singleton class to manage the recycle bin.
 */
@SuppressLint("DefaultLocale")
public class RecycleBinManager implements FileFilter {

    /**
     * Fields are public and filled by init. The extension arrays and paths stay null until init
     * runs, so accept and the is*File checks throw NullPointerException before that.
     */
    public boolean ready;
    public boolean cleaning;
    public boolean binFull;

    /**
     * rootPath becomes "" when the external storage lookup in init throws.
     */
    public String rootPath;
    /**
     * binPath ends with "/", and each subfolder path is binPath plus the folder name plus "/",
     * e.g. .../files/RecycleBin/Photo/.
     */
    public String binPath;
    public String photoPath;
    public String videoPath;
    public String audioPath;
    public String documentPath;
    public String systemInternalPath;

    public Context context;
    public File rootDir;
    public Resources resources;
    public RecycleBinObserver binFileObserver;

    // Variable for user to check in on the lastmessage displayed via toast (if outdated, should be ignored)
    public String lastMessage;


    public String[] imageExtensions;
    public String[] videoExtensions;
    public String[] audioExtensions;
    public String[] documentExtensions;
    public String[] allExtensions;

    /**
     * BIN_FOLDER_NAME and ALL_RECOVERED_FOLDER_NAME are also written as string literals in
     * RecycleBinObserver's path exclusions, so renaming one must update both places.
     */
    public static final String BIN_FOLDER_NAME = "RecycleBin";
    public static final String SYSTEM_INTERNAL_FOLDER_NAME = ".SystemInternal";
    public static final String PHOTO_FOLDER_NAME = "Photo";
    public static final String VIDEO_FOLDER_NAME = "Video";
    public static final String AUDIO_FOLDER_NAME = "Audio";
    public static final String DOCUMENT_FOLDER_NAME = "Document";
    public static final String ALL_RECOVERED_FOLDER_NAME = "ALL_RECOVERED";

    /**
     * The preference holds the bin limit in MB as an int; 0 or unset means no limit, see
     * hasSpaceFor.
     */
    public static final String MAX_MEMORY_PREF_KEY = "recycle_bin_max_mem";

    public static final String LOG_TAG_UTIL = "Util";
    public static final String CHANNEL_ID = "file_recovery_recycle_bin";

    // Instance
    public static RecycleBinManager instance;

    /**
     * Returns the singleton, creating it on first use.
     *
     * @return RecycleBinManager The one and only instance.
     */
    public static synchronized RecycleBinManager getInstance() {
        // Synchronized so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new RecycleBinManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    //Function to create notificaion
    public Notification createProtectionOnNotification() {
        // The channel is created before the notification is built, because on API 26+ a
        // notification for a channel that does not exist is not shown. Creating an existing
        // channel again keeps its importance.
        createNotificationChannel();
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.setAction(RecycleBinActivity.ACTION_START_FROM_NOTIFICATION);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds SplashActivity's manifest-declared parents, if any, below it in the back stack.
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

        int flag;
        // FLAG_IMMUTABLE only exists from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent notificationPendingIntent = stackBuilder.getPendingIntent(0, flag);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSubText(getString(R.string.protection_on))
                .setSmallIcon(R.drawable.ic_delete)
                .setContentIntent(notificationPendingIntent)
                .build();
    }

    /**
     * Gives only the relative part of an absolute path from the the internal storage root
     * Ex : Input is /storage/emulated/0/Pictures, Output : Pictures
     *
     * @param absPath String containing the absolute path
     * @return String the path without the root prefix
     */
    public String removeRootPrefix(String absPath) {
        // Uses contains, yet always cuts the first rootPath.length() characters, so absPath should
        // start with rootPath. The leading separator stays: /storage/emulated/0/Pictures with
        // rootPath /storage/emulated/0 gives /Pictures. With rootPath "" every path contains it
        // and comes back unchanged.
        if (absPath.contains(rootPath)) {
            return absPath.substring(rootPath.length(), absPath.length());
        }
        return absPath;
    }

    /**
     * Display a toast, skipping a repeat of the last message
     *
     * @param displayString String containing the message to be displayed
     */
    public void toast(String displayString) {
        // lastMessage is updated even when there is no context or the toast throws, so such a
        // message is not retried until a different one comes in between: "A","A","B","A" shows A,
        // B, A.
        if (!displayString.equals(lastMessage)) {
            try {
                if (context != null) {
                    Context dContext = context.getApplicationContext();
                    UiToaster toaster = new UiToaster(dContext);
                    toaster.showToast(displayString, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lastMessage = displayString;
    }

    /**
     * Check if a file is audio
     *
     * @param file File to be checked
     * @return boolean True if audio, false if not
     */
    public boolean isAudioFile(File file) {
        // This is a plain suffix test on the lower-cased name. Listed extensions must be lower
        // case to ever match, and a directory whose name ends with one passes too.
        for (String audioExtension : audioExtensions) {
            if (file.getName().toLowerCase().endsWith(audioExtension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if a file has a valid extension
     *
     * @param file File to be checked
     * @return boolean True if the extension is supported, false if not
     */
    @Override
    public boolean accept(File file) {
        // Same suffix rule as isAudioFile, over allExtensions. RecycleBinObserver uses this to
        // decide which files are copied into the bin.
        for (String extension : allExtensions) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if a file is a document
     *
     * @param file File to be checked
     * @return boolean True if document, false if not
     */
    public boolean isDocumentFile(File file) {
        // Same suffix rule as isAudioFile.
        for (String documentExtension : documentExtensions) {
            if (file.getName().toLowerCase().endsWith(documentExtension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if a file is an image
     *
     * @param file File to be checked
     * @return boolean True if image, false if not
     */
    public boolean isImageFile(File file) {
        // Same suffix rule as isAudioFile.
        for (String imageExtension : imageExtensions) {
            if (file.getName().toLowerCase().endsWith(imageExtension)) {
                return true;
            }
        }
        return false;
    }

    // Override clone to ensure SingletonObject can't be cloned
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Check if a file is a video
     *
     * @param file File to be checked
     * @return boolean True if video, false if not
     */
    public boolean isVideoFile(File file) {
        // Same suffix rule as isAudioFile.
        for (String videoExtension : videoExtensions) {
            if (file.getName().toLowerCase().endsWith(videoExtension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes a file, or a directory together with its direct children
     *
     * @param deleteFilePath String containing path to a file or a directory
     */
    public void deleteFile(String deleteFilePath) {
        // Only direct children are removed, so a child that is a non-empty directory stays and the
        // parent delete then fails as well. Delete results are ignored, and a null listing throws
        // and is caught, so failures are silent.
        try {
            log(LOG_TAG_UTIL, "BindeletFile: File at: " + deleteFilePath + " is being deleted");
            File fileToDelete = new File(deleteFilePath);
            if (fileToDelete.isDirectory()) {
                String[] children = fileToDelete.list();
                for (String aChildrenList : children) {
                    File child = new File(fileToDelete, aChildrenList);
                    child.delete();
                }
                fileToDelete.delete();
            } else {
                fileToDelete.delete();
            }
            log(LOG_TAG_UTIL, "Bin delete finished");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a watched file is deleted: copies its bin copy into the matching bin folder
     *
     * @param file String file name
     * @return int 100 if a matching bin copy was found and copied, 0 if not
     */
    public int restoreFromBin(String file) {

        // Restore images
        try {

            // Names and paths come from two separate recursive listings of the bin copies (not the
            // folders they are restored into) and are paired by index. Both listings must return
            // the same files in the same order; a file added or removed between them shifts the
            // pairing.
            List<String> imagePaths = listFileEntries(imageExtensions, systemInternalPath, "path");

            List<String> imageNames = listFileEntries(imageExtensions, systemInternalPath, "name");

            for (int i = 0; i < imageNames.size(); i++) {
                String restoreFileName = imageNames.get(i);

                // restoreFileName is already a bare name, so getFileName returns it unchanged. The
                // first match wins, and categories are tried in the order image, video, audio,
                // document.
                if (file.equals(getFileName(restoreFileName))) {
                    File binFile = new File(imagePaths.get(i));
                    // The copy goes into the category folder inside the bin under the same name,
                    // e.g. "a.jpg" becomes photoPath + "a.jpg".
                    File finalFile = new File(photoPath + imageNames.get(i));
                    // Only copy when there is enough free space and memory

                    // Without the copy, the bin copy is the only one left: it is kept.
                    if (!copyWhenRoom(binFile, finalFile)) {
                        return 0;
                    }
                    log(LOG_TAG_UTIL, "Photo successfully moved to photo folder");
                    // Once copied, the bin copy is deleted 5 s later on a new Timer thread, and 100
                    // is returned.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            log(LOG_TAG_UTIL, "bin file to be removed: " + binFile.getAbsolutePath());
                            deleteFile(binFile.getAbsolutePath());
                            log(LOG_TAG_UTIL, "SystemInternal Photo successfully removed");
                        }
                    }, 5000);

                    return 100;
                }
            }

            // In this block the first list holds paths and the second holds names. The index
            // pairing works as in the image block.
            List<String> videoPaths = listFileEntries(videoExtensions, systemInternalPath, "path");

            List<String> videoNames = listFileEntries(videoExtensions, systemInternalPath, "name");
            for (int i = 0; i < videoNames.size(); i++) {
                String restoreFileName = videoNames.get(i);

                if (file.equals(getFileName(restoreFileName))) {
                    File binFile = new File(videoPaths.get(i));
                    File finalFile = new File(videoPath + videoNames.get(i));
                    // Only copy when there is enough free space and memory

                    if (!copyWhenRoom(binFile, finalFile)) {
                        return 0;
                    }
                    log(LOG_TAG_UTIL, "Video successfully moved to photo folder");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            log(LOG_TAG_UTIL, "bin file to be removed: " + binFile.getAbsolutePath());
                            deleteFile(binFile.getAbsolutePath());
                            log(LOG_TAG_UTIL, "SystemInternal Video successfully removed");
                        }
                    }, 5000);

                    return 100;
                }
            }

            List<String> audioPaths = listFileEntries(audioExtensions, systemInternalPath, "path");

            List<String> audioNames = listFileEntries(audioExtensions, systemInternalPath, "name");
            for (int i = 0; i < audioNames.size(); i++) {
                String restoreFileName = audioNames.get(i);

                if (file.equals(getFileName(restoreFileName))) {
                    File binFile = new File(audioPaths.get(i));
                    File finalFile = new File(audioPath + audioNames.get(i));

                    // Only copy when there is enough free space and memory

                    if (!copyWhenRoom(binFile, finalFile)) {
                        return 0;
                    }
                    log(LOG_TAG_UTIL, "Audio successfully moved to photo folder");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            log(LOG_TAG_UTIL, "bin file to be removed: " + binFile.getAbsolutePath());
                            deleteFile(binFile.getAbsolutePath());
                            log(LOG_TAG_UTIL, "SystemInternal Audio successfully removed");
                        }
                    }, 5000);

                    return 100;
                }
            }

            List<String> documentPaths = listFileEntries(documentExtensions, systemInternalPath, "path");
            List<String> documentNames = listFileEntries(documentExtensions, systemInternalPath, "name");
            for (int i = 0; i < documentNames.size(); i++) {
                String restoreFileName = documentNames.get(i);

                if (file.equals(getFileName(restoreFileName))) {
                    File binFile = new File(documentPaths.get(i));
                    File finalFile = new File(documentPath + documentNames.get(i));

                    // Only copy when there is enough free space and memory

                    if (!copyWhenRoom(binFile, finalFile)) {
                        return 0;
                    }
                    log(LOG_TAG_UTIL, "Document successfully moved to photo folder");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            log(LOG_TAG_UTIL, "bin file to be removed: " + binFile.getAbsolutePath());
                            deleteFile(binFile.getAbsolutePath());
                            log(LOG_TAG_UTIL, "SystemInternal Document successfully removed");
                        }
                    }, 5000);
                    return 100;
                }
            }
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a failed collectFiles, ends
            // the search with 0.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Copies binFile to finalFile only when there is enough free space and memory. On API 30+ free
     * space is measured on the public Documents directory, otherwise on rootPath. Both free space
     * and available RAM must exceed 50 MB; exactly 50.0 MB free skips the copy.
     *
     * @return whether the copy ran
     */
    private boolean copyWhenRoom(File binFile, File finalFile) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String destMainFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            if (getUsableSpaceMb(destMainFolderPath) > 50 &&
                    getAvailableMemoryMb() > 50) {
                copyFile(binFile, finalFile);
                return true;
            }
        } else {
            if (getUsableSpaceMb(rootPath) > 50 &&
                    getAvailableMemoryMb() > 50) {
                copyFile(binFile, finalFile);
                return true;
            }
        }
        return false;
    }

    /**
     * Get all files in a directory, filtering has to be passed in FilenameFilter
     *
     * @param d      File containing the path to the root directory
     * @param filter FilenameFilter filtering algorithm
     * @return File[] Array containing the list of the files
     */
    public File[] listFiles(File d, FilenameFilter[] filter, int recursionLevel) {
        // collectFiles returns null on failure, and this line then throws NullPointerException.
        Collection<File> files = collectFiles(d, filter, recursionLevel);
        return files.toArray(new File[files.size()]);
    }

    /**
     * Helper function to copy a file from one source to the other
     *
     * @param source File containing the path to the source
     * @param dest   File containing the path to the destination
     * @throws IOException
     */
    public void copyFile(File source, File dest) throws IOException {
        try {
            // Nothing happens when source is missing. An IOException is printed and passed on, so
            // callers know the copy failed.
            if (source.exists()) {
                // createNewFile is a no-op for an existing dest, and opening the output stream
                // truncates it, so an existing dest is overwritten.
                dest.createNewFile();

                FileInputStream fis = new FileInputStream(source);
                FileOutputStream fos = new FileOutputStream(dest);

                FileChannel fc = fis.getChannel();
                FileChannel fc2 = fos.getChannel();

                if (fc2 != null && fc != null) {
                    fc2.transferFrom(fc, 0, fc.size());
                }

                if (fc != null) {
                    fc.close();
                }
                if (fc2 != null) {
                    fc2.close();
                }
                fis.close();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Helper function to create an internal folder with path passed as parameter
     *
     * @param name String containing the path to the internal folder
     */
    public void createInternalFolder(String name) {
        // mkdir, not mkdirs: only the last path element is created, so its parent must already
        // exist.
        File folderName = new File(context.getFilesDir() + "/" + name);
        if (!folderName.exists()) {
            folderName.mkdir();
        }
    }

    /**
     * Helper function to create a subfolder of the RecycleBin folder with path passed as parameter
     *
     * @param name String containing the path to the subfolder
     */
    public void createBinSubfolder(String name) {
        // Needs the bin folder to exist already, since mkdir creates no parents; createBinFolders
        // creates it first.
        File folderName = new File(binPath + name);
        if (!folderName.exists()) {
            folderName.mkdir();
        }
    }

    public final void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Registers the same channel as createNotificationChannel() but uses the caller's context, so
     * it does not depend on init or setContext.
     */
    public final void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Helper function to get the available memory of the device
     *
     * @return long The available memory, in MB
     */
    public long getAvailableMemoryMb() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(info);
        // 0x100000 is 1,048,576 bytes. Integer division truncates, e.g. 1,610,612,735 bytes gives
        // 1535.
        return info.availMem / 0x100000L;
    }

    /**
     * Get the size of a file (supports directories)
     *
     * @param file file or directory to get the size of
     * @return long The size, in Bytes
     */
    public long getFileSize(File file) {
        try {
            // Directories are summed recursively. Only OutOfMemoryError is caught here, so a null
            // listFiles result for a directory throws to the caller.
            if (!file.isDirectory()) {
                return file.length();
            } else {
                long length = 0;
                for (File content : file.listFiles()) {
                    length += getFileSize(content);
                }
                return length;
            }
        } catch (OutOfMemoryError oue) {
            oue.printStackTrace();
            return 0;
        }

    }

    /**
     * collect files with recursion
     *
     * @param d             File containing the path to the root directory
     * @param filter        FilenameFilter filtering algorithm
     * @param recursionLevel remaining depth to descend; a negative value means unlimited
     * @return Collection   Collection containing the list of the files
     */
    public Collection<File> collectFiles(File d, FilenameFilter[] filter, int recursionLevel) {
        try {
            Collection<File> files = new Vector<>();
            // List all the files and directories in the directory
            File[] found = d.listFiles();
            if (found == null) {
                return files;
            }
            for (File f : found) {
                // Each filter is tried separately, so a name matching two filters is added twice.
                // Directories whose names match are added too. The filter receives the parent d,
                // as FilenameFilter expects.
                for (FilenameFilter ff : filter) {
                    if (ff.accept(d, f.getName())) {
                        files.add(f);
                    }
                }
                // Descent stops only when recursionLevel is exactly 0. A negative level only moves
                // further from 0 (-1, -2, ...), so it is unlimited. Level 1 lists d's entries plus
                // those of its direct subdirectories.
                if (recursionLevel > -1 && recursionLevel <= 0 || !f.isDirectory()) {
                    continue;
                }
                // Decrement and then restore, so every sibling directory is entered with the same
                // level.
                recursionLevel--;
                files.addAll(collectFiles(f, filter, recursionLevel));
                recursionLevel++;
            }
            return files;
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the partial result is dropped and null is returned.
            return null;
        }
    }

    /**
     * Get the list of files in a directory with extension
     *
     * @param extensions Array of extensions to filter by
     * @param nameOrPath 'name' for name list and 'path' for path list
     * @return List     Files list
     */
    public List<String> listFileEntries(String[] extensions, String filePath, String nameOrPath) {

        List<String> list = new ArrayList<>();

        FilenameFilter[] filter = new FilenameFilter[extensions.length];
        int index = 0;

        for (final String ext : extensions) {
            filter[index] = new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    // Unlike the is*File checks this test is case-sensitive and adds the dot
                    // itself: ext "jpg" matches "a.jpg" but not "a.JPG" or "ajpg".
                    return name.endsWith("." + ext);
                }
            };
            index++;
        }


        // -1 means no depth limit, so every subfolder of filePath is included.
        File[] files = listFiles(new File(filePath), filter, -1);

        for (File f : files) {
            // Any value other than "name" or "path" yields an empty list.
            if (nameOrPath.equals("name")) {
                list.add(f.getName());
            } else if (nameOrPath.equals("path")) {
                list.add(f.getAbsolutePath());
            }
        }
        return list;
    }

    //Function to create notification
    public Notification createProtectionOffNotification(Context context) {
        createNotificationChannel(context);
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.setAction(RecycleBinActivity.ACTION_START_FROM_NOTIFICATION);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent notificationPendingIntent = stackBuilder.getPendingIntent(0, flag);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSubText(context.getString(R.string.protection_off))
                .setSmallIcon(R.drawable.ic_delete)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(notificationPendingIntent)
                .build();
    }

    /**
     * Needs a context from init or setContext.
     */
    public String getString(int id) {
        return context.getString(id);
    }

    /**
     * Initialize the manager.
     *
     * @param res Resources     Android Resources class
     * @param con The Context of the Application
     */
    public void init(Resources res, Context con) {
        resources = res;
        context = con;

        // These arrays must be loaded before any accept or is*File call.
        imageExtensions = resources.getStringArray(R.array.extension_image);
        videoExtensions = resources.getStringArray(R.array.extension_video);
        audioExtensions = resources.getStringArray(R.array.extension_audio);
        documentExtensions = resources.getStringArray(R.array.extension_doc);
        allExtensions = resources.getStringArray(R.array.extension_all);
        binFull = false;

        try {
            // ready is set to true below even when this lookup fails and rootPath is left as "".
            rootDir = Environment.getExternalStorageDirectory();
            rootPath = rootDir.getAbsolutePath();

            log(LOG_TAG_UTIL, "Root path is: " + rootPath);

            if (rootDir == null || rootPath.equals("")) {
                log(LOG_TAG_UTIL, "Issue with home directory");
            }

        } catch (Exception e) {
            rootPath = "";
            e.printStackTrace();
        }

        ready = true;

        cleaning = false;

        // Bin folder paths inside the app's internal storage
        try {
            // Paths sit under getFilesDir, the app's internal storage. No folders are created
            // here; createBinFolders does that.
            binPath = this.context.getFilesDir() + "/" + BIN_FOLDER_NAME + "/";
            photoPath = binPath + PHOTO_FOLDER_NAME + "/";
            videoPath = binPath + VIDEO_FOLDER_NAME + "/";
            audioPath = binPath + AUDIO_FOLDER_NAME + "/";
            documentPath = binPath + DOCUMENT_FOLDER_NAME + "/";
            systemInternalPath = binPath + SYSTEM_INTERNAL_FOLDER_NAME + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param filePath String containing the path whose total size is checked
     * @param maxSize  maximum allowed size, in bytes; 0 or less means no limit
     * @return boolean Whether the size at filePath is within maxSize
     */
    public boolean hasSpaceFor(String filePath, double maxSize) {
        try {
            // 0 or less means no limit, which is the result when the preference is unset.
            if (maxSize <= 0) {
                log(LOG_TAG_UTIL, "set maxSize <= 0");
                return true;
            }

            File storage = new File(filePath);
            // Compares only the size already at filePath; the size of whatever is about to be
            // added is not counted.
            if (getFileSize(storage) <= maxSize) {
                return true;
            }
            // Through toast, this message is shown again only after some other message has been
            // shown.
            toast(context.getString(R.string.bin_str_recyclebinfull));
            log(LOG_TAG_UTIL, "No more free space, size is [byte]: " + getFileSize(storage));
            return false;

        } catch (Exception e) {
            e.printStackTrace();
            // Errors count as no space.
            return false;
        }
    }

    // Logging is disabled
    public void log(String subject, String aString) {
    }

    /**
     * Opens a webpage in the web browser.
     *
     * @param url the address to open
     */
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Create all the necessary bin folders.
     */
    public void createBinFolders() {
        // The bin folder must come first because every subfolder is created with mkdir, which
        // makes no parents. Repeat calls do nothing once the folders exist.
        createInternalFolder(BIN_FOLDER_NAME);
        createBinSubfolder(PHOTO_FOLDER_NAME);
        createBinSubfolder(AUDIO_FOLDER_NAME);
        createBinSubfolder(VIDEO_FOLDER_NAME);
        createBinSubfolder(DOCUMENT_FOLDER_NAME);
        createBinSubfolder(SYSTEM_INTERNAL_FOLDER_NAME);

    }

    public float getUsableSpaceMb(String path) {
        float freeSpaceInMB = 0;
        try {
            File file = new File(path);
            long freeSpace = file.getUsableSpace();

            // Float division: 52,428,800 bytes gives 50.0, which fails the "> 50" checks in
            // restoreFromBin. A missing path reports 0 usable bytes.
            freeSpaceInMB = (freeSpace / (float)(1024 * 1024));
        } catch (Exception e) {
            return 0;
        }

        return freeSpaceInMB;

    }

    public String getFileName(String fileName) {
        // With no "/" lastIndexOf is -1, so the whole string is returned. "/a/b/c.jpg" gives
        // "c.jpg", and a trailing "/" gives "".
        return fileName.substring(fileName.lastIndexOf("/") + 1);
    }

}
