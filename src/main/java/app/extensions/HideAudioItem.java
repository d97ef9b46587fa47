/*
 * Wraps hidden audio rows with a selected flag and a cover drawable for display. transList builds
 * one item per row, in the same order, by copying every field through setters and then reading the
 * embedded picture from the file at its hidden location. Because every entry opens its file, the
 * cost grows with the list. Items always start unselected.
 */
package app.extensions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;

import com.elrelin.melbenex.model.HideAudio;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden audio file in the vault list, with its cover art and selected flag.
 */
public class HideAudioItem extends HideAudio {
    private boolean enable;
    private Drawable thumbnail;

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

    /**
     * Copies each row and reads the cover art embedded in its hidden file, if any.
     */
    public static List<HideAudioItem> transList(Context context, List<HideAudio> audios) {
        List<HideAudioItem> list = new ArrayList<>();
        for (HideAudio audio : audios) {
            HideAudioItem item = new HideAudioItem();
            item.setId(audio.getId());
            item.setBeyondGroupId(audio.getBeyondGroupId());
            item.setTitle(audio.getTitle());
            item.setAlbum(audio.getAlbum());
            item.setArtist(audio.getArtist());
            item.setOldPathUrl(audio.getOldPathUrl());
            item.setDisplayName(audio.getDisplayName());
            item.setMimeType(audio.getMimeType());
            item.setDuration(audio.getDuration());
            item.setNewPathUrl(audio.getNewPathUrl());
            item.setSize(audio.getSize());
            item.setMoveDate(audio.getMoveDate());
            try {
                // The art is read from getNewPathUrl. A missing or unreadable file makes
                // setDataSource throw, and the item is then kept without a thumbnail.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(audio.getNewPathUrl());
                byte[] data = mmr.getEmbeddedPicture();
                mmr.release();
                // getEmbeddedPicture gives null when the file has no embedded picture, which
                // leaves the thumbnail null.
                if (data != null) {
                    // decodeByteArray returns null if the bytes are not a decodable image.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    item.setThumbnail(new BitmapDrawable(context.getResources(), bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Added whether or not art was found, so an input of n rows gives n items.
            list.add(item);
        }
        return list;
    }
}
