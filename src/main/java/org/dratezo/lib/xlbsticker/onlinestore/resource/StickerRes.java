package org.dratezo.lib.xlbsticker.onlinestore.resource;

import com.dratezo.base.resource.BaseResource;

/**
 * One sticker picture: an asset path (ASSERT), or a file path once downloaded (ONLINE).
 */
public class StickerRes extends BaseResource {
    /**
     * The group's folder and the file name, joined with "/".
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
