/*
 * Decides when to show the rate-the-app prompt, keeping all its settings and counters as strings
 * in the "collage_rate_prefs" preferences. The getters parse a value and fall back to a fixed
 * default when it is missing or unparseable. shouldShowRate combines a don't-show-again flag with
 * a percentage roll. Separate counters track prompts shown in a rolling 24-hour window, prompts
 * shown in total, a show interval and whether the user has entered.
 */
package com.drabeno.collageeditor.rate;

import android.content.Context;
import android.text.TextUtils;

import com.drabeno.collageeditor.baseutils.util.Prefs;

import java.util.Random;

public class RateManager {
    /**
     * Percent chance used by shouldShowRate; the default 100 makes every roll succeed.
     */
    public static long getRate(Context context) {
        String value = Prefs.getValue(context, "collage_rate_prefs", "rate_rate");
        if (TextUtils.isEmpty(value)) {
            return 100;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
        }
        return 100;
    }
    public static boolean isRateUserTwo(Context context){
        long rateUser=getRateUser(context);
        if(rateUser==2){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Each getter here parses a stored long and returns its default both when the key is missing
     * and when the text is not a number; nothing is written back.
     */
    public static long getRateUser(Context context) {
        String value = Prefs.getValue(context, "collage_rate_prefs", "rate_user");
        if (TextUtils.isEmpty(value)) {
            return 1;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
        }
        return 1;
    }
    public static boolean isPositionTwo(Context context){
        long position=getRatePosition(context);
        if(position==2){
            return true;
        }else {
            return false;
        }
    }
    public static boolean isPositionOne(Context context){
        long position=getRatePosition(context);
        if(position==1){
            return true;
        }else {
            return false;
        }
    }
    public static long getRatePosition(Context context) {
        String value = Prefs.getValue(context, "collage_rate_prefs", "rate_position");
        if (TextUtils.isEmpty(value)) {
            return 1;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
        }
        return 1;
    }
    public static long getRateAgainTimes(Context context) {
        String value = Prefs.getValue(context, "collage_rate_prefs", "rate_again_times");
        if (TextUtils.isEmpty(value)) {
            return 2;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
        }
        return 2;
    }
    public static long getRateMaxTimesPerUser(Context context) {
        String value = Prefs.getValue(context, "collage_rate_prefs", "rate_max_times_per_user");
        if (TextUtils.isEmpty(value)) {
            return 2;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
        }
        return 2;
    }
    /**
     * The default is -1 when the key is missing or unparseable.
     */
    public static long getRateMaxTimesPerDay(Context context) {
        String value = Prefs.getValue(context, "collage_rate_prefs", "rate_max_times_per_day");
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
        }
        return -1;
    }
    /**
     * A stored flag of 0, or text that does not parse, still lets the prompt show; any other
     * number blocks it.
     */
    public static boolean shouldShowRate(Context context){
        String value= Prefs.getValue(context, "collage_rate_prefs", "rate_dont_show_again");
        boolean mayShow=true;
        if(!TextUtils.isEmpty(value)) {
            {
                try {
                    long flag = Long.parseLong(value);
                    if (flag != 0) {
                        mayShow = false;
                    }
                } catch (Exception e) {
                    mayShow = true;
                }
            }
        }
        // mayShow is always false in the else branch, so that branch returns false.
        if(mayShow){
            // With the default rate of 100 this is always true; a stored rate of 0 or below makes
            // it always false.
            return RateManager.rollPercentChance(RateManager.getRate(context));
        }else {
            return mayShow;
        }
    }
    public static void setDontShowAgain(Context context){
        Prefs.putValue(context, "collage_rate_prefs", "rate_dont_show_again", "1");
    }
    /**
     * True only after markUserEntered has run at least twice, because the first call stores 0.
     */
    public static boolean hasUserEntered(Context context){
        String value= Prefs.getValue(context, "collage_rate_prefs", "user_enter_cnt");
        if(TextUtils.isEmpty(value)==false){
            {
                try {
                    long count = Long.parseLong(value);
                    if (count > 0) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }else {
            return  false;
        }
    }
    /**
     * Two-step marker: a missing value becomes "0", and the next call raises it to "1"; a value of
     * 1 or more is left unchanged.
     */
    public static void markUserEntered(Context context){
        String value= Prefs.getValue(context, "collage_rate_prefs", "user_enter_cnt");
        if(TextUtils.isEmpty(value)==true){
                Prefs.putValue(context, "collage_rate_prefs", "user_enter_cnt", "0");
        }else {
            {
                long count = 0;
                try {
                    count = Long.parseLong(value);
                } catch (Exception e) {

                }
                // An unparseable value leaves count at 0, so it is overwritten with "1".
                if (count <1) {
                    Prefs.putValue(context, "collage_rate_prefs", "user_enter_cnt", "1");

                }
            }
        }
    }


    /**
     * Returns how many prompts were counted in the current 24-hour window, and starts a new
     * window, resetting the count, once more than 24 hours have passed since last_show_time. The
     * window runs from its start time, not by calendar day.
     */
    public static int getTodayShow(Context context){
        long lastTime=0;
        String value= Prefs.getValue(context, "collage_rate_prefs", "last_show_time");
        if(TextUtils.isEmpty(value)==false){
            {
                try {
                     lastTime = Long.parseLong(value);
                } catch (Exception e) {
                    lastTime=0;
                }
            }
        }else {
            Prefs.putValue(context, "collage_rate_prefs", "last_show_time", ""+System.currentTimeMillis());
            // The start time was just written, but lastTime stays 0, so elapsed is larger than a
            // day and the block below resets the count and restarts the window at the current
            // time.
            lastTime=0;
        }
        long today=0;
        String day= Prefs.getValue(context, "collage_rate_prefs", "today_show");
        if(TextUtils.isEmpty(day)==false){
            {
                try {
                    today = Long.parseLong(day);
                } catch (Exception e) {
                    today=0;
                }
            }
        }else {
            Prefs.putValue(context, "collage_rate_prefs", "today_show", ""+0);
            today=0;
        }
        // Example: last_show_time 1,000 ms and now 86,401,001 ms gives elapsed 86,400,001, which
        // is above 86,400,000, so the count is reset.
        long elapsed=System.currentTimeMillis()-lastTime;
        if(elapsed>(1000*60*60*24)){
            today=0;
            Prefs.putValue(context, "collage_rate_prefs", "last_show_time", ""+System.currentTimeMillis());
            Prefs.putValue(context, "collage_rate_prefs", "today_show", ""+0);
        }
        return (int)today;
    }
    /**
     * Adds one to today_show without checking the window; only getTodayShow resets it, so call
     * that first to drop an expired count.
     */
    public static void incrementTodayShow(Context context){
        long today=0;
        String day= Prefs.getValue(context, "collage_rate_prefs", "today_show");
        if(TextUtils.isEmpty(day)==false){
            {
                try {
                    today = Long.parseLong(day);
                } catch (Exception e) {
                    today=0;
                }
            }
        }
        Prefs.putValue(context, "collage_rate_prefs", "today_show", ""+(today+1));
    }


    /**
     * A missing key is set to "0" and returns 0; unparseable text returns 0 without being
     * rewritten.
     */
    public static long getShowInterval(Context context){
        String value= Prefs.getValue(context, "collage_rate_prefs", "show_interval");
        if(TextUtils.isEmpty(value)==false){
            {
                try {
                    return Long.parseLong(value);

                } catch (Exception e) {
                    return 0;

                }
            }
        }else {
            Prefs.putValue(context, "collage_rate_prefs", "show_interval", "0");
            return 0;
        }
    }
    /**
     * Either resets the interval to 0 or adds one to its current value, which getShowInterval
     * reads as 0 if it is missing or bad.
     */
    public static void updateShowInterval(Context context,boolean reset){

        if(reset){
            Prefs.putValue(context, "collage_rate_prefs", "show_interval", "0");

        }else {
            long interval=getShowInterval(context);
            Prefs.putValue(context, "collage_rate_prefs", "show_interval", ""+(interval+1));
        }
    }
    /**
     * Sets the interval to the again-times setting plus one; with the default of 2 it stores "3".
     */
    public static void advanceShowInterval(Context context){
       long againTimes= RateManager.getRateAgainTimes(context);
        Prefs.putValue(context, "collage_rate_prefs", "show_interval", ""+(againTimes+1));
    }

    public static long getTotalShow(Context context){
        String value= Prefs.getValue(context, "collage_rate_prefs", "total_show");
        if(TextUtils.isEmpty(value)==false){
            {
                try {
                    return Long.parseLong(value);

                } catch (Exception e) {
                    return 0;

                }
            }
        }else {
            Prefs.putValue(context, "collage_rate_prefs", "total_show", "0");
            return 0;
        }
    }
    /**
     * Starts from 0 when the stored total is missing or unparseable.
     */
    public static void incrementTotalShow(Context context){
        long total=getTotalShow(context);
        Prefs.putValue(context, "collage_rate_prefs", "total_show", ""+(total+1));
    }

    /**
     * Draws a whole number from 1 to 100 and succeeds when it is at most percentProb. Example: 30
     * succeeds on draws 1 to 30, a 30% chance; 100 or more always succeeds; 0 or less never does.
     */
    public static Boolean rollPercentChance(long percentProb) {
        if (percentProb > 0) {
            Random random = new Random();
            int draw = 1 + random.nextInt(100);
            if (draw <= percentProb){
                return true;
            }
            else return false;
        } else {
            return false;
        }

    }
}
