package com.drabeno.collageeditor.gallery.data;

import android.net.Uri;

import com.drabeno.collageeditor.model.res.AppMediaItemRes;

import java.io.File;

/**
 * A photo of the gallery as an album lists it, or the camera tile.
 */
public class GalleryImageItem extends AppMediaItemRes {
    /** Where the item sits in the photo grid that last showed it; -1 when in none. */
    public int position = -1;
    /** How many times this photo is in the selection. */
    public int selectedCount;

    private final String albumName;
    private final boolean camera;

    /**
     * mediaId is null for the camera tile and for a photo that exists only as a file.
     */
    public GalleryImageItem(String mediaId, String path, String albumName, boolean camera) {
        this.mediaId = mediaId;
        this.path = path;
        this.albumName = albumName;
        this.camera = camera;
    }

    public String getAlbumName() {
        return albumName;
    }

    public boolean isCamera() {
        return camera;
    }

    /**
     * The MediaStore uri; a photo that is only a file (one the camera took) gives its file uri.
     */
    @Override
    public Uri getUri() {
        // The camera tile has neither id nor path and falls through to the parent.
        if (mediaId == null && path != null) {
            return Uri.fromFile(new File(path));
        }
        return super.getUri();
    }

    /** The same photo, neither shown nor selected. */
    public GalleryImageItem copy() {
        // The copy starts with position -1 and selectedCount 0, whatever this item holds.
        return new GalleryImageItem(mediaId, path, albumName, camera);
    }
}
