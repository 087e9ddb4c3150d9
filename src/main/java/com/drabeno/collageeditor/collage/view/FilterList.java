/*
 * Builds a fixed, ordered catalogue of filter tasks, each pairing a display name with a curve
 * image asset and a GPU filter type. Entry 0 is the unfiltered original with an empty asset name.
 * Callers store and look up filters by position in this list, so reordering the constructor calls
 * changes which filter a saved index refers to.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import com.dratezo.base.resource.ImageResource;

import org.dratezo.instafilter.image.FilterImageTask;
import org.dratezo.lib.filter.gpu.GPUFilterType;

public class FilterList {
    private Context context;
    /**
     * Insertion order is the order shown to the user and the index kept as a selection.
     */
    private List<FilterImageTask> filters = new ArrayList<>();

    public FilterList(Context context) {
        this.context = context;

        // Position 0 carries no filter and no asset name.
        filters.add(createFilter("ORI", "", GPUFilterType.NOFILTER));
        filters.add(createFilter("Angle", "filter/curve/f9.png", GPUFilterType.F9));
        filters.add(createFilter("Miracle", "filter/curve/f20.png", GPUFilterType.F20));
        filters.add(createFilter("Sweet", "filter/curve/f22.png", GPUFilterType.F22));
        filters.add(createFilter("Pink", "filter/curve/f2.png", GPUFilterType.F2));
        filters.add(createFilter("Romance", "filter/curve/f3.png", GPUFilterType.F3));
        filters.add(createFilter("Ice", "filter/curve/f4.png", GPUFilterType.F4));
        filters.add(createFilter("Princess", "filter/curve/f5.png", GPUFilterType.F5));
        filters.add(createFilter("Sunshine", "filter/curve/f6.png", GPUFilterType.F6));
        filters.add(createFilter("Baby", "filter/curve/f7.png", GPUFilterType.F7));
        filters.add(createFilter("Chocolate", "filter/curve/f10.png", GPUFilterType.F10));
        filters.add(createFilter("Love", "filter/curve/f11.png", GPUFilterType.F11));
        filters.add(createFilter("Magic", "filter/curve/f12.png", GPUFilterType.F12));
        filters.add(createFilter("Dream", "filter/curve/f13.png", GPUFilterType.F13));
        filters.add(createFilter("Happiness", "filter/curve/f14.png", GPUFilterType.F14));
        filters.add(createFilter("Beauty", "filter/curve/f15.png", GPUFilterType.F15));
        filters.add(createFilter("Moment", "filter/curve/f16.png", GPUFilterType.F16));
        filters.add(createFilter("Rose", "filter/curve/f17.png", GPUFilterType.F17));
        filters.add(createFilter("Cute", "filter/curve/f18.png", GPUFilterType.F18));
        filters.add(createFilter("Girly", "filter/curve/f19.png", GPUFilterType.F19));
        filters.add(createFilter("Memory", "filter/curve/f1.png", GPUFilterType.F1));
        filters.add(createFilter("Warm", "filter/curve/f8.png", GPUFilterType.F8));
        filters.add(createFilter("Lily", "filter/curve/f21.png", GPUFilterType.F21));
        filters.add(createFilter("Secret", "filter/curve/f23.png", GPUFilterType.F23));
    }

    /**
     * Every task is set up the same way: the name is also the caption, drawn in white and visible,
     * with image type FILTERED and icon type ASSERT. Because this is protected and called from the
     * constructor, an override runs before any subclass fields are initialised.
     */
    protected FilterImageTask createFilter(String name, String asset, GPUFilterType type) {
        FilterImageTask filter = new FilterImageTask();
        filter.setContext(context);
        filter.setName(name);
        filter.setFilterType(type);
        filter.setImageFileName(asset);
        filter.setImageType(ImageResource.LocationType.FILTERED);
        filter.setIconType(ImageResource.LocationType.ASSERT);
        filter.setShowText(name);
        filter.setTextVisible(true);
        filter.setTextColor(Color.WHITE);

        return filter;
    }

    public int getCount() {
        return filters.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getCount()-1, and callers cast the result back
     * to FilterImageTask.
     */
    public ImageResource getFilter(int position) {
        return filters.get(position);
    }
}
