/*
 * Registers ten 15-photo layouts, g15_1 to g15_10, each loaded by CollageFactory.newCollage from
 * the folder collageinfo/15pics/N/ whose N matches the name's suffix. The photo count 15 and the
 * constants 1 and "2" are the same for every entry; only gapY and padding vary with the caller.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public class Layout15Items implements CollageGenerator{
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // Appended after whatever the caller already put in collages; nothing is cleared or checked for
        // duplicates.
        collages.add(CollageFactory.newCollage("g15_1", "collageinfo/15pics/1/", 15, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g15_2", "collageinfo/15pics/2/", 15, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g15_3", "collageinfo/15pics/3/", 15, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g15_4", "collageinfo/15pics/4/", 15, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g15_5", "collageinfo/15pics/5/", 15, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g15_6", "collageinfo/15pics/6/", 15, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g15_7", "collageinfo/15pics/7/", 15, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g15_8", "collageinfo/15pics/8/", 15, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g15_9", "collageinfo/15pics/9/", 15, 1, "2", gapY, padding, context));
        // The last entry uses folder 10; the name and folder number move together on every line.
        collages.add(CollageFactory.newCollage("g15_10", "collageinfo/15pics/10/", 15, 1, "2", gapY, padding, context));
    }
}
