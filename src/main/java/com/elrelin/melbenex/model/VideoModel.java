/*
 * An immutable snapshot of one video. The constructor takes every value at once and the class
 * offers only getters, so a changed file needs a new instance.
 */
package com.elrelin.melbenex.model;

/**
 * A video as MediaStore lists it.
 */
public class VideoModel {
    private final long id;
    private final String title;
    private final String album;
    private final String artist;
    private final String displayName;
    private final String mimeType;
    private final String path;
    private final long size;
    private final long duration;

    /**
     * This takes nine positional arguments, six of them Strings. Swapping title, album, artist,
     * displayName, mimeType or path still compiles, and size and duration are both longs, so
     * callers must keep this exact order.
     */
    public VideoModel(long id, String title, String album, String artist, String displayName,
                      String mimeType, String path, long size, long duration) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
