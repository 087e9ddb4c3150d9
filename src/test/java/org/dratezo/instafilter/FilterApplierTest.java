/*
 * Checks the image filters under Robolectric: synchronous filtering of a 2×2 test photo at full,
 * half and zero strength, the asynchronous variant, and a task that caches its result. Each check
 * builds a fresh photo from COLOURS and reads its pixels back in the same row-major order, so
 * pixel arrays compare directly with COLOURS. The asynchronous checks poll with await, which idles
 * the main looper so that results posted there get delivered.
 */
package org.dratezo.instafilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.dratezo.instafilter.image.FilterImageTask;
import org.dratezo.lib.filter.gpu.GPUFilterType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FilterApplierTest {
    /**
     * The 2×2 photo in row-major order: (0,0) is a neutral grey 128, (1,0) a warm tone, (0,1) the
     * blue sky pixel 90,140,200, and (1,1) a green. All four are opaque because Color.rgb sets
     * alpha to 255.
     */
    private static final int[] COLOURS = {
            Color.rgb(128, 128, 128), Color.rgb(180, 120, 90), Color.rgb(90, 140, 200), Color.rgb(80, 150, 70)};

    private final Context context = RuntimeEnvironment.getApplication();

    static Bitmap photo() {
        return Bitmap.createBitmap(COLOURS, 2, 2, Bitmap.Config.ARGB_8888);
    }

    /**
     * Reads with a stride equal to the width, which gives the same row-major order as COLOURS; a
     * 2×2 bitmap yields 4 entries.
     */
    static int[] pixels(Bitmap bm) {
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        return px;
    }

    /** Idles the main looper until done or five seconds passed. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is tested before each sleep, so a condition that is already true costs no
        // wait; 500 rounds of 10 ms make the five-second cap.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Turns a timeout into a test failure instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Filters a fresh photo at full strength and reads the grey pixel (0,0). Its input channels
     * are equal, so any difference between the returned channels comes from the filter. Channel 0
     * is red, 1 is green, and any other value is blue.
     */
    private int grey(GPUFilterType type, int channel) {
        int c = FilterApplier.applyFilterWithStrength(context, photo(), type, 1f).getPixel(0, 0);
        return channel == 0 ? Color.red(c) : channel == 1 ? Color.green(c) : Color.blue(c);
    }

    @Test
    public void eachTypeHasItsOwnLookAndNoFilterKeepsThePhoto() {
        Bitmap src = photo();
        // NOFILTER must still return a new bitmap rather than the input, and its pixels must be
        // identical.
        Bitmap same = FilterApplier.applyFilterWithStrength(context, src, GPUFilterType.NOFILTER, 1f);
        assertNotSame(src, same);
        assertTrue(Arrays.equals(COLOURS, pixels(same)));

        // Identical outputs collapse in the set, so its size counts the distinct looks.
        Set<String> looks = new HashSet<>();
        for (GPUFilterType type : GPUFilterType.values()) {
            if (type != GPUFilterType.NOFILTER) {
                int[] px = pixels(FilterApplier.applyFilterWithStrength(context, src, type, 1f));
                assertTrue(type.name(), !Arrays.equals(COLOURS, px));
                looks.add(Arrays.toString(px));
            }
        }
        // A size of 23 needs 23 pairwise-different results; any two types with the same output
        // would lower the count.
        assertEquals(23, looks.size());
        // The input bitmap, shared by every call above, must come back untouched.
        assertTrue(Arrays.equals(COLOURS, pixels(src)));

        // Warm (F8) warms, Ice (F4) cools, Pink (F2) tints pink, Chocolate (F10) browns a grey.
        assertTrue(grey(GPUFilterType.F8, 0) > grey(GPUFilterType.F8, 2));
        assertTrue(grey(GPUFilterType.F4, 2) > grey(GPUFilterType.F4, 0));
        assertTrue(grey(GPUFilterType.F2, 0) > grey(GPUFilterType.F2, 1) && grey(GPUFilterType.F2, 2) > grey(GPUFilterType.F2, 1));
        assertTrue(grey(GPUFilterType.F10, 0) > grey(GPUFilterType.F10, 1) && grey(GPUFilterType.F10, 1) > grey(GPUFilterType.F10, 2));
        // Memory (F1) fades: the sky pixel's colours move closer together.
        int sky = FilterApplier.applyFilterWithStrength(context, src, GPUFilterType.F1, 1f).getPixel(0, 1);
        // In the source, the sky pixel's blue minus red is 200 - 90 = 110; after F1 the gap must
        // be smaller.
        assertTrue(Color.blue(sky) - Color.red(sky) < 200 - 90);
    }

    @Test
    public void strengthScalesTheChange() {
        int[] none = pixels(FilterApplier.applyFilterWithStrength(context, photo(), GPUFilterType.F8, 0f));
        int[] half = pixels(FilterApplier.applyFilterWithStrength(context, photo(), GPUFilterType.F8, 0.5f));
        int[] full = pixels(FilterApplier.applyFilterWithStrength(context, photo(), GPUFilterType.F8, 1f));
        assertTrue(Arrays.equals(COLOURS, none));
        for (int i = 0; i < COLOURS.length; i++) {
            // Shifts 0, 8 and 16 pick blue, green and red; alpha is not compared.
            for (int shift = 0; shift <= 16; shift += 8) {
                // Shift binds tighter than &, so this reads (COLOURS[i] >> shift) & 0xff, a single
                // 0–255 channel.
                int src = COLOURS[i] >> shift & 0xff;
                int mid = (src + (full[i] >> shift & 0xff)) / 2;
                // Half strength must land within 2 of the floored midpoint of source and full. For
                // example, a source red of 180 and a full-strength red of 220 give mid 200, so the
                // half-strength red must be 198 to 202.
                assertEquals(mid, half[i] >> shift & 0xff, 2);
            }
        }
    }

    @Test
    public void asyncRendersOffTheMainThreadAndDeliversOnIt() throws Exception {
        final Bitmap[] result = new Bitmap[1];
        final Thread[] thread = new Thread[1];
        FilterApplier.applyFilterAsync(context, photo(), GPUFilterType.F4, bm -> {
            result[0] = bm;
            thread[0] = Thread.currentThread();
        });
        // The callback has not run by the time applyFilterAsync returns.
        assertNull(result[0]);
        await(() -> result[0] != null);
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        // The delivered bitmap matches the synchronous filter at strength 1 pixel for pixel.
        assertTrue(Arrays.equals(pixels(FilterApplier.applyFilterWithStrength(context, photo(), GPUFilterType.F4, 1f)),
                pixels(result[0])));
    }

    @Test
    public void taskRendersOnceThenHandsBackTheCachedResult() throws Exception {
        FilterImageTask task = new FilterImageTask();
        task.setContext(context);
        task.setFilterType(GPUFilterType.F6);
        task.setSourceBitmap(photo());
        final Bitmap[] got = new Bitmap[2];
        task.loadInto(bm -> got[0] = bm);
        await(() -> got[0] != null);
        // There is no await here. The cached bitmap arrives before loadInto returns, and it is the
        // same instance delivered the first time.
        task.loadInto(bm -> got[1] = bm);
        assertSame(got[0], got[1]);

        // Recycling the cached bitmap forces a new rendering. Clearing got[1] means the checks
        // below see only that new delivery.
        got[0].recycle();
        got[1] = null;
        task.loadInto(bm -> got[1] = bm);
        // With the cache recycled, nothing is delivered synchronously; the fresh rendering arrives
        // later through the looper.
        assertNull(got[1]);
        await(() -> got[1] != null);
        assertTrue(!got[1].isRecycled());
    }
}
