/*
 * Item decoration that works out each cell's offsets in a grid of mSpanCount columns from its
 * adapter position. Every column gap is split between the two cells beside it so that all cells
 * lose the same width; with includeEdge the outer edges and the first row's top get a gap too,
 * without it only the inner gaps are made.
 */
package com.selvenor.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns. With includeEdge the outer edges
 * get the gaps too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    /**
     * @param horizontalSpacing gap between columns, in pixels
     * @param verticalSpacing   gap between rows, in pixels
     */
    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position is -1 while an item has no adapter position, for example during removal; such a
        // view gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // The column comes from the position alone, so every item is expected to take one span.
        int column = position % mSpanCount;
        // Each cell takes a share of the gaps so that all columns keep the same width.
        if (mIncludeEdge) {
            // Example: spanCount 3, spacing 30 with edges: column 0 gets left 30 and right 10,
            // column 1 left 20 and right 20, column 2 left 10 and right 30, so each cell loses 40
            // px and every gap is 30.
            outRect.left = mHorizontalSpacing - column * mHorizontalSpacing / mSpanCount;
            outRect.right = (column + 1) * mHorizontalSpacing / mSpanCount;
            // Only the first row gets a top gap, while every row gets one below, so rows are
            // separated once.
            if (position < mSpanCount) {
                outRect.top = mVerticalSpacing;
            }
            outRect.bottom = mVerticalSpacing;
        } else {
            // Example: spanCount 3, spacing 30 without edges: column 0 gets left 0 and right 20,
            // column 1 left 10 and right 10, column 2 left 20 and right 0; each cell loses 20 px
            // and neighbours add up to 30. Integer division may leave a pixel uneven when spacing
            // is not a multiple of spanCount.
            outRect.left = column * mHorizontalSpacing / mSpanCount;
            outRect.right = mHorizontalSpacing - (column + 1) * mHorizontalSpacing / mSpanCount;
            // Rows after the first get the gap above them, so nothing is added at the top or
            // bottom edge.
            if (position >= mSpanCount) {
                outRect.top = mVerticalSpacing;
            }
        }
    }
}
