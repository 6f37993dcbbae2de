/*
 * Holds the shared state for RecyclerView divider decorations. The constructor copies the color
 * and size providers out of a Builder and seeds the paint from their answers for position 0.
 * Helpers give subclasses the per-position size and the layout orientation. The Builder's we
 * method fills any unset provider with defaults and must run before a decoration is built, because
 * the constructor calls both providers without a null check.
 */
package com.welsafen.android.flying_lines.widget.flexibledivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the divider decorations: holds the paint, the per-position color and size providers and
 * the flags for the outer dividers (none shown unless a subclass sets them); the providers come
 * from the Builder. Subclasses reserve the space in
 * getItemOffsets and draw in onDraw.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Default divider thickness in pixels.
     */
    private static final int DEFAULT_SIZE = 2;

    /** Divider type: plain color rectangles drawn with mPaint. */
    protected static final int COLOR = 1;

    /** The divider type of this decoration. */
    protected int azn = COLOR;
    /**
     * Color and stroke width are set only once, from position 0; values for other positions must
     * be read from the providers.
     */
    protected final Paint mPaint = new Paint();
    protected ColorProvider mColorProvider;
    protected SizeProvider mSizeProvider;
    /**
     * All four outer-divider flags start false, and nothing here sets them.
     */
    protected boolean mShowFirstDivider;
    protected boolean mShowLastDivider;
    protected boolean mShowLeftDivider;
    protected boolean mShowRightDivider;

    protected FlexibleDividerDecoration(Builder builder) {
        mColorProvider = builder.mColorProvider;
        mSizeProvider = builder.mSizeProvider;
        // The providers are called with a null parent here, so a provider must not dereference it.
        mPaint.setColor(mColorProvider.dividerColor(0, null));
        mPaint.setStrokeWidth(mSizeProvider.dividerSize(0, null));
    }

    /** Divider size in pixels for the item at position. */
    protected int a(int position, RecyclerView parent) {
        return mSizeProvider.dividerSize(position, parent);
    }

    /** Orientation of the parent's layout manager; VERTICAL when it is not a linear one. */
    protected int e(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).getOrientation();
        }
        // Falls back to VERTICAL for any other manager and when there is no manager.
        // GridLayoutManager is itself a LinearLayoutManager, so grids take the first branch.
        return GridLayoutManager.VERTICAL;
    }

    /** Divider color for a position; called with position 0 and a null parent. */
    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    /** Divider size in pixels for a position; called with position 0 and a null parent. */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    public static class Builder<T extends Builder> {
        protected Resources mResources;
        private ColorProvider mColorProvider;
        private SizeProvider mSizeProvider;

        public Builder(Context context) {
            // Only the Resources are kept, not the Context.
            mResources = context.getResources();
        }

        /** Fills in what was not set: a light grey color and a size of DEFAULT_SIZE pixels. */
        protected void we() {
            if (mColorProvider == null) {
                // The default color is parsed again on every call.
                mColorProvider = (position, parent) -> Color.parseColor("#EEEEEE");
            }
            if (mSizeProvider == null) {
                mSizeProvider = (position, parent) -> DEFAULT_SIZE;
            }
        }
    }
}
