/*
 * Pairs a photo group with its hidden images so the group list can show both together.
 */
package app.extensions;

import com.elrelin.melbenex.model.GroupImage;
import com.elrelin.melbenex.model.HideImage;
import com.elrelin.melbenex.model.PhotoAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo group with its hidden images, as the album picker lists it.
 */
public class HideImageTemp {
    public final GroupImage group;
    public final List<HideImage> images;

    public HideImageTemp(GroupImage group, List<HideImage> images) {
        this.group = group;
        this.images = images;
    }

    /**
     * Gives one entry per album, in input order. images is the album's own list, not a copy, so
     * later changes to album.hideImages show through here too.
     */
    public static List<HideImageTemp> fromGroups(List<PhotoAlbum> albums) {
        List<HideImageTemp> list = new ArrayList<>();
        for (PhotoAlbum album : albums) {
            list.add(new HideImageTemp(album.groupImage, album.hideImages));
        }
        return list;
    }
}
