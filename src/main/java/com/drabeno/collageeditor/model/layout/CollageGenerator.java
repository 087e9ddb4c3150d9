/*
 * Each implementation appends its collages to the given list, which CollageBuilder clears just
 * before calling it.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public interface CollageGenerator {
    void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context);
}
