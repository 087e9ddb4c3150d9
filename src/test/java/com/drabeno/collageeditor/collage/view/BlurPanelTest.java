/*
 * Runs BlurPanel in a Robolectric activity with a listener that supplies an add tile plus two
 * photos and records picks, strength changes and add-tile taps. photoA points at a real image
 * written by BackgroundItemsTest and photoB at a file that does not exist. show builds the view
 * and drains the main looper so the list is laid out. The tests cover blurred thumbnails, which
 * row is marked, strength reporting, inserting photos, and which state survives a close and
 * reopen.
 */
package com.drabeno.collageeditor.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.model.background.BlurBackground;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlurPanelTest {
    private final List<BlurBackground> reported = new ArrayList<>();
    private final List<Float> strengths = new ArrayList<>();
    private int pickers;
    private int closed;
    /**
     * Each field is a separate BlurBackground, so assertSame can tell which one the panel
     * reported.
     */
    private final BlurBackground photoA = new BlurBackground();
    private final BlurBackground photoB = new BlurBackground();
    private Activity activity;
    private FrameLayout parent;
    private final BlurPanel panel = new BlurPanel();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        photoA.setImagePath(com.drabeno.collageeditor.model.background.BackgroundItemsTest
                .halfBlackPhoto(new File(activity.getCacheDir(), "a.jpg")));
        photoB.setImagePath(new File(activity.getCacheDir(), "missing.jpg").getPath());
        panel.setCloseListener(() -> closed++);
        panel.setListener(new BlurPanel.BlurListener() {
            @Override
            public void onNoneSelected() {
                pickers++;
            }

            @Override
            public List<BlurBackground> getItems() {
                // A new list is built on every call, with the add tile first and the two photos
                // after it.
                BlurBackground add = new BlurBackground();
                add.setResId(R.drawable.go_add_blur_ico);
                return new ArrayList<>(Arrays.asList(add, photoA, photoB));
            }

            @Override
            public void onItemSelected(BlurBackground item) {
                reported.add(item);
            }

            @Override
            public void onBlurStrengthChanged(float strength) {
                strengths.add(strength);
            }
        });
    }

    private RecyclerView show() {
        View view = panel.createView(activity, parent);
        parent.addView(view);
        ShadowLooper.idleMainLooper();
        return view.findViewById(R.id.blur_list);
    }

    private static void tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean marked(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.blur_selected_icon).isSelected();
    }

    @Test
    public void listsTheAddTileAndBlurredThumbsAndReportsTaps() {
        RecyclerView list = show();
        assertEquals(3, list.getChildCount());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.blur_item_img)).getDrawable());
        Bitmap thumb = ((BitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.blur_item_img))
                .getDrawable()).getBitmap();
        // Thumbnails are scaled to 150 pixels wide.
        assertEquals(150, thumb.getWidth());
        int edge = Color.red(thumb.getPixel(72, 75));
        // A red value strictly between 20 and 235 near the middle shows the thumbnail has
        // mid-tones, not hard pure-black and pure-white areas.
        assertTrue(edge > 20 && edge < 235);
        // B's path is unreadable: its thumb stays empty
        assertNull(((ImageView) list.getChildAt(2).findViewById(R.id.blur_item_img)).getDrawable());
        // Row 1, the first photo, is marked before any tap.
        assertTrue(marked(list, 1));

        // Even an unreadable photo is reported and marked when tapped.
        tap(list, 2);
        assertEquals(Arrays.asList(photoB), reported);
        assertTrue(marked(list, 2));
        assertFalse(marked(list, 1));
        // The add tile calls onNoneSelected and leaves both the reported list and the mark
        // unchanged.
        tap(list, 0);
        assertEquals(1, pickers);
        assertEquals(1, reported.size());
        assertTrue(marked(list, 2));
    }

    @Test
    public void strengthSelectionAndAddedPhotosSurviveReopening() {
        RecyclerView list = show();
        View root = (View) list.getParent();
        SeekBar seek = root.findViewById(R.id.blur_seek);
        seek.setProgress(40);
        // setProgress alone reports nothing; the value 40 is reported as 0.4 only when tracking
        // stops, and is also kept in the panel state.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(Arrays.asList(0.4f), strengths);
        assertEquals(0.4f, panel.state.strength, 0f);

        BlurBackground added = new BlurBackground();
        // addItem reports the new photo right away and inserts it at row 1, so photoB moves from
        // row 2 to row 3.
        panel.addItem(added);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(added), reported);
        assertEquals(4, list.getChildCount());
        // The mark is on row 1, which now holds the added photo.
        assertTrue(marked(list, 1));
        tap(list, 3);
        assertSame(photoB, reported.get(1));

        // Cancel detaches the root and calls the close listener once.
        root.findViewById(R.id.blur_cancel).performClick();
        assertNull(root.getParent());
        assertEquals(1, closed);

        list = show();
        // After reopening, the four rows, the mark on row 3 and the progress of 40 are all kept.
        assertEquals(4, list.getChildCount());
        assertTrue(marked(list, 3));
        assertEquals(40, seek.getProgress());
        tap(list, 1);
        assertSame(added, reported.get(2));
        // takeFirst returns the added photo, and selectedIndex follows the last tap at row 1.
        assertSame(added, panel.state.takeFirst());
        assertEquals(1, panel.state.selectedIndex);
    }
}
