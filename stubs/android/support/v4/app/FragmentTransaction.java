// Stand-in for the Android support library class android.support.v4.app.FragmentTransaction.
package android.support.v4.app;

import android.app.Fragment;

/**
 * Delegates to a framework fragment transaction.
 */
@SuppressWarnings("deprecation")
public class FragmentTransaction {

    private final android.app.FragmentTransaction framework;

    FragmentTransaction(android.app.FragmentTransaction framework) {
        this.framework = framework;
    }

    /**
     * Takes framework Fragments; the support library's version takes support Fragments.
     */
    public FragmentTransaction remove(Fragment fragment) {
        framework.remove(fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        framework.addToBackStack(name);
        return this;
    }

    public int commit() {
        return framework.commit();
    }
}
