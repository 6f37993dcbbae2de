/*
 * A ConstraintLayout with no behaviour of its own. Every constructor only passes its arguments to
 * the superclass, so the view lays out and handles touches exactly as a ConstraintLayout does.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Container around a cover ViewPager; its owner forwards the touches that land on the container
 * (outside the pager) to the pager through an OnTouchListener, so the whole area pages the covers.
 */
public class ScrollViewPager extends ConstraintLayout {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
