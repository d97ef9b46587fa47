/*
 * Moves device videos into hidden storage and back, and lists the videos still visible in
 * MediaStore. The listing methods query MediaStore.Video, drop hidden-named files and, when
 * PrivacySettings exclusion is on, any path containing the excluded path. Hiding renames the file
 * into a hidden directory and records a HideVideo row through the DAO set up by initDao. Restoring
 * renames the file back, deletes the row and asks the media scanner to index the file again. When
 * no DAO exists, the hide and restore methods move no files.
 */
package app.melbenex.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.elrelin.melbenex.data.AppDatabase;
import com.elrelin.melbenex.model.AbstructProvider;
import com.elrelin.melbenex.model.Album;
import com.elrelin.melbenex.model.HideVideo;
import com.elrelin.melbenex.model.VideoItem;
import com.elrelin.melbenex.model.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.contacts.AppExecutors;
import app.contacts.FileHelper;
import app.contacts.MissingHiddenFiles;
import app.contacts.AppConstants;
import app.contacts.PrivacySettings;
import app.contacts.VideoCache;
import app.dao.HideVideoDao;
import app.extensions.VideoModelExt;

public class HiddenVideoProvider implements AbstructProvider {

    /**
     * Used for the database and for every ContentResolver call; getAlbum, getListByAlbum and the
     * MediaStore helpers use it without a null check.
     */
    public final Context context;
    /**
     * Stays null when the constructor got a null context; initDao fills it on first use.
     */
    public HideVideoDao videoDao = null;

    public HiddenVideoProvider(Context context) {
        this.context = context;
        initDao();
    }

    public void initDao() {
        // Assigns only when the field is unset, so repeated calls keep the first DAO instance.
        if (videoDao == null && context != null) {
            videoDao = AppDatabase.getInstance(context).hideVideoDao();
        }
    }


