/*
 * Feeds the caller's collage list with fixed 7-photo templates through CollageFactory.newCollage,
 * passing the photo count 7 and the same constants 1 and "2" on every call. Only gapY, padding and
 * context reach the factory; gapX, width and height are accepted to satisfy CollageGenerator and
 * otherwise ignored.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

/**
 * Adds eleven 7-photo layouts, "g7_1" through "g7_11", each read from the matching
 * "collageinfo/7pics/N/" folder. Every entry is appended in order to collages.
 */
public class Layout7Items implements CollageGenerator{
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        collages.add(CollageFactory.newCollage("g7_1", "collageinfo/7pics/1/", 7, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g7_2", "collageinfo/7pics/2/", 7, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g7_3", "collageinfo/7pics/3/", 7, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g7_4", "collageinfo/7pics/4/", 7, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g7_5", "collageinfo/7pics/5/", 7, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g7_6", "collageinfo/7pics/6/", 7, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g7_7", "collageinfo/7pics/7/", 7, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g7_8", "collageinfo/7pics/8/", 7, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g7_9", "collageinfo/7pics/9/", 7, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g7_10", "collageinfo/7pics/10/", 7, 1, "2", gapY, padding, context));
        // Folder 11 is the last, giving eleven templates per call.
        collages.add(CollageFactory.newCollage("g7_11", "collageinfo/7pics/11/", 7, 1, "2", gapY, padding, context));
    }
}
