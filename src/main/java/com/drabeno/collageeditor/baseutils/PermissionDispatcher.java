/*
 * Runs the runtime-permission flow for one activity. The caller stores a permission set and
 * request code with setPermissionRequest, checks hasPermissions, calls requestPermissions, then
 * forwards the activity's permission result to onRequestPermissionsResult, which calls the grant
 * listener, shows a denial toast, or offers the app settings screen. A rationale dialog may come
 * before the system request, and its Allow button resumes the request through a PermissionRequest
 * that holds the activity weakly. The static helpers skip any permission whose minimum SDK in
 * minSdkByPermission is above the running SDK, and cache the app's target SDK in a field shared by
 * all instances.
 */
package com.drabeno.collageeditor.baseutils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;
import android.widget.Toast;

import com.drabeno.collageeditor.R;

import java.lang.ref.WeakReference;

public class PermissionDispatcher {

    /**
     * Minimum API level per permission; a permission missing from this table is always checked,
     * while one listed here is ignored on older devices.
     */
    private final static SimpleArrayMap<String, Integer> minSdkByPermission = new SimpleArrayMap<String, Integer>(8);
    /**
     * -1 means not yet read; volatile so a value cached on one thread is seen by others.
     */
    private static volatile int cachedTargetSdk = -1;

    static {
        minSdkByPermission.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
        minSdkByPermission.put("android.permission.BODY_SENSORS", 20);
        minSdkByPermission.put("android.permission.READ_CALL_LOG", 16);
        minSdkByPermission.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        minSdkByPermission.put("android.permission.USE_SIP", 9);
        minSdkByPermission.put("android.permission.WRITE_CALL_LOG", 16);
        minSdkByPermission.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
        minSdkByPermission.put("android.permission.WRITE_SETTINGS", 23);
    }

    public interface PermissionGrantListener {
        void onGranted(int requestCode);
    }

    /**
     * Optional callback; notifyGranted does nothing while it is null.
     */
    PermissionGrantListener grantListener;
    private final Activity activity;
    private String[] permissions;
    private int requestCode;

    public PermissionDispatcher(Activity activity) {
        this.activity = activity;
    }

    public void setGrantListener(PermissionGrantListener grantListener) {
        this.grantListener = grantListener;
    }

