package app.contacts;

import com.elrelin.melbenex.model.HideAudio;
import com.elrelin.melbenex.model.HideFile;
import com.elrelin.melbenex.model.HideImage;
import com.elrelin.melbenex.model.HideVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the vault rows whose hidden copy (newPathUrl) is no longer on disk.
 */
public class HiddenVideoFilter {

    public static List<HideImage> filterExisting(List<HideImage> images) {
        List<HideImage> missing = new ArrayList<>();
        for (HideImage image : images) {
            if (isMissing(image.getNewPathUrl())) missing.add(image);
        }
        return missing;
    }

    public static List<HideVideo> filterRemovable(List<HideVideo> videos) {
        List<HideVideo> missing = new ArrayList<>();
        for (HideVideo video : videos) {
            if (isMissing(video.getNewPathUrl())) missing.add(video);
        }
        return missing;
    }

    public static List<HideAudio> filterAudios(List<HideAudio> audios) {
        List<HideAudio> missing = new ArrayList<>();
        for (HideAudio audio : audios) {
            if (isMissing(audio.getNewPathUrl())) missing.add(audio);
        }
        return missing;
    }

    public static List<HideFile> filterFiles(List<HideFile> files) {
        List<HideFile> missing = new ArrayList<>();
        for (HideFile file : files) {
            if (isMissing(file.getNewPathUrl())) missing.add(file);
        }
        return missing;
    }

    private static boolean isMissing(String path) {
        return path == null || !new File(path).exists();
    }
}
