/*
 * Wraps browsed folder entries so that a list screen can track selection. transList copies each
 * FileModel's name, path and type into a new instance of this subclass, whose flag starts false,
 * keeping the input order.
 */
package com.elrelin.melbenex.extensions;

import com.elrelin.melbenex.model.FileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder entry on the file browser, with its selected flag.
 */
public class FileModelExt extends FileModel {
    /**
     * Selection flag; false for every entry that transList builds.
     */
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * A null list (an empty or unreadable folder) gives an empty list.
     */
    public static List<FileModelExt> transList(List<FileModel> models) {
        List<FileModelExt> list = new ArrayList<>();
        if (models == null) return list;
        for (FileModel model : models) {
            // The fields are copied into a new object, so toggling or editing the copy leaves the
            // source entry unchanged.
            FileModelExt ext = new FileModelExt();
            ext.setName(model.getName());
            ext.setPath(model.getPath());
            ext.setFileType(model.getFileType());
            list.add(ext);
        }
        return list;
    }
}
