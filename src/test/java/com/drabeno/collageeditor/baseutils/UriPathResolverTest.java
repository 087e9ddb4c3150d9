/*
 * Checks UriPathResolver.getPath on the three kinds of input it resolves and the two it rejects.
 * It also checks that GalleryProvider turns a file under external storage into a content URI and
 * can then serve that file's bytes.
 */
package com.drabeno.collageeditor.baseutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.drabeno.collageeditor.gallery.GalleryProvider;
import com.drabeno.collageeditor.gallery.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class UriPathResolverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void resolvesContentFileAndPlainPathUris() throws Exception {
        TestPictures.register();
        // The space and '#' in the name check that both URIs below resolve back to the exact file
        // path.
        File picture = TestPictures.write("My Trip/a #1.png", Color.RED, 1_000_000L);
        // The test expects the first picture written after register() to be MediaStore row 1.
        Uri content = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        assertEquals(picture.getPath(), UriPathResolver.getPath(context, content));
        assertEquals(picture.getPath(), UriPathResolver.getPath(context, Uri.fromFile(picture)));
        // a path read as a uri keeps its '#' and '%'
        assertEquals("/x/a #1%20.png", UriPathResolver.getPath(context, Uri.parse("/x/a #1%20.png")));
        // A row that does not exist gives null rather than a path.
        assertNull(UriPathResolver.getPath(context,
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2")));
        // An http URI is neither a content nor a file URI and gives null.
        assertNull(UriPathResolver.getPath(context, Uri.parse("http://example.com/a.png")));
    }

    @Test
    public void galleryProviderServesTheCameraFile() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName() + "/camera/123");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        Uri uri = GalleryProvider.getUriForFile(context, context.getPackageName(), file);
        assertEquals("content://" + context.getPackageName() + "/external/" + context.getPackageName() + "/camera/123", uri.toString());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] bytes = new byte[4];
            assertEquals(3, in.read(bytes));
            // The file holds only three bytes, so read returns 3 and the fourth byte of the buffer
            // keeps its initial 0.
            assertArrayEquals(new byte[]{1, 2, 3, 0}, bytes);
        }
    }
}
