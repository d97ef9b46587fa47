/*
 * Room row for a hidden file, recording its name, both ends of the move and the move time. Room
 * reads rows through the empty constructor and setters. App code uses the @Ignore constructors:
 * the shorter one for new rows, and the full one to rebuild an object for an existing row, as the
 * HideFileExt copy constructor does.
 */
package com.elrelin.melbenex.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A hidden file: where it was (oldPathUrl), where it is kept now (newPathUrl) and when it moved.
 */
@Entity
public class HideFile {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Group id stored as an int although group ids are longs; 0 unless set.
     */
    private int beyondGroupId;
    private String name;
    private String oldPathUrl;
    private String newPathUrl;
    private long moveDate;

    public HideFile() {
    }

    @Ignore
    public HideFile(int beyondGroupId, String name, String oldPathUrl, String newPathUrl, long moveDate) {
        // Passing id 0 marks the row as new, so Room's autoGenerate assigns the key on insert.
        this(0, beyondGroupId, name, oldPathUrl, newPathUrl, moveDate);
    }

    @Ignore
    public HideFile(long id, int beyondGroupId, String name, String oldPathUrl, String newPathUrl, long moveDate) {
        this.id = id;
        this.beyondGroupId = beyondGroupId;
        this.name = name;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getMoveDate() {
        return moveDate;
    }

    public void setMoveDate(long moveDate) {
        this.moveDate = moveDate;
    }
}
