package com.drabeno.collageeditor.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.drabeno.collageeditor.gallery.TestPictures;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;

/** The host's part in the job tests: the device's pictures, and following the app's intents. */
class Host {
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /** n pictures in the device, newest last; their file uris. */
    static ArrayList<String> pictures(int n) throws Exception {
        TestPictures.register();
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File file = TestPictures.write("p" + i + ".png", COLORS[i % COLORS.length], 1_000_000L + i * 1000);
            uris.add(Uri.fromFile(file).toString());
        }
        return uris;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that `from` asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return start(expected, next);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
