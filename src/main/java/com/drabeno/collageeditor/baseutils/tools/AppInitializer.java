package com.drabeno.collageeditor.baseutils.tools;

import android.app.Application;

import com.drabeno.collageeditor.share.storage.BitmapSaver;

/**
 * Readies the process-wide parts the screens rely on before the first one opens.
 */
public class AppInitializer {
    private static Application application;

    /**
     * Must run before prepare; it stores the application that prepare hands on.
     */
    public static void setup(Application app) {
        application = app;
    }

    public static void prepare() {
        // With setup not called first, this passes null.
        BitmapSaver.init(application);
    }
}
