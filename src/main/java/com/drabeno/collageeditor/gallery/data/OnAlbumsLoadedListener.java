/*
 * Receives the album collection that GalleryRepository.loadAlbums has read.
 */
package com.drabeno.collageeditor.gallery.data;

public interface OnAlbumsLoadedListener {
    void onAlbumsLoaded(AlbumCollection albums);
}
