/*
 * Checks when RateHelper.showIfNeeded opens a RateDialog. Each test writes rate settings straight
 * into the collage_rate_prefs store through Prefs, then reads the latest dialog and RateManager's
 * counters. The boolean given to RateHelper chooses the stricter rule (true) or the looser one
 * (false), as the first two tests show.
 */
package com.drabeno.collageeditor.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.drabeno.collageeditor.baseutils.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void put(String key, String value) {
        // Values are stored as strings and parsed by RateManager when read.
        Prefs.putValue(activity, "collage_rate_prefs", key, value);
    }

    private Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void strictRuleNeedsPositionTwoAndAnEnteredUser() {
        // Under the strict rule, default settings show nothing. It needs position 2 and one
        // recorded user entry, and a show then adds one to the total.
        new RateHelper(true).showIfNeeded(activity);
        assertNull(shown());
        put("rate_position", "2");
        put("user_enter_cnt", "1");
        new RateHelper(true).showIfNeeded(activity);
        assertTrue(shown() instanceof RateDialog);
        assertEquals(1, RateManager.getTotalShow(activity));
    }

    @Test
    public void looseRuleSkipsUserTwoUntilEntered() {
        // Under the loose rule, rate user 2 holds the dialog back until an entry is recorded.
        put("rate_user", "2");
        new RateHelper(false).showIfNeeded(activity);
        assertNull(shown());
        put("user_enter_cnt", "1");
        new RateHelper(false).showIfNeeded(activity);
        assertTrue(shown() instanceof RateDialog);
    }

    @Test
    public void dailyCapAdvancesTheIntervalInsteadOfShowing() {
        // The per-day cap of 1 is already used today, so no dialog opens. The interval jumps to 3
        // instead.
        put("rate_max_times_per_day", "1");
        put("last_show_time", "" + System.currentTimeMillis());
        put("today_show", "1");
        new RateHelper(false).showIfNeeded(activity);
        assertNull(shown());
        assertEquals(3, RateManager.getShowInterval(activity));
    }

    @Test
    public void laterShowsWaitForTheCycleAndStopAtThePerUserMaximum() {
        // After one earlier show, the first call only raises the interval from 0 to 1. With the
        // interval at 2 the dialog opens, the interval resets to 0, and the total reaches 2.
        put("total_show", "1");
        new RateHelper(false).showIfNeeded(activity);
        assertNull(shown());
        assertEquals(1, RateManager.getShowInterval(activity));
        put("show_interval", "2");
        new RateHelper(false).showIfNeeded(activity);
        assertTrue(shown() instanceof RateDialog);
        assertEquals(0, RateManager.getShowInterval(activity));
        assertEquals(2, RateManager.getTotalShow(activity));
        // The default per-user maximum is 2, which this show has reached.
        assertFalse("the last allowed show stops further prompts", RateManager.shouldShowRate(activity));
    }
}
