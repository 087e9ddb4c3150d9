/*
 * Supplies the ten-photo layouts: eleven entries named g10_1 to g10_11, each declaring 10 items
 * and reading collage.json from collageinfo/10pics/N/. The order of the calls is the position
 * order seen through CollageBuilder.getCollage, so g10_11 ends up last, at position 10.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public class TenPicsGenerator implements CollageGenerator {

    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // Arguments are swapped relative to the names: gapY goes in as newCollage's paddingPx and
        // padding as its gapPx. Called from CollageBuilder, every entry therefore gets 7 dp in
        // pixels as padding, margin and gap, and 0 as current index.
        collages.add(CollageFactory.newCollage("g10_1", "collageinfo/10pics/1/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_2", "collageinfo/10pics/2/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_3", "collageinfo/10pics/3/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_4", "collageinfo/10pics/4/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_5", "collageinfo/10pics/5/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_6", "collageinfo/10pics/6/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_7", "collageinfo/10pics/7/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_8", "collageinfo/10pics/8/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_9", "collageinfo/10pics/9/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_10", "collageinfo/10pics/10/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_11", "collageinfo/10pics/11/", 10, 1, "2", gapY, padding, context));
    }
}
