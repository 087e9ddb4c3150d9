package com.drabeno.collageeditor.gallery.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The albums in the order they were first met, each with its photos in the order added.
 */
public class AlbumCollection {
    private final List<String> names = new ArrayList<>();
    /**
     * Albums are keyed by name, so two folders with the same display name become one album; add is
     * the only place both fields change.
     */
    private final HashMap<String, List<GalleryImageItem>> images = new HashMap<>();

    void add(GalleryImageItem item) {
        // HashMap takes a null key, so photos with no album name form an album of their own.
        List<GalleryImageItem> album = images.get(item.getAlbumName());
        if (album == null) {
            album = new ArrayList<>();
            images.put(item.getAlbumName(), album);
            names.add(item.getAlbumName());
        }
        album.add(item);
    }

    public int getAlbumCount() {
        return names.size();
    }

    public String getAlbumName(int position) {
        return names.get(position);
    }

    /** The album's photos, or null when there is no such album. */
    public List<GalleryImageItem> getImages(String albumName) {
        return images.get(albumName);
    }
}
