/*
 * Item decoration that adds a fixed gap before every item except the first, on both axes at once.
 */
package com.selvenor.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a list: horizontalSpacing before each item but the first of a
 * horizontal list, verticalSpacing above each item but the first of a vertical one.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    /**
     * @param horizontalSpacing gap between items side by side, in pixels
     * @param verticalSpacing   gap between items one above the other, in pixels
     */
    public LinearItemDecoration(int horizontalSpacing, int verticalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and -1, an item with no adapter position, get no gap; left and top are both
        // set with no check of orientation, so a vertical list passes 0 as horizontalSpacing to
        // keep later items from being indented.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = mHorizontalSpacing;
            outRect.top = mVerticalSpacing;
        }
    }
}
