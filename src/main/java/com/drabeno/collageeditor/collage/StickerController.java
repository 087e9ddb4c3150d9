/*
 * Sits between a sticker canvas view and the rest of the app. It registers itself as the canvas's
 * sticker callback, tracks the selected sticker and its id, and keeps the bitmaps of stickers it
 * has added. Each canvas event is forwarded to any extra StickerEventListeners and, for some
 * events, to a single StickerCallback. addSticker scales and centres a new bitmap before handing
 * it to the canvas. Deleting the selected sticker removes it from the canvas and recycles its
 * bitmap when that bitmap is tracked here. Built with a null canvas, no listener list exists, so
 * addListener does nothing.
 */
package com.drabeno.collageeditor.collage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

import org.dratezo.lib.sticker.core.Sticker;
import org.dratezo.lib.sticker.core.StickerEventListener;
import org.dratezo.lib.sticker.view.CGStickerCanvasView;

public class StickerController implements StickerEventListener {
    /**
     * onDeleted receives the deleted sticker's id, or the previous selectedId (normally -1) when
     * nothing was selected.
     */
    public interface StickerCallback  {
        void onChanged();

        void onDeleted(int id);

        void onCleared();

        void onSelected(int id);
    }
    /**
     * Public and assigned directly; a null value simply skips every callback.
     */
    public StickerCallback callback;

    private CGStickerCanvasView canvas;
    private Sticker selected;
    private List<Bitmap> bitmaps =  new ArrayList<Bitmap>();
    /**
     * -1 means no sticker is selected.
     */
    private int selectedId = -1;
    private List<StickerEventListener> listeners;


    /**
     * Initialises and shows the canvas before registering this object as its callback. The
     * listener list is created only when a canvas is given.
     */
    public StickerController(CGStickerCanvasView canvas) {
        this.canvas = canvas;
        if (this.canvas != null) {
            this.canvas.init();
            this.canvas.show();
            this.canvas.setStickerCallBack(this);
            listeners = new ArrayList<StickerEventListener>();
        }
    }

    // Drops bitmaps that have already been recycled from the list.
    public void recycleBitmaps() {
        // Removes recycled bitmaps from the list without recycling anything itself. i advances
        // only when nothing is removed, so the element that shifts into slot i is checked next.
        // For example, with [recycled, b, recycled] the list ends as [b]. Null entries are kept.
        if (bitmaps != null) {
            int size = bitmaps.size();
            for (int i = 0; i < size; ) {
                if (i < bitmaps.size()) {
                    Bitmap bitmap = bitmaps.get(i);
                    if (bitmap != null && bitmap.isRecycled()) {
                        bitmaps.remove(i);
                    } else {
                        i += 1;
                    }
                } else {
                    i += 1;
                }
            }
        }
    }

    /**
     * Tracked bitmaps are the only ones deleteSelectedSticker will recycle.
     */
    public void addBitmap(Bitmap bitmap) {
        if (bitmaps != null) {
            bitmaps.add(bitmap);
        }
    }

    /**
     * Returns null, adding nothing, for a null, recycled or zero-sized bitmap, or for a
     * non-positive background size.
     */
    public Sticker addSticker(Bitmap bitmap, int bgWidth, int bgHeight) {
        if (bitmap == null ||
                bitmap.isRecycled() || (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
            return null;
        }

        if (bgWidth <= 0 || bgHeight <= 0) {
            return null;
        }

        float width = bgWidth;
        float height = bgHeight;

        // Example: for a 1000x800 background, dx = 200 and dy = 160. A sticker 400 wide gives
        // ratio 0.5, and the translation is ((1000-200)/2, (800-160)/2) = (400, 320).
        float dx = width / 5;
        float dy = height / 5;


        Sticker sticker = new Sticker(bgWidth);
        sticker.setBitmap(bitmap);
        // Scale the sticker to a fifth of the background width and center it.
        float ratio = dx / sticker.getWidth();

        // Left as identity; the canvas receives the initial, translation and scale matrices as
        // separate arguments.
        Matrix initial = new Matrix();
        Matrix translation = new Matrix();
        Matrix scale = new Matrix();
        scale.postScale(ratio, ratio);
        translation.postTranslate((width - dx) / 2.0f, (height - dy) / 2.0f);

        bitmaps.add(bitmap);

        canvas.addSticker(sticker, initial, translation, scale);
        canvas.refresh();
        // Only the local reference changes here; setSelected is the path that also updates
        // selectedId and the canvas.
        selected = sticker;
        canvas.invalidate();
        return sticker;
    }

    /**
     * For a sticker, stores its id and tells the canvas to mark it. For null, only the id is
     * reset, and the canvas keeps its current selection.
     */
    public void setSelected(Sticker sticker) {
        selected = sticker;
        if (sticker != null) {
            selectedId = selected.id;
            if (canvas != null) {
                canvas.refresh();
                canvas.setCurSelected(selectedId);
                canvas.invalidate();
            }
        } else {
            selectedId = -1;
        }
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        selected = sticker;
        if (sticker != null) {
            selectedId = selected.id;
        } else {
            selectedId = -1;
        }

        if (listeners != null) {
            for (StickerEventListener listener : listeners) {
                listener.onStickerSelected(sticker);
            }
        }

        if (callback != null && sticker != null) {
            callback.onSelected(sticker.id);
        }
    }

    @Override
    public void onStickerDeleted() {
        deleteSelectedSticker();
    }

    /**
     * deletedId starts as selectedId, so with nothing selected the callback still fires with that
     * value. The callback and listeners are notified whether or not anything was removed.
     */
    public void deleteSelectedSticker() {
        int deletedId = selectedId;
        if (selected != null) {
            canvas.removeSelectedSticker();
            deletedId = selected.id;

            Bitmap bmp = selected.getBitmap();
            // Matches by identity, so a bitmap not added through this controller is never
            // recycled. The break matters because the list shrinks on removal.
            for (int i = 0; i < bitmaps.size(); i++) {
                if (bmp == bitmaps.get(i)) {
                    bitmaps.remove(bmp);
                    // Recycling happens after the canvas has removed the sticker.
                    bmp.recycle();
                    deletedId = selected.id;
                    break;
                }
            }

            selected = null;
            selectedId = -1;
        }

        if (callback != null) {
            callback.onDeleted(deletedId);
        }

        if (listeners != null) {
            for (StickerEventListener listener : listeners) {
                listener.onStickerDeleted();
            }
        }
    }

    @Override
    public void onStickerUnselected() {
        selected = null;
        selectedId = -1;
        if (listeners != null) {
            for (StickerEventListener listener : listeners) {
                listener.onStickerUnselected();
            }
        }
    }

    @Override
    public void onStickerChanged() {
        if (listeners != null) {
            for (StickerEventListener listener : listeners) {
                listener.onStickerChanged();
            }
        }

        if (callback != null) {
            callback.onChanged();
        }
    }

    @Override
    public void onStickersCleared() {
        if (callback != null) {
            callback.onCleared();
        }
    }

    @Override
    public void onCurrentStickerChanged(Sticker sticker) {
        selected = sticker;
    }

    public void addListener(StickerEventListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    /**
     * Asks the canvas for its count and returns 0 when there is no canvas.
     */
    public int getStickerCount() {
        if (canvas != null) {
            return canvas.getStickersCount();
        }
        return 0;
    }
}
