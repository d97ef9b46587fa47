/*
 * A Room row describing one photo moved into hiding. Room reads rows through the empty constructor
 * and setters. The @Ignore constructor is for app code; it takes no id, which stays 0, so the
 * insert assigns a fresh key. PhotoAlbum collects these rows under the GroupImage whose id equals
 * beyondGroupId.
 */
package com.elrelin.melbenex.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A hidden photo: its MediaStore details, where it was (oldPathUrl) and where it is kept now
 * (newPathUrl).
 */
@Entity
public class HideImage {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Group id stored as an int although group ids are longs. PhotoAlbum matches it against
     * GroupImage.id.
     */
    private int beyondGroupId;
    private String title;
    private String displayName;
    private String mimeType;
    /**
     * Where the file was before the move; newPathUrl is where it is kept now.
     */
    private String oldPathUrl;
    private String newPathUrl;
    private long size;
    /**
     * Time of the move as a long. Its unit is whatever the caller passes.
     */
    private long moveDate;

    public HideImage() {
    }

    @Ignore
    public HideImage(int beyondGroupId, String title, String displayName, String mimeType,
                     String oldPathUrl, String newPathUrl, long size, long moveDate) {
        this.beyondGroupId = beyondGroupId;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.oldPathUrl = oldPathUrl;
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

    public String getOldPathUrl() {
        return oldPathUrl;
    }

    public void setOldPathUrl(String oldPathUrl) {
        this.oldPathUrl = oldPathUrl;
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
