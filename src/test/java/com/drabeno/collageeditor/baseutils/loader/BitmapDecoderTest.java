package com.drabeno.collageeditor.baseutils.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {
    private final Context context = RuntimeEnvironment.getApplication();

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
        assertSize(300, 150, BitmapDecoder.decodeSampled(context, png(1000, 500), 300));
        assertSize(90, 180, BitmapDecoder.decodeSampled(context, png(200, 400), 180));
        assertSize(200, 100, BitmapDecoder.decodeSampled(context, png(200, 100), 960));
    }

    @Test
    public void unreadableOrNonPictureUrisGiveNull() throws Exception {
        assertNull(BitmapDecoder.decodeSampled(context, Uri.fromFile(new File(context.getCacheDir(), "none.png")), 100));
        File text = File.createTempFile("note", ".txt", context.getCacheDir());
        assertNull(BitmapDecoder.decodeSampled(context, Uri.fromFile(text), 100));
    }
}
