/*
 * Draws a grid of separators for RecyclerViews laid out by a GridLayoutManager, with bars between
 * rows and bars between columns. onDraw makes two passes over the visible children. The first
 * paints a full-width horizontal strip above each child, with the first row and the strip below
 * the last item gated by flags. The second paints a full-height vertical strip to the right of
 * each child, with the last column gated by mShowRightDivider. getItemOffsets reserves matching
 * top, bottom, left and right gaps. It uses pos % spanCount to find the column and itemCount %
 * spanCount to find the last, possibly partial, row, and it does so only when e(parent) equals
 * GridLayoutManager.HORIZONTAL. Thickness comes from a(pos, parent). Paint colour and width are
 * fixed once in the constructor.
 */
package com.welsafen.android.flying_lines.widget.flexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {
    private MarginProvider mMarginProvider;

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
        // Paint colour and width are set once here rather than per draw, so later provider changes
        // are not picked up.
        setDividerType();
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int childCount = parent.getChildCount();
        int bottom = parent.getHeight();
        int right = parent.getWidth();
        // The layout manager must be a GridLayoutManager; any other type makes this cast throw
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        // 绘制水平分割线
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int size = a(pos, parent);
            // The strip spans the parent's whole inner width, not the cell, so every child in a
            // row paints the same band above that row.
            int left = parent.getPaddingLeft() + params.leftMargin;
            int top = view.getTop() - size;
            int right1 = right - parent.getPaddingRight() - params.rightMargin;
            int bottom1 = view.getTop();
            // 特殊情况处理
            if (top < parent.getPaddingTop() - size || bottom1 > bottom - parent.getPaddingBottom()) {
                // view.getTop() above the top padding or below the bottom padding edge skips both
                // this child's upper strip and its last-item strip.
                continue;
            }
            // Positions 0 to spanCount - 1 are treated as the first row, for example 0, 1 and 2
            // when spanCount is 3.
            if (pos <= spanCount - 1) {
                if (mShowFirstDivider) {
                    c.drawRect(left, top, right1, bottom1, mPaint);
                }
            } else {
                c.drawRect(left, top, right1, bottom1, mPaint);
            }
            // The strip below the last item is drawn only if that item's bottom edge still lies
            // inside the bottom padding.
            if (pos == itemCount - 1 && mShowLastDivider
                    && view.getBottom() <= bottom - parent.getPaddingBottom()) {
                top = view.getBottom();
                bottom1 = view.getBottom() + size;
                c.drawRect(left, top, right1, bottom1, mPaint);
            }
        }
        // 绘制垂直分割线
        int top = parent.getPaddingTop();
        // Vertical strips run the full padded height of the parent, regardless of where the child
        // sits.
        bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int size = a(pos, parent);
            // The strip starts at the child's right edge plus its right margin and extends size
            // pixels to the right.
            int left = view.getRight() + params.rightMargin;
            int right1 = left + size;
            // 特殊情况处理
            if (left < view.getRight() + params.rightMargin - size || right1 >= right + parent.getPaddingRight()) {
                // The first test holds only for a negative size; the second skips strips that
                // would reach the parent's width plus right padding.
                continue;
            }
            // The column is pos % spanCount, which matches the layout only when every item takes
            // one span; with spanCount 3, position 5 is in column 2, the last one.
            if (pos % spanCount == spanCount - 1) {
                if (mShowRightDivider) {
                    c.drawRect(left, top, right1, bottom, mPaint);
                }
            } else {
                c.drawRect(left, top, right1, bottom, mPaint);
            }
            // With mShowLastDivider set, each child also gets a strip of the same size just to its
            // left.
            if (mShowLastDivider) {
                c.drawRect(view.getLeft() - size, top, view.getLeft(), bottom, mPaint);
            }
        }
    }

    /**
     * Computes per-item gaps for a grid. Rows are found from pos and spanCount, columns from pos %
     * spanCount, and each gap equals the result of a for that position.
     */
    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int pos = parent.getChildAdapterPosition(itemView);
        int size = a(pos, parent);
        // 仅在 e() 为 HORIZONTAL 时设置偏移
        if (e(parent) != GridLayoutManager.HORIZONTAL) {
            // outRect is left exactly as passed in, so no gaps are reserved, although onDraw still
            // paints.
            return;
        }
        // Same precondition as in onDraw: a GridLayoutManager must be attached.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        // 区分第一排和最后一排，绘制顶部和底部分割线
        // 1.第一排默认绘制顶部水平分割线
        if (pos <= spanCount - 1 && mShowFirstDivider) {
            // Only items in the first row get a top gap, and only with mShowFirstDivider.
            outRect.top = size;
        }
        // 2.最后一排或不完整一排默认绘制底部水平分割线
        int lastPos = itemCount - pos; // 从当前元素起剩余的元素个数
        // With 6 items and 3 spans, mod is 0: pos 2 leaves 4 > 3 and always gets a bottom gap,
        // while pos 3 leaves 3 and depends on mShowLastDivider. With 7 items mod is 1, so only
        // pos 6 (leaving 1) depends on mShowLastDivider.
        int mod = itemCount % spanCount;
        // 绘制完整排底部水平分割线
        if ((mod == 0 && lastPos > spanCount) || (mod != 0 && lastPos > mod)) {
            // Items in any row before the last get a bottom gap; the last row, whether full or
            // partial, gets one only with mShowLastDivider.
            outRect.bottom = size;
        } else if(mShowLastDivider) {
            // 绘制不完整排底部水平分割线
            outRect.bottom = size;
        }
        // 区分首列和末列，绘制左侧和右侧分割线
        boolean isLeftOffset = (pos % spanCount == 0);
        // Column index of the last column. With spanCount 4, positions 3, 7 and 11 match it.
        int lastItemIndex = spanCount - 1;
        // 1.首列默认绘制左侧垂直分割线
        if (isLeftOffset && mShowLeftDivider) {
            // First-column items get a left gap only with mShowLeftDivider; other columns rely on
            // the right gap of their neighbour.
            outRect.left = size;
        }
        // 2.末列默认绘制右侧垂直分割线
        boolean isLastItemOffset = (pos % spanCount == lastItemIndex);
        if (!isLastItemOffset) {
            // Every column except the last gets a right gap, and that gap is where the second
            // onDraw pass paints its strip.
            outRect.right = size;
        } else if (mShowRightDivider) {
            // 绘制末尾列右侧垂直分割线
            outRect.right = size;
        }
    }

    public void setDividerType() {
        switch (azn) {
            case COLOR:
                // Colour and width are read for position 0 with a null parent, so all strips share
                // them.
                mPaint.setColor(mColorProvider.dividerColor(0, null));
                mPaint.setStrokeWidth(mSizeProvider.dividerSize(0, null));
                break;
            default:
                break;

        }
    }


    /**
     * Pixel insets per adapter position for the top and bottom ends of a bar.
     */
    public interface MarginProvider {
        int dividerTopMargin(int position, RecyclerView parent);

        int dividerBottomMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<VerticalDividerItemDecoration.Builder> {
        private MarginProvider mMarginProvider = new MarginProvider() {
            @Override
            public int dividerTopMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerBottomMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration.Builder margin(final int topMargin, final int bottomMargin) {
            // Builds a provider that returns the same top and bottom values for every position.
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerTopMargin(int position, RecyclerView parent) {
                    return topMargin;
                }

                @Override
                public int dividerBottomMargin(int position, RecyclerView parent) {
                    return bottomMargin;
                }
            });
        }

        public VerticalDividerItemDecoration.Builder margin(int margin) {
            return margin(margin, margin);
        }

        /**
         * The resources are resolved to whole pixel sizes before being stored as fixed margins.
         */
        public VerticalDividerItemDecoration.Builder marginResId(@DimenRes int topMarginId, @DimenRes int bottomMarginId) {
            return margin(mResources.getDimensionPixelSize(topMarginId), mResources
                    .getDimensionPixelSize(bottomMarginId));
        }

        public VerticalDividerItemDecoration.Builder marginResId(@DimenRes int marginId) {
            return marginResId(marginId, marginId);
        }

        /**
         * MarginProvider 即分割线距离两边的间距设置，默认为 0
         */
        public VerticalDividerItemDecoration.Builder marginProvider(MarginProvider marginProvider) {
            // Overwrites any earlier provider, so the last margin or marginProvider call wins.
            mMarginProvider = marginProvider;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            // The constructor copies the provider reference and applies the paint settings
            // immediately.
            we();
            return new VerticalDividerItemDecoration(this);
        }
    }
}
