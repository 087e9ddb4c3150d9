/*
 * Appends eleven 9-photo layouts, g9_1 to g9_11, each loaded by CollageFactory.newCollage from the
 * folder collageinfo/9pics/N/ matching its name. All calls share the photo count 9, the constants
 * 1 and "2", and the caller's gapY and padding.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public class Layout9Items implements CollageGenerator{
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        collages.add(CollageFactory.newCollage("g9_1", "collageinfo/9pics/1/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_2", "collageinfo/9pics/2/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_3", "collageinfo/9pics/3/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_4", "collageinfo/9pics/4/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_5", "collageinfo/9pics/5/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_6", "collageinfo/9pics/6/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_7", "collageinfo/9pics/7/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_8", "collageinfo/9pics/8/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_9", "collageinfo/9pics/9/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_10", "collageinfo/9pics/10/", 9, 1, "2", gapY, padding, context));
        // Eleven entries in all, one more than the 14-, 15- and 16-photo sets.
        collages.add(CollageFactory.newCollage("g9_11", "collageinfo/9pics/11/", 9, 1, "2", gapY, padding, context));
    }
}
