/*
 * Tests ImageSaver.saveBitmap, which writes a PNG to a folder under the public pictures directory
 * and reports the outcome to a SaveCallback. setUp fakes mounted external storage with plenty of
 * free blocks. save() then waits for the callback, idling the main looper between short sleeps,
 * and checks that the callback ran on the main thread. Success comes back as a path and uri pair,
 * failure as the exception.
 */
package com.drabeno.collageeditor.share.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageSaverTest {
    private Application app;
    private Bitmap bitmap;
    /**
     * Set by the callback and polled by save(). Null means no answer has come yet.
     */
    private Object result;
    private Looper resultLooper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The three numbers are total, free and available blocks. The last test sets free and
        // available to 0.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // One red pixel on blue lets the pixel comparison catch a shifted or flipped image.
        bitmap.setPixel(1, 2, Color.RED);
    }

    private Object save(Bitmap bmp, String folder) throws InterruptedException {
        // Cleared before each call because one test saves several times.
        result = null;
        ImageSaver.saveBitmap(app, bmp, SaveLocation.PICTURESAPPDIR, folder, Bitmap.CompressFormat.PNG,
                new SaveCallback() {
                    @Override
                    public void onSaved(String path, Uri uri) {
                        resultLooper = Looper.myLooper();
                        result = new Object[] {path, uri};
                    }

                    @Override
                    public void onError(Exception ex) {
                        resultLooper = Looper.myLooper();
                        result = ex;
                    }
                });
        // Up to 500 sleeps of 10 ms give the save about five seconds. Idling the main looper each
        // time runs the callback once it has been posted.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", result);
        // The callback must reach the main looper on success and on failure alike.
        assertSame(Looper.getMainLooper(), resultLooper);
        return result;
    }

    @Test
    public void savesAPngWithTheSamePixelsUnderPicturesAppDir() throws Exception {
        Object[] saved = (Object[]) save(bitmap, "Collage Editor");
        File file = new File((String) saved[0]);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Collage Editor");
        assertEquals(dir, file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        // The uri handed back is the file uri of the saved path.
        assertEquals(Uri.fromFile(file), saved[1]);
        try (FileInputStream in = new FileInputStream(file)) {
            assertTrue(BitmapFactory.decodeStream(in).sameAs(bitmap));
        }

        Object[] again = (Object[]) save(bitmap, "Collage Editor");
        // Saving twice into the same folder must choose a new file name instead of overwriting.
        assertTrue("a second save is a new file", !again[0].equals(saved[0]));
    }

    @Test
    public void reportsShortSpaceAnUnwritableFolderAndAFailedWrite() throws Exception {
        // A plain file sits where the folder would go, so the folder cannot be made and the save
        // reports an error.
        File blocker = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "blocked");
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());
        assertTrue(save(bitmap, "blocked") instanceof Exception);

        Bitmap recycled = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A recycled bitmap cannot be compressed, so the write fails.
        recycled.recycle();
        assertTrue(save(recycled, "Collage Editor") instanceof Exception);

        // Zero free and available blocks make the space check fail.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
        assertTrue(save(bitmap, "Collage Editor") instanceof Exception);
    }
}
