/*
 * Runs MainOpPanel in a Robolectric activity, with one Recorder serving as its item, layout, scale
 * and close listener and logging each callback as a string in calls. setUp gives the panel heights
 * of 400 and an image count of 3 before createView, then drains the main looper. The first test
 * walks the layout, adjust and scale tabs and the done button. The second picks each aspect ratio
 * in turn and compares the reported value with its icon's shape.
 */
package com.drabeno.collageeditor.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.model.layout.CollageBuilder;
import com.drabeno.collageeditor.model.res.ResourceEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainOpPanelTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout toolView;
    private MainOpPanel panel;

    /**
     * The getters return fixed values (inner width 12, corner radius 4, scale mode 0), so slider
     * setup can be checked against the log.
     */
    private class Recorder implements MainOpPanel.ItemListener, MainOpPanel.LayoutListener,
            MainOpPanel.ScaleListener, CollagePanel.CloseListener {
        public void onResourceSelected(ResourceEntry res) { calls.add("selected " + res.getPreviewUrl()); }
        public void onItemBound(ImageView image, CollageData collageData) { calls.add("bound"); }
        public int getInnerWidth() { return 12; }
        public int getCornerRadius() { return 4; }
        public void onInnerWidthChanged(int v) { calls.add("inner " + v); }
        public void onCornerRadiusChanged(int v) { calls.add("corner " + v); }
        public void onScaleChanged(float v, int mode) { calls.add("scale " + v + " " + mode); }
        public int getScaleMode() { return 0; }
        public void onClose() { calls.add("close"); }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        toolView = new FrameLayout(activity);
        activity.setContentView(toolView);
        panel = new MainOpPanel();
        Recorder recorder = new Recorder();
        panel.setSourceHeight(400);
        panel.setDefaultHeight(400);
        // Three images select the same set of layouts that a CollageBuilder for 3 lists below.
        panel.setImageCount(3);
        panel.setItemListener(recorder);
        panel.setLayoutListener(recorder);
        panel.setScaleListener(recorder);
        panel.setCloseListener(recorder);
        toolView.addView(panel.createView(activity, toolView, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        return toolView.findViewById(id);
    }

    @Test
    public void tabsSwapLayoutListSlidersAndRatios() {
        assertTrue(toolView.findViewById(R.id.layout_tab).isSelected());
        RecyclerView layouts = list(R.id.layout_list);
        CollageBuilder builder = new CollageBuilder(activity, 3);
        assertEquals(builder.getCollageCount(), layouts.getChildCount());
        // Every layout row binds its preview through onItemBound, so the log holds one bound entry
        // per row.
        assertEquals(builder.getCollageCount(), calls.size());
        assertTrue(layouts.getChildAt(0).findViewById(R.id.selected_icon).isSelected());

        calls.clear();
        // Row 0 is already selected, so tapping it reports nothing; only the tap on row 2 is
        // reported.
        layouts.getChildAt(0).findViewById(R.id.layout_item_view).performClick();
        layouts.getChildAt(2).findViewById(R.id.layout_item_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("selected " + builder.getCollage(2).getPreviewUrl(), calls.get(0));
        assertEquals(1, calls.stream().filter(c -> c.startsWith("selected")).count());
        assertTrue(layouts.getChildAt(2).findViewById(R.id.selected_icon).isSelected());
        assertFalse(layouts.getChildAt(0).findViewById(R.id.selected_icon).isSelected());

        calls.clear();
        toolView.findViewById(R.id.layout_adjust).performClick();
        assertTrue(toolView.findViewById(R.id.layout_adjust).isSelected());
        assertFalse(toolView.findViewById(R.id.layout_tab).isSelected());
        // The adjust tab replaces the layout list, so the list is no longer in the tree.
        assertNull(toolView.findViewById(R.id.layout_list));
        ((SeekBar) toolView.findViewById(R.id.seekBarcornor)).setProgress(9);
        // Opening the adjust tab reads both getters and reports them back in order, and
        // setProgress also reports the new corner value.
        assertEquals(List.of("inner 12", "corner 4", "corner 9"), calls);

        toolView.findViewById(R.id.layout_scale).performClick();
        assertTrue(toolView.findViewById(R.id.layout_scale).isSelected());
        assertNull(toolView.findViewById(R.id.seekBarinner));
        // The scale tab offers 11 ratios and removes the sliders.
        assertEquals(11, list(R.id.collage_scale_list).getAdapter().getItemCount());

        calls.clear();
        toolView.findViewById(R.id.main_op_done).performClick();
        // Done removes the panel from its container and calls onClose once.
        assertEquals(0, toolView.getChildCount());
        assertEquals(List.of("close"), calls);
    }

    @Test
    public void eachRatioMatchesItsIconAndTheChosenOneLightsUp() {
        toolView.findViewById(R.id.layout_scale).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ratios = list(R.id.collage_scale_list);
        assertEquals(11, ratios.getChildCount());
        // Row 1's icon is saved so the check after the loop can confirm it returned to its normal
        // resource.
        int firstIcon = iconRes(ratios, 1);
        for (int i = 1; i < 11; i++) {
            calls.clear();
            int normal = iconRes(ratios, i);
            ratios.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The chosen ratio switches to a different drawable resource, the lit-up icon.
            assertTrue(iconRes(ratios, i) != normal);
            Drawable icon = ((ImageView) ratios.getChildAt(i).findViewById(R.id.scale_icon)).getDrawable();
            // The log entry reads scale, ratio, position; the ratio must match the icon's
            // width-to-height within 0.05, and the mode must equal the row position.
            float ratio = Float.parseFloat(calls.get(0).split(" ")[1]);
            assertEquals("item " + i, ratio, icon.getIntrinsicWidth() / (float) icon.getIntrinsicHeight(), 0.05f);
            assertEquals("scale " + ratio + " " + i, calls.get(0));
        }
        // Later picks restore row 1's normal icon, so only the chosen ratio stays lit.
        assertEquals(firstIcon, iconRes(ratios, 1));
    }

    private static int iconRes(RecyclerView list, int position) {
        ImageView icon = list.getChildAt(position).findViewById(R.id.scale_icon);
        // Robolectric's shadow records which resource id the drawable was inflated from, which
        // lets icons be compared.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
