// Stand-in for the Android support library class android.support.v4.app.FragmentManager.
package android.support.v4.app;

/**
 * Delegates to the framework fragment manager of the activity.
 */
@SuppressWarnings("deprecation")
public class FragmentManager {

    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(framework.beginTransaction());
    }
}
