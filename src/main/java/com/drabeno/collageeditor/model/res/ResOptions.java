package com.drabeno.collageeditor.model.res;

/**
 * Resource entry carrying a resource source and a fit mode; enabled starts false.
 */
public class ResOptions extends ResourceEntry {
    public enum FitMode {
        TITLE,
        SCALE
    }
    protected ResourceSource resourceSource;
    private FitMode mode;
    private Boolean enabled = false;

    public void setResourceSource(ResourceSource resourceSource) {
        this.resourceSource = resourceSource;
    }

    public void setFitMode(FitMode mode) {
        this.mode = mode;
    }
}
