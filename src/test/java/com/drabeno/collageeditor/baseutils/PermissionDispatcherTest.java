/*
 * Drives PermissionDispatcher for the camera permission on a bare Activity, with request code 999
 * and a grant listener that records the codes it receives. The tests cover the permission check, a
 * grant and an empty result. They also cover a plain request and the two answers to a denial: a
 * toast when a rationale may be shown, otherwise a dialog leading to the app's system settings
 * page.
 */
package com.drabeno.collageeditor.baseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.drabeno.collageeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionDispatcherTest {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * One denied result, matching PERMISSIONS position for position.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};
    private Activity activity;
    private PermissionDispatcher dispatcher;
    private final List<Integer> granted = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dispatcher = new PermissionDispatcher(activity);
        dispatcher.setPermissionRequest(PERMISSIONS, 999);
        // granted::add records each request code passed to the listener, so a test can check both
        // whether it ran and with which code.
        dispatcher.setGrantListener(granted::add);
    }

    @Test
    public void grantedPermissionsRunTheGrantListener() {
        assertEquals(false, dispatcher.hasPermissions());
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        assertTrue(dispatcher.hasPermissions());
        dispatcher.onRequestPermissionsResult(999, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(999), granted);
        // An empty grantResults array, which Android sends when the request is cancelled, must not
        // count as a grant.
        dispatcher.onRequestPermissionsResult(999, PERMISSIONS, new int[0]);
        assertEquals("an interrupted request is not a grant", 1, granted.size());
    }

    @Test
    public void aRequestAsksTheSystem() {
        // With no rationale flag set, the request goes straight to the system and no explanation
        // dialog appears.
        dispatcher.requestPermissions();
        assertEquals(999, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void denialShowsToastOrSettingsDialog() {
        // When the system would show a rationale, a denial is answered with just the
        // permission_denied toast.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        dispatcher.onRequestPermissionsResult(999, PERMISSIONS, DENIED);
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());

        // A false rationale flag after a denial means the user asked never to be asked again, so
        // the dispatcher shows the settings dialog instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], false);
        dispatcher.onRequestPermissionsResult(999, PERMISSIONS, DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission__never_askagain), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the button posted run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package:<name> data points the settings screen at this app's own page.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
        assertTrue(granted.isEmpty());
    }

    @Test
    public void rationaleAllowAsksAgain() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        dispatcher.requestPermissions();
        // While the rationale dialog is open, nothing has been asked of the system yet.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission_rationale), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only the positive button goes on to the real request, still with code 999.
        assertEquals(999, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
