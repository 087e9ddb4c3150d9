/*
 * Base type for one selectable background with a selected flag and an id; subclasses decide how it
 * is put onto a view and may draw it on a canvas.
 */
package com.drabeno.collageeditor.model.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public abstract class BackgroundItem {

    private boolean selected = false;
    /**
     * -1 means no id yet; BackgroundManager.assignId sets it only while it is still -1.
     */
    private int index = -1;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void apply(View view) {
        apply(view, -1, -1);
    }

    public void apply(View view, int width, int height) {
        apply(view, width, height, null);
    }

    public abstract void apply(View view, int width, int height, Bitmap viewBitmap);

    public void draw(Canvas canvas) {
    }
}
