/*
 * Factories for the two gradient groups that BackgroundManager turns into sub-item lists. Each
 * list starts with a resource-backed entry, marked selected, that the manager removes and shows in
 * its top-level list; every later entry pairs the top-left-to-bottom-right orientation with two
 * packed colour ints. Each entry takes its id from BackgroundManager.assignId as it is made, so
 * ids follow list order and depend on how many items were numbered before.
 */
package com.drabeno.collageeditor.model.background;

import android.graphics.drawable.GradientDrawable;

import com.drabeno.collageeditor.R;

import java.util.ArrayList;
import java.util.List;

public class GradientPresets {

    /**
     * Returns 25 items: the group entry and 24 gradients. Called from the manager's constructor
     * after the colour group, they get ids 28 to 52.
     */
    public static List<GradientBackground> createGradientPresetsOne() {
        List<GradientBackground> items = new ArrayList<>();
        // Built with the resource constructor, so it carries no orientation or colours and its
        // apply only loads the resource into an ImageView.
        GradientBackground bg0 = new GradientBackground(R.drawable.drawable_gradien_1);
        // assignId returns the item, but the result is dropped here because bg0 is still needed
        // for setSelected.
        BackgroundManager.assignId(bg0);
        // The selected flag stays with this entry when it becomes the group's top-level item; none
        // of the gradients below is selected.
        bg0.setSelected(true);
        items.add(bg0);
        // Every gradient uses TL_BR, the diagonal from top-left to bottom-right; the two ints are
        // the start and end colours passed to GradientDrawable.setColors.
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-84334, -1420203})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-3235844, -9213968})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-428140, -10339678})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-209103, -699051})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-136335, -468992})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-5513985, -16541953})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-8258632, -14104721})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-1920769, -6339373})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-7276564, -13448004})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-2377, -638621})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-564831, -7595093})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-12334081, -6879028})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-11665, -13207553})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-6226331, -392851})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-602388, -2541107})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-11344409, -15528777})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-9471, -15853187})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-81565, -2211053})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-931212, -5878346})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-1519494, -11332906})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-10552088, -9212162})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-338015, -1479311})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-7143488, -16767391})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-1135214, -10479396})));
        // The list is mutable; BackgroundManager removes its first element and keeps the rest as
        // the sub-items.
        return items;
    }

    /**
     * Returns 28 items: the group entry and 27 gradients, numbered 53 to 80 when built by the
     * manager's constructor right after the first set.
     */
    public static List<GradientBackground> createGradientPresetsTwo() {
        List<GradientBackground> items = new ArrayList<>();
        // A different drawable resource marks this group; as in the first set, it is the only
        // resource-backed entry.
        GradientBackground bg0 = new GradientBackground(R.drawable.drawable_gradien_2);
        BackgroundManager.assignId(bg0);
        bg0.setSelected(true);
        items.add(bg0);
        // Sub-items appear in this order, so inserting an entry shifts every later id by one, the
        // tile presets' ids included.
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-4003333, -6175491})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-3608, -5447431})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-1576707, -5452818})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-6296834, -5129477})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-3869697, -4606235})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-3543299, -4859161})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-6406, -4595735})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-4910, -6493705})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-76061, -5706262})));
        // This pair repeats one from the first set; as a separate object it gets its own id and
        // its own selected flag.
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-84334, -1420203})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-2377, -638612})));
        // Another pair shared with the first set, kept as an independent item.
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-338015, -1479311})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-11355, -170619})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-84592, -2396010})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-1914, -1019210})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-8074, -35175})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-3555, -549475})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-5755, -3391118})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-5514873, -2232342})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-9191288, -2560290})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-2101521, -8275578})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-5252748, -782})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-4657465, -13009580})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-1052743, -9061494})));
        // The end colour matches an entry a few lines up; only the start colour differs.
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-1838906, -8275578})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-10563398, -332356})));
        items.add(BackgroundManager.assignId(new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{-726074, -7090542})));
        // Nothing here keeps a reference to the returned list.
        return items;
    }
}
