package com.drabeno.collageeditor.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.collage.CollageActivity;
import com.drabeno.collageeditor.collage.CollageFuncAdapter;
import com.drabeno.collageeditor.collage.TemplateView;
import com.drabeno.collageeditor.gallery.TestPictures;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part in the job tests: the device's pictures, and following the app's intents. */
class Host {
    /**
     * Picture i has COLORS[i % 6]: p0 red, p1 green, p2 blue, p3 yellow.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /** n pictures in the device, newest last; their file uris. */
    static ArrayList<String> pictures(int n) throws Exception {
        TestPictures.register();
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Times 1000 apart make each picture newer than the one before, so the gallery lists
            // p(n-1) first.
            File file = TestPictures.write("p" + i + ".png", COLORS[i % COLORS.length], 1_000_000L + i * 1000);
            uris.add(Uri.fromFile(file).toString());
        }
        return uris;
    }

    static void idle() {
        // Runs only what is due now; delayed work needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that `from` asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // next is null when nothing was started.
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return start(expected, next);
    }

    /** Runs the main looper until cond holds, for work that other threads post to it. */
    static void await(BooleanSupplier cond) {
        // Up to 1000 rounds of idling with a 5 ms sleep, at least 5 seconds, before giving up.
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!cond.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The editor opened on these photos, once it has decoded them and laid out the canvas. */
    static CollageActivity editor(List<String> uris) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra("uris", new ArrayList<>(uris));
        CollageActivity editor = start(CollageActivity.class, intent);
        // Waits for both the layout and a measured canvas, since shot() and at() need a real size.
        await(() -> canvas(editor).layoutInfo != null && canvas(editor).getWidth() > 0);
        return editor;
    }

    static TemplateView canvas(Activity editor) {
        return editor.findViewById(R.id.template_view);
    }

    static void tool(Activity editor, CollageFuncAdapter.CollageFunc func) {
        android.support.v7.widget.RecyclerView tools = editor.findViewById(R.id.collage_funcs);
        // A tool's position in the list is its enum ordinal, and it must be on screen.
        tools.getChildAt(func.ordinal()).performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
