/*
 * Base holding an anchor point and integer x and y offsets that start at zero.
 */
package com.drabeno.collageeditor.collage.info.position;

import android.graphics.Point;

public class PositionBase {
    protected Point anchor;
    protected int offsetX = 0;
    protected int offsetY = 0;

}
