/*
 * Reads images from the MediaStore external image table and moves images in and out of a hidden
 * state tracked by HideImageDao records. Queries build albums or image lists, dropping names
 * FileHelper treats as hidden and, when privacy is on and a marker is set, paths containing that
 * marker. Hiding renames the file into a hidden location and inserts a HideImage record; hideImage
 * also removes the MediaStore rows. Restoring renames the file back, deletes the record and
 * broadcasts a media scan. The DAO is fetched once in the constructor through initDao, and most
 * DAO-using methods skip their work when it is null.
 */
package app.melbenex.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.elrelin.melbenex.data.AppDatabase;
import com.elrelin.melbenex.model.AbstructProvider;
import com.elrelin.melbenex.model.Album;
import com.elrelin.melbenex.model.HideImage;
import com.elrelin.melbenex.model.ImageModel;
import com.elrelin.melbenex.model.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.contacts.AppExecutors;
import app.contacts.AppConstants;
import app.contacts.FileHelper;
import app.contacts.MissingHiddenFiles;
import app.contacts.ImageCache;
import app.contacts.PrivacySettings;
import app.dao.HideImageDao;
import app.extensions.ImageItem;

public class ImageRepository implements AbstructProvider {

    /**
     * Used for the content resolver, the database instance and media-scan broadcasts; getList is
     * the only method that checks it for null.
     */
    public final Context context;
    /**
     * Stays null until initDao assigns it.
     */
    public HideImageDao imageDao = null;


    public ImageRepository(Context context) {
        this.context = context;
        initDao();
    }


    /**
     * Builds one album per MediaStore bucket, with the bucket's newest image as its cover. Rows
     * come sorted by DATE_ADDED descending, and only the first row seen for each BUCKET_ID is
     * kept. For rows (bucket 7, id 30), (bucket 7, id 25), (bucket 9, id 20) the result is two
     * albums, and the bucket 7 cover is the content URI ending in /30. A null cursor yields an
     * empty list.
     */
    @Override
    public List<Album> getAlbum() {
        List<Album> albums;
        String[] projection = {MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media._ID};
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        Uri extUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(extUri, projection, null, null, sortOrder);
        if (cursor == null) {
            return new ArrayList<Album>();
        }
        albums = new ArrayList<Album>(cursor.getCount());
        // Holds the bucket ids already turned into albums; duplicates are detected by id, not by
        // the display name stored in Album.
        Set<Long> albumSet = new HashSet<Long>();
        Album album = null;
        if (cursor.moveToFirst()) {
            do {
                long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]));
                String albumName = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                if (!albumSet.contains(albumId)) {
                    album = new Album(albumName, uri.toString());
                    albums.add(album);
                    albumSet.add(albumId);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return albums;
    }

