/*
 * Animates the container's layout height between two pixel values. initExpand must be called first
 * to store both heights and the starting state. Each later toggleExpand flips the state and runs a
 * ValueAnimator whose frames write the height into the layout params through setHeight. The
 * listener hears the state from both calls.
 */
package com.welsafen.android.flying_lines.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container whose height switches, animated, between a collapsed and an expanded height.
 */
public class ExpandLayout extends FrameLayout {
    private static final long ANIMATION_DURATION = 300;
    private boolean isExpand;
    private int collapseHeight;
    private int expandHeight;
    private OnToggleExpandListener mListener;

    public interface OnToggleExpandListener {
        void onExpanded(boolean expanded);
    }

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleExpandListener(OnToggleExpandListener listener) {
        mListener = listener;
    }

    /** Sets both heights in pixels and applies the given state at once, without animation. */
    public void initExpand(boolean isExpand, int collapseHeight, int expandHeight) {
        this.isExpand = isExpand;
        this.collapseHeight = collapseHeight;
        this.expandHeight = expandHeight;
        setHeight(isExpand ? expandHeight : collapseHeight);
        if (mListener != null) {
            mListener.onExpanded(isExpand);
        }
    }

    /** Animates to the other state and tells the listener the new one. */
    public void toggleExpand() {
        isExpand = !isExpand;
        // Starts from the height last written to the layout params, falling back to the measured
        // height while no params exist.
        int from = getLayoutParams() == null ? getHeight() : getLayoutParams().height;
        ValueAnimator animator = ValueAnimator.ofInt(from, isExpand ? expandHeight : collapseHeight);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(a -> setHeight((Integer) a.getAnimatedValue()));
        animator.start();
        // The listener is told as soon as the 300 ms animation starts, not when it ends.
        if (mListener != null) {
            mListener.onExpanded(isExpand);
        }
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // When no layout params exist yet, new ones are made at full width, so setHeight also
        // works before the view has params.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        setLayoutParams(lp);
    }
}