    /**
     * Must be called before requestPermissions and onRequestPermissionsResult, which both read
     * these stored values.
     */
    public void setPermissionRequest(String[] permissions, int requestCode) {
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public boolean hasPermissions() {
        // A null activity or no stored permission set counts as not granted.
        if (activity == null || permissions == null) return false;
        return hasSelfPermissions(activity, permissions);
    }

    @SuppressLint("NewApi")
    public void requestPermissions() {
        // If any stored permission should get a rationale, the system request waits until the user
        // taps Allow in the rationale dialog.
        if (shouldShowRationale(activity, permissions)) {
            showRationale(new PermissionRequest(activity, permissions, requestCode));
        } else {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * The requestCode and permissions parameters are not read; the stored permission set and
     * request code are used throughout.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Below target SDK 23 the grant results are not used; the permissions are checked directly.
        if (getTargetSdkVersion(activity) < Build.VERSION_CODES.M && !hasSelfPermissions(activity, this.permissions)) {
            showPermissionDenied();
            return;
        }

        // An empty result array counts as a denial, because allGranted returns false for it.
        if (allGranted(grantResults)) {
            notifyGranted();
        } else {
            // Denied: show a toast, or point to the settings screen when no rationale may be shown.
            if (shouldShowRationale(activity, this.permissions)) {
                showPermissionDenied();
            } else {
                //用户拒绝并且不再提醒的时候会走到这个地方
                showSettingsRedirect();
            }
        }
    }

    void showRationale(permissions.dispatcher.PermissionRequest request) {
        showRationaleDialog(R.string.permission_rationale, request);
    }

    void showPermissionDenied() {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
    }

    public void showSettingsRedirect() {
        showSettingsDialog(activity, "");
    }

    /**
     * Passes the stored request code, not the one received with the result.
     */
    public void notifyGranted() {
        if(grantListener != null){
            grantListener.onGranted(requestCode);
        }
    }

    /**
     * Holds the activity weakly so a rationale dialog left open does not keep it alive; proceed() does
     * nothing once the activity is gone.
     */
    private static final class PermissionRequest implements permissions.dispatcher.PermissionRequest {
        /**
         * Weak, so a rationale dialog left open does not hold the activity.
         */
        private final WeakReference<Activity> activityRef;
        private String [] permissions;
        private int requestCode;

        private PermissionRequest(Activity activity, String [] permissions, int requestCode) {
            this.activityRef = new WeakReference<>(activity);
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        @Override
        @SuppressLint("NewApi")
        public void proceed() {
            final Activity activity = activityRef.get();
            if (activity == null) return;
            activity.requestPermissions(permissions, requestCode);
        }

        @Override
        public void cancel() {}
    }

    /**
     * Not cancelable, so the dialog stays until Allow or Deny is tapped.
     */
    private void showRationaleDialog(int id, final permissions.dispatcher.PermissionRequest request) {
        new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(id)
                .show();
    }

    /**
     * OK opens this app's details page in the system settings, where the user can grant the
     * permission by hand.
     */
    private void showSettingsDialog(final Activity activity, String neverAskAgain) {
        showNeverAskAgainDialog(activity, neverAskAgain, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Go to app settings
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Log.d("BMPermissionsDispatcher", "getPackageName(): " + activity.getPackageName());
                // The package Uri scopes the settings page to this app.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
    }

    private void showNeverAskAgainDialog(Activity activity, String neverAskAgain, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.permission__never_askagain))
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Checks all given permissions have been granted.
     *
     * @param grantResults results
     * @return returns true if all permissions have been granted.
     */
    public static boolean allGranted(int... grantResults) {
        // An empty array yields false, so a request that returns no results is never treated as
        // granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the app's target SDK version once and caches it.
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public static int getTargetSdkVersion(Context context) {
        // After one successful read, the package manager is never queried again.
        if (cachedTargetSdk != -1) {
            return cachedTargetSdk;
        }

        try {
            // If the package lookup fails, the cache stays -1, -1 is returned, and the next call
            // tries again; -1 is below M, so onRequestPermissionsResult then checks the grants
            // directly.
            cachedTargetSdk = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return cachedTargetSdk;
    }

    /**
     * Determines whether or not a permission request is applicable on the current
     * API level.
     */
    private static boolean isPermissionApplicable(String permission) {
        boolean isApplicable = true;

        // For example, BODY_SENSORS maps to 20, so on API 19 it is treated as not applicable and
        // never blocks a grant check.
        Integer minSdk = minSdkByPermission.get(permission);
        if (minSdk != null) {
            isApplicable = android.os.Build.VERSION.SDK_INT >= minSdk;
        }
        return isApplicable;
    }

    /**
     * hasSelfPermissions
     *
     * @param context     context
     * @param permissions permissions
     * @return returns true if app has permission.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Permissions that do not apply are skipped, so an empty set or one made only of
        // inapplicable permissions returns true.
        for (String permission : permissions) {
            if (isPermissionApplicable(permission)) {
                if (!isPermissionGranted(context, permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        try {
            // A RuntimeException from the check, such as on an unknown permission name, counts as
            // not granted.
            return ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException re) {
            // return false instead of crashing
            return false;
        }
    }

    /**
     * shouldShowRationale
     *
     * @param activity    activity
     * @param permissions permissions
     * @return returns true if permission is denied and should show reason for permission.
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // A null set returns false; otherwise one permission needing a rationale is enough to
        // return true.
        if (permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true;
                }
            }
        }
        return false;
    }
}
