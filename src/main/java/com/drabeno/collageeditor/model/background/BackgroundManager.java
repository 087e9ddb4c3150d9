/*
 * Builds the whole background catalogue in its constructor: a blur entry, a plain entry, and five
 * groups made by the preset factories. In each group the first preset becomes the entry in the
 * top-level list and maps to the remaining presets as its sub-items. Ids come from a static
 * counter that the constructor resets, so the constructor must run before any preset factory calls
 * assignId, and a second manager restarts ids at 1.
 */
package com.drabeno.collageeditor.model.background;

import com.drabeno.collageeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundManager {

    /**
     * Shared by every preset factory through assignId; it stays null until a BackgroundManager is
     * constructed, so an earlier assignId call throws NullPointerException.
     */
    public static AtomicInteger idCounter;

    private List<BackgroundItem> items;
    /**
     * Keyed by each group's top-level entry; no shown class overrides equals, so a lookup matches
     * only that exact object.
     */
    private Map<BackgroundItem, List<BackgroundItem>> subItems = new HashMap<>();

    public BackgroundManager() {
        subItems.clear();

        items = new ArrayList<>();
        items.clear();
        idCounter = new AtomicInteger(0);

        // The call order fixes both the top-level order and the ids: blur gets 1, the plain entry
        // 2, the 25 colour presets 3 to 27, the gradient sets 28 to 52 and 53 to 80, and the tile
        // sets 81 to 93 and 94 to 104.
        addBlurItem();
        addNoneItem();
        addColorGroup();
        addGradient1Group();
        addGradient2Group();
        addTile1Group();
        addTile2Group();
    }

    private void addBlurItem() {
        BlurBackground blurBackground = assignId(new BlurBackground());
        blurBackground.setResId(R.drawable.go_collage_blur_icon);

        items.add(blurBackground);
    }

    private void addNoneItem() {
        NoBackground noneBackground = assignId(new NoBackground(R.drawable.bg_none_icon));
        items.add(noneBackground);
    }

    private void addTile1Group() {
        List<BackgroundItem> list = new ArrayList<>();
        list.addAll(TilePresets.createTileSetOne());

        // the first entry is the group's icon, the rest are its sub items
        if (list.size() > 1) {
            BackgroundItem key = list.remove(0);
            subItems.put(key, list);

            items.add(key);
        }
    }

    private void addTile2Group() {
        List<BackgroundItem> list = new ArrayList<>();
        list.addAll(TilePresets.createTileSetTwo());

        if (list.size() > 1) {
            BackgroundItem key = list.remove(0);
            subItems.put(key, list);

            items.add(key);
        }
    }

    private void addGradient1Group() {
        List<BackgroundItem> list = new ArrayList<>();
        list.addAll(GradientPresets.createGradientPresetsOne());

        if (list.size() > 1) {
            BackgroundItem key = list.remove(0);
            subItems.put(key, list);

            items.add(key);
        }
    }

    private void addGradient2Group() {
        List<BackgroundItem> list = new ArrayList<>();
        list.addAll(GradientPresets.createGradientPresetsTwo());

        if (list.size() > 1) {
            BackgroundItem key = list.remove(0);
            subItems.put(key, list);

            items.add(key);
        }
    }

    private void addColorGroup() {
        List<BackgroundItem> list = new ArrayList<>();
        list.addAll(SolidColorPresets.createColorPresets());

        if (list.size() > 1) {
            BackgroundItem key = list.remove(0);
            subItems.put(key, list);

            items.add(key);
        }
    }

    /**
     * Returns null for a null item and for entries with no group, such as the blur and plain ones.
     */
    public List<BackgroundItem> getSubItems(BackgroundItem item) {
        if (item == null) return null;

        return subItems.get(item);
    }

    /**
     * This is the manager's own list, so a caller's changes alter the catalogue order.
     */
    public List<BackgroundItem> getItems() {
        return items;
    }


    public static <T extends BackgroundItem> T assignId(T item) {
        if (item == null) return null;

        if (item.getIndex() == -1) {
            item.setIndex(idCounter.incrementAndGet());
        }

        return item;
    }
}
