/*
 * Checks the share screen opened on a saved 300x200 PNG. It covers the rate prompt, the small and
 * enlarged previews, the share buttons' outgoing intents and the way back home. setUp passes the
 * image as a uri string and a path, with "fromPreviewActivity" set to "no".
 */
package com.drabeno.collageeditor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.drabeno.collageeditor.MainActivity;
import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.rate.RateDialog;
import com.drabeno.collageeditor.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ShareActivity share;

    @Before
    public void setUp() throws Exception {
        // The known 300-pixel width lets the preview be checked for keeping its size.
        File saved = new File(app.getExternalFilesDir(null), "saved.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        share = Host.start(ShareActivity.class, new Intent(app, ShareActivity.class)
                .putExtra("keyShareBmp", Uri.fromFile(saved).toString())
                .putExtra("keyShareBmpPath", saved.getPath())
                .putExtra("fromPreviewActivity", "no"));
    }

    @Test
    public void previewLargePreviewAndShareTargets() {
        // ShadowDialog keeps the latest dialog shown, so this checks that the rate dialog came up
        // when the screen opened.
        assertTrue("the rate prompt's loose rule lets it show here", ShadowDialog.getLatestDialog() instanceof RateDialog);
        Bitmap preview = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_share_bmp_preview)).getDrawable()).getBitmap();
        assertEquals(300, preview.getWidth());
        Host.click(share, R.id.iv_share_bmp_preview);
        // Tapping the preview shows the enlarged one. Tapping the mask hides it as INVISIBLE, not
        // GONE.
        assertEquals(View.VISIBLE, share.findViewById(R.id.iv_share_big_bmp_preview).getVisibility());
        Host.click(share, R.id.touch_event_mask_view);
        assertEquals(View.INVISIBLE, share.findViewById(R.id.iv_share_big_bmp_preview).getVisibility());

        // The first two share buttons each start an intent aimed at a fixed app package. The
        // second also carries the image as an EXTRA_STREAM Uri.
        Host.click(share, R.id.btn_share_facebook);
        assertEquals("com.facebook.katana", shadowOf(share).getNextStartedActivity().getPackage());
        Host.click(share, R.id.btn_share_instagram);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
        Host.click(share, R.id.btn_share_more);
        // The last button hands the choice to the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
    }

    @Test
    public void backAndHome() {
        Host.click(share, R.id.btn_back_home);
        // Back home finishes the share screen, and follow fails unless the next started activity
        // is MainActivity.
        assertTrue(share.isFinishing());
        Host.follow(share, MainActivity.class);
    }
}
