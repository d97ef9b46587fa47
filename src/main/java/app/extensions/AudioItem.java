/*
 * Extends a device audio file with two pieces of screen state: whether it is selected and its
 * cover drawable. The constructor passes all nine fields to AudioModel in the same order.
 */
package app.extensions;

import android.graphics.drawable.Drawable;

import com.elrelin.melbenex.model.AudioModel;

/**
 * An audio file on the add screen, with its cover art and selected flag.
 */
public class AudioItem extends AudioModel {
    /**
     * Stays false until setEnable is called; the constructor leaves the default.
     */
    private boolean enable;
    /**
     * Null until set; the constructor loads no art.
     */
    private Drawable thumbnail;

    public AudioItem(long id, String title, String album, String artist, String path,
                     String displayName, String mimeType, long duration, long size) {
        super(id, title, album, artist, path, displayName, mimeType, duration, size);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Drawable getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Drawable thumbnail) {
        this.thumbnail = thumbnail;
    }
}
