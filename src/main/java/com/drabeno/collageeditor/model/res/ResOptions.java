package com.drabeno.collageeditor.model.res;

/**
 * Resource entry carrying a style source and a fit mode; enabled starts false.
 */
public class ResOptions extends ResourceEntry {
    public enum FitMode {
        TITLE,
        SCALE
    }
    protected ResourceSource style;
    private FitMode mode;
    private Boolean enabled = false;

    public void setResourceSource(ResourceSource style) {
        this.style = style;
    }

    public void setFitMode(FitMode mode) {
        this.mode = mode;
    }
}
