// Stand-in for the Android support library class android.support.v7.widget.GridLayoutManager.
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays the items out in a grid of spanCount equal columns (VERTICAL, filled row by row) or
 * spanCount equal rows (HORIZONTAL, filled column by column).
 */
public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here too, unlike the library.
        super(context, orientation, reverseLayout);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    @Override
    int spans() {
        return spanCount;
    }
}
