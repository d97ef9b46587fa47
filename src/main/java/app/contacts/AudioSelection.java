/*
 * Keeps a shared, mutable list of selected audio items, capped at 1000 entries. Some methods treat
 * the item path as identity: addAll, containsPath, hasPath and the two remove-by-path methods
 * compare getPath strings. The add, contains and removeAt methods work on list order and on
 * AudioItem's own equality. getAll returns the live list, so anything a caller does to it changes
 * the selection that every other method sees.
 */
package app.contacts;

import app.extensions.AudioItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton
 * Keeps track of selected audio items, up to a fixed limit
 */
public class AudioSelection {

    public static AudioSelection instance;

    public final int maxSize;

    public ArrayList<AudioItem> audios;

    public AudioSelection() {
        // The cap is checked in add and addAll. Items offered once the list already holds 1000
        // entries are dropped without any signal.
        maxSize = 1000;
        audios = new ArrayList<>();
    }

    public static AudioSelection getInstance() {
        if (instance == null) {
            instance = new AudioSelection();
        }
        return instance;
    }

    public void add(AudioItem audio) {
        if (audios == null) {
            audios = new ArrayList<>();
        }

        // This does not check for duplicates, so the same path can be added twice through add or
        // add2.
        if (audios.size() < maxSize) {
            audios.add(audio);
        }
    }


    public void addAll(List<AudioItem> audios) {
        for (AudioItem audio : audios) {
            // An item is skipped if its path is already present, including a path added earlier in
            // the same call. Once the cap is reached, the loop keeps running but adds nothing
            // more.
            if (containsPath(audio.getPath()) || (this.audios.size() >= maxSize)) {
            } else {
                this.audios.add(audio);
            }
        }
    }

    public void add2(AudioItem audio) {
        add(audio);
    }

    public void clear() {
        audios.clear();
    }

    public boolean containsPath(String path) {
        if (audios == null) {
            return false;
        }

        for (AudioItem model : audios) {
            if (model.getPath().equals(path)) {
                return true;
            }
        }

        return false;
    }

    public boolean contains(AudioItem audio) {
        // This relies on AudioItem's equals rather than on comparing paths, so its result can
        // differ from containsPath.
        return audios != null && audios.contains(audio);
    }

    public boolean hasPath(String path) {
        List<AudioItem> audios = getAll();
        for (AudioItem audio : audios) {
            if (audio.getPath().equals(path)) {
                return true;
            }
        }

        return false;
    }

    public List<String> getPaths() {
        if (audios == null) {
            return new ArrayList<>();
        }

        List<String> paths = new ArrayList<>();
        for (AudioItem audio : audios) {
            paths.add(audio.getPath());
        }

        return paths;
    }

    public ArrayList<AudioItem> getAll() {
        // This returns the field itself, not a copy, so callers can change the selection through
        // it. When the field is null, the fresh empty list is not stored.
        return audios != null ? audios : new ArrayList<>();
    }

    public int size() {
        return audios == null ? 0 : audios.size();
    }

    public void clearAll() {
        if (audios == null || audios.size() == 0) {
            return;
        }

        audios.clear();
    }

    public void removeAt(int pos) {
        if (audios == null) {
            return;
        }
        if (pos < 0 || pos >= audios.size()) {
            return;
        }

        audios.remove(pos);
    }

    public void removeByPath(AudioItem audio) {
        if (audios == null) {
            return;
        }

        Iterator<AudioItem> iterator = audios.iterator();
        // The loop goes through the whole list and removes every item with a matching path, not
        // just the first one. Removing through the iterator avoids a
        // ConcurrentModificationException during the loop.
        while (iterator.hasNext()) {
            AudioItem model = iterator.next();
            if (model.getPath().equals(audio.getPath())) {
                iterator.remove();
            }
        }
    }

    public void removeAll(List<AudioItem> audios) {
        if (this.audios == null) {
            return;
        }

        for (int i = 0; i < audios.size(); i++) {
            removeByPath(audios.get(i));
        }
    }

}
