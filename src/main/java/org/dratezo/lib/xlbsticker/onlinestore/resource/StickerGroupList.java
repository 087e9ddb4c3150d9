package org.dratezo.lib.xlbsticker.onlinestore.resource;

import java.util.ArrayList;
import java.util.List;

import org.dratezo.lib.xlbsticker.onlinestore.StickerGroup;

/**
 * An ordered list of sticker groups.
 */
public class StickerGroupList {
    protected final List<StickerGroup> groups = new ArrayList<StickerGroup>();

    public List<StickerGroup> getGroups() {
        return groups;
    }

    /** The group of that name, or null. */
    public StickerGroup getGroup(String name) {
        // Asset groups are added first, so if a downloaded group has the same name, the asset
        // group is returned.
        for (StickerGroup group : groups) {
            if (group.getName().equals(name)) {
                return group;
            }
        }
        return null;
    }
}
