/*
 * Holds a resource's name, location type and context, with no behaviour beyond getters and
 * setters. getResources reads through the context, so setContext must be called first.
 */
package com.dratezo.base.resource;

import android.content.Context;
import android.content.res.Resources;

/**
 * A named resource of the app (a filter, a sticker, ...) and where its picture comes from.
 */
public class BaseResource {

    public enum LocationType {
        ASSERT, RES, ONLINE, FILTERED
    }

    /**
     * Protected, so subclasses can read the context directly.
     */
    protected Context context;
    private String name;
    private LocationType locationType;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }
}
