/*
 * Drives the collage editor through its tools inside Robolectric and checks what the canvas draws.
 * Host writes solid-colour PNGs (p0 red, p1 green, p2 blue, p3 yellow), so a piece's photo can be
 * read back as the pixel colour at a point. Helpers turn fractions of a piece's layout bounds into
 * canvas pixels, screenshot the canvas, and feed synthetic touches or list taps. After each input
 * they idle the main looper so the editor's posted work has run before the next assertion. Steps
 * that wait on background decoding or rendering poll with Host.await instead.
 */
package com.drabeno.collageeditor.jobs;

import static android.graphics.Color.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.collage.CollageActivity;
import com.drabeno.collageeditor.collage.CollageFuncAdapter.CollageFunc;
import com.drabeno.collageeditor.collage.TemplateView;
import com.drabeno.collageeditor.collage.tips.TipsView;
import com.drabeno.collageeditor.gallery.CollageGalleryActivity;
import com.drabeno.collageeditor.gallery.GalleryManager;
import com.drabeno.collageeditor.gallery.data.GalleryImageItem;
import com.drabeno.collageeditor.model.layout.CollageBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsJobsTest {
    // The piece panel's tools, in its order.
    private static final int SWITCH = 0, ROTATE = 1, FILTER = 2, VFLIP = 3, HFLIP = 4, ZOOM_IN = 5, ZOOM_OUT = 6, REPLACE = 7;
    // Top left, top right, bottom left, bottom right of a piece.
    private static final float[] QUARTERS = {.25f, .25f, .75f, .25f, .25f, .75f, .75f, .75f};

    /**
     * Renders the view as it would draw on screen into a fresh ARGB bitmap of its current size.
     * The view must already be laid out, since a zero width or height makes createBitmap throw.
     */
    private static Bitmap shot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Piece i's rectangle from the layout model, taken at scale 1f, in the layout's own units
     * rather than screen pixels.
     */
    private static Rect bounds(TemplateView canvas, int i) {
        return canvas.layoutInfo.getItems().get(i).getBounds(1f);
    }

    /** The canvas point at (fx, fy) of piece i's bounds. */
    private static float[] at(TemplateView canvas, int i, float fx, float fy) {
        // Maps the fraction into layout units, then scales each axis by canvas size / 3060.
        // Example: a piece from 0 to 1530 with fx .5 gives 765 units, which on a 720-pixel-wide
        // canvas is 765 * 720 / 3060 = 180 pixels.
        Rect r = bounds(canvas, i);
        return new float[]{(r.left + fx * r.width()) * canvas.getWidth() / 3060f,
                (r.top + fy * r.height()) * canvas.getHeight() / 3060f};
    }

    /** The colours piece i shows at these (fx, fy) of its bounds. */
    private static List<Integer> colours(TemplateView canvas, int i, float... f) {
        // One screenshot serves every point, so all colours come from the same frame. Points come
        // as (fx, fy) pairs, so f needs an even length or f[k + 1] runs past the end.
        Bitmap shot = shot(canvas);
        List<Integer> out = new ArrayList<>();
        for (int k = 0; k < f.length; k += 2) {
            float[] p = at(canvas, i, f[k], f[k + 1]);
            out.add(shot.getPixel((int) p[0], (int) p[1]));
        }
        return out;
    }

    /** The colour in the middle of each piece. */
    private static List<Integer> centres(TemplateView canvas) {
        List<Integer> out = new ArrayList<>();
        // Takes one screenshot per piece, in the layout's item order; that order is what the
        // tests' colour lists compare against.
        for (int i = 0; i < canvas.layoutInfo.getItems().size(); i++) out.addAll(colours(canvas, i, .5f, .5f));
        return out;
    }

    /** A finger down at the first point, through the others, up at the last. */
    private static void touch(View view, float[]... points) {
        // Down goes at points[0] and up at the last point, so a single point is a tap on one spot.
        // Moves are stamped 20 ms apart and the up at 100 ms.
        float[] last = points[points.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, last[0], last[1], 0));
        // Idling after the up lets click handlers and redraws posted by the view run before
        // callers read its state.
        Host.idle();
    }

    private static void pieceTool(Activity editor, int tool) {
        // The tool constants are adapter positions in collage_item_list, so reordering that panel
        // breaks every piece-tool step.
        tapItem(editor, R.id.collage_item_list, tool);
    }

    private static void tapItem(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // getChildAt counts the RecyclerView's attached children. The position therefore matches
        // the adapter position only while the list starts at its first item and that item is laid
        // out.
        list.getChildAt(position).performClick();
        Host.idle();
    }

    /** Repaints the picture as quadrants (red, yellow / cyan, magenta) inside a white ring. */
    private static void quadrants(String uri) throws Exception {
        // Makes a 40x40 white picture with four 16-pixel squares at offsets 4 and 20, leaving a
        // 4-pixel white border. Trace: i = 3 gives i % 2 = 1 and i / 2 = 1, so magenta fills
        // 20..36 on both axes, the bottom right; red, yellow and cyan take the other corners.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(WHITE);
        Paint paint = new Paint();
        int[] colours = {RED, YELLOW, CYAN, MAGENTA};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            new Canvas(bitmap).drawRect(4 + i % 2 * 16, 4 + i / 2 * 16, 20 + i % 2 * 16, 20 + i / 2 * 16, paint);
        }
        // Writes over the file the uri names, so the editor decodes the new content from the same
        // uri.
        try (FileOutputStream out = new FileOutputStream(Uri.parse(uri).getPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The gallery the editor asked for, in mode from. */
    private static Intent galleryAsked(Activity editor, int from) {
        // Pops the next recorded started intent, so each call consumes one. A missing
        // "collageFrom" extra reads as 0.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(CollageGalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(from, intent.getIntExtra("collageFrom", 0));
        return intent;
    }

    private static List<String> selection() {
        List<String> names = new ArrayList<>();
        // Takes file names in order from the gallery's shared selection. The editor's exchanges
        // and replacements are expected to reorder this list to match the canvas.
        for (GalleryImageItem item : GalleryManager.getInstance().getSelectedItems()) {
            names.add(new File(item.getPath()).getName());
        }
        return names;
    }

    @Test
    public void aMissingPhotoGivesTheToast() throws Exception {
        // No pictures are written, so the file behind the uri does not exist.
        Host.pictures(0);
        // putStringArrayListExtra needs an ArrayList, hence the copy of the immutable list.
        ArrayList<String> missing = new ArrayList<>(List.of("file:///sdcard/Pictures/gone.png"));
        Host.start(CollageActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra("uris", missing));
        // The toast may come only after background work, so its text is polled rather than read
        // once.
        Host.await(() -> "Image is not exist!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tipsShowOverTheCanvasOnFirstUseOnly() throws Exception {
        List<String> uris = Host.pictures(2);
        TemplateView canvas = Host.canvas(Host.editor(uris));
        ViewGroup frame = (ViewGroup) canvas.getParent();
        Rect first = bounds(canvas, 0);
        // Advances the main looper's clock by 500 ms so delayed posts, such as the tips overlay,
        // run. The first piece's bounds must survive that unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("the first piece keeps its size", first, bounds(canvas, 0));
        // The overlay is expected as the second child of the canvas's parent, with exactly the
        // canvas's position and size.
        TipsView tips = (TipsView) frame.getChildAt(1);
        assertEquals(List.of(canvas.getLeft(), canvas.getTop(), canvas.getWidth(), canvas.getHeight()),
                List.of(tips.getLeft(), tips.getTop(), tips.getWidth(), tips.getHeight()));
        View tip = tips.findViewById(R.id.change);
        assertTrue(tip.getX() > 0);
        assertTrue("the whole tip is inside the canvas", tip.getX() + tip.getWidth() <= canvas.getWidth()
                && tip.getY() + tip.getHeight() <= canvas.getHeight());

        // Any tap on the overlay removes it, leaving only the canvas in the frame.
        touch(tips, new float[]{10, 10});
        assertEquals(1, frame.getChildCount());
        // A second editor on the same pictures shows no overlay after the same wait, so the
        // first-use state outlives the first activity.
        ViewGroup again = (ViewGroup) Host.canvas(Host.editor(uris)).getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, again.getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void layoutToolRelaysSpacesRoundsAndReshapesTheCanvas() throws Exception {
        CollageActivity editor = Host.editor(Host.pictures(1));
        TemplateView canvas = Host.canvas(editor);
        RecyclerView tools = editor.findViewById(R.id.collage_funcs);
        // Every attached tool label must fit on one line on the 360dp-wide xhdpi screen that the
        // qualifiers set.
        for (int i = 0; i < tools.getChildCount(); i++) {
            assertEquals("a tool's name on one line", 1, ((TextView) tools.getChildAt(i).findViewById(R.id.collage_func_text)).getLineCount());
        }
        Host.tool(editor, CollageFunc.Layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        View panel = editor.findViewById(R.id.tool_view);
        // getLocationInWindow gives the canvas's top in window coordinates. The canvas must start
        // on screen and end above the panel's top, and the panel must end inside the decor view.
        assertTrue("the canvas is on screen above the open panel", at[1] >= 0
                && at[1] + canvas.getHeight() <= panel.getTop() && panel.getBottom() <= editor.getWindow().getDecorView().getHeight());
        RecyclerView list = editor.findViewById(R.id.layout_list);
        // One photo's layouts, fitted to its height (20), then those of more photos.
        CollageBuilder layouts = new CollageBuilder(editor, 1, 20, 20);
        // Every layout CollageBuilder builds for one photo must be attached as a thumbnail at
        // once.
        assertEquals(layouts.getCollageCount(), list.getChildCount());
        ImageView thumb = list.getChildAt(2).findViewById(R.id.layout_item_view);
        // Thumbnails render off the main thread, so the drawable is awaited. The one at position 2
        // must be 300 pixels wide and show p0's red at its centre.
        Host.await(() -> thumb.getDrawable() != null);
        Bitmap rendered = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        assertEquals(List.of(300, RED), List.of(rendered.getWidth(), rendered.getPixel(150, 150)));

        thumb.performClick();
        Host.idle();
        // Tapping a thumbnail switches the canvas to that collage, matched by preview url.
        assertEquals(layouts.getCollage(2).getPreviewUrl(), canvas.layoutInfo.getPreviewUrl());
        int other = 0;
        while (layouts.getCollage(other).getColumns() == 1) other++;
        // Declared final so the await lambda can capture it.
        final int count = layouts.getCollage(other).getColumns();
        list.getChildAt(other).findViewById(R.id.layout_item_view).performClick();
        Host.await(() -> canvas.imageCount == count);
        assertEquals(layouts.getCollage(other).getPreviewUrl(), canvas.layoutInfo.getPreviewUrl());
        assertEquals(List.of(RED, RED), centres(canvas));

        Host.click(editor, R.id.layout_adjust);
        Bitmap before = shot(canvas);
        ((SeekBar) editor.findViewById(R.id.seekBarinner)).setProgress(80);
        // Spacing progress maps one to one onto the inner width: 80 gives 80f, and the drawing
        // must change.
        assertEquals(80f, canvas.getInnerWidth(), 0f);
        Bitmap spaced = shot(canvas);
        assertFalse(before.sameAs(spaced));
        ((SeekBar) editor.findViewById(R.id.seekBarcornor)).setProgress(30);
        // Corner progress is in dp: 30 dp at xhdpi's density of 2 gives a 60-pixel radius, and the
        // drawing changes again.
        assertEquals("30 dp at xhdpi", 60, canvas.getRadius());
        assertFalse(spaced.sameAs(shot(canvas)));

        Host.click(editor, R.id.layout_scale);
        // Aspect entry 5 must give a canvas twice as wide as it is tall.
        tapItem(editor, R.id.collage_scale_list, 5);
        assertEquals(canvas.getWidth(), 2 * canvas.getHeight());
    }

    @Test
    public void pieceToolsChangeTheSelectedPieceAndEdgesResizeBoth() throws Exception {
        List<String> uris = Host.pictures(3);
        // p0 becomes the quadrant picture so rotations and flips can be read from four points. p1
        // and p2 stay plain green and blue.
        quadrants(uris.get(0));
        CollageActivity editor = Host.editor(uris);
        TemplateView canvas = Host.canvas(editor);
        Bitmap plain = shot(canvas);
        // A tap in the middle selects piece 0. The canvas then draws an outline and the tool area
        // shows the piece panel.
        touch(canvas, at(canvas, 0, .5f, .5f));
        assertFalse("outlined", plain.sameAs(shot(canvas)));
        assertNotNull(((ViewGroup) editor.findViewById(R.id.tool_view)).findViewById(R.id.collage_item_list));
        assertEquals(List.of(RED, YELLOW, CYAN, MAGENTA), colours(canvas, 0, QUARTERS));

        pieceTool(editor, ROTATE);
        // Rotate turns the picture a quarter clockwise: cyan from the bottom left moves to the top
        // left, and red to the top right.
        assertEquals(List.of(CYAN, RED, MAGENTA, YELLOW), colours(canvas, 0, QUARTERS));
        pieceTool(editor, VFLIP);
        // VFLIP swaps the rows: [CYAN, RED / MAGENTA, YELLOW] becomes [MAGENTA, YELLOW / CYAN,
        // RED], so transforms stack rather than reset.
        assertEquals(List.of(MAGENTA, YELLOW, CYAN, RED), colours(canvas, 0, QUARTERS));
        pieceTool(editor, HFLIP);
        // HFLIP swaps left and right within each row.
        assertEquals(List.of(YELLOW, MAGENTA, RED, CYAN), colours(canvas, 0, QUARTERS));
        Bitmap fitted = shot(canvas);
        pieceTool(editor, ZOOM_IN);
        assertFalse(fitted.sameAs(shot(canvas)));
        pieceTool(editor, ZOOM_OUT);
        // Zoom out must undo zoom in down to every pixel.
        assertTrue(fitted.sameAs(shot(canvas)));

        pieceTool(editor, FILTER);
        // Filter entry 21 applies off the main thread. The await only needs the four quarter
        // colours to differ from the unfiltered ones.
        tapItem(editor, R.id.filter_list, 21);
        Host.await(() -> !colours(canvas, 0, QUARTERS).equals(List.of(YELLOW, MAGENTA, RED, CYAN)));

        // The midpoint of piece 0's right edge, the border it shares with piece 2.
        float[] edge = at(canvas, 0, 1f, .5f);
        // Expected shift in layout units: 40 * 3060 / 320 = 382 with integer division. The checks
        // allow 12 units either way.
        int right = bounds(canvas, 0).right, left = bounds(canvas, 2).left, moved = 40 * 3060 / 320;
        // Three points give one move at +20 pixels and the up at +40.
        touch(canvas, edge, new float[]{edge[0] + 20, edge[1]}, new float[]{edge[0] + 40, edge[1]});
        assertEquals(right + moved, bounds(canvas, 0).right, 12);
        // Piece 0's right edge and piece 2's left edge move together, so dragging the border
        // resizes both pieces.
        assertEquals(left + moved, bounds(canvas, 2).left, 12);
        // Pieces 1 and 2 keep their plain green and blue centres, so the transforms and filter
        // stayed on piece 0.
        assertEquals("the filter took the selected piece only", List.of(GREEN, BLUE), centres(canvas).subList(1, 3));
    }

    @Test
    public void piecesExchangeAndReplaceWithTheUrisAndSelection() throws Exception {
        Host.pictures(4);
        CollageGalleryActivity gallery = Host.start(CollageGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollageGalleryActivity.class));
        // With four pictures the grid has the camera tile at 0 and photos newest first, so
        // positions 4, 3 and 2 pick p0, p1 and p2 in that order.
        for (int i = 4; i >= 2; i--) tapItem(gallery, R.id.photosView, i);
        Host.click(gallery, R.id.btn_confirm);
        CollageActivity editor = Host.follow(gallery, CollageActivity.class);
        TemplateView canvas = Host.canvas(editor);
        // The layout must exist before any touch can find a piece.
        Host.await(() -> canvas.layoutInfo != null);

        touch(canvas, at(canvas, 0, .5f, .5f));
        // With piece 0 selected, SWITCH makes the next tapped piece trade places with it.
        pieceTool(editor, SWITCH);
        touch(canvas, at(canvas, 2, .5f, .5f));
        // p0 and p2 trade: centres read blue, green, red, and the shared selection is reordered
        // the same way.
        assertEquals(List.of(BLUE, GREEN, RED), centres(canvas));
        assertEquals(List.of("p2.png", "p1.png", "p0.png"), selection());
        // A drag from piece 2 onto piece 1 also exchanges them, again mirrored in the selection.
        touch(canvas, at(canvas, 2, .5f, .5f), at(canvas, 2, .4f, .5f), at(canvas, 1, .5f, .5f));
        assertEquals(List.of(BLUE, RED, GREEN), centres(canvas));
        assertEquals(List.of("p2.png", "p0.png", "p1.png"), selection());

        pieceTool(editor, REPLACE);
        // REPLACE opens the gallery in mode 1 with replace_index 2, the piece last touched.
        Intent replace = galleryAsked(editor, 1);
        assertEquals(2, replace.getIntExtra("replace_index", -1));
        CollageGalleryActivity pick = Host.start(CollageGalleryActivity.class, replace);
        // Position 1 is the newest picture, p3, and one tap in mode 1 returns it.
        tapItem(pick, R.id.photosView, 1);
        // Hands the gallery's result back to the editor as if it came from the started activity.
        shadowOf(editor).receiveResult(replace, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // Yellow p3 must replace piece 2 on the canvas and the third entry of the selection.
        Host.await(() -> centres(canvas).get(2) == YELLOW);
        assertEquals(List.of("p2.png", "p0.png", "p3.png"), selection());

        // The blur background is made from the editor's first photo, which is now p2.
        Host.tool(editor, CollageFunc.Bg);
        // The canvas background must then be a BitmapDrawable whose centre is p2's blue.
        tapItem(editor, R.id.collage_bg_list, 0);
        Bitmap blur = ((BitmapDrawable) canvas.getBackground()).getBitmap();
        assertEquals(BLUE, blur.getPixel(blur.getWidth() / 2, blur.getHeight() / 2));
    }

    @Test
    public void addToolRebuildsTheCollageFromANewSet() throws Exception {
        List<String> uris = Host.pictures(4);
        // The editor starts with only p0 and p1.
        CollageActivity editor = Host.editor(uris.subList(0, 2));
        TemplateView canvas = Host.canvas(editor);
        Host.tool(editor, CollageFunc.Add);
        Intent add = galleryAsked(editor, 2);
        CollageGalleryActivity gallery = Host.start(CollageGalleryActivity.class, add);
        // Positions 1 to 3 pick p3, p2 and p1, newest first.
        for (int i = 1; i <= 3; i++) tapItem(gallery, R.id.photosView, i);
        Host.click(gallery, R.id.btn_confirm);
        shadowOf(editor).receiveResult(add, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // The result replaces the set rather than adding to it, so the canvas ends with three
        // pieces.
        Host.await(() -> canvas.imageCount == 3);
        assertEquals(new CollageBuilder(editor, 3).getCollage(0).getPreviewUrl(), canvas.layoutInfo.getPreviewUrl());
        // The layout is CollageBuilder's first for three photos, and the centres follow the pick
        // order: yellow, blue, green.
        assertEquals(List.of(YELLOW, BLUE, GREEN), centres(canvas));
    }
}
