/*
 * File helpers for an app that recovers files. The directory getters build folders under external
 * storage and create them on every call if they are missing. The hidden root holds the Download,
 * Audio, File, Photo and Video folders. The sharing and opening methods turn paths into content
 * URIs through the app's FileProvider authority. Images and videos are first copied into the cache
 * directory and shared from there. unzipFile extracts an archive, strips each entry's top-level
 * folder and rejects entries that resolve outside the destination.
 */
package app.contacts;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.lanbenix.file.recovery.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

/**
 * Helper class for file operations
 * Retrieving storage directories
 * Opening and sharing files
 * Converters from file size to string
 * Unzipping archives
 */
public class FileHelper {


    /**
     * This is null until createAppLockFile runs while external storage is mounted. apkFile is set
     * alongside it.
     */
    public static File appLockDir;

    public static File apkFile;

    /**
     * This does nothing unless external storage is mounted. It creates an empty "<pack>.apk" in
     * the appLock folder and leaves an existing file untouched. A failure to create the file is
     * printed, not thrown.
     */
    public static void createAppLockFile(String pack) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            appLockDir = new File(Environment.getExternalStorageDirectory() + "/appLock");
            apkFile = new File(appLockDir + "/" + pack + ".apk");
            if (!appLockDir.exists()) {
                appLockDir.mkdirs();
            }
            if (!apkFile.exists()) {
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        // A missing file is a no-op, and the result of delete is not checked.
        if (file.exists()) file.delete();
    }

