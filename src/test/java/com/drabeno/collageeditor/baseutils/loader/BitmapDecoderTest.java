/*
 * Checks BitmapDecoder's two entry points. decodeSampled returns one bitmap, scaled so its longer
 * side fits a cap, or null. decode works through a list of URIs off the main thread and reports on
 * the main thread to a BitmapLoadListener or a BitmapLoadCallback. Heard records every call as a
 * string, so each test can compare the exact sequence.
 */
package com.drabeno.collageeditor.baseutils.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;

import com.drabeno.collageeditor.baseutils.loader.callback.BitmapLoadCallback;
import com.drabeno.collageeditor.baseutils.loader.callback.BitmapLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a blank w × h PNG into the cache folder and returns its file URI; only its size
     * matters to the tests.
     */
    private Uri png(int w, int h) throws Exception {
        File file = File.createTempFile("pic", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void assertSize(int w, int h, Bitmap bitmap) {
        assertEquals(w + "x" + h, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void keepsThePictureWithinTheCapAndItsAspect() throws Exception {
        // The longer side goes to the cap and the ratio is kept: 1000 × 500 capped at 300 gives
        // 300 × 150, and 200 × 400 capped at 180 gives 90 × 180.
        assertSize(300, 150, BitmapDecoder.decodeSampled(context, png(1000, 500), 300));
        assertSize(90, 180, BitmapDecoder.decodeSampled(context, png(200, 400), 180));
        // A picture already within the cap is not enlarged, so 200 × 100 stays 200 × 100 under
        // 960.
        assertSize(200, 100, BitmapDecoder.decodeSampled(context, png(200, 100), 960));
    }

    @Test
    public void unreadableOrNonPictureUrisGiveNull() throws Exception {
        assertNull(BitmapDecoder.decodeSampled(context, Uri.fromFile(new File(context.getCacheDir(), "none.png")), 100));
        File text = File.createTempFile("note", ".txt", context.getCacheDir());
        // createTempFile makes an empty file, which exists but is no picture, so it too must give
        // null.
        assertNull(BitmapDecoder.decodeSampled(context, Uri.fromFile(text), 100));
    }

    /** Hears a decode, noting each call and whether it came on the main thread. */
    private static class Heard implements BitmapLoadListener, BitmapLoadCallback {
        final List<String> calls = new ArrayList<>();
        /**
         * Set by onLoadSuccess and null until then.
         */
        List<Bitmap> bitmaps;

        public void onLoadStart() { calls.add("start"); }
        public void onLoadSuccess(List<Bitmap> list) { calls.add("success " + onMain()); bitmaps = list; }
        public void onLoadFailed() { calls.add("failed " + onMain()); }
        public void onBitmapsLoaded(List<Bitmap> list) { calls.add("loaded " + list.size() + " " + onMain()); }

        private static boolean onMain() { return Looper.myLooper() == Looper.getMainLooper(); }

        /** Waits for the decode's worker, running what it posts to the main thread. */
        Heard await(int count) throws InterruptedException {
            // Polls for up to 500 × 10 ms = 5 s and stops once count calls have arrived. Idling
            // the main looper on each turn runs the callbacks the worker posted, which otherwise
            // stay queued.
            for (int i = 0; i < 500 && calls.size() < count; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void decodeCapsTurnsUprightAndSkipsWhatCannotBeRead() throws Exception {
        // A 200 x 100 photo, red left half, whose EXIF says to turn it a quarter clockwise.
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(wide).drawRect(0, 0, 100, 100, red);
        File jpeg = File.createTempFile("turned", ".jpg", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Heard heard = new Heard();
        BitmapDecoder.decode(context, Arrays.asList(png(1000, 500), Uri.fromFile(new File(context.getCacheDir(), "none.png")),
                Uri.fromFile(jpeg)), 300, (BitmapLoadListener) heard);
        // onLoadStart is called at once on the calling thread, before any result.
        assertEquals("[start]", heard.calls.toString());
        assertEquals("[start, success true]", heard.await(2).calls.toString());
        // Three URIs go in and two bitmaps come out: the missing file is skipped rather than
        // failing the whole batch.
        assertEquals(2, heard.bitmaps.size());
        assertSize(300, 150, heard.bitmaps.get(0));
        Bitmap turned = heard.bitmaps.get(1);
        // 200 × 100 is within the cap of 300, so it is not scaled. It is only turned a quarter
        // clockwise to 100 × 200, which brings the red left half to the top.
        assertSize(100, 200, turned);
        int top = turned.getPixel(50, 40), bottom = turned.getPixel(50, 160);
        // The thresholds are loose because JPEG is lossy even at quality 100.
        assertTrue(Color.red(top) > 200 && Color.blue(top) < 60 && Color.blue(bottom) > 200 && Color.red(bottom) < 60);
    }

    @Test
    public void aFailingDecodeIsReportedOrGivesAnEmptyList() throws Exception {
        // The single null URI is the input that makes the decode fail.
        List<Uri> broken = Arrays.asList((Uri) null);
        Heard listener = new Heard(), callback = new Heard();
        BitmapDecoder.decode(context, broken, 100, (BitmapLoadListener) listener);
        BitmapDecoder.decode(context, broken, 100, (BitmapLoadCallback) callback);
        assertEquals("[start, failed true]", listener.await(2).calls.toString());
        // The callback path gets no start call and, in place of a failure, an empty list, still on
        // the main thread.
        assertEquals("[loaded 0 true]", callback.await(1).calls.toString());
    }
}
