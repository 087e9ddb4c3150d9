/*
 * Holds one straight line as slope and intercept for y = slope·x + intercept, plus an anchor point
 * on it. When vertical is set, the slope and intercept do not describe the line and anchor.x gives
 * its position.
 */
package com.drabeno.collageeditor.collage.info;

import android.graphics.PointF;

public class LineEquation {
    private PointF anchor;
    private double slope;
    private double intercept;
    private boolean vertical = false;
    public PointF getAnchor() {
        return anchor;
    }
    public void setAnchor(PointF anchor) {
        this.anchor = anchor;
    }

    public double getSlope() {
        return slope;
    }

    public void setSlope(double slope) {
        this.slope = slope;
    }

    public double getIntercept() {
        return intercept;
    }

    public void setIntercept(double intercept) {
        this.intercept = intercept;
    }

    public boolean getVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

}
