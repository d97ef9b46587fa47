/*
 * Adds a selection flag to hidden-file records. The copy constructor passes every stored value, id
 * included, to the HideFile constructor, and fromHideFiles maps a whole list in order with every
 * flag false.
 */
package com.elrelin.melbenex.extensions;

import com.elrelin.melbenex.model.HideFile;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden file in the vault list, with its selected flag.
 */
public class HideFileExt extends HideFile {
    private boolean enable;

    public HideFileExt(HideFile file) {
        // The id is carried over, so the copy refers to the same row as its source.
        super(file.getId(), file.getBeyondGroupId(), file.getName(), file.getOldPathUrl(),
                file.getNewPathUrl(), file.getMoveDate());
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public static List<HideFileExt> fromHideFiles(List<HideFile> files) {
        List<HideFileExt> list = new ArrayList<>();
        // Unlike FileModelExt.transList, a null list is not checked here and throws a
        // NullPointerException.
        for (HideFile file : files) {
            list.add(new HideFileExt(file));
        }
        return list;
    }
}
