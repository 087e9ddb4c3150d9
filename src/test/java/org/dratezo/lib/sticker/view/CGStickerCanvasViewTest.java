/*
 * Drives CGStickerCanvasView with raw touch events on a canvas measured and laid out at 1000×800,
 * holding one 100×50 bitmap sticker added through StickerController. The controller's callback and
 * an extra StickerEventListener both write to events, so each test can check which notifications
 * fire and in what order. corner maps a point of the bitmap through the sticker's matrix into
 * canvas coordinates, which is how placement, moving, scaling and deletion are measured.
 */
package org.dratezo.lib.sticker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.drabeno.collageeditor.collage.StickerController;

import org.dratezo.lib.sticker.core.Sticker;
import org.dratezo.lib.sticker.core.StickerEventListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Touch on the sticker canvas, through the editor's StickerController. */
@RunWith(RobolectricTestRunner.class)
public class CGStickerCanvasViewTest {
    private final List<String> events = new ArrayList<>();
    private CGStickerCanvasView canvas;
    private StickerController controller;
    private Bitmap bitmap;
    private Sticker sticker;

    @Before
    public void setUp() {
        canvas = new CGStickerCanvasView(RuntimeEnvironment.getApplication());
        // Measured and laid out by hand because the view is never attached to a window; otherwise
        // its size would stay 0.
        canvas.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 1000, 800);
        controller = new StickerController(canvas);
        controller.callback = new StickerController.StickerCallback() {
            public void onChanged() { events.add("changed"); }
            public void onDeleted(int id) { events.add("deleted " + id); }
            public void onCleared() { events.add("cleared"); }
            public void onSelected(int id) { events.add("selected " + id); }
        };
        controller.addListener(new StickerEventListener() {
            public void onStickerSelected(Sticker s) { }
            public void onStickerDeleted() { events.add("listener deleted"); }
            public void onStickerUnselected() { events.add("unselected"); }
            public void onStickerChanged() { }
            public void onStickersCleared() { }
            public void onCurrentStickerChanged(Sticker s) { }
        });
        bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        sticker = controller.addSticker(bitmap, 1000, 800);
    }

    private boolean touch(int action, float x, float y) {
        return canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private float[] corner(float x, float y) {
        float[] p = {x, y};
        // mapPoints overwrites p in place with the transformed point.
        sticker.getMatrix().mapPoints(p);
        return p;
    }

    @Test
    public void addPutsTheStickerAFifthWideInTheMiddleSelected() {
        assertEquals(1, controller.getStickerCount());
        // The 100-wide bitmap becomes 200 wide, a fifth of 1000, so the scale is 2. Its corners
        // land at (400,320) and (600,420), with the centre at (500,370).
        assertArrayEquals(new float[]{400, 320}, corner(0, 0), 0.01f);
        assertArrayEquals(new float[]{600, 420}, corner(100, 50), 0.01f);
        assertEquals("selected " + sticker.id, events.get(0));
    }

    @Test
    public void aTapBesideUnselectsAndPassesOnADragMovesTheSticker() {
        events.clear();
        // A down outside the sticker returns false, leaving the touch to other views, and only
        // unselects.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 100, 100));
        assertEquals("[unselected]", events.toString());

        // (500,370) is the sticker's centre, so this down grabs it.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 500, 370));
        touch(MotionEvent.ACTION_MOVE, 560, 400);
        touch(MotionEvent.ACTION_UP, 560, 400);
        // The drag of (+60,+30) moves the top-left corner from (400,320) to (460,350).
        assertArrayEquals(new float[]{460, 350}, corner(0, 0), 0.01f);
        assertEquals("[unselected, selected " + sticker.id + ", changed]", events.toString());
    }

    @Test
    public void theScaleHandleScalesAndTurnsTheStickerWithTheFinger() {
        // (600,420) is the bottom-right corner, where the scale handle sits.
        touch(MotionEvent.ACTION_DOWN, 600, 420);
        touch(MotionEvent.ACTION_MOVE, 650, 700);
        touch(MotionEvent.ACTION_UP, 650, 700);
        assertArrayEquals(new float[]{650, 700}, corner(100, 50), 0.01f);
        // The centre stays at (500,370) while the corner follows the finger. Its offset from the
        // centre grows from (100,50), about 112, to (150,330), about 362, so the sticker both
        // grows and turns.
        assertArrayEquals(new float[]{500, 370}, corner(50, 25), 0.01f);
        assertEquals("changed", events.get(events.size() - 1));

        // it shrinks no further than a twentieth of the canvas width
        touch(MotionEvent.ACTION_DOWN, 650, 700);
        // Dragging to within a pixel of the centre asks for almost zero size. The top edge, from
        // bitmap (0,0) to (100,0), must still measure at least 50, which is 1000/20.
        touch(MotionEvent.ACTION_MOVE, 501, 371);
        float[] a = corner(0, 0), b = corner(100, 0);
        assertTrue(Math.hypot(b[0] - a[0], b[1] - a[1]) >= 50);
    }

    @Test
    public void theDeleteHandleDeletesAndRecyclesTheBitmap() {
        events.clear();
        // (400,320) is the top-left corner, the delete handle; the down alone deletes the sticker.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 400, 320));
        assertEquals(0, controller.getStickerCount());
        assertTrue(bitmap.isRecycled());
        // events was cleared first, so the selection made on add is not listed. The controller
        // callback fires before the listener.
        assertEquals("[deleted " + sticker.id + ", listener deleted]", events.toString());
    }
}