    /**
     * Decodes one frame of the video at file in the given kind, then scales and crops it to width
     * by height. OPTIONS_RECYCLE_INPUT recycles the full-size frame once the smaller copy exists.
     * Returns null when no frame could be decoded.
     */
    public static Bitmap createThumbnail(String file, int width, int height, int type) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file, type);
        if (bitmap == null) return null;
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    @Override
    public List<VideoModel> getList() {
        // Exclusion applies only when it is enabled and a path is set; a null path turns it off,
        // so the contains check below never gets null.
        boolean hasApply = PrivacySettings.isExcludeEnabled();
        String path = PrivacySettings.getExcludedPath();
        if (path == null) {
            hasApply = false;
        }
        if (context != null) {
            ContentResolver cr = context.getContentResolver();
            // A null projection returns every column, with rows sorted by title.
            Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE + " ASC");
            if (cursor != null) {
                List<VideoModel> itemList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ALBUM));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ARTIST));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));
                    String path1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                    // Duration is read as an int and widened to long.
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));
                    // Names that FileHelper treats as hidden are dropped before the exclusion
                    // check.
                    if (FileHelper.isHiddenName(displayName)) {
                        continue;
                    }
                    // This is a substring match: with excluded path "/sdcard/Private", both
                    // "/sdcard/Private/a.mp4" and "/sdcard/Private2/b.mp4" are left out.
                    if (!hasApply || !path1.contains(path)) {
                        VideoModel videoModel = new VideoModel(id, title, album, artist, displayName, mimeType, path1, size, duration);
                        itemList.add(videoModel);
                    }
                }
                cursor.close();
                return itemList;
            }
        }
        // Returns null, not an empty list, when there is no context or the query gives no cursor.
        return null;
    }

    /**
     * Queries on the calling thread. Entries picked by MissingHiddenFiles.ofVideos are removed on
     * a separate thread, but the returned list still contains them. Without a DAO the result is an
     * empty list.
     */
    public List<HideVideo> getHiddenVideosByGroup(long groupId) {
        List<HideVideo> hiddenList = new ArrayList<>();
        if (videoDao != null) {
            hiddenList = videoDao.findByGroupId(groupId);
            List<HideVideo> removable = MissingHiddenFiles.ofVideos(hiddenList);
            // Remove the filtered entries in the background
            if (removable.size() > 0)
                new Thread() {
                    @Override
                    public void run() {
                        // Each removal queues the database delete, deletes the hidden file and
                        // removes its MediaStore row.
                        for (HideVideo video : removable)
                            removeHiddenVideo(video);
                    }
                }.start();
        }

        return hiddenList;
    }

    /**
     * Writes the new group without a null check, so initDao must have produced a DAO.
     */
    public void setVideoGroup(VideoItem videoItem, int group) {
        videoDao.updateBeyondGroupId(videoItem.getId(), group);
    }

    @Override
    public List<Album> getAlbum() {
        // Only the bucket id, bucket name and item id are read.
        String[] projection = new String[]{MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID};
        // Rows come newest first, so the first row seen for each bucket is its latest video.
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
        if (cursor == null) return new ArrayList<>();
        ArrayList<Album> videoFolders = new ArrayList<>(cursor.getCount());
        Set<Long> myFolderIds = new HashSet<>();
        if (cursor.moveToFirst()) {
            do {
                long folderId = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]));
                String itemName = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                long itemID = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));
                Uri itemUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, itemID);

                // Example: rows (bucket 7, id 12), (bucket 7, id 9), (bucket 3, id 5) give two
                // albums: bucket 7 with the URI of video 12, bucket 3 with that of video 5.
                if (myFolderIds.contains(folderId)) {
                    continue;
                }
                videoFolders.add(new Album(itemName, itemUri.toString()));
                myFolderIds.add(folderId);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoFolders;
    }

    /**
     * Called only from getHiddenCount's worker, after the null check there.
     */
    private List<HideVideo> getHiddenVideos() throws Exception {
        return videoDao.findAll();
    }

    /**
     * Moves the file into the unlock directory under the same display name and records the row;
     * a failed insert moves the file back.
     */
    public boolean hideVideo(VideoModel videoModel, int group) {
        if (videoModel != null) {
            File v = new File(videoModel.getPath());
            if (!v.exists()) {
                return false;
            }
            File file = new File(FileHelper.getUnlockDir(), videoModel.getDisplayName());
            file = FileHelper.freeFile(file);

            // Without a DAO the file is never moved, and a failed rename leaves everything as it
            // was. Unlike hideVideoFile, this method leaves the MediaStore row in place.
            if (videoDao != null && v.renameTo(file)) {
                long id = videoDao.insert(new HideVideo(group, videoModel.getTitle(), videoModel.getAlbum(), videoModel.getArtist(), videoModel.getPath(), videoModel.getDisplayName(), videoModel.getMimeType(), videoModel.getDuration(), file.getAbsolutePath(), videoModel.getSize(), (new Date()).getTime()));
                // A negative id means the insert failed, so the file goes back to its original
                // path and false is returned.
                if (id < 0) file.renameTo(v);
                return id >= 0;
            }
        }
        return false;
    }

    @Override
    public List<VideoModelExt> getListByAlbum(String albumName) {

        if (albumName == null) {
            return new ArrayList<>();
        }
        boolean hasApply = PrivacySettings.isExcludeEnabled();
        String path = PrivacySettings.getExcludedPath();
        if (path == null) {
            hasApply = false;
        }
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.ALBUM,
                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.DURATION
        };

        // Filters by bucket name, so folders in different locations that share a name are merged.
        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?";
        String[] selectionArgs = new String[]{albumName};
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";

        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (cursor == null) {
            return new ArrayList<>();
        }
        ArrayList<VideoModelExt> videoFolders = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                long itemID = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]));
                String itemName = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                String itemPath = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(projection[3]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(projection[4]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[5]));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(projection[6]));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(projection[7]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(projection[8]));
                // The enable flag records whether VideoCache already holds this path.
                boolean enable = VideoCache.getInstance().containsPath(itemPath);
                File f = new File(itemPath);
                if (FileHelper.isHiddenName(itemName)) continue;
                if (!hasApply || !itemPath.contains(path)) {
                    // Rows whose file no longer exists on disk are skipped.
                    if (f.exists()) {
                        VideoModelExt newItem = new VideoModelExt(itemID, title, album, artist, itemName, mimeType, itemPath, size, duration);
                        newItem.setEnable(enable);
                        videoFolders.add(newItem);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoFolders;
    }

    /**
     * Assumes videoDao is set; it is reached only through removeHiddenVideo after that method's
     * null check.
     */
    private void deleteHiddenVideo(HideVideo videoModel) {
        videoDao.delete(videoModel);
    }

    /**
     * Removes the video's row and any thumbnail rows keyed by the same MediaStore id; the file
     * itself is untouched.
     */
    public final void deleteFromMediaStore(VideoModel mediaModel) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.VideoColumns._ID + "=?", new String[]{String.valueOf(mediaModel.getId())});
        contentResolver.delete(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{String.valueOf(mediaModel.getId())});
    }

    /**
     * The database delete is queued on the disk executor whether or not the file delete below
     * succeeds. True is returned only when the file was deleted. A null or empty new path returns
     * false and changes nothing.
     */
    public boolean removeHiddenVideo(HideVideo videoItem) {
        if (videoItem.getNewPathUrl() != null && !videoItem.getNewPathUrl().isEmpty()) {
            File file = new File(videoItem.getNewPathUrl());
            if (videoDao != null) {
                AppExecutors.getInstance().getDiskIO().execute(() -> deleteHiddenVideo(videoItem));
            }
            if (file.delete()) {
                // The record id is no MediaStore id, so the row goes by the hidden file's path.
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + "=?", new String[]{videoItem.getNewPathUrl()});
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the full findAll query on a new cached thread pool and blocks until it finishes;
     * interruption or a failed query yields 0.
     */
    public int getHiddenCount() {
        if (videoDao != null) {
            Future<List<HideVideo>> future = Executors.newCachedThreadPool().submit(() -> getHiddenVideos());
            try {
                return future.get().size();
            } catch (InterruptedException | ExecutionException e) {
                return 0;
            }
        }
        return 0;

    }

    /**
     * A null videoDao or a failed rename leaves the file and the row in place. After the move, the
     * row is removed and a scan broadcast lets MediaStore index the file at its old path again.
     */
    public void restoreVideo(HideVideo videoItem) {
        if (videoItem != null) {
            File hiddenSource = new File(videoItem.getNewPathUrl());
            File restorePath = new File(videoItem.getOldPathUrl());
            if (videoDao != null && hiddenSource.renameTo(restorePath)) {
                videoDao.delete(videoItem);
                context.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(restorePath)
                        )
                );
            }
        }
    }

    /**
     * Rebuilds a MediaStore row for the file at the record's old path, using the record's name and
     * MIME type.
     */
    public final void insertMediaStore(HideVideo vm) {
        ContentResolver contentResolver = context.getContentResolver();
        File file = new File(vm.getOldPathUrl());
        ContentValues values = new ContentValues();
        // The title is the display name before the last dot: "clip.final.mp4" gives "clip.final",
        // and a name without a dot gets no title.
        int index = vm.getDisplayName().lastIndexOf(".");
        if (!vm.getDisplayName().isEmpty() && index != -1) {
            values.put(MediaStore.Video.Media.TITLE, vm.getDisplayName().substring(0, index));
        }
        values.put(MediaStore.Video.Media.DISPLAY_NAME, vm.getDisplayName());
        values.put(MediaStore.Video.Media.DATA, vm.getOldPathUrl());
        // File.lastModified is in milliseconds and the column is in seconds, so 5000 becomes 5. A
        // missing file gives 0 here and for the size.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.MIME_TYPE, vm.getMimeType());
        // On Android 10 and later, the row is inserted as pending under the record's id and
        // published by the update below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media._ID, Long.valueOf(vm.getId()));
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
        }
        final Uri collection;
        collection = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // Cleared so that the update carries only IS_PENDING.
        values.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            if (collection != null)
                contentResolver.update(collection, values, null, null);
        }
    }

    /**
     * Works like restoreVideo but for a VideoItem: it requires an old path and deletes the row by
     * id.
     */
    public void restoreVideoItem(VideoItem videoItem) {
        if (videoItem != null && videoItem.getOldPathVideo() != null) {
            File hiddenSource = new File(videoItem.getPathVideo());
            File restorePath = new File(videoItem.getOldPathVideo());
            if (videoDao != null && hiddenSource.renameTo(restorePath)) {
                videoDao.deleteById(videoItem.getId());
                context.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(restorePath)
                        )
                );
            }
        }
    }

    /**
     * Unlike hideVideo, this targets AppConstants' hidden directory with the lock suffix and also
     * removes the video's MediaStore entry.
     */
    public boolean hideVideoFile(VideoModel videoModel, int group) {
        if (videoModel != null) {
            File v = new File(videoModel.getPath());
            if (!v.exists()) {
                return false;
            }
            String hiddenPath = AppConstants.getHiddenFileDirPath();
            // An empty hidden directory path means there is no target, so nothing is moved.
            if (hiddenPath.isEmpty()) {
                return false;
            }
            // The parts are joined directly, so the directory path must end with a separator:
            // "a.mp4" becomes hiddenPath + "a.mp4" + the lock suffix.
            File file = new File(hiddenPath + videoModel.getDisplayName() + AppConstants.getLockFileSuffix());
            // A name already taken there gets a number in front, so no hidden copy is overwritten.
            file = FileHelper.freeFile(file);
            // The order is move first, then record, then drop from MediaStore. The row and the
            // MediaStore deletion happen only after the rename succeeds and the insert returns a
            // non-negative id; otherwise the file is moved back.
            if (v.renameTo(file)) {
                if (videoDao != null) {

                    long id = videoDao.insert(new HideVideo(group, videoModel.getTitle(), videoModel.getAlbum(), videoModel.getArtist(), videoModel.getPath(), videoModel.getDisplayName(), videoModel.getMimeType(), videoModel.getDuration(), file.getPath(), videoModel.getSize(), (new Date()).getTime()));
                    if (id >= 0) {
                        deleteFromMediaStore(videoModel);
                        return true;
                    }
                }
                file.renameTo(v);
            }
        }
        return false;
    }

}
