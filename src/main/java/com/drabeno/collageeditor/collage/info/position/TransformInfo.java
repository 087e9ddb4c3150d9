/*
 * Wraps the inherited anchor and offsets in getters and setters and adds a depth starting at zero
 * and a locked flag. locked is private with no setter, so isLocked returns false.
 */
package com.drabeno.collageeditor.collage.info.position;

import android.graphics.Point;

public class TransformInfo extends PositionBase {
    private int depth;
    private boolean locked = false;
    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public boolean isLocked() {
        return locked;
    }

    public TransformInfo() {
        this.depth = 0;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }

    public void setAnchor(Point point) {
        this.anchor = point;
    }

    public Point getAnchor() {
        return anchor;
    }
    /**
     * Returns the stored Point itself, exactly as getAnchor does.
     */
    public Point getAnchorPoint() {
        return anchor;
    }

}
