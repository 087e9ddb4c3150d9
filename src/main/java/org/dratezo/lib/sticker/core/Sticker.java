package org.dratezo.lib.sticker.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A picture on the sticker canvas: its bitmap and the matrix that places the bitmap on the canvas.
 */
public class Sticker {
    /**
     * Ids count up from 0 and are never reused; the canvas selects stickers by them.
     */
    private static int nextId = 0;

    public final int id;
    private final int canvasWidth;
    /**
     * Maps bitmap pixels to canvas points; the canvas changes this object in place.
     */
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;

    /**
     * @param canvasWidth width of the canvas the sticker is made for; a sticker is never scaled
     *                    below a twentieth of it
     */
    public Sticker(int canvasWidth) {
        this.id = nextId++;
        this.canvasWidth = canvasWidth;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * On a canvas 1080 wide, this gives 54 px.
     */
    public float getMinWidth() {
        return canvasWidth / 20f;
    }
}