    /**
     * Returns every image row, newest first, as an ImageModel, skipping names
     * FileHelper.isHiddenName flags and, with privacy on, paths containing the marker. It returns
     * null rather than an empty list when the context or the cursor is null; a query with no rows
     * gives an empty list.
     */
    @Override
    public List<ImageModel> getList() {
        boolean privacyEnabled = PrivacySettings.isPrivacyEnabled();
        String privacyMarker = PrivacySettings.getHiddenMarker();
        // A null marker turns the path filter off, since String.contains(null) would throw a
        // NullPointerException.
        if (privacyMarker == null) {
            privacyEnabled = false;
        }
        ContentResolver contentResolver;
        if (context != null) {
            contentResolver = context.getContentResolver();
        } else {
            return null;
        }
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        Uri extUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // A null projection fetches all columns, though only the six read below are used.
        Cursor cursor = contentResolver.query(extUri, null, null, null, sortOrder);
        if (cursor == null) {
            return null;
        }
        List<ImageModel> images = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            String minetype = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            if (FileHelper.isHiddenName(displayName)) continue;
            if (privacyEnabled && path.contains(privacyMarker)) continue;
            ImageModel image = new ImageModel(id, title, displayName, minetype, path, size);
            images.add(image);
        }
        cursor.close();
        return images;
    }

    /**
     * Lists the images of the bucket whose display name equals album, newest first, so buckets in
     * different folders that share a name come back together. Besides the filters of getList, it
     * drops rows whose path is null or whose file no longer exists on disk. Each item is marked
     * enabled when ImageCache already holds its path. A null album or a null cursor gives an empty
     * list.
     */
    @Override
    public List<ImageItem> getListByAlbum(String album) {
        List<ImageItem> images = new ArrayList<>();

        if (album == null) {
            return images;
        }

        boolean privacyEnabled = PrivacySettings.isPrivacyEnabled();
        String privacyMarker = PrivacySettings.getHiddenMarker();
        if (privacyMarker == null) {
            privacyEnabled = false;
        }

        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
        };
        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME.concat(" =?");
        String order = MediaStore.Images.Media.DATE_ADDED + " DESC";
        ContentResolver contentResolver = context.getContentResolver();
        Uri externalContent = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The album name is passed as a bound argument to the =? selection, so it is matched as a
        // value and never parsed as SQL.
        Cursor cursor = contentResolver.query(externalContent, projection, selection, new String[]{album}, order);
        if (cursor == null) {
            return new ArrayList<>();
        }
        images = new ArrayList<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(projection[3]));
                String minetype = cursor.getString(cursor.getColumnIndexOrThrow(projection[4]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[5]));

                boolean enable = ImageCache.getInstance().containsPath(filePath);
                if (filePath != null) {
                    File file = new File(filePath);
                    if (FileHelper.isHiddenName(displayName)) continue;
                    if (privacyEnabled && filePath.contains(privacyMarker)) continue;
                    if (!file.exists()) continue;
                        ImageItem image = new ImageItem(id, title, displayName, minetype, filePath, size);
                        image.setEnable(enable);
                        images.add(image);

                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return images;
    }

    /**
     * Updates only the stored group id of the record with the item's id; the file itself stays
     * where it is.
     */
    public void moveToGroup(PhotoItem item, int groupId) {
        imageDao.updateGroupId(item.getId(), groupId);
    }

    /**
     * Moves the hidden file back to its recorded original path. The record is deleted and a scan
     * of the original file is requested only when the rename succeeds, so a failed rename leaves
     * both the file and the record as they were. With a null item or a null DAO nothing happens.
     */
    public void restoreImage(HideImage item) {
        if (item != null) {
            File hideFile = new File(item.getNewPathUrl());
            File originFile = new File(item.getOldPathUrl());
            if (imageDao != null) {
                boolean renamed = hideFile.renameTo(originFile);
                if (renamed) {
                    imageDao.delete(item);
                    // The scan broadcast asks the media scanner to index the restored file at its
                    // original path again.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(originFile));
                    context.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Follows the same flow as restoreImage for a PhotoItem, but deletes the record by the item's
     * id and does nothing when the old path is null.
     */
    public void restorePhoto(PhotoItem item) {
        if (item != null) {
            File hideFile = new File(item.getPathPhoto());
            if (item.getOldPathPhoto() != null) {
                File originFile = new File(item.getOldPathPhoto());
                if (imageDao != null) {
                    boolean renamed = hideFile.renameTo(originFile);
                    if (renamed) {
                        imageDao.deleteById(item.getId());
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(originFile));
                        context.sendBroadcast(intent);
                    }
                }
            }
        }
    }

    /**
     * Returns the group's records from getFiveByGroupId at once, including the entries
     * MissingHiddenFiles.ofImages picks out. Those entries are then passed to removeHiddenImage on
     * a new thread, so the caller does not wait for that cleanup.
     */
    public List<HideImage> getHiddenImagesByGroup(int groupId) {
        List<HideImage> images = new ArrayList<>();
        if (imageDao!=null) {
            images = imageDao.getFiveByGroupId(groupId);
            List<HideImage> filterList = MissingHiddenFiles.ofImages(images);
            if (filterList.size() > 0) {
                new Thread() {
                    @Override
                    public void run() {
                        for (HideImage entry : filterList) {
                            removeHiddenImage(entry);
                        }
                    }
                }.start();
            }
        }
        return images;
    }

    /**
     * Returns true only after the file has been renamed, recorded and removed from the MediaStore.
     * A missing source file or an empty hidden directory path returns false with nothing changed.
     */
    public boolean hideImage(ImageModel image, int groupId) {
        File file = new File(image.getPath());
        if (!file.exists()) {
            return false;
        }
        String hideDir = AppConstants.getHiddenAudioDirPath();
        if (hideDir.isEmpty()) {
            return false;
        }
        // The directory string is joined directly to the name, so it must end in a separator; a
        // display name of a.jpg becomes a.jpg followed by the lock suffix inside that directory.
        String locked = hideDir + image.getDisplayName() + AppConstants.getLockFileSuffix();
        File lockFile = new File(locked);
        // A name already taken there gets a number in front, so no hidden copy is overwritten.
        lockFile = FileHelper.freeFile(lockFile);
        // Steps run in order: rename, then insert the record, then remove the MediaStore row. A
        // failed rename records nothing, and a failed insert moves the file back and leaves the
        // MediaStore row in place.
        boolean renamed = file.renameTo(lockFile);
        if (renamed) {
            if (imageDao != null) {
                HideImage hideImage = new HideImage(groupId, image.getTitle(), image.getDisplayName(), image.getMimeType(), image.getPath(), lockFile.getPath(), image.getSize(), new Date().getTime());
                long result = imageDao.insert(hideImage);
                if (result >= 0) {
                    deleteMediaStoreEntry(image);
                    return true;
                }
            }
            // Reached when there is no DAO or the insert returned a negative id, and undoes the
            // rename before returning false.
            lockFile.renameTo(file);
        }
        return false;
    }

    /**
     * Deletes the image's row from the MediaStore images table and any thumbnail rows whose
     * IMAGE_ID equals the same id.
     */
    public final void deleteMediaStoreEntry(ImageModel image) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?",
                new String[] {String.valueOf(image.getId())});
        resolver.delete(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Thumbnails.IMAGE_ID + "=?",
                new String[] {String.valueOf(image.getId())});
    }

    /**
     * Works like hideImage but moves the file into FileHelper.getUnlockDir() under a free name,
     * stores the absolute path and leaves the MediaStore rows in place. Because of the
     * short-circuit, the rename is attempted only when the DAO exists. A negative insert result
     * moves the file back and returns false.
     */
    public boolean hideImageToPrivateDir(ImageModel photo, int groupId) {
        File file = new File(photo.getPath());
        if (!file.exists()) {
            return false;
        }

        File privateFile = new File(FileHelper.getUnlockDir(), photo.getDisplayName());
        privateFile = FileHelper.freeFile(privateFile);

        if (imageDao != null && file.renameTo(privateFile)) {
            HideImage hideImage = new HideImage(groupId, photo.getTitle(), photo.getDisplayName(), photo.getMimeType(), photo.getPath(), privateFile.getAbsolutePath(), photo.getSize(), new Date().getTime());
            long result = imageDao.insert(hideImage);
            if (result >= 0) {
                return true;
            }
            privateFile.renameTo(file);
        }

        return false;
    }

    public int countImagesByGroup(int groupId) {
        return imageDao.countGroupMembers(groupId);
    }

    /**
     * Loads every hidden record on a pooled thread and blocks the calling thread on future.get
     * until the load finishes, then returns the list size. A null DAO gives 0.
     */
    public int countHiddenImages() {
        int size = 0;
        if (imageDao != null) {
            // A new cached thread pool is created on each call.
            final Future<List<HideImage>> future = Executors.newCachedThreadPool().submit(new Callable<List<HideImage>>() {
                @Override
                public List<HideImage> call() throws Exception {
                    return loadHiddenImages();
                }
            });

            try {
                List<HideImage> list = future.get();
                size = list.size();
            } catch (InterruptedException | ExecutionException e) {
                // Falls back to zero when the query fails.
            }
        }
        return size;
    }

    private List<HideImage> loadHiddenImages() throws Exception {
        return imageDao.getAll();
    }

    /**
     * Works like getHiddenImagesByGroup but loads the group's records through getByGroupId, then
     * cleans up the flagged entries on a new thread in the same way.
     */
    public List<HideImage> getHiddenImages(int groupId) {
        List<HideImage> hideImages = new ArrayList<>();
        if (imageDao!=null) {
            hideImages = imageDao.getByGroupId(groupId);
            List<HideImage> filterList = MissingHiddenFiles.ofImages(hideImages);
            if (filterList.size() > 0) {
                new Thread() {
                    @Override
                    public void run() {
                        for (HideImage entry : filterList) {
                            removeHiddenImage(entry);
                        }
                    }
                }.start();
            }
        }
        return hideImages;
    }

    /**
     * Returns false without touching anything when the hidden path is null or empty. Otherwise the
     * record delete is queued on the disk IO executor before, and independently of, the file
     * delete. The result is true only if the file was deleted, in which case any MediaStore row
     * with that path is removed as well.
     */
    public boolean removeHiddenImage(HideImage image) {
        String referPathUrl = image.getNewPathUrl();
        if ((referPathUrl == null) || (referPathUrl.isEmpty())) {
            return false;
        }
        File referFile = new File(referPathUrl);
        if (imageDao != null) {
            AppExecutors.getInstance().getDiskIO().execute(() -> {
                deleteImageRecord(image);
            });
        }
        if (referFile.delete()) {
            // The record id is no MediaStore id, so the row goes by the hidden file's path.
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[] {referPathUrl});
            return true;
        }
        return false;
    }

    private void deleteImageRecord(HideImage image) {
        imageDao.delete(image);
    }

    /**
     * Re-creates a MediaStore row for the record's original path from the stored display name and
     * mime type, reading the size and modification time from the file on disk.
     */
    public final void insertMediaStoreEntry(HideImage mi) {
        final ContentResolver contentResolver = context.getContentResolver();
        File original = new File(mi.getOldPathUrl());
        ContentValues values = new ContentValues();
        // TITLE is the display name up to its last dot, so photo.jpg gives photo and a.tar.gz
        // gives a.tar; a name without a dot gets no TITLE.
        int lastCharacterDot = mi.getDisplayName().lastIndexOf(".");
        if (!mi.getDisplayName().isEmpty() && (lastCharacterDot != -1)) {
            values.put(MediaStore.Images.Media.TITLE, mi.getDisplayName().substring(0, lastCharacterDot));
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, mi.getDisplayName());
        values.put(MediaStore.Images.Media.DATA, mi.getOldPathUrl());
        // File.lastModified is in milliseconds and the column takes seconds, hence the division by
        // 1000; a missing file gives 0 here and for the size.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, original.lastModified() / 1000);
        values.put(MediaStore.Images.Media.SIZE, original.length());
        values.put(MediaStore.Images.Media.MIME_TYPE, mi.getMimeType());

        // On Android Q and later the row reuses the record's id as _ID and is inserted as pending,
        // then switched to not pending by the update below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media._ID, Long.valueOf(mi.getId()));
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }

        final Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Clearing lets the same ContentValues carry only IS_PENDING into the update; a null
        // insert result skips that update.
        values.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            if (uri != null) {
                contentResolver.update(uri, values, null, null);
            }
        }
    }

    /**
     * Fetches the DAO only when none is set, so repeated calls keep the first instance.
     */
    public void initDao() {
        if (imageDao==null) {
            imageDao = AppDatabase.getInstance(context).hideImageDao();
        }
    }

}
