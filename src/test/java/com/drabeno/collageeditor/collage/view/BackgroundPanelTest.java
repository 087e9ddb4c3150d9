/*
 * Runs BackgroundPanel inside a Robolectric activity and records what its listener receives. The
 * callbacks fill reported, read selectedId and count blur-panel openings, and a lambda counts
 * closes. show inflates the panel, attaches it and drains the main looper so the RecyclerView has
 * laid out its rows. tap and marked click a row and read its selection icon. The tests cover
 * expanding and collapsing groups, reporting and marking picks, reopening the blur panel, and
 * restoring the selection after a close.
 */
package com.drabeno.collageeditor.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.model.background.BackgroundItem;
import com.drabeno.collageeditor.model.background.BlurBackground;
import com.drabeno.collageeditor.model.background.SolidColorBackground;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPanelTest {
    /**
     * Shared between the listener and the assertions; selectedId is what the panel reads back
     * through getSelectedId.
     */
    private final List<BackgroundItem> reported = new ArrayList<>();
    private int selectedId = -1;
    private int blurPanelsOpened;
    private int closed;
    private Activity activity;
    private FrameLayout parent;
    private final BackgroundPanel panel = new BackgroundPanel(new BackgroundPanel.BackgroundListener() {
        @Override
        public void onBackgroundSelected(BackgroundItem item) {
            reported.add(item);
        }

        @Override
        public int getSelectedId() {
            return selectedId;
        }

        @Override
        public void openBlurPanel() {
            blurPanelsOpened++;
        }
    });

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        panel.setCloseListener(() -> closed++);
    }

    private RecyclerView show() {
        View view = panel.getView(activity, parent);
        parent.addView(view);
        // Draining the looper runs pending layout, so getChildCount reflects the adapter's rows.
        ShadowLooper.idleMainLooper();
        return view.findViewById(R.id.collage_bg_list);
    }

    private static void tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean marked(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.selected_icon).isSelected();
    }

    @Test
    public void listsGroupsWithPicturesAndOpensAndClosesThem() {
        RecyclerView list = show();
        // Seven top-level rows, each already showing an image.
        assertEquals(7, list.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.bg_item_img)).getDrawable());
        }

        // Row 2 is a group that opens 24 children below it, so the row after them moves from 3 to
        // 3 + 24 = 27; tapping 27 opens a second group of 24.
        tap(list, 2);
        assertEquals(7 + 24, list.getChildCount());
        tap(list, 3 + 24);
        assertEquals(7 + 24 + 24, list.getChildCount());
        tap(list, 2);
        assertEquals(7 + 24, list.getChildCount());
        // After the first group closes, the second group's header is back at row 3, and tapping it
        // collapses to 7 rows; header taps report nothing.
        tap(list, 3);
        assertEquals(7, list.getChildCount());
        assertTrue(reported.isEmpty());
    }

    @Test
    public void tappingAnItemReportsAndMarksItAndBlurTappedAgainOpensTheBlurPanel() {
        RecyclerView list = show();
        tap(list, 2);
        // With group 2 open, rows 3 to 26 are its children, and row 5 is a solid colour.
        tap(list, 5);
        assertEquals(1, reported.size());
        assertTrue(reported.get(0) instanceof SolidColorBackground);
        assertTrue(marked(list, 5));
        assertFalse(marked(list, 4));

        tap(list, 0);
        assertTrue(reported.get(1) instanceof BlurBackground);
        // Row 0 shows its selection on the image rather than on the selected_icon.
        assertFalse(marked(list, 0));
        assertTrue(list.getChildAt(0).findViewById(R.id.bg_item_img).isSelected());
        // A second tap on the already chosen blur row opens the blur panel instead of reporting
        // again.
        tap(list, 0);
        assertEquals(2, reported.size());
        assertEquals(1, blurPanelsOpened);
    }

    @Test
    public void closingAndReopeningCollapsesTheListAndReadsTheSelection() {
        RecyclerView list = show();
        tap(list, 2);
        View panelView = (View) list.getParent();
        // Cancel detaches the panel view and calls the close listener once.
        panelView.findViewById(R.id.bg_cancel).performClick();
        assertNull(panelView.getParent());
        assertEquals(1, closed);

        // On reopening, the panel collapses its groups and marks the row it maps to id 2, which is
        // row 1 rather than row 2.
        selectedId = 2;
        list = show();
        assertEquals(7, list.getChildCount());
        assertTrue(marked(list, 1));
        assertFalse(marked(list, 2));
    }
}
