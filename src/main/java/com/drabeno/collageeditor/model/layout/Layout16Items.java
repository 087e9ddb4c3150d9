/*
 * Registers ten 16-photo layouts, g16_1 to g16_10, each created by CollageFactory.newCollage from
 * the folder collageinfo/16pics/N/ matching its name. Every call carries the photo count 16 and
 * the fixed arguments 1 and "2", so the entries differ only in name and folder.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public class Layout16Items implements CollageGenerator{
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // Only gapY, padding and context are used; gapX, width and height have no
        // effect on these entries.
        collages.add(CollageFactory.newCollage("g16_1", "collageinfo/16pics/1/", 16, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g16_2", "collageinfo/16pics/2/", 16, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g16_3", "collageinfo/16pics/3/", 16, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g16_4", "collageinfo/16pics/4/", 16, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g16_5", "collageinfo/16pics/5/", 16, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g16_6", "collageinfo/16pics/6/", 16, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g16_7", "collageinfo/16pics/7/", 16, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g16_8", "collageinfo/16pics/8/", 16, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g16_9", "collageinfo/16pics/9/", 16, 1, "2", gapY, padding, context));
        // Folder 10 closes the set, giving ten entries per call of this method.
        collages.add(CollageFactory.newCollage("g16_10", "collageinfo/16pics/10/", 16, 1, "2", gapY, padding, context));
    }
}
