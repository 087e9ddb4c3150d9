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

    public void setStyle(ResourceSource style) {
        this.style = style;
    }

    public void setMode(FitMode mode) {
        this.mode = mode;
    }
}
