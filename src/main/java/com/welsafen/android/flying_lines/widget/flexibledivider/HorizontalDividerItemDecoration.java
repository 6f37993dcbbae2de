/*
 * Separates RecyclerView items with filled horizontal bars drawn with the inherited paint.
 * getItemOffsets reserves a strip below every item but the last, plus a strip above position 0 or
 * below the last item when the matching flags are set. onDraw then fills, for each visible child,
 * the strip just above it, which sits in the space reserved below its predecessor, and paints the
 * last item's lower strip separately. Bar thickness is the result of a(position, parent), and left
 * and right insets come from a MarginProvider copied from the Builder.
 */
package com.welsafen.android.flying_lines.widget.flexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    /**
     * Per-position left and right insets, taken from the Builder when the decoration is built;
     * later changes to the Builder's provider do not reach an existing decoration.
     */
    private MarginProvider mMarginProvider;

    private Builder builder;
    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        this.builder = builder;
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Paint colour and width are refreshed on every draw pass, so a provider whose values
        // change is picked up on the next frame.
        setDividerType();
        // Requires an attached adapter; with none, getAdapter() returns null and this line throws.
        int itemCount = parent.getAdapter().getItemCount();

        int childCount = parent.getChildCount();
        int bottom = parent.getHeight();
        int right = parent.getWidth();
        for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
            View view = parent.getChildAt(childViewIndex);
            int position = parent.getChildAdapterPosition(view);
            // The result of a is used as the bar's thickness, both for the strip above this child
            // and for the optional strip below the last item.
            int dividerSize = a(position, parent);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The bar spans the parent's inner width, narrowed by the child's own margins and by
            // the provider's insets for this position.
            int dividerLeft = parent.getPaddingLeft() + params.leftMargin + mMarginProvider.dividerLeftMargin(position, parent);
            int dividerTop = view.getTop() - dividerSize;
            int dividerRight = right - parent.getPaddingRight() - params.rightMargin - mMarginProvider.dividerRightMargin(position, parent);
            int dividerBottom = view.getTop();

            // Since dividerTop is view.getTop() minus dividerSize, the first test reduces to
            // view.getTop() < paddingTop. For example, with paddingTop 8, size 2 and view top 5,
            // dividerTop is 3, which is below 6, so the child is skipped, and so is its last-item
            // bar.
            if (dividerTop < parent.getPaddingTop() - dividerSize || dividerBottom > bottom - parent.getPaddingBottom()) {
                continue;
            }
            // Every position after 0 gets a bar above it; position 0 gets one only when
            // mShowFirstDivider is set, matching the top offset that getItemOffsets reserves for
            // it.
            if (position > 0) {
                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, mPaint);
            } else {
                if (mShowFirstDivider) {
                    c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, mPaint);

                }
            }
            // The band below the last adapter item lies in the bottom offset reserved for it only
            // when mShowLastDivider is set.
            if (position == itemCount - 1 && mShowLastDivider) {
                dividerTop = view.getBottom();
                dividerBottom = view.getBottom() + dividerSize;
                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, mPaint);
            }
        }
    }

    /**
     * Reserves the space the bars are drawn into. With 5 items, positions 0 to 3 get a bottom gap
     * of their own size, position 4 gets one only with mShowLastDivider, and position 0 also gets
     * a top gap with mShowFirstDivider.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int pos = parent.getChildAdapterPosition(view);
        int dividerSize = a(pos, parent);
        if (pos == 0 && mShowFirstDivider) {
                outRect.top = a(pos, parent);
        }
        int lastPos = itemCount - 1;
        // lastPos > pos holds for every position except the last item.
        if (lastPos > pos) {
            outRect.bottom = dividerSize;
        } else if (mShowLastDivider) {
            outRect.bottom = dividerSize;
        }
    }

    public void setDividerType() {
        switch (azn){
            case COLOR:
                // Colour and width are read once for position 0 with a null parent, so every bar
                // shares them.
                mPaint.setColor(mColorProvider.dividerColor(0, null));
                mPaint.setStrokeWidth(mSizeProvider.dividerSize(0, null));
                break;
            default:
                break;

        }
    }


    /**
     * Pixel insets per adapter position, added to the parent's padding and the child's margins on
     * each side of the bar.
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);
        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider mMarginProvider = new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public Builder margin(final int leftMargin, final int rightMargin) {
            // Wraps fixed values in a provider that ignores position and parent.
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return leftMargin;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return rightMargin;
                }
            });
        }

        public Builder margin(int margin) {
            return margin(margin, margin);
        }

        /**
         * Resources are converted to whole pixel sizes with getDimensionPixelSize before being
         * used as fixed margins.
         */
        public Builder marginResId(@DimenRes int leftMarginId, @DimenRes int rightMarginId) {
            return margin(mResources.getDimensionPixelSize(leftMarginId), mResources
                    .getDimensionPixelSize(rightMarginId));
        }

        public Builder marginResId(@DimenRes int marginId) {
            return marginResId(marginId, marginId);
        }

        /**
         * MarginProvider 即分割线距离两边的间距设置，默认为 0
         */
        public Builder marginProvider(MarginProvider marginProvider) {
            // Replaces any provider set before; the last margin or marginProvider call wins.
            mMarginProvider = marginProvider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            // The decoration copies the provider reference here, so it keeps whatever provider was
            // set at this point.
            we();
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
