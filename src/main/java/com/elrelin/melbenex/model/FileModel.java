/*
 * Mutable record for one entry of a folder listing, filled through setters after the no-argument
 * constructor. fileType holds one of the two constants below.
 */
package com.elrelin.melbenex.model;

/**
 * An entry of a browsed folder: a folder (FILE_DIR) or a file (FILE_FILE).
 */
public class FileModel {
    /**
     * An unset fileType defaults to 0, so an entry reads as a folder until setFileType says
     * otherwise.
     */
    public static final int FILE_DIR = 0;
    public static final int FILE_FILE = 1;

    private String name;
    private String path;
    private int fileType;

    public FileModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
