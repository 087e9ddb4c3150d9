/*
 * Supplies the twelve-photo layouts: twelve entries named g12_1 to g12_12, each declaring 12 items
 * and reading collage.json from collageinfo/12pics/N/. The list order is the position order
 * CollageBuilder.getCollage exposes, so g12_1 is at 0 and g12_12 at 11.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public class TwelvePicsGenerator implements CollageGenerator {

    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // As in the other generators, gapY fills newCollage's paddingPx and padding fills its
        // gapPx. Through CollageBuilder, the 7 dp pixel value lands in left padding, top margin
        // and gap, and 0 in the current index.
        collages.add(CollageFactory.newCollage("g12_1", "collageinfo/12pics/1/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_2", "collageinfo/12pics/2/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_3", "collageinfo/12pics/3/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_4", "collageinfo/12pics/4/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_5", "collageinfo/12pics/5/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_6", "collageinfo/12pics/6/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_7", "collageinfo/12pics/7/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_8", "collageinfo/12pics/8/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_9", "collageinfo/12pics/9/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_10", "collageinfo/12pics/10/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_11", "collageinfo/12pics/11/", 12, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g12_12", "collageinfo/12pics/12/", 12, 1, "2", gapY, padding, context));
    }
}
