/*
 * An immutable snapshot of one audio item. The constructor takes every value at once and the class
 * offers only getters, so a changed file needs a new instance.
 */
package com.elrelin.melbenex.model;

/**
 * An audio file as MediaStore lists it.
 */
public class AudioModel {
    /**
     * Row id from the media query.
     */
    private final long id;
    private final String title;
    private final String album;
    private final String artist;
    private final String path;
    private final String displayName;
    private final String mimeType;
    /**
     * Play length as a number; HideAudio stores its duration as text instead.
     */
    private final long duration;
    private final long size;

    /**
     * This takes nine positional arguments, six of them Strings. Swapping title, album, artist,
     * path, displayName or mimeType still compiles, so callers must keep this exact order.
     */
    public AudioModel(long id, String title, String album, String artist, String path,
                      String displayName, String mimeType, long duration, long size) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.path = path;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.duration = duration;
        this.size = size;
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

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }
}
