// Stand-in for the Android support library class android.support.v4.app.DialogFragment.
package android.support.v4.app;

/**
 * A framework dialog fragment that can also be shown through the support fragment manager.
 */
@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        super.show(manager.framework, tag);
    }
}
