/*
 * A Room row describing one audio file moved into hiding. Room reads rows through the empty
 * constructor and setters. The @Ignore constructor is for app code; it takes no id, which stays 0,
 * so the insert assigns a fresh key. beyondGroupId ties the row to a group, and oldPathUrl and
 * newPathUrl record the two ends of the move.
 */
package com.elrelin.melbenex.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A hidden audio file: its MediaStore details, where it was (oldPathUrl) and where it is kept now
 * (newPathUrl). The duration is stored as text.
 */
@Entity
public class HideAudio {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Group id stored as an int although group ids are longs; 0 unless set.
     */
    private int beyondGroupId;
    private String title;
    private String album;
    private String artist;
    private String oldPathUrl;
    private String displayName;
    private String mimeType;
    /**
     * Stored as text, unlike HideVideo's long duration, so code that compares or sums lengths must
     * parse it first.
     */
    private String duration;
    private String newPathUrl;
    private long size;
    /**
     * Time of the move as a long. Its unit is whatever the caller passes.
     */
    private long moveDate;

    public HideAudio() {
    }

    @Ignore
    public HideAudio(int beyondGroupId, String title, String album, String artist, String oldPathUrl, String displayName, String mimeType, String duration, String newPathUrl, long size, long moveDate) {
        this.beyondGroupId = beyondGroupId;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.oldPathUrl = oldPathUrl;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.duration = duration;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.moveDate = moveDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBeyondGroupId() {
        return beyondGroupId;
    }

    public void setBeyondGroupId(int beyondGroupId) {
        this.beyondGroupId = beyondGroupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getOldPathUrl() {
        return oldPathUrl;
    }

    public void setOldPathUrl(String oldPathUrl) {
        this.oldPathUrl = oldPathUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNewPathUrl() {
        return newPathUrl;
    }

    public void setNewPathUrl(String newPathUrl) {
        this.newPathUrl = newPathUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getMoveDate() {
        return moveDate;
    }

    public void setMoveDate(long moveDate) {
        this.moveDate = moveDate;
    }
}
