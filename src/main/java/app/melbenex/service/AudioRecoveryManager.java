/*
 * Hides audio files by moving them into a hidden directory under a lock suffix and storing a
 * record of both paths, and restores them by moving them back. It also reads the device's audio
 * MediaStore to list tracks and their folders. hideAudio moves the file, inserts the record and
 * then drops the MediaStore row. restoreAudio renames the file back, deletes the record and asks
 * the media scanner to index it again. getHiddenAudios reads a group's records and hands the ones
 * MissingHiddenFiles picks to a background thread for deletion. The listing methods skip names
 * FileHelper calls hidden and, when PrivacySettings enables it with a non-null prefix, any path
 * containing that prefix.
 */
package app.melbenex.service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.contacts.AppConstants;
import app.contacts.AppExecutors;
import app.contacts.AudioSelection;
import app.contacts.FileHelper;
import app.contacts.MissingHiddenFiles;
import app.contacts.PrivacySettings;
import app.dao.HideAudioDao;
import app.extensions.AudioItem;

import com.elrelin.melbenex.data.AppDatabase;
import com.elrelin.melbenex.model.AbstructProvider;
import com.elrelin.melbenex.model.AudioModel;
import com.elrelin.melbenex.model.HideAudio;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AudioRecoveryManager implements AbstructProvider {
    /**
     * Null until initDao runs. Each public method that uses it checks it first, and the two
     * private helpers are reached only after such a check.
     */
    public HideAudioDao hiddenAudioDao = null;

    public final Context context;

    public AudioRecoveryManager(Context context) {
        this.context = context;
        initDao();
    }

    private void removeHiddenAudio(HideAudio hideAudio) {
        hiddenAudioDao.delete(hideAudio);
    }

    /**
     * Deletes the row whose _id equals the model's id; hideAudio calls this only after the file
     * has moved and the record is stored.
     */
    public final void deleteFromMediaStore(AudioModel audioModel) {
        ContentResolver resolver = this.context.getContentResolver();
        resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(audioModel.getId())});
    }

    /**
     * Returns false without touching anything when the hidden path is null or empty.
     */
    public boolean deleteHiddenAudio(final HideAudio hideAudio) {
        if (hideAudio.getNewPathUrl() == null || hideAudio.getNewPathUrl().isEmpty()) {
            return false;
        }
        File file = new File(hideAudio.getNewPathUrl());
        // The record is removed on the disk executor, so it goes whether or not the file delete
        // below succeeds, and it may finish after this method returns.
        if (hiddenAudioDao != null) {
            AppExecutors.getInstance().getDiskIO().execute(() -> removeHiddenAudio(hideAudio));
        }
        // Returns true only when the hidden file itself was deleted.
        if (file.delete()) {
            // The record id is no MediaStore id, so the row goes by the hidden file's path.
            context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Audio.Media.DATA + "=?", new String[]{hideAudio.getNewPathUrl()});
            return true;
        }
        return false;
    }

    private List<HideAudio> loadHiddenAudios() throws Exception {
        return hiddenAudioDao.getAll();
    }

    /**
     * Reads the whole table on a pool thread and blocks until it arrives, so the count costs a
     * full read. An interrupted or failing query gives 0, the same as a null DAO.
     */
    public int countHiddenAudios() {
        if (hiddenAudioDao != null) {
            ExecutorService executorService = Executors.newCachedThreadPool();
            Callable<List<HideAudio>> callable = this::loadHiddenAudios;
            Future<List<HideAudio>> future = executorService.submit(callable);
            try {
                List<HideAudio> hiddenAudios = future.get();
                return hiddenAudios.size();
            } catch (InterruptedException | ExecutionException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns the group's records as read, including the ones the filter picks, so a caller may
     * still see entries that are being deleted.
     */
    public List<HideAudio> getHiddenAudios(int groupId) {
        List<HideAudio> list = new ArrayList<>();
        if (hiddenAudioDao != null) {
            list = hiddenAudioDao.getByGroupId(groupId);
            final List<HideAudio> result = MissingHiddenFiles.ofAudios(list);

            // The entries picked by the filter are deleted in the background.
            if (result.size() > 0) {
                // Each picked entry goes through deleteHiddenAudio, so an entry with an empty
                // hidden path is returned early and stays in the table.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        for (HideAudio audio : result) {
                            deleteHiddenAudio(audio);
                        }
                    }
                };
                thread.start();
            }
        }
        return list;
    }

    /**
     * Same as getHiddenAudios, including its background cleanup.
     */
    public List<HideAudio> getAudiosOfGroup(int groupId) {
        return getHiddenAudios(groupId);
    }

    /**
     * Order: move the file, insert the record, then drop the MediaStore row. A failed rename or a
     * null DAO changes nothing. A negative insert id moves the file back and returns false.
     */
    public boolean hideAudio(AudioModel audioModel, int groupId) {
        File file = new File(audioModel.getPath());
        if (!file.exists()) return false;
        // The name is appended to this path by plain concatenation, so the path must end in a
        // separator; for a name song.mp3 the target is that path, then song.mp3, then the lock
        // suffix. An empty path stops here before anything moves.
        String dirPath = AppConstants.getHiddenPhotoDirPath();
        if (dirPath.isEmpty()) return false;
        File newFile = new File(dirPath + audioModel.getDisplayName() + AppConstants.getLockFileSuffix());
        // A name already taken there gets a number in front, so no hidden copy is overwritten.
        newFile = FileHelper.freeFile(newFile);
        if (hiddenAudioDao == null || !file.renameTo(newFile)) {
            return false;
        }
        // The record keeps the original path for restoring and the new path for lookup, with the
        // duration stored as text and the time in milliseconds since the epoch.
        HideAudio hideAudio = new HideAudio(groupId, audioModel.getTitle(), audioModel.getAlbum(),
                audioModel.getArtist(), audioModel.getPath(), audioModel.getDisplayName(), audioModel.getMimeType(),
                String.valueOf(audioModel.getDuration()), newFile.getPath(), audioModel.getSize(), new Date().getTime());
        long id = hiddenAudioDao.insert(hideAudio);
        if (id < 0) {
            newFile.renameTo(file);
            return false;
        }
        // Dropping the row only after a successful insert means a failed insert leaves the track
        // visible in MediaStore.
        deleteFromMediaStore(audioModel);
        return true;
    }

    /**
     * Collects the parent folder of each audio row whose file is non-empty, then returns the
     * folder names, not their full paths.
     */
    @Override
    public List<String> getAlbum() {
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
        };
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
        Cursor cursor = this.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
        // The set keeps each folder once, but its iteration order decides the result order, so the
        // query's date sort does not carry over.
        Set<String> albumPaths = new HashSet<>();
        if (cursor.moveToFirst()) {
            do {
                long audioId = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]));
                String audioPath = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                File audioFile = new File(audioPath);
                File albumFile = audioFile.getParentFile();
                // File.length is 0 for a missing file, so rows whose file is gone or empty are
                // skipped, along with rows whose parent folder is missing.
                boolean isCheck = audioFile.getParentFile() != null && audioFile.getParentFile().exists() && audioFile.length() > 0;
                if (isCheck) {
                    albumPaths.add(albumFile.getAbsolutePath());
                }
            } while (cursor.moveToNext());
        }
        List<String> albums = new ArrayList<>();
        for (String path : albumPaths) {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                // Only the last path segment is kept, so two folders with the same name in
                // different places give two equal entries.
                albums.add(file.getName());
            }
        }
        cursor.close();
        return albums;
    }

    /**
     * Prefix filtering needs a non-null prefix; with none it is switched off even when enabled.
     */
    @Override
    public List<AudioModel> getList() {
        boolean hideEnable = PrivacySettings.isHideEnabled();
        String hidePrefix = PrivacySettings.getHidePrefix();
        if (hidePrefix == null) hideEnable = false;
        // Returns null rather than an empty list when there is no context or the query yields no
        // cursor.
        if (this.context == null) return null;
        ContentResolver resolver = this.context.getContentResolver();
        String sortOrder = MediaStore.Audio.Media.TITLE_KEY + " ASC";
        // A null projection asks for every column, and rows come back sorted by title key.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, sortOrder);
        if (cursor == null) return null;

        List<AudioModel> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
            String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
            long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
            // Names FileHelper treats as hidden are skipped first; then, with filtering on, so is
            // any path containing the prefix anywhere.
            if (FileHelper.isHiddenName(displayName)) continue;
            if (hideEnable) {
                if (path.contains(hidePrefix)) continue;
            }
            // Size is taken from the file on disk, which reads as 0 when the file is missing.
            list.add(new AudioModel(id, title, album, artist, path, displayName, mimeType, duration, new File(path).length()));
        }
        cursor.close();
        return list;
    }

    /**
     * Matches by parent folder name only, which pairs with the names getAlbum returns. Each match
     * is marked with whether AudioSelection holds its path.
     */
    @Override
    public List<AudioItem> getListByAlbum(String name) {
        List<AudioItem> list = new ArrayList<>();

        boolean hideEnable = PrivacySettings.isHideEnabled();
        String hidePrefix = PrivacySettings.getHidePrefix();
        if (hidePrefix == null) hideEnable = false;

        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.DURATION,
        };
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
        // Unlike getList, this returns an empty list when the context or the cursor is missing.
        if (this.context == null) return list;
        ContentResolver resolver = this.context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
        if (cursor == null) return new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(projection[3]));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[4]));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(projection[5]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(projection[6]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(projection[7]));
                boolean checked = AudioSelection.getInstance().containsPath(path);
                File file = new File(path);

                if (FileHelper.isHiddenName(displayName)) continue;
                if (hideEnable) {
                    if (path.contains(hidePrefix)) continue;
                }
                // Missing or empty files are dropped before the folder check.
                if (!file.exists() || file.length() <= 0) continue;
                File parentFolder = file.getParentFile();
                if (parentFolder != null &&
                        parentFolder.exists() &&
                        name.equals(parentFolder.getName())) {
                    AudioItem audioItem = new AudioItem(id, title, album, artist, path, displayName, mimeType, duration, file.length());
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    // When reading or decoding fails, including when the file has no embedded
                    // picture, the error is caught and the item is still added, just without a
                    // thumbnail.
                    try {
                        mmr.setDataSource(path);
                        byte[] data = mmr.getEmbeddedPicture();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 2 halves each dimension, so 600 by 600 art decodes to
                        // 300 by 300.
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                        audioItem.setThumbnail(new BitmapDrawable(this.context.getResources(), bitmap));
                    } catch (Exception | OutOfMemoryError e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Release runs whether or not decoding worked, and any failure of its
                            // own is ignored.
                            mmr.release();
                        } catch (Exception ignored) {
                        }
                    }
                    audioItem.setEnable(checked);
                    list.add(audioItem);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Rebuilds a MediaStore row for the file at the record's original path.
     */
    public final void insertIntoMediaStore(HideAudio hideAudio) {
        ContentResolver resolver = this.context.getContentResolver();
        File audioFile = new File(hideAudio.getOldPathUrl());
        ContentValues values = new ContentValues();
        int index = hideAudio.getDisplayName() != null ? hideAudio.getDisplayName().lastIndexOf(".") : -1;
        if (hideAudio.getDisplayName() != null && !hideAudio.getDisplayName().isEmpty() && index != -1) {
            // The title is the display name up to its last dot, so song.mp3 gives song; a name
            // with no dot gets no title.
            values.put(MediaStore.Audio.Media.TITLE, hideAudio.getDisplayName().substring(0, index));
        }
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, hideAudio.getDisplayName());
        values.put(MediaStore.Audio.Media.DATA, hideAudio.getOldPathUrl());
        // MediaStore dates are in seconds, hence the division. Size and date come from the file at
        // the original path, so both read as 0 if nothing is there yet.
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, audioFile.lastModified() / 1000);
        values.put(MediaStore.Audio.Media.SIZE, audioFile.length());
        values.put(MediaStore.Audio.Media.MIME_TYPE, hideAudio.getMimeType());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 on, the row's _id is set to the record's id.
            values.put("_id", hideAudio.getId());
        }
        resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        values.clear();
    }

    /**
     * Fetches the DAO only while the field is null, so repeated calls keep the first one.
     */
    public void initDao() {
        if (hiddenAudioDao == null) {
            hiddenAudioDao = AppDatabase.getInstance(context).hideAudioDao();
        }
    }

    /**
     * The record is removed only after the file is back at its original path, and the broadcast
     * asks the media scanner to index it. A null DAO or a failed rename leaves both the file and
     * the record as they were.
     */
    public void restoreAudio(HideAudio hideAudio) {
        if (hideAudio == null) return;
        File oldFile = new File(hideAudio.getNewPathUrl());
        File newFile = new File(hideAudio.getOldPathUrl());
        if (hiddenAudioDao != null) {
            if (oldFile.renameTo(newFile)) {
                hiddenAudioDao.delete(hideAudio);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
            }
        }
    }
}
