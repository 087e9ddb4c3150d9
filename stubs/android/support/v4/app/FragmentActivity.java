// Stand-in for the Android support library class android.support.v4.app.FragmentActivity.
package android.support.v4.app;

import android.app.Activity;

/**
 * An activity whose support fragment manager wraps the framework fragment manager.
 */
public class FragmentActivity extends Activity {

    private FragmentManager supportFragmentManager;

    @SuppressWarnings("deprecation")
    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
