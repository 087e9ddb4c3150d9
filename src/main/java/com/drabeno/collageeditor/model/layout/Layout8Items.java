package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

/**
 * Adds ten 8-photo layouts, "g8_1" through "g8_10", each loaded from its "collageinfo/8pics/N/"
 * folder. Layout parameters other than gapY, padding and context are ignored.
 */
public class Layout8Items implements CollageGenerator{
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // Each entry is appended after any layouts already in collages, so the order here is the order
        // of the list.
        collages.add(CollageFactory.newCollage("g8_1", "collageinfo/8pics/1/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_2", "collageinfo/8pics/2/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_3", "collageinfo/8pics/3/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_4", "collageinfo/8pics/4/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_5", "collageinfo/8pics/5/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_6", "collageinfo/8pics/6/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_7", "collageinfo/8pics/7/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_8", "collageinfo/8pics/8/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_9", "collageinfo/8pics/9/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_10", "collageinfo/8pics/10/", 8, 1, "2", gapY, padding, context));
    }
}
