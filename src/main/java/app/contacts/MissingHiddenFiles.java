/*
 * Filters vault rows of each media type down to those whose hidden copy is gone. The four public
 * methods differ only in which getter supplies the path to the shared check. The input lists are
 * left unchanged, and the result keeps their order.
 */
package app.contacts;

import com.elrelin.melbenex.model.HideAudio;
import com.elrelin.melbenex.model.HideFile;
import com.elrelin.melbenex.model.HideImage;
import com.elrelin.melbenex.model.HideVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Picks the vault rows whose hidden copy (newPathUrl) is no longer on disk.
 */
public class MissingHiddenFiles {

    public static List<HideImage> ofImages(List<HideImage> images) {
        return missing(images, HideImage::getNewPathUrl);
    }

    public static List<HideVideo> ofVideos(List<HideVideo> videos) {
        return missing(videos, HideVideo::getNewPathUrl);
    }

    public static List<HideAudio> ofAudios(List<HideAudio> audios) {
        return missing(audios, HideAudio::getNewPathUrl);
    }

    public static List<HideFile> ofFiles(List<HideFile> files) {
        return missing(files, HideFile::getNewPathUrl);
    }

    /**
     * Always returns a new list. For example, three rows with the second file deleted give a list
     * holding only that second row, and an empty input gives an empty list.
     */
    private static <T> List<T> missing(List<T> rows, Function<T, String> hiddenPath) {
        List<T> missing = new ArrayList<>();
        for (T row : rows) {
            if (isMissing(hiddenPath.apply(row))) missing.add(row);
        }
        return missing;
    }

    private static boolean isMissing(String path) {
        // A null path counts as missing without touching the disk, so rows that never got a hidden
        // path are returned as well.
        return path == null || !new File(path).exists();
    }
}
