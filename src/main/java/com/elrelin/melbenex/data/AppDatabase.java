/*
 * Room database holding the group and hidden-item tables for images, videos, audio and files, with
 * one DAO accessor per entity. getInstance lazily builds one shared instance, using double-checked
 * locking on LOCK and a volatile INSTANCE. The schema is at version 1 with destructive fallback,
 * so a version change without a migration drops the stored rows.
 */
package com.elrelin.melbenex.data;

import android.content.Context;

import com.elrelin.melbenex.model.GroupAudio;
import com.elrelin.melbenex.model.GroupFile;
import com.elrelin.melbenex.model.GroupImage;
import com.elrelin.melbenex.model.GroupVideo;
import com.elrelin.melbenex.model.HideAudio;
import com.elrelin.melbenex.model.HideFile;
import com.elrelin.melbenex.model.HideImage;
import com.elrelin.melbenex.model.HideVideo;

import app.dao.GroupAudioDao;
import app.dao.GroupFileDao;
import app.dao.GroupImageDao;
import app.dao.GroupVideoDao;
import app.dao.HideAudioDao;
import app.dao.HideFileDao;
import app.dao.HideImageDao;
import app.dao.HideVideoDao;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.contacts.FileHelper;

@Database(entities = {GroupAudio.class, GroupFile.class, GroupImage.class,
        GroupVideo.class, HideAudio.class, HideFile.class, HideImage.class, HideVideo.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public static final String TAG = "AppDatabase";
    public static final String DATABASE_NAME = "MelbeNex";

    public abstract GroupImageDao groupImageDao();
    public abstract HideImageDao hideImageDao();
    public abstract GroupVideoDao groupVideoDao();
    public abstract HideVideoDao hideVideoDao();
    public abstract GroupAudioDao groupAudioDao();
    public abstract HideAudioDao hideAudioDao();
    public abstract GroupFileDao groupFileDao();
    public abstract HideFileDao hideFileDao();

    // Volatile so a thread passing the unlocked null check sees a fully built instance.
    public static volatile AppDatabase INSTANCE;
    public static final Object LOCK = new Object();

    public static AppDatabase getInstance(Context context) {
        // A null context returns the current INSTANCE without building, which is null if no
        // earlier call succeeded.
        if (INSTANCE == null && context != null) {
            // Inside the lock the builder uses TRUNCATE journaling instead of write-ahead logging,
            // and fallbackToDestructiveMigration recreates the tables when the stored version does
            // not match.
            synchronized (LOCK) {
                    // The database file is kept inside the hidden-files root directory, under the
                    // name "MelbeNex". A second caller that waited on the lock keeps the first one's.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context, AppDatabase.class, FileHelper.getHiddenRootDir() +  "/" + DATABASE_NAME)
                            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                        .fallbackToDestructiveMigration()
                        .build();
            }
        }
        // After the first build, calls skip the lock and ignore their context argument.
        return INSTANCE;
    }
}
