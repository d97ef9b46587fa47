/*
 * A Room result type, not a table. It reads a GroupImage row, and Room runs a second query to fill
 * hideImages.
 */
package com.elrelin.melbenex.model;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * A photo group with the hidden images whose beyondGroupId is the group's id.
 */
public class PhotoAlbum {
    @Embedded
    public GroupImage groupImage;

    @Relation(parentColumn = "id", entityColumn = "beyondGroupId")
    public List<HideImage> hideImages;

    public PhotoAlbum() {
    }
}
