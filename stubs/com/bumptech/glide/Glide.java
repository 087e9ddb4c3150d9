// Stand-in for Glide's Glide: the entry point, holding the Registry and handing out RequestManagers.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    private static Glide glide;

    private final Context applicationContext;
    private final Registry registry = new Registry();

    private Glide(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The single instance for the application; a new application (as in a new test) gets a fresh one. */
    public static synchronized Glide get(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (glide == null || glide.applicationContext != app) {
            glide = new Glide(app);
        }
        return glide;
    }

    public Registry getRegistry() {
        return registry;
    }

    public static RequestManager with(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a null Context");
        }
        // A new one every call; the library reuses one per Activity or application.
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }
}
