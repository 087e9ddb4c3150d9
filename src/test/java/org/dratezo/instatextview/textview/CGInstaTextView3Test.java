/*
 * Exercises the text-sticker editor CGInstaTextView3 laid over a CGStickerCanvasView, with
 * StickerController linking the two. setUp loads the typefaces into the editor's static list,
 * stacks canvas and editor in one activity, and idles the looper so both get laid out. It also
 * records each finish callback in calls as a tag followed by the sticker. Tests drive the editor
 * only through its own views (text input, font row, done, cancel) and the canvas only through
 * touch events. They then check the sticker count, the callbacks, and whether the editor has
 * closed, which shows as it having no children.
 */
package org.dratezo.instatextview.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.collage.StickerController;

import org.dratezo.instatextview.font.FontManager;
import org.dratezo.lib.sticker.core.Sticker;
import org.dratezo.lib.sticker.view.CGStickerCanvasView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Text stickers: fonts from assets, adding and editing through the editor over the canvas. */
@RunWith(RobolectricTestRunner.class)
public class CGInstaTextView3Test {
    /**
     * Entries come in pairs: "added" or "edited", then the sticker passed with it.
     */
    private final List<Object> calls = new ArrayList<>();
    private CGStickerCanvasView canvas;
    private StickerController controller;
    private CGInstaTextView3 textView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the fonts, as the editor's first Text tap loads them
        FontManager fonts = new FontManager(activity);
        List<Typeface> list = new ArrayList<>();
        for (int i = 0; i < fonts.getCount(); i++) {
            list.add(fonts.getFont(i).getTypeface(activity));
        }
        // The list is static, so it outlives a single test; setting it here gives every test the
        // same font list.
        CGInstaTextView3.setTfList(list);

        FrameLayout root = new FrameLayout(activity);
        canvas = new CGStickerCanvasView(activity);
        textView = new CGInstaTextView3(activity, null);
        root.addView(canvas, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added second, so the editor is drawn over the canvas.
        root.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.setContentView(root);
        // Runs the pending layout pass so the canvas has a real size; the taps below aim at
        // canvas.getWidth()/2 and getHeight()/2.
        ShadowLooper.idleMainLooper();
        controller = new StickerController(canvas);
        InstaTextConfig.init(activity);
        textView.getShowTextView().setStickerCanvasView(canvas);
        // Lets the controller's events reach the editor's display view; the tap-to-edit test
        // relies on this link to reopen the editor.
        controller.addListener(textView.getShowTextView());
        textView.setFinishAddTextCall(new CGInstaTextView3.FinishAddTextCall() {
            public void onAddTextFinished(Sticker sticker) { calls.add("added"); calls.add(sticker); }
            public void onEditTextFinished(Sticker sticker) { calls.add("edited"); calls.add(sticker); }
        });
    }

    /**
     * Fills in the editor and presses done, choosing the font by its position in the font row.
     * Returns the last recorded sticker, or null if nothing was ever recorded. After a done that
     * records nothing it returns an earlier sticker, so callers also check calls.
     */
    private Sticker type(String text, int font) {
        ((EditText) textView.findViewById(R.id.text_input)).setText(text);
        ((ViewGroup) textView.findViewById(R.id.text_fonts)).getChildAt(font).performClick();
        textView.findViewById(R.id.text_done).performClick();
        return calls.isEmpty() ? null : (Sticker) calls.get(calls.size() - 1);
    }

    /**
     * A down and an up at the same point with no move in between, so the canvas sees a tap.
     */
    private void tap(float x, float y) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theFontsComeFromAssetsAndTheTextIsDrawnInTheChosenOne() {
        assertEquals(3, CGInstaTextView3.getTfList().size());
        for (Typeface typeface : CGInstaTextView3.getTfList()) {
            assertNotNull(typeface);
        }
        textView.showAddText();
        // The font row has one child per loaded typeface.
        assertEquals(3, ((ViewGroup) textView.findViewById(R.id.text_fonts)).getChildCount());
        Sticker first = type("Wide", 0);
        textView.showAddText();
        Sticker second = type("Wide", 2);
        assertEquals(2, controller.getStickerCount());
        assertEquals("[added, " + first + ", added, " + second + "]", calls.toString());
        // The same text in two fonts gives two widths, so the chosen typeface shapes the rendered
        // sticker.
        assertNotEquals(first.getWidth(), second.getWidth());
        // No children left means the editor closed itself after done.
        assertEquals(0, textView.getChildCount());
    }

    @Test
    public void anEmptyTextAddsNothingAndCancelChangesNothing() {
        textView.showAddText();
        // Text made only of spaces counts as empty: done adds nothing and records no callback.
        type("   ", 0);
        textView.showAddText();
        ((EditText) textView.findViewById(R.id.text_input)).setText("word");
        // Cancel discards the typed "word".
        textView.findViewById(R.id.text_cancel).performClick();
        assertEquals(0, controller.getStickerCount());
        assertTrue(calls.isEmpty());
        assertEquals(0, textView.getChildCount());
    }

    @Test
    public void aSecondTapOnATextStickerEditsItInPlace() {
        textView.showAddText();
        Sticker sticker = type("Hi", 1);
        int width = sticker.getWidth();
        float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
        // A sticker is selected as soon as it is added, so the tap beside it unselects it first.
        // The centre tap that follows then only selects it, which is why the editor stays closed.
        tap(5, 5);
        tap(cx, cy);
        assertEquals(0, textView.getChildCount());

        // A second tap on the already-selected sticker opens the editor prefilled with that
        // sticker's text and font.
        tap(cx, cy);
        assertEquals("Hi", ((EditText) textView.findViewById(R.id.text_input)).getText().toString());
        assertTrue(((ViewGroup) textView.findViewById(R.id.text_fonts)).getChildAt(1).isSelected());
        type("Hello there", 1);
        assertEquals(1, controller.getStickerCount());
        assertEquals("edited", calls.get(calls.size() - 2));
        assertSame(sticker, calls.get(calls.size() - 1));
        // Editing keeps the same Sticker object and reports "edited"; the longer text makes it
        // wider.
        assertTrue(sticker.getWidth() > width);
    }
}
