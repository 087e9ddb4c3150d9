/*
 * Drives RateDialog, opened through RateHelper.showDialog on a bare Robolectric activity. Each
 * test taps a star or an icon, then reads the resource each star background was made from, the
 * rate button's text and visibility, the next started activity, and the stored counters. setUp
 * keeps the dialog it opened for every test.
 */
package com.drabeno.collageeditor.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabeno.collageeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private Activity activity;
    private RateDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RateHelper(false).showDialog(activity);
        dialog = (RateDialog) ShadowDialog.getLatestDialog();
        // Two seconds of main-looper time pass, so work queued with a delay when the dialog opened
        // has run before any tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private int starRes(int id) {
        // A star's checked state is read from the drawable resource its background was created
        // from.
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private TextView button() {
        return dialog.findViewById(R.id.rate_btn);
    }

    @Test
    public void fewerStarsLightUpAndTurnTheButtonToFeedback() {
        // The button stays hidden until a star is picked.
        assertEquals(View.GONE, button().getVisibility());
        dialog.findViewById(R.id.iv_star_3).performClick();
        // The stars update after a delay, so one second passes before they are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Tapping star 3 checks stars 1 to 3 and leaves star 4 unchecked. Below five stars the
        // button offers feedback.
        assertEquals(R.drawable.rate_dialog_star_checked, starRes(R.id.iv_star_1));
        assertEquals(R.drawable.rate_dialog_star_checked, starRes(R.id.iv_star_3));
        assertEquals(R.drawable.rate_dialog_star_unchecked, starRes(R.id.iv_star_4));
        assertEquals(View.VISIBLE, button().getVisibility());
        assertEquals(activity.getString(R.string.feed_us), button().getText().toString());

        button().performClick();
        // Feedback starts a SENDTO intent to the mailto address held in resources, closes the
        // dialog, and stops further prompts.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), mail.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(RateManager.shouldShowRate(activity));
    }

    @Test
    public void fiveStarsOpenTheStore() {
        dialog.findViewById(R.id.iv_star_5).performClick();
        // Five stars switch the button to the rate text. Pressing it opens this package's store
        // page and also stops further prompts.
        assertEquals(activity.getString(R.string.rate_us), button().getText().toString());
        button().performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(RateManager.shouldShowRate(activity));
    }

    @Test
    public void closeIconDismisses() {
        dialog.findViewById(R.id.iv_rate_close).performClick();
        assertFalse(dialog.isShowing());
        // The close icon stores a count of 1 under rate_times.
        assertEquals(1, activity.getSharedPreferences("rate_times", 0).getInt("rate_times", 0));
    }
}
