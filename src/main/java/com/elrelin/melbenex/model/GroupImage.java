/*
 * Room table row for a named group of hidden photos. PhotoAlbum embeds it and gathers the
 * HideImage rows whose beyondGroupId equals this id.
 */
package com.elrelin.melbenex.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A group (album) of hidden items: table GroupImage. An id of 0 makes the insert pick a new id.
 */
@Entity
public class GroupImage {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Int column, unlike the long id; it is 0 unless set.
     */
    private int parentId;
    private String name;
    /**
     * Creation time as a long, 0 until set. Its unit is whatever the caller stores.
     */
    private long createDate;

    public GroupImage() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