    public static File getRecoveryDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "MelbeNex");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getHiddenRootDir() {
        // The leading dot makes isHiddenName treat this folder as hidden. The getters below call
        // this method first, so the parent exists before each subfolder is made.
        File dir = new File(Environment.getExternalStorageDirectory(), ".file_recovery_dont_delete_me");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getDownloadDir() {
        File dir = new File(getHiddenRootDir(), "Download");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getAudioDir() {
        File dir = new File(getHiddenRootDir(), "Audio");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getFileDir() {
        File dir = new File(getHiddenRootDir(), "File");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getPhotoDir() {
        File dir = new File(getHiddenRootDir(), "Photo");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getVideoDir() {
        File dir = new File(getHiddenRootDir(), "Video");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** The given file, or when its name is taken, the first free "n_name" beside it. */
    public static File freeFile(File file) {
        File free = file;
        // Every candidate is formed from the original name, so the sequence is "1_a.jpg", then
        // "2_a.jpg", never "1_1_a.jpg". The method only picks a name and does not create the file.
        for (int n = 1; free.exists(); n++) free = new File(file.getParentFile(), n + "_" + file.getName());
        return free;
    }

    public static File getUnlockDir() {
        // Unlike the media folders, this one sits under the visible recovery folder rather than
        // the hidden root.
        File dir = new File(getRecoveryDir(), "unlock");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static String getMimeType(Context context, Uri uri) {
        String mimeType;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            // For schemes other than content, the value returned is the extension taken from the
            // URI string, for example "jpg".
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = fileExtension;
        }
        // A null or empty result becomes the string "unknown".
        return mimeType == null || mimeType.equals("") ? "unknown" : mimeType;
    }

    public static String getExternalStoragePath() {
        // This stays null when storage is not mounted, so callers receive null in that case.
        String sdUsbPath = null;

        String sdCardState = Environment.getExternalStorageState();
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            sdUsbPath = Environment.getExternalStorageDirectory().toString();
        }

        return sdUsbPath;
    }

    public static String formatSpeed(int kb) {
        // The thresholds are decimal and the division is integer division: 2500 gives "2 Mb/s",
        // and 999 gives "999 Kb/s".
        if (kb >= 1000) {
            return kb / 1000 + " Mb/s";
        }
        return kb + " Kb/s";
    }

    public static String formatFileSize(long size) {
        NumberFormat f1 = new DecimalFormat("0.0");
        NumberFormat f0 = new DecimalFormat("0");
        float value = size;

        // The thresholds are binary. Below 1 MiB the size is shown in kB with no decimals, so 1536
        // gives "2 kB" (1.5 rounds half-even) and 500 gives "0 kB". 5242880 gives "5.0 MB". From 1
        // TiB upwards the method returns an empty string.
        if (value < 1048576f) {
            return f0.format(value / 1024f) + " kB";
        }
        if (value < 1073741824f) {
            return f1.format(value / 1048576f) + " MB";
        }
        if (value < 1099511627776f) {
            return f1.format(value / 1073741824f) + " GB";
        }

        return "";
    }

    public static boolean isHiddenFile(File file) {
        return isHiddenName(file.getName());
    }

    public static boolean isHiddenName(String name) {
        // Null and empty names count as not hidden. Any other name starting with '.' counts as
        // hidden.
        return (name != null) && (name.length() > 0) && (name.charAt(0) == '.');
    }

    /**
     * Open share dialog for the given video file
     *
     * @param activity - activity
     * @param data     - video file
     */
    public static void shareVideo(Activity activity, File data) {
        shareFile(activity, data.getAbsolutePath(), "video/*");
    }

    public static void copyAndShareVideo(String path, Activity activity) {
        File src = new File(path);
        // The copy gets a new cache file name based on the current milliseconds, and the share is
        // made from that copy.
        File tmp = new File(activity.getCacheDir(), System.currentTimeMillis() + ".mp4");

        try {
            FileUtils.copyFile(src, tmp);

            // The copy runs on a background thread when called through shareVideoInBackground, so
            // the share intent is started back on the UI thread.
            activity.runOnUiThread(() -> FileHelper.shareVideo(activity, tmp));
        } catch (IOException e) {
            // If the copy fails, nothing is shared and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    public static void openFile(Context context, String path, String extension) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), extension);

        // The read grant lets the receiving app open the content URI. setFlags replaces any flags
        // the intent already had.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // getUriForFile throws IllegalArgumentException for a path outside the provider's
        // configured roots.
        Uri uri = FileProvider.getUriForFile(context, "com.lanbenix.file.recovery.provider", new File(path));
        intent.setDataAndType(uri, extension);

        // The intent is started only if some app can handle it. Otherwise the call does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void shareFile(Context context, String path, String type) {
        Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.lanbenix.file.recovery.provider", new File(path)));
        shareIntent.setType(type);
        // Every type is shown under a chooser titled with the share_image string, including
        // videos.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_image)));
    }

    public static void shareImage(String path, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File image = new File(path);
            File cacheImage = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            try {
                FileUtils.copyFile(image, cacheImage);
                FileHelper.shareFile(activity, cacheImage.getAbsolutePath(), "image/*");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            shareIntent.setType("image/*");
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_image)));
        }
    }

    public static void shareVideoInBackground(String path, Activity activity) {
        // A plain thread keeps the file copy off the caller's thread. copyAndShareVideo then
        // switches back to the UI thread to start the share.
        new Thread(() -> copyAndShareVideo(path, activity)).start();
    }

    /**
     * Returns false on any IOException, leaving files already written and the archive in place, so
     * the unzip can be retried. The archive is deleted only once every entry is written.
     */
    public static Boolean unzipFile(File file, File destination) {
        // try-with-resources closes the archive stream whether extraction succeeds or throws.
        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            ZipEntry zipEntry;
            int count;
            byte[] buffer = new byte[8192];
            // The destination's canonical path is computed once and then compared against every
            // entry.
            String destinationPath = destination.getCanonicalPath();
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String name = zipEntry.getName();
                // Drop the archive's top-level folder from the entry path
                File path = new File(destination, name.substring(name.indexOf("/") + 1));
                String entryPath = path.getCanonicalPath();
                // Canonical paths resolve "..", so "Album/../../x" is rejected. The separator is
                // appended so that a sibling folder whose name merely starts with the
                // destination's name does not pass the prefix test.
                if (!entryPath.equals(destinationPath) && !entryPath.startsWith(destinationPath + File.separator))
                    throw new IOException("Entry outside destination: " + name);
                // A directory entry creates itself, and a file entry creates its parent. mkdirs
                // failing on a path that is not a directory throws and makes the method return
                // false.
                File fileOrDirectory = zipEntry.isDirectory() ? path : path.getParentFile();
                if (fileOrDirectory != null) {
                    if (!fileOrDirectory.isDirectory() && !fileOrDirectory.mkdirs())
                        throw new FileNotFoundException("Invalid path: " + fileOrDirectory.getAbsolutePath());
                    if (zipEntry.isDirectory()) continue;
                    // An existing file at the path is overwritten. read returns -1 at the end of
                    // the current entry, which ends the copy loop for that entry.
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        while ((count = zipInputStream.read(buffer)) != -1) out.write(buffer, 0, count);
                    }
                    zipInputStream.closeEntry();
                }
            }
        } catch (IOException e) {
            return false;
        }
        // This is reached only after every entry has been processed, and the result of delete is
        // not checked.
        if (file.exists()) {
            file.delete();
        }
        return true;
    }
}
