/*
 * Checks CollageBuilder, which lists the collage layouts for a given photo count, together with
 * its thumbnail drawing and its Glide loading path. Layouts are picked by preview name with find()
 * and drawn with renderCollage from plain 40x30 colour bitmaps made by photo(), so the content of
 * each cell can be told apart by its colour. The last test registers CollageModelLoader with
 * Glide, loads a CollageRequest into an ImageView, and checks that CollageKey tells layouts and
 * photo sets apart.
 */
package com.drabeno.collageeditor.model.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.CollageShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CollageBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * A linear search over all layouts. If no preview name matches, the test fails with the name
     * as its message.
     */
    static CollageData find(CollageBuilder builder, String name) {
        for (int i = 0; i < builder.getCollageCount(); i++) {
            if (builder.getCollage(i).getPreviewUrl().equals(name)) {
                return builder.getCollage(i);
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void everyPhotoCountHasDistinctLayoutsWithOneShapePerPhoto() {
        assertEquals(1, new CollageBuilder(context, 1).getCollage(0).getColumns());
        assertEquals("full screen", 1, find(new CollageBuilder(context, 1), "g1_2").getColumns());
        for (int n = 1; n <= 16; n++) {
            CollageBuilder builder = new CollageBuilder(context, n);
            // Every count from 1 to 16 must offer at least ten layouts.
            assertTrue("count " + n, builder.getCollageCount() >= 10);
            Set<String> outlines = new HashSet<>();
            for (int i = 0; i < builder.getCollageCount(); i++) {
                CollageData collage = builder.getCollage(i);
                // Every layout needs one shape per column. Above one photo the column count must
                // also equal the photo count, while one-photo layouts are only held to the first
                // rule.
                assertEquals(collage.getPreviewUrl(), collage.getColumns(), collage.getItems().size());
                if (n > 1) {
                    assertEquals(collage.getPreviewUrl(), n, collage.getColumns());
                }
                // The bounds of every shape at scale 1 are joined into one string, so two layouts
                // with the same string would draw the same cells.
                StringBuilder outline = new StringBuilder();
                for (CollageShape shape : collage.getItems()) {
                    outline.append(shape.getBounds(1f));
                }
                // Duplicates are only looked for among layouts that have a JSON path. Layouts with
                // an empty path are skipped.
                if (!collage.getJsonPath().isEmpty()) {
                    assertTrue(collage.getJsonPath(), outlines.add(outline.toString()));
                }
            }
        }
    }

    @Test
    public void thumbnailCutsEachPhotoToItsCell() {
        CollageData columns = find(new CollageBuilder(context, 2), "g2_22");
        // The thumbnail is 300 px wide. In g2_22 the cells lie side by side, so x 70 falls in the
        // red photo's cell and x 230 in the blue one's.
        Bitmap thumb = CollageBuilder.renderCollage(context, columns, Arrays.asList(photo(Color.RED), photo(Color.BLUE)));
        assertEquals(300, thumb.getWidth());
        assertEquals(Color.RED, thumb.getPixel(70, 150));
        assertEquals(Color.BLUE, thumb.getPixel(230, 150));
        // The middle column at x 150 and the top row stay transparent, so cells keep a gap between
        // each other and from the edge.
        assertEquals(0, Color.alpha(thumb.getPixel(150, 150)));
        assertEquals(0, Color.alpha(thumb.getPixel(70, 0)));

        // A photo count other than the layout's puts the first photo in every cell.
        thumb = CollageBuilder.renderCollage(context, columns, Arrays.asList(photo(Color.RED)));
        // With one photo for a two-cell layout, the second cell is also red.
        assertEquals(Color.RED, thumb.getPixel(230, 150));

        // A masked cell shows the photo only inside its mask (a circle here).
        CollageData circle = find(new CollageBuilder(context, 1), "g1_n_5");
        thumb = CollageBuilder.renderCollage(context, circle, Arrays.asList(photo(Color.RED)));
        // The centre lies inside the circle and shows red. The corner at (20,20) lies outside it
        // and stays transparent.
        assertEquals(Color.RED, thumb.getPixel(150, 150));
        assertEquals(0, Color.alpha(thumb.getPixel(20, 20)));
    }

    @Test
    public void registeredLoaderRendersARequestIntoAnImageView() {
        // After this, Glide turns a CollageRequest model into a bitmap through CollageModelLoader,
        // so load(request) below goes through the collage loader.
        Glide.get(context).getRegistry().append(CollageRequest.class, Bitmap.class,
                new CollageModelLoader.CollageLoaderFactory(context));
        CollageRequest request = new CollageRequest();
        // Both photos are green, so more than half of the 300x300 result is green whatever the
        // cell split of layout 6.
        request.collage = new CollageBuilder(context, 2).getCollage(6);
        request.bitmaps = Arrays.asList(photo(Color.GREEN), photo(Color.GREEN));
        ImageView view = new ImageView(context);

        Glide.with(context).load(request).into(view);
        // Glide hands its result over on the main looper, which must be idled before the drawable
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(300, shown.getHeight());
        // Half of 300*300 is 45000 pixels.
        assertTrue(countColor(shown, Color.GREEN) > 300 * 300 / 2);

        // Each layout, and the same layout with other photos, has a key of its own.
        Set<CollageModelLoader.CollageKey> keys = new HashSet<>();
        CollageBuilder two = new CollageBuilder(context, 2);
        // The loop runs one step past the last layout. At i equal to the count it wraps back to
        // layout 0 with a red and blue photo list, so the key must depend on the photos as well as
        // on the layout.
        for (int i = 0; i <= two.getCollageCount(); i++) {
            CollageRequest other = new CollageRequest();
            other.collage = two.getCollage(i % two.getCollageCount());
            other.bitmaps = i < two.getCollageCount() ? request.bitmaps : Arrays.asList(photo(Color.RED), photo(Color.BLUE));
            assertTrue(other.collage.getPreviewUrl(), keys.add(new CollageModelLoader.CollageKey(other)));
        }
    }

    private static int countColor(Bitmap bitmap, int color) {
        // The pixel count compares exact ARGB values, so any blended pixel does not count.
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }
}
