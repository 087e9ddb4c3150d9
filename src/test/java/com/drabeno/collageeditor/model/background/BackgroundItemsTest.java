/*
 * Exercises the background items held by BackgroundManager: how top-level items and their
 * sub-items are numbered, how solid, gradient, none and tile backgrounds paint a laid-out view,
 * and how BlurBackground turns a photo file into a blurred bitmap drawable. Views are given a size
 * with sized() and painted into a bitmap with render(), so each pixel check reads what the view's
 * background drew. The blur tests build their input with halfBlackPhoto, a JPEG that is black on
 * the left half and white on the right, so the blurred edge is easy to measure.
 */
package com.drabeno.collageeditor.model.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.view.View;

import com.drabeno.collageeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundItemsTest {

    @Test
    public void idsFollowTheGroupsInOrder() {
        // Indices run through the whole tree depth first. Each top-level item takes the next
        // number, then its sub-items take the numbers after it, before the next top-level item
        // does. The loop below walks the tree the same way with one shared counter.
        BackgroundManager manager = new BackgroundManager();
        List<BackgroundItem> items = manager.getItems();
        assertEquals(7, items.size());
        assertTrue(items.get(0) instanceof BlurBackground);
        assertTrue(items.get(1) instanceof NoBackground);
        int next = 1;
        for (BackgroundItem item : items) {
            assertEquals(next++, item.getIndex());
            List<BackgroundItem> subItems = manager.getSubItems(item);
            // getSubItems can return null, as checked just below, so null is walked as an empty
            // list and the counter keeps going.
            for (BackgroundItem sub : subItems == null ? List.<BackgroundItem>of() : subItems) {
                assertEquals(next++, sub.getIndex());
            }
        }
        // The first item, the blur, has no sub-items at all rather than an empty list, while the
        // third item holds 24.
        assertNull(manager.getSubItems(items.get(0)));
        assertEquals(24, manager.getSubItems(items.get(2)).size());
        // a new manager starts again at 1
        assertEquals(1, new BackgroundManager().getItems().get(0).getIndex());
    }

    @Test
    public void colourGradientAndNoneFillTheView() {
        View view = sized(new View(RuntimeEnvironment.getApplication()), 100, 100);
        // One view is reused for all three backgrounds, so each apply must replace the one before.
        // The centre pixel must equal the stored colour int exactly.
        new SolidColorBackground(-7937074).apply(view);
        assertEquals(-7937074, render(view).getPixel(50, 50));

        new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{Color.RED, Color.BLUE}).apply(view);
        Bitmap gradient = render(view);
        // With TL_BR the first colour sits at the top-left and the second at the bottom-right. So
        // pixel (1,1) is almost pure red and (98,98) almost pure blue. The limits of 240 and 15
        // allow for the slight blend one pixel in.
        assertTrue(Color.red(gradient.getPixel(1, 1)) > 240 && Color.blue(gradient.getPixel(1, 1)) < 15);
        assertTrue(Color.blue(gradient.getPixel(98, 98)) > 240 && Color.red(gradient.getPixel(98, 98)) < 15);

        new NoBackground(R.drawable.bg_none_icon).apply(view);
        // The none background leaves the view white rather than transparent.
        assertEquals(Color.WHITE, render(view).getPixel(50, 50));
    }

    @Test
    public void tileRepeatsItsPictureOverALaidOutView() {
        View view = sized(new View(RuntimeEnvironment.getApplication()), 200, 100);
        View unsized = new View(RuntimeEnvironment.getApplication());
        // The second argument is the number of tiles that fit across the view's width.
        TileBackground tile = new TileBackground("file:///android_asset/bg/tile1/1.jpg", 5);
        tile.apply(view);
        // Applying to a view that has no size must leave its background unset, which is checked at
        // the end.
        tile.apply(unsized);
        // The tile picture is applied through work posted to the main looper, so that work must
        // run before the pixels are read.
        ShadowLooper.idleMainLooper();

        // 5 tiles across 200 px: each tile is 40 px with the circle in its middle
        Bitmap bitmap = render(view);
        // (20,20) is the centre of the first tile, (60,20) the centre of the second, and (180,60)
        // the centre of the fifth tile in the second row (x 160 to 200, y 40 to 80). Matching
        // colours there show that the picture repeats both across and down.
        int centre = bitmap.getPixel(20, 20);
        assertNotEquals(Color.WHITE, centre);
        assertEquals(centre, bitmap.getPixel(60, 20));
        assertEquals(centre, bitmap.getPixel(180, 60));
        // Both channels above 240 mark the light corner of the tile, unlike its centre.
        assertTrue(Color.red(bitmap.getPixel(1, 1)) > 240 && Color.blue(bitmap.getPixel(1, 1)) > 240);
        assertNull(unsized.getBackground());
    }

    @Test
    public void blurGrowsWithStrengthAndIsCapped() throws Exception {
        BlurBackground blur = new BlurBackground();
        blur.setImagePath(halfBlackPhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg")));
        View view = new View(RuntimeEnvironment.getApplication());

        // the 300x200 photo is cut to 150x150 with its black/white edge at x = 75
        blur.applyWithStrength(view, 0f);
        // Even at strength 0 the edge is softened. Pixel 72, three pixels left of the edge at 75,
        // is a mid grey between 20 and 235, while x 40 and x 110, far from the edge, stay black
        // and white.
        Bitmap weak = ((BitmapDrawable) view.getBackground()).getBitmap();
        assertEquals(150, weak.getWidth());
        assertTrue(Color.red(weak.getPixel(40, 75)) < 10);
        assertTrue(Color.red(weak.getPixel(110, 75)) > 245);
        int weakEdge = Color.red(weak.getPixel(72, 75));
        assertTrue(weakEdge > 20 && weakEdge < 235);

        blur.applyWithStrength(view, 1f);
        int strong = ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(40, 75);
        // At strength 1 the blur reaches far enough that the black pixel at x 40, 35 px from the
        // edge, lightens above 25.
        assertTrue(Color.red(strong) > 25);
        blur.applyWithStrength(view, 3f);
        // Strength 3 gives exactly the same pixel as strength 1, so strengths above 1 have no
        // further effect.
        assertEquals(strong, ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(40, 75));
    }

    @Test
    public void blurTurnsThePhotoByItsExifAndKeepsTheBackgroundWhenUnreadable() throws Exception {
        String path = halfBlackPhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "r.jpg"));
        ExifInterface exif = new ExifInterface(path);
        // Only the orientation tag changes. The pixels stay as drawn, with the black half on the
        // left.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        BlurBackground blur = new BlurBackground();
        blur.setImagePath(path);
        View view = new View(RuntimeEnvironment.getApplication());
        blur.apply(view);
        // turned a quarter clockwise, the black left half is on top
        Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
        assertTrue(Color.red(bitmap.getPixel(75, 20)) < 20);
        assertTrue(Color.red(bitmap.getPixel(75, 130)) > 235);

        ColorDrawable before = new ColorDrawable(Color.GREEN);
        // A known drawable is set first so the test can show that an unreadable path leaves it in
        // place instead of clearing it.
        view.setBackground(before);
        blur.setImagePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg").getPath());
        blur.apply(view);
        assertEquals(before, view.getBackground());
    }

    public static String halfBlackPhoto(File file) throws Exception {
        // The bitmap is 300x200 and white, with the left 150 columns painted black through the
        // clip. JPEG at quality 100 keeps both halves close to pure, though not exact, which is
        // why the blur checks use ranges.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(0, 0, 150, 200);
        canvas.drawColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    private static View sized(View view, int width, int height) {
        // layout() gives the view a size without a parent or a measure pass. render() needs that
        // size to make a non-empty bitmap.
        view.layout(0, 0, width, height);
        return view;
    }

    private static Bitmap render(View view) {
        // createBitmap rejects a zero width or height, so render only works on views that were
        // sized first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
