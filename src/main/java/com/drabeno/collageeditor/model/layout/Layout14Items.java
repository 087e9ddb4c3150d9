/*
 * Appends ten fixed 14-photo layouts to the caller's list, each built by CollageFactory.newCollage
 * from its own asset folder under collageinfo/14pics/. Every call passes the photo count 14, the
 * same constants 1 and "2", and the caller's gapY and padding; gapX, width and height are taken
 * only to match the CollageGenerator signature and go unused.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public class Layout14Items implements CollageGenerator{
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // Entries are appended in order g14_1 to g14_10 after anything already in the list, and
        // each name's number matches its folder number, so a new layout needs both values kept in
        // step.
        collages.add(CollageFactory.newCollage("g14_1", "collageinfo/14pics/1/", 14, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g14_2", "collageinfo/14pics/2/", 14, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g14_3", "collageinfo/14pics/3/", 14, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g14_4", "collageinfo/14pics/4/", 14, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g14_5", "collageinfo/14pics/5/", 14, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g14_6", "collageinfo/14pics/6/", 14, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g14_7", "collageinfo/14pics/7/", 14, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g14_8", "collageinfo/14pics/8/", 14, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g14_9", "collageinfo/14pics/9/", 14, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g14_10", "collageinfo/14pics/10/", 14, 1, "2", gapY, padding, context));
    }
}
