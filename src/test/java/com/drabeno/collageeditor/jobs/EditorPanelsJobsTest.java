/*
 * Drives the editor's background, filter, sticker, text, save and back flows end to end, opening
 * the editor through Host as the app does and judging most results by pixels drawn from the
 * canvas. Helpers render views to bitmaps, send one-move touch gestures and slider drags, and
 * compare colours within a tolerance; most actions end with Host.idle so that posted work runs.
 * Some tests first set up outside state: a local StoreServer serving one sticker group from a
 * temporary folder, shadowed storage stats and memory info for saving, and filled ad objects for
 * back.
 */
package com.drabeno.collageeditor.jobs;

import static com.drabeno.collageeditor.collage.CollageFuncAdapter.CollageFunc.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.Prefs;
import com.drabeno.collageeditor.collage.CollageActivity;
import com.drabeno.collageeditor.collage.TemplateView;
import com.drabeno.collageeditor.share.ShareActivity;

import org.dratezo.instatextview.textview.CGInstaTextView3;
import org.dratezo.instatextview.textview.InstaTextConfig;
import org.dratezo.lib.xlbsticker.onlinestore.CgStickerOnlineStoreActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import b.a.b.a_2;
import b.a.b.c_2;
import storeserver.StoreServer;

/** The editor's tool panels, save and back, each from the editor as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsJobsTest {
    /**
     * Holds the files the store server serves. JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The view must already be laid out, because Bitmap.createBitmap throws for a width or height
     * of 0.
     */
    private static Bitmap shot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Renders the whole view again on every call, so the value reflects the current state.
     */
    private static int px(View view, int x, int y) {
        return shot(view).getPixel(x, y);
    }

    private static void tap(ViewGroup list, int position) {
        list.getChildAt(position).performClick();
        Host.idle();
    }

    /** Taps the sticker at position of the sticker panel's current page. */
    private static void sticker(Activity editor, int position) {
        // The pager's first child is taken as the grid of stickers on the current page.
        tap((ViewGroup) ((ViewPager) editor.findViewById(R.id.stickers_container)).getChildAt(0), position);
    }

    /** A finger down at (x, y), moved to (x2, y2), and up. */
    private static void touch(View view, float x, float y, float x2, float y2) {
        // There is a single move, so the finger jumps straight to the end point. The event times
        // are 0, 10 and 20 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
        Host.idle();
    }

    private static void tap(View view, float x, float y) {
        touch(view, x, y, x, y);
    }

    /** Slides the bar's thumb from the start of its track to the fraction of it. */
    private static void slide(SeekBar bar, float fraction) {
        // The thumb starts at the left padding, where the track begins. The end point is x +
        // fraction * (width - left padding - right padding); for example, a width of 200 with 10
        // px padding on each side and a fraction of 0.5 gives 10 + 0.5*180 = 100.
        float y = bar.getHeight() / 2f, x = bar.getPaddingLeft();
        touch(bar, x, y, x + fraction * (bar.getWidth() - x - bar.getPaddingRight()), y);
    }

    private static void assertNear(int expected, int actual) {
        int d = 0;
        // The loop sums the absolute differences of the blue, green and red bytes (shifts 0, 8 and
        // 16) and ignores alpha. For example, 0xff102030 against 0xff122030 differs by 2 and
        // passes, since the limit is a total under 24.
        for (int shift = 0; shift < 24; shift += 8) d += Math.abs((expected >> shift & 255) - (actual >> shift & 255));
        assertTrue(Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual), d < 24);
    }

    @Test
    public void backgroundToolShowsEachKindBehindThePiecesAndBlursAPhoto() throws Exception {
        List<String> uris = Host.pictures(3);
        // the first photo red on its left half, blue on its right
        Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLUE);
        Canvas left = new Canvas(halves);
        left.clipRect(0, 0, 20, 20);
        left.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(Uri.parse(uris.get(0)).getPath())) {
            halves.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CollageActivity editor = Host.editor(uris.subList(0, 2));
        TemplateView canvas = Host.canvas(editor);
        // end is 3 px in from the right edge and is used as both x and y; mid is half the canvas
        // height.
        int end = canvas.getWidth() - 3, mid = canvas.getHeight() / 2;
        Host.tool(editor, Bg);
        ViewGroup list = editor.findViewById(R.id.collage_bg_list);
        tap(list, 2); // the colours open after their group
        tap(list, 3);
        assertEquals(-7937074, px(canvas, 2, 2));
        // The indices assume that a second tap on position 2 collapses the colours, so that
        // position 3 becomes the gradients group and position 4 its first gradient.
        tap(list, 2);
        tap(list, 3); // the first gradients
        tap(list, 4);
        // A gradient changes across the canvas, so two far corners are checked, each within a
        // tolerance.
        assertNear(-84334, px(canvas, 2, 2));
        assertNear(-1420203, px(canvas, end, end));
        tap(list, 3);
        tap(list, 5); // the first tiles
        tap(list, 6);
        // The expected tile colour is read from the asset itself. The wait runs until the sample
        // point changes from the earlier gradient value, because the tile is drawn later.
        int tile = BitmapFactory.decodeStream(editor.getAssets().open("bg/tile1/2.jpg")).getPixel(24, 24);
        Host.await(() -> px(canvas, 16, 16) != -1420203);
        assertNear(tile, px(canvas, 16, 16));
        tap(list, 1);
        assertEquals(Color.WHITE, px(canvas, 2, 2));

        tap(list, 0); // the first photo, blurred a little
        // With the photo as background, the red half lands at two-fifths of the width and the blue
        // half at the right edge.
        assertEquals(Color.RED, px(canvas, end * 2 / 5, mid));
        assertEquals(Color.BLUE, px(canvas, end, mid));
        // A second tap on the photo opens the blur list. Moving the blur to full should mix red
        // and blue, so both channels rise above 64.
        tap(list, 0);
        ViewGroup blurs = editor.findViewById(R.id.blur_list);
        assertEquals(3, blurs.getChildCount());
        slide(editor.findViewById(R.id.blur_seek), 1f);
        int mixed = px(canvas, end * 2 / 5, mid);
        assertTrue(Integer.toHexString(mixed), Color.red(mixed) > 64 && Color.blue(mixed) > 64);

        // The first blur entry starts a pick for a result. The test answers with the third
        // picture's URI, which adds a fourth entry and makes that blue photo the background.
        tap(blurs, 0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(292, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uris.get(2))));
        Host.idle();
        assertEquals(4, blurs.getChildCount());
        assertEquals(Color.BLUE, px(canvas, 2, 2));
    }

    @Test
    public void filterToolFiltersAllPiecesWithStrength() throws Exception {
        CollageActivity editor = Host.editor(Host.pictures(2));
        TemplateView canvas = Host.canvas(editor);
        // The sample points fall on the two pieces: red at three-fifths of the width and a quarter
        // of the height, green at a third of the width and three-quarters of the height.
        int[] red = {canvas.getWidth() * 3 / 5, canvas.getHeight() / 4};
        int[] green = {canvas.getWidth() / 3, canvas.getHeight() * 3 / 4};
        Host.tool(editor, Filter);
        tap((ViewGroup) editor.findViewById(R.id.filter_list), 10);
        // The wait covers both pieces because the filter applies to every piece, not only the
        // selected one.
        Host.await(() -> px(canvas, red[0], red[1]) != Color.RED && px(canvas, green[0], green[1]) != Color.GREEN);
        int full = px(canvas, red[0], red[1]);
        slide(editor.findViewById(R.id.filter_seek), 0.5f);
        Host.await(() -> px(canvas, red[0], red[1]) != full);
        int half = px(canvas, red[0], red[1]);
        // At half strength the red channel should lie between the full-strength value and 255,
        // that is, closer to the unfiltered red.
        assertTrue(Integer.toHexString(half), Color.red(half) > Color.red(full) && Color.red(half) < 255);
    }

    @Test
    public void stickerToolAddsSelectsMovesDeletesAndGetsGroupsFromTheStore() throws Exception {
        CollageActivity editor = Host.editor(Host.pictures(1));
        TemplateView canvas = Host.canvas(editor);
        // the sticker comes in the middle, a fifth of the canvas wide; a selected one has handles on its corners
        int c = canvas.getWidth() / 2, half = canvas.getWidth() / 10, at = c - 100;
        Host.tool(editor, Sticker);
        sticker(editor, 0);
        assertEquals(1, canvas.getStickerCount());
        int look = px(canvas, c, c);
        assertNotEquals(Color.RED, look);
        // Both the centre and the point c+half away are covered by the selected sticker and its
        // handle.
        assertNotEquals(Color.RED, px(canvas, c + half, c + half));

        // Dragging from the centre moves the sticker to at and uncovers the red photo at the
        // centre.
        touch(canvas, c, c, at, at);
        assertEquals(look, px(canvas, at, at));
        assertEquals(Color.RED, px(canvas, c, c));
        // Tapping away from the sticker deselects it, so its corner at at+half turns red again.
        // Tapping the sticker selects it once more.
        tap(canvas, c + 100, c + 100);
        assertEquals(Color.RED, px(canvas, at + half, at + half));
        tap(canvas, at, at);
        assertNotEquals(Color.RED, px(canvas, at + half, at + half));
        // A tap on the top-left corner at at-half deletes the sticker.
        tap(canvas, at - half, at - half);
        assertEquals(0, canvas.getStickerCount());
        assertEquals(Color.RED, px(canvas, at, at));

        File root = folder.getRoot();
        // The store folder holds an index with one group, fruit, whose single sticker is a 1x1
        // yellow PNG.
        Files.write(new File(root, "index.json").toPath(),
                "{\"groups\":[{\"name\":\"fruit\",\"stickers\":[\"a.png\"]}]}".getBytes(StandardCharsets.UTF_8));
        new File(root, "fruit").mkdir();
        try (FileOutputStream out = new FileOutputStream(new File(root, "fruit/a.png"))) {
            Bitmap.createBitmap(new int[]{Color.YELLOW}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StoreServer server = new StoreServer(root);
        try {
            // The server's URL is stored under the store activity's preference key so that the
            // store reads its list from this server.
            Prefs.putValue(editor, CgStickerOnlineStoreActivity.PREFS_FILE, CgStickerOnlineStoreActivity.KEY_SERVER, server.getUrl());
            Host.tool(editor, Sticker);
            Host.click(editor, R.id.sticker_store_btn);
            CgStickerOnlineStoreActivity store = Host.follow(editor, CgStickerOnlineStoreActivity.class);
            ViewGroup offered = store.findViewById(R.id.store_list);
            // The store loads its list asynchronously, and the group leaves the list once it has
            // been tapped.
            Host.await(() -> offered.getChildCount() == 1);
            tap(offered, 0);
            Host.await(() -> offered.getChildCount() == 0);
        } finally {
            // The server is stopped even if an assertion fails, so it does not outlive the test.
            server.stop();
        }
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        // Pausing and resuming the editor makes the sticker panel show the new group as a fourth
        // tab.
        android.callActivityOnPause(editor); // back from the store
        android.callActivityOnResume(editor);
        Host.idle();
        ViewGroup tabs = editor.findViewById(R.id.video_sticker_group);
        assertEquals(4, tabs.getChildCount());
        tap(tabs, 3);
        sticker(editor, 0);
        assertEquals(Color.YELLOW, px(canvas, c, c));

        // Together with the yellow one, this makes 15 stickers. A sixteenth add is refused with a
        // toast and the count stays at 15.
        for (int i = 1; i < 15; i++) {
            sticker(editor, 0);
        }
        assertEquals(15, canvas.getStickerCount());
        sticker(editor, 0);
        assertEquals(15, canvas.getStickerCount());
        assertEquals("you can add at most 15 stickers", ShadowToast.getTextOfLatestToast());
    }

    /** The width of the selected sticker's frame on the middle row of a canvas of one red photo. */
    private static int frame(View canvas) {
        Bitmap bitmap = shot(canvas);
        int y = bitmap.getHeight() / 2, left = 10, right = bitmap.getWidth() - 10;
        while (bitmap.getPixel(left, y) == Color.RED) left++;
        while (bitmap.getPixel(right, y) == Color.RED) right--;
        return right - left;
    }

    private static float measure(View font, String word) {
        // Copies the font view's paint and sets it to InstaTextConfig's text size, so that fonts
        // are compared at the size the text sticker uses.
        Paint paint = new Paint(((TextView) font).getPaint());
        paint.setTextSize(InstaTextConfig.getTextSize());
        return paint.measureText(word);
    }

    @Test
    public void textToolAddsAWordInTheChosenFontAndEditsIt() throws Exception {
        // The font list is static state, so it is cleared here to match a new start.
        CGInstaTextView3.setTfList(null); // a fresh process has loaded no fonts
        CollageActivity editor = Host.editor(Host.pictures(1));
        TemplateView canvas = Host.canvas(editor);
        ViewGroup text = editor.findViewById(R.id.instaTextView);
        // The first use of the Text tool leaves the text view empty; the second shows the input
        // with three fonts.
        Host.tool(editor, Text);
        assertEquals(0, text.getChildCount());
        Host.tool(editor, Text);
        ViewGroup fonts = text.findViewById(R.id.text_fonts);
        assertEquals(3, fonts.getChildCount());
        ((EditText) text.findViewById(R.id.text_input)).setText("Hello");
        tap(fonts, 2);
        // Pressing done closes the text input and adds the word as one sticker. Its frame width is
        // recorded in font 2.
        Host.click(editor, R.id.text_done);
        assertEquals(0, text.getChildCount());
        assertEquals(1, canvas.getStickerCount());
        int serif = frame(canvas);

        int c = canvas.getWidth() / 2;
        // Tapping the text sticker reopens the input with the same word and font 2 still selected.
        tap(canvas, c, c);
        assertEquals("Hello", ((EditText) text.findViewById(R.id.text_input)).getText().toString());
        fonts = text.findViewById(R.id.text_fonts);
        assertTrue(fonts.getChildAt(2).isSelected());
        tap(fonts, 0);
        float widthChange = measure(fonts.getChildAt(0), "Hello") - measure(fonts.getChildAt(2), "Hello");
        Host.click(editor, R.id.text_done);
        assertEquals(1, canvas.getStickerCount());
        // The width change must exceed 5 px to be meaningful, and the frame must grow or shrink by
        // the same amount within 2 px.
        assertTrue(Math.abs(widthChange) > 5);
        assertEquals(widthChange, frame(canvas) - serif, 2);
    }

    @Test
    public void saveWritesTheCanvasAsAPngAndOpensTheShareScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 100000 blocks with none free or available makes the save fail with a toast and start no
        // activity.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0); // full
        CollageActivity editor = Host.editor(Host.pictures(2));
        TemplateView canvas = Host.canvas(editor);
        Host.tool(editor, Sticker);
        sticker(editor, 0);
        Bitmap screen = shot(canvas);
        Host.click(editor, R.id.btn_save);
        Host.await(() -> "Save Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(editor).peekNextStartedActivity());

        // Once free space is registered, the same button saves and starts the share screen.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Host.click(editor, R.id.btn_save);
        Host.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent next = shadowOf(editor).peekNextStartedActivity();
        File saved = new File(next.getStringExtra("keyShareBmpPath"));
        // The file is a PNG inside the app-named folder under Pictures, and the URI extra points
        // to that same file.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        assertEquals(Uri.fromFile(saved).toString(), next.getStringExtra("keyShareBmp"));
        assertEquals("no", next.getStringExtra("fromPreviewActivity"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // k scales screen coordinates to the PNG's size. The three points cover the background,
        // the sticker and a piece, each compared within a tolerance.
        float k = png.getWidth() / (float) screen.getWidth();
        // the background in a gap, the sticker in the middle, a piece
        for (int[] p : new int[][]{{2, 2}, {screen.getWidth() / 2, screen.getHeight() / 2}, {screen.getWidth() * 3 / 5, screen.getHeight() / 4}}) {
            assertNear(screen.getPixel(p[0], p[1]), png.getPixel((int) (p[0] * k), (int) (p[1] * k)));
        }

        ShareActivity share = Host.follow(editor, ShareActivity.class);
        // The share screen previews exactly the saved image.
        assertTrue(((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_share_bmp_preview)).getDrawable()).getBitmap().sameAs(png));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes, and with that much memory the saved image's longer side
        // is 1440.
        memory.totalMem = 4L << 30; // over 3 GB saves at 1440
        shadowOf((ActivityManager) editor.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Host.click(editor, R.id.btn_save);
        Host.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        png = BitmapFactory.decodeFile(shadowOf(editor).getNextStartedActivity().getStringExtra("keyShareBmpPath"));
        assertEquals(1440, Math.max(png.getWidth(), png.getHeight()));
    }

    private static void back(Activity editor) {
        // Only a key-down is sent; the editor is expected to act on it.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
    }

    /**
     * Back shows the exit dialog, and its positive button must finish the editor.
     */
    private static void exitWithYes(Activity editor) {
        back(editor);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backClosesAPanelFirstThenAsksAndShowsTheBackAdByItsInterval() throws Exception {
        List<String> uris = Host.pictures(1);
        c_2 first = new c_2("YOUR_BACK_AD_UNIT_ID");
        // After the first exit, first.shown is 1.
        a_2.fill(first);
        CollageActivity editor = Host.editor(uris);
        Host.tool(editor, Layout);
        ViewGroup panels = editor.findViewById(R.id.tool_view);
        // The Layout tool puts one panel into tool_view. Back removes that panel and shows no new
        // dialog, since the latest dialog is still the one from before.
        assertEquals(1, panels.getChildCount());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        back(editor);
        assertEquals(0, panels.getChildCount());
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        exitWithYes(editor);
        assertEquals(1, first.shown);

        // the next exit, with a new ad loaded, skips it (one in two by default)
        c_2 second = new c_2("YOUR_BACK_AD_UNIT_ID");
        a_2.fill(second);
        // The exit from a second editor leaves second.shown at 0.
        exitWithYes(Host.editor(uris));
        assertEquals(0, second.shown);
    }
}
