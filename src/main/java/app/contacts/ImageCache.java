/*
 * Keeps one process-wide list of picked photos, using the path as the identity. Adding skips a
 * path that is already present, and removing drops every entry with that path. Nothing here is
 * synchronized, and getImages returns the live list rather than a copy.
 */
package app.contacts;

import app.extensions.ImageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton
 * The photos picked on the add screens, kept until they are hidden.
 */
public class ImageCache {

    public static final ImageCache instance = new ImageCache();

    public final List<ImageItem> images = new ArrayList<>();

    public static ImageCache getInstance() {
        return instance;
    }

    /**
     * A linear scan with case-sensitive equals. Adding n photos one by one costs about n²/2
     * comparisons.
     */
    public boolean containsPath(String path) {
        for (ImageItem image : images) {
            if (image.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public int getImageCount() {
        return images.size();
    }

    public void resetImages() {
        images.clear();
    }

    public void addImage(ImageItem image) {
        if (!containsPath(image.getPath())) {
            images.add(image);
        }
    }

    /**
     * Duplicates inside the given list are dropped too, because each add checks what is already
     * stored, including earlier items from the same call.
     */
    public void addImages(List<ImageItem> list) {
        for (ImageItem image : list) {
            addImage(image);
        }
    }

    /**
     * Removes every entry with the same path.
     */
    public void removeImage(ImageItem image) {
        Iterator<ImageItem> iterator = images.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPath().equals(image.getPath())) {
                iterator.remove();
            }
        }
    }

    public void removeImages(List<ImageItem> list) {
        for (ImageItem image : list) {
            removeImage(image);
        }
    }
}
