/*
 * Builds the two tile groups from images packed in the app's assets, which Glide reads through
 * asset URLs. Each list begins with an icon-image entry marked selected that BackgroundManager
 * shows in its top-level list, and the rest become its sub-items. Every entry takes its id from
 * BackgroundManager.assignId in list order.
 */
package com.drabeno.collageeditor.model.background;

import java.util.ArrayList;
import java.util.List;

public class TilePresets {

    public static List<TileBackground> createTileSetOne() {
        List<TileBackground> items = new ArrayList<>();

        TileBackground tile0 = new TileBackground("file:///android_asset/bg/tile1_icon.png");
        // The flag is set before the id here, unlike in the other preset factories; the two steps
        // do not depend on each other.
        tile0.setSelected(true);
        BackgroundManager.assignId(tile0);

        // Being a tile item, this entry would tile its own icon image if applied to a plain view;
        // in an ImageView it simply shows it.
        items.add(tile0);
        // Default of 10 tiles per row; from the manager's constructor this set's ids run 81 to 93.
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/2.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/3.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/4.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/5.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/6.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/7.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/8.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/9.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/10.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/11.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/12.jpg")));
        // Image 1 comes last and uses 5 per row, so its tiles are twice as wide: 216 pixels on a
        // 1080-pixel view instead of 108.
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile1/1.jpg", 5)));

        return items;
    }

    public static List<TileBackground> createTileSetTwo() {
        List<TileBackground> items = new ArrayList<>();

        TileBackground tile0 = new TileBackground("file:///android_asset/bg/tile2_icon.png");
        tile0.setSelected(true);
        BackgroundManager.assignId(tile0);

        items.add(tile0);
        // From the manager's constructor this set's ids run 94 to 104, the highest in the
        // catalogue.
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/1.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/2.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/3.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/4.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/5.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/6.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/7.jpg")));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/8.jpg")));
        // The last two images use 5 per row, giving half as many tiles, each twice as wide as the
        // others'.
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/9.jpg", 5)));
        items.add(BackgroundManager.assignId(new TileBackground("file:///android_asset/bg/tile2/10.jpg", 5)));


        return items;
    }
}
