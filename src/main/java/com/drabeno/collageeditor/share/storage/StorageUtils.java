/*
 * Reports free space on primary external storage in kilobytes, returning 0 when that storage is
 * not mounted. On API 18 and later it uses the long-returning StatFs methods; older versions use
 * the int-returning ones.
 */
package com.drabeno.collageeditor.share.storage;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    public static long getAvailableSpaceKb() {
        long result = 0;
        String extState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extState)) {
            File sdcard = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdcard.getPath());
            // The long variants were added in JELLY_BEAN_MR2 (API 18), and calling them on older
            // devices would fail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                result = availableKbLong(stat);
            } else {
                result = availableKb(stat);
            }
        }
        return result;
    }

    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static long availableKbLong(StatFs stat) {
        long blockSize = stat.getBlockSizeLong();
        long count = stat.getAvailableBlocksLong();
        // Multiplies before dividing so partial blocks still count. Example: 1,000,000 free blocks
        // of 4096 bytes give 4,000,000 KB.
        return count * blockSize / 1024;
    }

    @SuppressWarnings("deprecation")
    private static long availableKb(StatFs stat) {
        long blockSize = stat.getBlockSize();
        @SuppressWarnings("unused")
        long count = stat.getBlockCount();
        // blockSize is already a long, so the int block count is widened and the product cannot
        // overflow int on large volumes.
        return stat.getAvailableBlocks() * blockSize / 1024;
    }
}
