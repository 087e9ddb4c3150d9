/*
 * Reads the MediaStore once and caches the result. Both loadAlbums and loadImages go through load,
 * then answer from that cache by calling their listener on the calling thread. Each photo becomes
 * two separate item objects, one in the all-photos album and one in its own bucket.
 * setSelectedCount, which GalleryManager calls, keeps the selection count of both objects the
 * same.
 */
package com.drabeno.collageeditor.gallery.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.drabeno.collageeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's photos, read once from the MediaStore, newest first: each photo is in its own
 * album and, as another item, in the all-photos album that comes first.
 */
public class GalleryRepository {
    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<GalleryImageItem> images);
    }

    /**
     * load reads these columns by index, as 0 = id, 1 = file path and 2 = album name, so their
     * order must not change.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    /**
     * Stays null until the first load; until then setSelectedCount does nothing.
     */
    private AlbumCollection albums;
    private GalleryImageItem cameraItem;

    public void loadAlbums(Context context, OnAlbumsLoadedListener listener) {
        listener.onAlbumsLoaded(load(context));
    }

    /**
     * One album's photos; a null name means all photos, which start with the camera tile.
     */
    public void loadImages(String albumName, OnImagesLoadedListener listener, Context context) {
        AlbumCollection albums = load(context);
        // cameraItem carries the all-photos name and exists only once load has run, which the line
        // above ensures.
        String allName = cameraItem.getAlbumName();
        String name = albumName != null ? albumName : allName;
        List<GalleryImageItem> images = new ArrayList<>();
        // The camera tile is added when the all-photos name is asked for, whether it is passed in
        // or comes from a null name.
        if (name.equals(allName)) {
            images.add(cameraItem);
        }
        // An unknown album name gives an empty list; for the all-photos name it gives only the
        // camera tile.
        if (albums.getImages(name) != null) {
            images.addAll(albums.getImages(name));
        }
        listener.onImagesLoaded(images);
    }

    private AlbumCollection load(Context context) {
        if (albums == null) {
            String allName = context.getString(R.string.gallery_all_photos);
            cameraItem = new GalleryImageItem(null, null, allName, true);
            albums = new AlbumCollection();
            // DATE_ADDED DESC puts the newest photos first. With a null cursor the albums stay
            // empty but remain cached, so the query is not run again.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String path = cursor.getString(1);
                    // Adding the all-photos copy first makes that album number 0 whenever there is
                    // at least one photo. Separate objects keep each grid's position field apart.
                    albums.add(new GalleryImageItem(id, path, allName, false));
                    albums.add(new GalleryImageItem(id, path, cursor.getString(2), false));
                }
                cursor.close();
            }
        }
        return albums;
    }

    /** Sets the selection count on every item of the photo at path. */
    public void setSelectedCount(String path, int count) {
        if (albums == null) {
            return;
        }
        for (int i = 0; i < albums.getAlbumCount(); i++) {
            for (GalleryImageItem item : albums.getImages(albums.getAlbumName(i))) {
                // The two copies are different objects, so they are matched by path.
                if (TextUtils.equals(item.getPath(), path)) {
                    item.selectedCount = count;
                }
            }
        }
    }
}
