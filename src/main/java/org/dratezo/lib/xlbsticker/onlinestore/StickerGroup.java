package org.dratezo.lib.xlbsticker.onlinestore;

import java.util.ArrayList;
import java.util.List;

import org.dratezo.lib.xlbsticker.onlinestore.resource.StickerRes;

/**
 * A named group of stickers with the picture of its tab (null: the first sticker's is shown).
 */
public class StickerGroup {
    private final String name;
    private String iconPath;
    /**
     * getStickers returns this list itself, not a copy. Adding to that list adds to the group, and
     * StickerGroupManager fills groups that way.
     */
    private final List<StickerRes> stickers = new ArrayList<StickerRes>();

    public StickerGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the group's folder had no icon.png.
     */
    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public List<StickerRes> getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }
}
