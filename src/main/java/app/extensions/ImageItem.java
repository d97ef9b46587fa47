/*
 * Adds a selectable flag to a device photo; the flag starts false and only setEnable changes it.
 */
package app.extensions;

import com.elrelin.melbenex.model.ImageModel;

/**
 * A photo on the add screen, with its selected flag.
 */
public class ImageItem extends ImageModel {
    private boolean enable;

    public ImageItem(long id, String title, String displayName, String mimeType, String path, long size) {
        super(id, title, displayName, mimeType, path, size);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
