/*
 * Supplies the thirteen-photo layouts: ten entries named g13_1 to g13_10, each declaring 13 items
 * and pointing at collageinfo/13pics/N/. Positions follow the order of the calls, so getCollage(9)
 * returns g13_10.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public class ThirteenPicsGenerator implements CollageGenerator {

    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // gapY goes in as newCollage's paddingPx and padding as its gapPx. With CollageBuilder's
        // values, each entry stores the 7 dp pixel value as left padding, top margin and gap, and
        // 0 as current index.
        collages.add(CollageFactory.newCollage("g13_1", "collageinfo/13pics/1/", 13, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g13_2", "collageinfo/13pics/2/", 13, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g13_3", "collageinfo/13pics/3/", 13, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g13_4", "collageinfo/13pics/4/", 13, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g13_5", "collageinfo/13pics/5/", 13, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g13_6", "collageinfo/13pics/6/", 13, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g13_7", "collageinfo/13pics/7/", 13, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g13_8", "collageinfo/13pics/8/", 13, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g13_9", "collageinfo/13pics/9/", 13, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g13_10", "collageinfo/13pics/10/", 13, 1, "2", gapY, padding, context));
    }
}
