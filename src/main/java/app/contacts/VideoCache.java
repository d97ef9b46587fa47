/*
 * Holds one shared list of picked videos, with the path as the identity, plus the video groups
 * loaded most recently. The video list is not synchronized. groups is volatile and replaced whole,
 * so a reader on another thread sees either the old list or the complete new one. groups only
 * reflects the disk after loadGroupsAsync has finished.
 */
package app.contacts;

import android.content.Context;

import app.extensions.VideoModelExt;
import app.melbenex.service.VideoRepository;

import com.elrelin.melbenex.model.VideoAlbum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton
 * The videos picked on the add screens, kept until they are hidden, and the video groups last
 * loaded.
 */
public class VideoCache {

    public static final VideoCache instance = new VideoCache();

    public final List<VideoModelExt> videos = new ArrayList<>();

    public volatile List<VideoAlbum> groups = new ArrayList<>();

    public static VideoCache getInstance() {
        return instance;
    }

    public boolean containsPath(String path) {
        for (VideoModelExt video : videos) {
            if (video.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    public List<VideoModelExt> getVideos() {
        return videos;
    }

    public int getVideoCount() {
        return videos.size();
    }

    public void resetVideos() {
        videos.clear();
    }

    /**
     * A path that is already present is ignored, and nothing tells the caller that the add was
     * skipped.
     */
    public void addVideo(VideoModelExt video) {
        if (!containsPath(video.getPath())) {
            videos.add(video);
        }
    }

    public void addVideos(List<VideoModelExt> list) {
        for (VideoModelExt video : list) {
            addVideo(video);
        }
    }

    /**
     * Removes every entry with the same path.
     */
    public void removeVideo(VideoModelExt video) {
        Iterator<VideoModelExt> iterator = videos.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPath().equals(video.getPath())) {
                iterator.remove();
            }
        }
    }

    /**
     * Reloads the video groups on the disk executor, then runs onLoaded there.
     */
    public void loadGroupsAsync(Context context, Runnable onLoaded) {
        // Uses the application context, so the background task does not hold on to a screen that
        // has finished.
        Context appContext = context.getApplicationContext();
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            groups = new VideoRepository(appContext).getAlbums();
            // Runs on the disk thread, not the main thread, so any UI work in onLoaded has to be
            // posted back.
            onLoaded.run();
        });
    }
}
