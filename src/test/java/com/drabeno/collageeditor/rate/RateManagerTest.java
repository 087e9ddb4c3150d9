/*
 * Unit checks on RateManager's static getters and setters over the collage_rate_prefs store. They
 * cover the defaults when nothing is stored, how odd stored values read, the don't-show-again and
 * user-entered flags, the daily and total show counters, the show interval, and the percent roll.
 */
package com.drabeno.collageeditor.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabeno.collageeditor.baseutils.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void put(String key, String value) {
        Prefs.putValue(context, "collage_rate_prefs", key, value);
    }

    @Test
    public void defaultsAndUnparsableValues() {
        // With nothing stored the values are: rate 100, position one, not rate user two,
        // rate-again 2, per-user maximum 2, and per-day maximum -1.
        assertEquals(100, RateManager.getRate(context));
        assertTrue(RateManager.isPositionOne(context));
        assertFalse(RateManager.isRateUserTwo(context));
        assertEquals(2, RateManager.getRateAgainTimes(context));
        assertEquals(2, RateManager.getRateMaxTimesPerUser(context));
        assertEquals(-1, RateManager.getRateMaxTimesPerDay(context));
        // With the default rate of 100 the roll passes, so the prompt is due.
        assertTrue(RateManager.shouldShowRate(context));
        put("rate_position", "2");
        // The unparsable rate user x reads as 1, and a rate of 0 makes shouldShowRate false.
        put("rate_user", "x");
        put("rate_rate", "0");
        assertTrue(RateManager.isPositionTwo(context));
        assertEquals(1, RateManager.getRateUser(context));
        assertFalse(RateManager.shouldShowRate(context));
    }

    @Test
    public void dontShowAgainAndUserEntered() {
        put("rate_dont_show_again", "0");
        assertTrue("a stored 0 goes to the roll", RateManager.shouldShowRate(context));
        // After setDontShowAgain the prompt is no longer due, even though the roll at the default
        // rate would pass.
        RateManager.setDontShowAgain(context);
        assertFalse(RateManager.shouldShowRate(context));

        // One mark alone does not count as entered, but a second mark does.
        RateManager.markUserEntered(context);
        assertFalse(RateManager.hasUserEntered(context));
        RateManager.markUserEntered(context);
        assertTrue(RateManager.hasUserEntered(context));
    }

    @Test
    public void countersAndIntervals() {
        assertEquals(0, RateManager.getTodayShow(context));
        RateManager.incrementTodayShow(context);
        RateManager.incrementTodayShow(context);
        // getTodayShow counts only while last_show_time falls within the same day. Stamped now it
        // reads 2, and stamped 25 hours back it reads 0.
        put("last_show_time", "" + System.currentTimeMillis());
        assertEquals(2, RateManager.getTodayShow(context));
        put("last_show_time", "" + (System.currentTimeMillis() - 25L * 60 * 60 * 1000));
        assertEquals("a day later the count starts again", 0, RateManager.getTodayShow(context));

        // Each update with false adds one, and true resets the interval to 0. advanceShowInterval
        // then takes it from 0 straight to 3.
        RateManager.updateShowInterval(context, false);
        RateManager.updateShowInterval(context, false);
        assertEquals(2, RateManager.getShowInterval(context));
        RateManager.updateShowInterval(context, true);
        assertEquals(0, RateManager.getShowInterval(context));
        RateManager.advanceShowInterval(context);
        assertEquals(3, RateManager.getShowInterval(context));

        RateManager.incrementTotalShow(context);
        assertEquals(1, RateManager.getTotalShow(context));
        // A 0 percent roll fails and a 100 percent roll passes.
        assertFalse(RateManager.rollPercentChance(0));
        assertTrue(RateManager.rollPercentChance(100));
    }
}
