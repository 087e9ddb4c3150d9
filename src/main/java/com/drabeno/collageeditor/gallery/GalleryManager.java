package com.drabeno.collageeditor.gallery;

import com.drabeno.collageeditor.gallery.data.GalleryImageItem;
import com.drabeno.collageeditor.gallery.data.GalleryRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The process-wide selection: the chosen photos in order (the collage's pieces), each photo
 * counting how often it is chosen, and the media source they come from.
 */
public class GalleryManager {
    /**
     * Created on the first getInstance under the class lock, so every caller shares one selection.
     */
    private static GalleryManager instance;

    private final List<GalleryImageItem> selected = new ArrayList<>();
    /** The selection a pick in progress goes back to unless it ends committed. */
    private List<GalleryImageItem> committed;
    /**
     * Made by the first getRepository and dropped by release; while it is null, count changes only
     * the item itself.
     */
    private GalleryRepository repository;

    public static synchronized GalleryManager getInstance() {
        if (instance == null) {
            instance = new GalleryManager();
        }
        return instance;
    }

    public GalleryRepository getRepository() {
        if (repository == null) {
            repository = new GalleryRepository();
        }
        return repository;
    }

    public List<GalleryImageItem> getSelectedItems() {
        return selected;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void addImage(GalleryImageItem item) {
        selected.add(item);
        count(item, 1);
    }

    public GalleryImageItem removeImage(int index) {
        GalleryImageItem item = selected.remove(index);
        count(item, -1);
        return item;
    }

    /** Puts item in the place of the piece at index; an index outside the selection changes nothing. */
    public void replaceImage(int index, GalleryImageItem item) {
        if (index >= 0 && index < selected.size()) {
            // set returns the photo it displaced, so that photo's count drops before the new one's
            // rises; the same photo in its own place nets zero.
            count(selected.set(index, item), -1);
            count(item, 1);
        }
    }

    /** Exchanges two pieces, as the collage exchanges their photos. */
    public void swap(int from, int to) {
        if (from >= 0 && to >= 0 && from < selected.size() && to < selected.size()) {
            Collections.swap(selected, from, to);
        }
    }

    /**
     * Starts a pick (the selection at that moment is kept to go back to) or ends it; an end that
     * is not committed puts that selection back.
     */
    public void setPickState(boolean picking, boolean commit) {
        if (picking) {
            commitSelection();
        } else {
            if (!commit && committed != null) {
                // Going one by one through removeImage and addImage keeps every selectedCount in
                // step; removing from the end never shifts the rest.
                while (!selected.isEmpty()) {
                    removeImage(selected.size() - 1);
                }
                for (GalleryImageItem item : committed) {
                    addImage(item);
                }
            }
            // Cleared on both endings, so a second end with no start in between changes nothing.
            committed = null;
        }
    }

    /** Makes the current selection the one a pick goes back to. */
    public void commitSelection() {
        // A copy, so adds and removes during the pick leave it as it was.
        committed = new ArrayList<>(selected);
    }

    /** Forgets the selection and the photos read so far. */
    public void release() {
        selected.clear();
        committed = null;
        repository = null;
    }

    private void count(GalleryImageItem item, int delta) {
        item.selectedCount += delta;
        if (repository != null) {
            // The repository holds each photo twice, so every item with this path is given the
            // same count.
            repository.setSelectedCount(item.getPath(), item.selectedCount);
        }
    }
}
