/*
 * Runs FilterPanel in a Robolectric activity and logs every callback in order to one events list:
 * the chosen FilterImageTask, a Float strength, or the string closed. open attaches the panel's
 * view and drains the main looper, and list and item find filter rows. previewCentre renders a
 * row's preview icon offscreen and samples its centre. The tests check the filter order and
 * previews, tap selection, and that strength, selection and the view itself survive cancel.
 */
package com.drabeno.collageeditor.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabeno.collageeditor.R;

import org.dratezo.instafilter.FilterApplierTest;
import org.dratezo.instafilter.image.FilterImageTask;
import org.dratezo.lib.filter.gpu.GPUFilterType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterPanelTest {
    /**
     * Mixed types in one list keep the call order, so tests read entries by index and cast them.
     */
    private final List<Object> events = new ArrayList<>();
    private FrameLayout parent;
    private FilterPanel panel;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        panel = new FilterPanel();
        panel.setListener(new FilterPanel.FilterListener() {
            @Override
            public void onFilterSelected(FilterImageTask item) {
                events.add(item);
            }

            @Override
            public void onStrengthChanged(float strength) {
                events.add(strength);
            }
        });
        panel.setCloseListener(() -> events.add("closed"));
        open();
    }

    private void open() {
        parent.addView(panel.createView(parent.getContext(), parent));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup list() {
        return parent.findViewById(R.id.filter_list);
    }

    private View item(int i) {
        return list().getChildAt(i);
    }

    /** The middle pixel of the item's round preview. */
    private int previewCentre(int i) {
        View icon = item(i).findViewById(R.id.filter_icon);
        // Drawing into a fresh ARGB bitmap yields 0 at the centre until the preview has been
        // drawn.
        Bitmap bm = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bm));
        return bm.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    @Test
    public void listsTheFiltersInOrderWithFilteredPreviews() throws Exception {
        // Twenty-four filters, with the unfiltered one first and the names at 21 and 23 fixed.
        assertEquals(24, list().getChildCount());
        assertEquals("ORI", ((TextView) item(0).findViewById(R.id.filter_name)).getText().toString());
        assertEquals("Warm", ((TextView) item(21).findViewById(R.id.filter_name)).getText().toString());
        assertEquals("Secret", ((TextView) item(23).findViewById(R.id.filter_name)).getText().toString());
        // Previews fill in asynchronously, so await polls until the three centres are nonzero
        // before they are compared.
        FilterApplierTest.await(() -> previewCentre(0) != 0 && previewCentre(21) != 0 && previewCentre(23) != 0);
        assertNotEquals(previewCentre(0), previewCentre(21));
        assertNotEquals(previewCentre(21), previewCentre(23));
    }

    @Test
    public void tapSelectsAndReportsTheFilter() {
        assertFalse(item(4).isSelected());
        item(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item(4).isSelected());
        // Row 4 maps to F2 and row 6 to F4, and the panel state keeps the row index.
        assertEquals(GPUFilterType.F2, ((FilterImageTask) events.get(0)).getFilterType());
        assertEquals(4, panel.state.filterIndex);

        item(6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(item(4).isSelected());
        assertTrue(item(6).isSelected());
        assertEquals(GPUFilterType.F4, ((FilterImageTask) events.get(1)).getFilterType());
    }

    @Test
    public void strengthAndSelectionOutliveCancel() {
        SeekBar seek = parent.findViewById(R.id.filter_seek);
        // Strength starts at full, 100.
        assertEquals(100, seek.getProgress());
        // This tap is events[0], so the strength report below is events[1], with 75 scaled to
        // 0.75.
        item(10).performClick();
        seek.setProgress(75);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(0.75f, (Float) events.get(1), 1e-6f);
        // The state keeps the raw progress 75, not the scaled float.
        assertEquals(75, panel.state.strength);

        View root = parent.getChildAt(0);
        root.findViewById(R.id.filter_cancel).performClick();
        assertNull(root.getParent());
        assertEquals("closed", events.get(2));

        open();
        // Reopening hands back the same root view, and it keeps the seek position and row 10 as
        // selected.
        assertSame(root, parent.getChildAt(0));
        assertEquals(75, ((SeekBar) parent.findViewById(R.id.filter_seek)).getProgress());
        assertTrue(item(10).isSelected());
        assertFalse(item(0).isSelected());
    }
}
