/*
 * An immutable snapshot of one photo. The constructor takes every value at once and the class
 * offers only getters, so a changed file needs a new instance.
 */
package com.elrelin.melbenex.model;

/**
 * A photo as MediaStore lists it.
 */
public class ImageModel {
    private final long id;
    private final String title;
    private final String displayName;
    private final String mimeType;
    private final String path;
    private final long size;

    /**
     * Four of the six arguments are Strings in a fixed order (title, displayName, mimeType, path).
     * Swapping any of them still compiles, so callers must keep this order.
     */
    public ImageModel(long id, String title, String displayName, String mimeType, String path, long size) {
        this.id = id;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
