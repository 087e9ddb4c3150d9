// Stand-in for the ad SDK's manager (names as its callers use them): set up in the app's main
// process, torn down on terminate.
package b.a.b;

import android.app.Application;
import android.content.Context;

public class g {
    private static final g instance = new g();
    public d config;
    public boolean debug;

    public static g a() {
        return instance;
    }

    /** True in the app's main process, where the SDK may be set up. */
    public boolean b(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }

    public void a(Context context, d config, Object callback, boolean debug) {
        this.config = config;
        this.debug = debug;
    }

    public void a(Context context) {
        config = null;
    }
}
