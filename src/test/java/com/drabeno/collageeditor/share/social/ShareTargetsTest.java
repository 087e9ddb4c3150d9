/*
 * Tests the share helpers SystemShare, InstagramShare and FacebookShare. Each helper writes the
 * bitmap as share.png in the cache's share folder and passes on a content uri for it.
 * assertServesThePicture checks the uri, its MIME type, the size the provider reports, and that
 * the file decodes to the same pixels. Installed apps are faked by install(), which adds an
 * activity with an image intent filter to the shadow package manager, and started intents are read
 * one at a time through next().
 */
package com.drabeno.collageeditor.share.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTargetsTest {
    private Activity activity;
    private Bitmap bitmap;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A 6x3 solid green bitmap. sameAs compares it pixel by pixel with the decoded file, which
        // works because PNG is lossless.
        bitmap = Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
    }

    private void install(String pkg, String action) throws Exception {
        // The activity name is built from the package. Matching depends on the package and the
        // filter.
        ComponentName component = new ComponentName(pkg, pkg + ".Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action, "image/*");
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so the filter needs it
        // to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The provider maps the uri to the written picture (opening it through a ParcelFileDescriptor
     * needs --add-opens java.base/java.io on Java 17, so the pixels are read from the file).
     */
    private void assertServesThePicture(Uri uri) throws Exception {
        assertEquals("content://com.drabeno.collageeditor/share/share.png", uri.toString());
        assertEquals("image/png", activity.getContentResolver().getType(uri));
        File file = new File(activity.getCacheDir(), "share/share.png");
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                FileInputStream in = new FileInputStream(file)) {
            assertTrue(cursor.moveToFirst());
            // The size column the provider reports must equal the length of the file on disk.
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertTrue(BitmapFactory.decodeStream(in).sameAs(bitmap));
        }
    }

    @Test
    public void systemShareOffersTheStreamThroughTheChooser() throws Exception {
        SystemShare.share(activity, bitmap);
        Intent chooser = next();
        // The send intent travels inside a chooser. It carries the read grant so the receiving app
        // may open the content uri.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertServesThePicture(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void appTargetsToastWhenMissingElseSendTheStreamToTheirPackage() throws Exception {
        // With checkActivities on, starting an intent that no activity resolves would fail. So the
        // helpers must find the app first, and here they only show a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        InstagramShare.shareToInstagram(activity, bitmap, false);
        assertNull(next());
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
        FacebookShare.shareToFacebook(activity, bitmap);
        assertNull(next());
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());

        install("com.instagram.android", Intent.ACTION_SEND);
        // The story target uses its own action, so it gets its own filter on the same package.
        install("com.instagram.android", "com.instagram.share.ADD_TO_STORY");
        install("com.facebook.katana", Intent.ACTION_SEND);
        InstagramShare.shareToInstagram(activity, bitmap, false);
        Intent feed = next();
        assertEquals("com.instagram.android", feed.getPackage());
        assertEquals(Intent.ACTION_SEND, feed.getAction());
        assertServesThePicture(feed.getParcelableExtra(Intent.EXTRA_STREAM));

        // true picks the story path, which puts the picture in the intent's data instead of the
        // stream extra.
        InstagramShare.shareToInstagram(activity, bitmap, true);
        Intent story = next();
        assertEquals("com.instagram.share.ADD_TO_STORY", story.getAction());
        assertServesThePicture(story.getData());

        FacebookShare.shareToFacebook(activity, bitmap);
        Intent facebook = next();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertServesThePicture(facebook.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
