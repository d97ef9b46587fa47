/*
 * Common query contract for media sources; the element types are left open as wildcards.
 */
package com.elrelin.melbenex.model;

import java.util.List;

/**
 * A source of media: its albums, all its items, and the items of one album.
 */
public interface AbstructProvider {
    List<?> getAlbum();

    List<?> getList();

    List<?> getListByAlbum(String album);
}
