// Stand-in for GPUImage's native-library loader: no native code runs here, it only notes the call.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class GPUImageNativeLibrary {
    public static boolean initialized;

    public static void initGpuNativeLibrary(Context context) {
        initialized = true;
    }
}
