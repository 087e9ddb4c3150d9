// Stand-in for the Android support library class android.support.multidex.MultiDex.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    /**
     * Nothing to do: since API 21 the runtime loads every dex file of the app itself.
     */
    public static void install(Context context) {
    }
}
