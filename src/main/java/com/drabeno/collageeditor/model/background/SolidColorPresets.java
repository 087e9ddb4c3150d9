/*
 * Builds the solid-colour group: a first entry that carries an icon resource and the selected
 * flag, followed by 24 plain colours given as packed colour ints. BackgroundManager takes the
 * first entry as the group's top-level item and the rest as its sub-items.
 */
package com.drabeno.collageeditor.model.background;

import com.drabeno.collageeditor.R;

import java.util.ArrayList;
import java.util.List;

public class SolidColorPresets {
    public static List<SolidColorBackground> createColorPresets() {
        List<SolidColorBackground> items = new ArrayList<>();

        // On an ImageView this entry shows its icon; on any other view it paints this colour.
        SolidColorBackground bg1 = new SolidColorBackground(0xFFFF0000);
        // Its id is taken before the icon and flag are set, and the result is ignored because bg1
        // is still used below; from the manager's constructor it gets id 3.
        BackgroundManager.assignId(bg1);
        bg1.setResId(R.drawable.drawable_color_icon);
        bg1.setSelected(true);

        items.add(bg1);
        // Each colour gets the next id in list order, 4 to 27 when the manager builds this group,
        // and this order is the order of the sub-items.
        items.add(BackgroundManager.assignId(new SolidColorBackground(-7937074)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-3086683)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-8812)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-358024)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-3363880)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-5584434)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-4803390)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-3556408)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-1719859)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-795697)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-8339793)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-4989487)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-3023646)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-685676)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-1139604)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-1579033)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-3026479)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-4802890)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-6776680)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-2495246)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-693639)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-48819)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-15030601)));
        items.add(BackgroundManager.assignId(new SolidColorBackground(-16765632)));

        // The manager skips the whole group if this list has one item or fewer.
        return items;
    }

}
