/*
 * Runs the app once under Robolectric as a JUnit test and saves what its first screen draws. It
 * copies any host photos into the emulated Pictures folder, looks up the launcher activity the
 * manifest declares, drives it to resumed and lets the main looper run. It then draws the window's
 * decor view into a bitmap and writes that out as a PNG.
 */
package com.drabeno.collageeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.drabeno.collageeditor.gallery.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The start command, `mvn -B test -Dtest=Launch`: does the host's part (the device's MediaStore,
 * the pictures of -Dphotos=DIR in its Pictures folder), starts the manifest's launcher activity
 * through the manifest's Application, and writes a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        TestPictures.register();
        String photos = System.getProperty("photos");
        // Without -Dphotos nothing is copied, and only regular files are copied, never
        // sub-folders.
        if (photos != null) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            for (File photo : new File(photos).listFiles()) {
                if (photo.isFile()) {
                    Files.copy(photo.toPath(), new File(pictures, photo.getName()).toPath());
                }
            }
            System.out.println("Pictures in the device: " + pictures.list().length);
        }
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is the manifest's MAIN/LAUNCHER entry, so the activity started is
        // whichever one the manifest names.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity, before
        // anything is built.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // decor view has been measured and laid out.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Work the activity posted during start-up runs here, so the screenshot shows its result.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, which under Maven is the module folder
        // holding target/.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + " (" + app.getClass().getName() + ")");
    }
}
