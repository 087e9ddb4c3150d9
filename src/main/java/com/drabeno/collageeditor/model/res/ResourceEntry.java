package com.drabeno.collageeditor.model.res;

import com.dratezo.base.resource.BaseResource;

/**
 * A selectable resource of the app (a collage layout, ...): where it comes from, its preview and
 * its folder; the context comes from BaseResource.
 */
public class ResourceEntry extends BaseResource {

    /**
     * ASSERT is the only value; this source is kept apart from BaseResource's LocationType.
     */
    public enum ResourceSource {
        ASSERT
    }

    private ResourceSource sourceType;
    private String previewUrl;
    private String folder;

    public void setSourceType(ResourceSource sourceType) {
        this.sourceType = sourceType;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }
}
