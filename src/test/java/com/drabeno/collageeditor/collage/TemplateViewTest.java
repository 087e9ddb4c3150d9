/*
 * Exercises TemplateView inside a real activity. Each test shows a two-photo collage on a 306 ×
 * 306 canvas, feeds it taps and drags, and reads pixels back from its drawing. Photos are 40 × 40
 * blocks of one colour or of four quarters, so each assert compares colours at chosen points as
 * 8-digit ARGB hex strings. The selection and exchange callbacks append to events, which most
 * tests compare at the end to check both what happened and in what order.
 */
package com.drabeno.collageeditor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.drabeno.collageeditor.model.layout.CollageBuilder;

import org.dratezo.instafilter.image.FilterImageTask;
import org.dratezo.lib.filter.gpu.GPUFilterType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateViewTest {
    /**
     * A layout of two side-by-side columns sharing an edge at x = 153, as the pixel checks below
     * show.
     */
    private static final String COLUMNS = "collageinfo/2pics/1/collage.json";
    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE, YELLOW = Color.YELLOW;
    // The framed default layout of two photos: piece 0 top right, piece 1 bottom left, gaps around.
    private static final float[] FRAMED_0 = {181, 81}, FRAMED_1 = {122, 224}, GAP = {10, 10};

    private TemplateView view;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        view = new TemplateView(activity);
        root.addView(view);
        activity.setContentView(root);
        view.selectListener = new TemplateView.SelectListener() {
            public void onPieceSelected() { events.add("selected " + view.getCurIndex()); }
            public void onPieceUnselected() { events.add("unselected"); }
        };
        view.setExchangeListener(new TemplateView.ExchangeListener() {
            public void onExchange(int from, int to) { events.add("exchange " + from + " " + to); }
        });
    }

    /** Shows the two-photo layout of that json (null: the default) on a 306 x 306 canvas. */
    private void show(String json, Bitmap... photos) {
        // Builds the layouts for two photos; the one whose json path matches is used, otherwise
        // the first.
        CollageBuilder builder = new CollageBuilder(view.getContext(), 2);
        CollageData collage = builder.getCollage(0);
        for (int i = 0; json != null && i < builder.getCollageCount(); i++) {
            if (json.equals(builder.getCollage(i).getJsonPath())) collage = builder.getCollage(i);
        }
        view.setCollage(collage, 306, 306);
        List<Bitmap> list = new ArrayList<>(Arrays.asList(photos));
        view.setBitmapList(list);
        view.applyBitmaps(list, true);
        // Runs what setCollage and applyBitmaps posted, so the photos are drawn before any check.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 40 x 40 photo of one colour, or of four quarters: top left, top right, bottom left, bottom right. */
    private static Bitmap photo(int... colours) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colours[0]);
        Paint paint = new Paint();
        for (int i = 1; i < colours.length; i++) {
            paint.setColor(colours[i]);
            // Quarter i sits at column i % 2 and row i / 2: i = 1 is (20, 0) top right, 2 is (0,
            // 20) bottom left and 3 is (20, 20) bottom right.
            new Canvas(bitmap).drawRect(i % 2 * 20, i / 2 * 20, i % 2 * 20 + 20, i / 2 * 20 + 20, paint);
        }
        return bitmap;
    }

    /** Touches down at the first point, moves through the others and lifts at the last. */
    private void touch(float... xy) {
        int last = xy.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            // Move times run 20, 40 and so on, and the lift comes at 100.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        // With one point there is no move, so down and up at the same place make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
        idle();
    }

    private void tap(float[] at) {
        touch(at[0], at[1]);
    }

    private String colours(float... xy) {
        Bitmap shot = Bitmap.createBitmap(306, 306, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return colours(shot, 1, xy);
    }

    private static String colours(Bitmap bitmap, float scale, float... xy) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < xy.length; i += 2) {
            // scale maps view coordinates onto a larger output: with 2, the point (181, 81) is
            // read at pixel (362, 162).
            out.append(String.format("%08X ", bitmap.getPixel((int) (xy[i] * scale), (int) (xy[i + 1] * scale))));
        }
        return out.toString().trim();
    }

    private static String hex(int... colours) {
        StringBuilder out = new StringBuilder();
        for (int colour : colours) out.append(String.format("%08X ", colour));
        return out.toString().trim();
    }

    @Test
    public void tapsOnPiecesSelectAndElsewhereUnselect() {
        show(null, photo(RED), photo(BLUE));
        assertEquals(hex(RED, BLUE, Color.TRANSPARENT), colours(181, 81, 122, 224, 10, 10));
        tap(FRAMED_0);
        tap(FRAMED_1);
        view.deselect();
        // deselect() leaves the current index at 1; only the tap in the gap brings it to -1.
        assertEquals(1, view.getCurIndex());
        tap(GAP);
        assertEquals(-1, view.getCurIndex());
        // One unselected event is logged in all.
        assertEquals("[selected 0, selected 1, unselected]", events.toString());
    }

    @Test
    public void aPieceDroppedOnAnotherOrTappedInSwapModeExchangesPhotos() {
        Bitmap red = photo(RED), blue = photo(BLUE);
        show(null, red, blue);
        // Dragging from piece 0 through the middle to piece 1 swaps their photos, both on screen
        // and in sourceBitmaps, and selects neither piece.
        touch(181, 81, 150, 150, 122, 224);
        assertEquals(hex(BLUE, RED), colours(181, 81, 122, 224));
        assertEquals(Arrays.asList(blue, red), view.sourceBitmaps);
        // Dropped on no piece, or tapped without swap mode: nothing is exchanged.
        touch(122, 224, 60, 120, 10, 10);
        tap(FRAMED_0);

        view.enterSwapMode();
        tap(FRAMED_1);
        // In swap mode, a tap on piece 1 exchanges it with the selected piece 0, which puts the
        // colours back.
        assertEquals(hex(RED, BLUE), colours(181, 81, 122, 224));
        tap(FRAMED_0);
        // The last tap only selects, so swap mode ends after one exchange.
        assertEquals("[exchange 0 1, selected 0, exchange 0 1, selected 1, selected 0]", events.toString());
    }

    @Test
    public void aSharedEdgeDragsWithinTheBoundsOfBothPieces() {
        show(COLUMNS, photo(RED), photo(BLUE));
        assertEquals(hex(RED, BLUE, BLUE), colours(140, 153, 180, 153, 280, 153));
        touch(153, 153, 170, 150, 203, 153);
        // The edge followed the finger 50 to the right to x = 203, so x = 180 now shows the left
        // photo.
        assertEquals(hex(RED, RED, BLUE), colours(140, 153, 180, 153, 280, 153));
        // The right piece keeps 200 units (20 px) beside the edge, however far the finger goes.
        touch(203, 153, 250, 153, 320, 153);
        // The edge stops at 306 − 20 = 286, so 280 is still the left photo and 300 the right one.
        assertEquals(hex(RED, BLUE), colours(280, 153, 300, 153));
        assertEquals(200, view.layoutInfo.getItems().get(1).getBounds(1f).width(), 20);
        // Dragging an edge selects no piece and exchanges nothing.
        assertTrue(events.isEmpty());
    }

    @Test
    public void rotateFlipAndZoomTurnTheCurrentPhoto() {
        show(COLUMNS, photo(RED, GREEN, BLUE, YELLOW), photo(BLUE));
        // The middle of each quarter of the left column, which is 0–153 wide and 0–306 high: top
        // left, top right, bottom left, bottom right.
        float[] quarters = {38, 76, 115, 76, 38, 230, 115, 230};
        tap(new float[]{76, 153});
        assertEquals(hex(RED, GREEN, BLUE, YELLOW), colours(quarters));
        view.rotateCurrent(90);
        // A turn of 90 is clockwise: the bottom-left blue moves to the top left and the red to the
        // top right.
        assertEquals(hex(BLUE, RED, YELLOW, GREEN), colours(quarters));
        view.flipCurrent(0);
        // flipCurrent(0) swaps the top and bottom rows.
        assertEquals(hex(YELLOW, GREEN, BLUE, RED), colours(quarters));
        view.flipCurrent(-180);
        // flipCurrent(-180) swaps the left and right columns.
        assertEquals(hex(GREEN, YELLOW, RED, BLUE), colours(quarters));
        view.rotateCurrent(90);
        // One more clockwise quarter restores the original order.
        assertEquals(hex(RED, GREEN, BLUE, YELLOW), colours(quarters));
        // In zoom mode a drag pans the photo (its left half fills the piece) instead of exchanging.
        view.setZoomMode(true);
        touch(60, 100, 100, 100, 220, 100);
        assertEquals(hex(RED, RED), colours(38, 76, 115, 76));
        view.resetMode();
        touch(60, 100, 100, 100, 220, 100);
        // Once the mode is reset, the same drag exchanges the photos again, logged as exchange 0
        // 1.
        assertEquals("[selected 0, exchange 0 1]", events.toString());
    }

    @Test
    public void spacingAndCornersLetTheBackgroundShow() {
        show(COLUMNS, photo(RED), photo(BLUE));
        view.setBackgroundColor(GREEN);
        // Before spacing is added, the left photo reaches the corner at (3, 3) and the edge side
        // at (148, 153).
        assertEquals(hex(RED, RED, RED), colours(148, 153, 3, 3, 20, 153));
        view.updateInnerWidth(60, 60, -1);
        assertEquals(60, view.getInnerWidth(), 0);
        view.setCornerRadius(40);
        // With 60 of inner spacing and corners of 40, the points (8, 8) and (148, 153) show the
        // green background, while (20, 153) still shows the photo.
        assertEquals(hex(GREEN, GREEN, RED), colours(148, 153, 8, 8, 20, 153));
    }

    @Test
    public void filtersWorkOnTheSourcePhotoOfOnePiece() throws Exception {
        show(COLUMNS, photo(Color.GRAY), photo(Color.GRAY));
        tap(new float[]{76, 153});
        final FilterImageTask task = new FilterImageTask();
        task.setFilterType(GPUFilterType.F1);
        Thread worker = new Thread(new Runnable() {
            public void run() { view.applyFilterToCurrent(task, 1f); }
        });
        worker.start();
        worker.join();
        // Right after the worker ends, the screen is still grey: the filtered picture reaches the
        // view only once the main looper runs.
        assertEquals(hex(Color.GRAY, Color.GRAY), colours(76, 153, 230, 153));
        idle();
        String filtered = colours(76, 153);
        assertTrue(!filtered.equals(hex(Color.GRAY)));
        view.applyFilterAt(task, 1f, false, 0);
        idle();
        // Filtering piece 0 again gives the same colour as the first time, since it starts from
        // the source photo, and the other piece stays grey.
        assertEquals(filtered + " " + hex(Color.GRAY), colours(76, 153, 230, 153));
    }

    @Test
    public void outputHasPiecesBackgroundAndStickersWithoutSelectionMarks() {
        show(null, photo(BLUE), photo(Color.MAGENTA));
        view.setBackgroundColor(GREEN);
        tap(FRAMED_0);
        view.addSticker(photo(YELLOW));
        final Bitmap[] out = new Bitmap[1];
        TemplateView.OutputListener listener = new TemplateView.OutputListener() {
            public void onOutput(Bitmap bitmap) { out[0] = bitmap; }
        };
        Bitmap screen = Bitmap.createBitmap(306, 306, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // The on-screen drawing has pixels of exactly RED and 0xFF00B0FF, the colours the test
        // treats as selection marks.
        assertTrue(count(screen, RED) > 0 && count(screen, 0xFF00B0FF) > 0);

        view.outputBitmap(612, listener);
        // outputBitmap is asynchronous: nothing arrives until the main looper runs.
        assertNull(out[0]);
        idle();
        assertEquals("612x612", out[0].getWidth() + "x" + out[0].getHeight());
        // With scale 2, the points of the 306 canvas are read on the 612 output; the sticker shows
        // at its centre.
        assertEquals(hex(BLUE, Color.MAGENTA, GREEN, YELLOW), colours(out[0], 2, 181, 81, 122, 224, 10, 10, 153, 153));
        assertEquals(0, count(out[0], RED) + count(out[0], 0xFF00B0FF));

        view.setCollage(view.layoutInfo, 153, 306);
        view.outputBitmap(400, listener);
        idle();
        // Once the canvas is set to 153 by 306, a request of 400 gives a 400 × 200 output.
        assertEquals("400x200", out[0].getWidth() + "x" + out[0].getHeight());
    }

    private static int count(Bitmap bitmap, int colour) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        // Only exact matches are counted, so blended edge pixels near those colours add nothing.
        for (int pixel : pixels) n += pixel == colour ? 1 : 0;
        return n;
    }
}
