/*
 * Supplies the eleven-photo layouts: ten entries named g11_1 to g11_10, each declaring 11 items
 * and pointing at collageinfo/11pics/N/. The order of the calls fixes each entry's position for
 * CollageBuilder.getCollage, so g11_1 is position 0.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public class ElevenPicsGenerator implements CollageGenerator {

    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // gapY fills newCollage's paddingPx and padding fills its gapPx. From CollageBuilder that
        // means the 7 dp pixel value becomes left padding, top margin and gap, and 0 becomes the
        // current index.
        collages.add(CollageFactory.newCollage("g11_1", "collageinfo/11pics/1/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_2", "collageinfo/11pics/2/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_3", "collageinfo/11pics/3/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_4", "collageinfo/11pics/4/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_5", "collageinfo/11pics/5/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_6", "collageinfo/11pics/6/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_7", "collageinfo/11pics/7/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_8", "collageinfo/11pics/8/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_9", "collageinfo/11pics/9/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_10", "collageinfo/11pics/10/", 11, 1, "2", gapY, padding, context));
    }
}
