/*
 * Adds a selected flag to a device video. The constructor passes all nine fields to VideoModel in
 * the same order, and the flag starts false until setEnable changes it.
 */
package app.extensions;

import com.elrelin.melbenex.model.VideoModel;

/**
 * A video on the add screen, with its selected flag.
 */
public class VideoModelExt extends VideoModel {
    private boolean enable;

    public VideoModelExt(long id, String title, String album, String artist, String displayName,
                      String mimeType, String path, long size, long duration) {
        super(id, title, album, artist, displayName, mimeType, path, size, duration);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
