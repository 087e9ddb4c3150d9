/*
 * Covers the home screen's start-up jobs. Launching must reach MainActivity with the image
 * library's native code initialised, and the collage button must ask for permissions before
 * opening the gallery. The rate prompt follows stored preferences. Permission answers are fed to
 * onRequestPermissionsResult by hand, since the shadowed platform only records the request.
 */
package com.drabeno.collageeditor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.drabeno.collageeditor.MainActivity;
import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.application.DrateZoApplication;
import com.drabeno.collageeditor.baseutils.util.Prefs;
import com.drabeno.collageeditor.gallery.CollageGalleryActivity;
import com.drabeno.collageeditor.rate.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final DrateZoApplication app = (DrateZoApplication) RuntimeEnvironment.getApplication();

    private MainActivity home() {
        // The intent comes from the package manager, so the manifest's launcher entry must name
        // MainActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Host.start(MainActivity.class, launcher);
    }

    @Test
    public void collageButtonAsksForPermissionsThenOpensTheGallery() {
        MainActivity home = home();
        assertTrue(GPUImageNativeLibrary.initialized);
        // Fresh preferences must not bring up the rate dialog.
        assertNull("no rate prompt by default on home", ShadowDialog.getLatestDialog());

        Host.click(home, R.id.img_collage);
        // The first click only requests permissions, under request code 999.
        assertEquals(999, shadowOf(home).getLastRequestedPermission().requestCode);
        // Grants are also set on the shadow application, so checks made after the answer see them
        // held.
        shadowOf(app).grantPermissions(home.requiredPermissions);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        home.onRequestPermissionsResult(999, home.requiredPermissions, granted);
        Host.follow(home, CollageGalleryActivity.class);

        // With permissions held, a second click opens the gallery straight away.
        Host.click(home, R.id.img_collage);
        Host.follow(home, CollageGalleryActivity.class);
    }

    @Test
    public void answerAfterTheHomeScreenIsRecreatedOpensTheGallery() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.click(controller.get(), R.id.img_collage);
        shadowOf(app).grantPermissions(controller.get().requiredPermissions);
        // The home screen is recreated between request and answer, and the new instance must still
        // open the gallery. Zeros equal PERMISSION_GRANTED.
        MainActivity home = controller.recreate().get();
        home.onRequestPermissionsResult(999, home.requiredPermissions, new int[]{0, 0, 0});
        Host.follow(home, CollageGalleryActivity.class);
    }

    @Test
    public void deniedPermissionsShowTheToast() {
        MainActivity home = home();
        Host.click(home, R.id.img_collage);
        // With the rationale flag set and a denial, the home screen must show the
        // permission_denied toast.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(home.requiredPermissions[0], true);
        home.onRequestPermissionsResult(999, home.requiredPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsTheRatePromptByItsStrictRule() {
        // Stored as strings in "collage_rate_prefs", rate_position 2 and user_enter_cnt 1 make the
        // home screen show the rate dialog.
        Prefs.putValue(app, "collage_rate_prefs", "rate_position", "2");
        Prefs.putValue(app, "collage_rate_prefs", "user_enter_cnt", "1");
        home();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }
}
