/*
 * A Room result type, not a table. It reads a GroupVideo row, and Room runs a second query to fill
 * hideVideos.
 */
package com.elrelin.melbenex.model;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * A video group with the hidden videos whose beyondGroupId is the group's id.
 */
public class VideoAlbum {
    @Embedded
    public GroupVideo groupVideo;

    @Relation(parentColumn = "id", entityColumn = "beyondGroupId")
    public List<HideVideo> hideVideos;

    public VideoAlbum() {
    }
}
