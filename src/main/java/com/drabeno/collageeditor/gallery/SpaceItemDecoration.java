package com.drabeno.collageeditor.gallery;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps items the given number of px apart: half of it on each side of every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        // An odd space puts the extra pixel right and bottom: space 5 gives 2 left/top and 3
        // right/bottom, so neighbours are 5 apart.
        outRect.set(half, half, space - half, space - half);
    }
}
