/*
 * Checks that the sticker panel keeps its tab row and its pager in step in both directions, lays
 * out a page of stickers in a grid, and passes taps to its listener in order. The panel's view is
 * built inside a real activity, and the main looper is idled after each step so that layout and
 * posted work run before anything is measured or asserted.
 */
package com.drabeno.collageeditor.collage.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratezo.base.resource.BaseResource;
import com.drabeno.collageeditor.R;

import org.dratezo.lib.xlbsticker.onlinestore.resource.StickerRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {

    @Test
    public void tabsAndPagesFollowEachOtherAndTapsAreReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each listener call is stored as a string, so the last assertion checks both which
        // callbacks fired and the order they fired in.
        final List<String> events = new ArrayList<>();
        StickerPanel panel = new StickerPanel();
        panel.setListener(new StickerPanel.StickerPanelListener() {
            public void onStoreClick() { events.add("store"); }
            public void onStickerSelected(BaseResource stk, int position) { events.add(((StickerRes) stk).getPath() + " " + position); }
            public void onDropDownClick() { events.add("drop down"); }
        });
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        View view = panel.createView(activity, parent);
        parent.addView(view);
        // Without this idle the views have no size yet, so the swipe coordinates and the grid
        // positions below would all be zero.
        ShadowLooper.idleMainLooper();

        ViewGroup tabs = view.findViewById(R.id.video_sticker_group);
        ViewPager pager = view.findViewById(R.id.stickers_container);
        assertEquals(3, tabs.getChildCount());
        // Clicking the third tab should move the pager to page 2 and show that tab's indicator.
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, tabs.getChildAt(2).findViewById(R.id.video_sticker_indicator).getVisibility());

        // The drag runs from x=10 to width-10 at mid-height, a rightward swipe, which should move
        // the pager back from page 2 to page 1 and move the indicator from tab 2 to tab 1.
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, pager.getWidth() - 10, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, pager.getWidth() - 10, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.video_sticker_indicator).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(2).findViewById(R.id.video_sticker_indicator).getVisibility());

        // Three stickers share one row because the first and third have the same top, and the
        // second starts a quarter of the width in (within 1 px), so the grid has four columns.
        ViewGroup grid = (ViewGroup) pager.getChildAt(0);
        assertEquals(3, grid.getChildCount());
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertEquals(grid.getWidth() / 4, grid.getChildAt(1).getLeft(), 1);
        // The sticker tap is reported with the sticker's path and its position 1, followed by the
        // store and drop-down clicks in the order they were made.
        grid.getChildAt(1).performClick();
        view.findViewById(R.id.sticker_store_btn).performClick();
        view.findViewById(R.id.sticker_drop_down_btn).performClick();
        assertEquals("[sticker/heart/2.png 1, store, drop down]", events.toString());
    }
}
