package org.dratezo.lib.xlbsticker.onlinestore.manager;

import android.content.Context;

import com.dratezo.base.resource.BaseResource;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.TreeSet;

import org.dratezo.lib.xlbsticker.onlinestore.StickerGroup;
import org.dratezo.lib.xlbsticker.onlinestore.resource.StickerGroupList;
import org.dratezo.lib.xlbsticker.onlinestore.resource.StickerRes;

/**
 * The sticker groups of the app: first those shipped in assets/sticker/GROUP/, then those the
 * store downloaded into files/sticker/GROUP/, each in name order. A group's icon.png is its tab
 * picture; its other files are its stickers.
 */
public class StickerGroupManager extends StickerGroupList {
    public static final String ICON = "icon.png";
    private static final String ASSET_DIR = "sticker";

    /**
     * An IOException while listing the assets ends the asset groups there, but the downloaded
     * groups are still read.
     */
    public StickerGroupManager(Context context) {
        try {
            // Some asset managers list the files below as well ("cute/1.png"): keep the folders.
            TreeSet<String> names = new TreeSet<String>();
            for (String entry : context.getAssets().list(ASSET_DIR)) {
                names.add(entry.split("/")[0]);
            }
            // The set has also dropped repeated folder names and keeps the groups in name order.
            for (String name : names) {
                String dir = ASSET_DIR + "/" + name;
                addGroup(context, name, dir, context.getAssets().list(dir), BaseResource.LocationType.ASSERT);
            }
        } catch (IOException ignored) {
        }
        File[] dirs = getDownloadDir(context).listFiles();
        // listFiles gives null while the download folder does not exist yet. In that case there
        // are only asset groups.
        if (dirs != null) {
            // Files sort by path, and all of these share one parent, so this is name order.
            Arrays.sort(dirs);
            for (File dir : dirs) {
                // Loose files in the download folder are not groups.
                if (dir.isDirectory()) {
                    addGroup(context, dir.getName(), dir.getPath(), dir.list(), BaseResource.LocationType.ONLINE);
                }
            }
        }
    }

    /** Where the store puts the groups it downloads, one folder each. */
    public static File getDownloadDir(Context context) {
        return new File(context.getFilesDir(), "sticker");
    }

    private void addGroup(Context context, String name, String dir, String[] files, BaseResource.LocationType type) {
        StickerGroup group = new StickerGroup(name);
        // This is string order, so "10.png" comes before "2.png".
        Arrays.sort(files);
        for (String file : files) {
            if (ICON.equals(file)) {
                group.setIconPath(dir + "/" + file);
            } else {
                StickerRes res = new StickerRes();
                res.setContext(context);
                res.setName(file);
                // Asset stickers get a path such as "sticker/cute/1.png", relative to the assets.
                // Downloaded ones get a path under the app's files folder.
                res.setPath(dir + "/" + file);
                res.setLocationType(type);
                group.getStickers().add(res);
            }
        }
        groups.add(group);
    }
}
