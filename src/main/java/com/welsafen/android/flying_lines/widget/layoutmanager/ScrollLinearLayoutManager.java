/*
 * Replaces the default smooth scroll with a LinearSmoothScroller whose speed comes from
 * scrollTime, so setScrollTime changes how fast later smoothScrollToPosition calls move. Each call
 * builds a fresh scroller that reads the field when it works out the speed.
 */
package com.welsafen.android.flying_lines.widget.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager whose smoothScrollToPosition moves at a set speed: scrollTime
 * milliseconds per inch (per densityDpi pixels).
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private float scrollTime = 25f;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollTime(float scrollTime) {
        this.scrollTime = scrollTime;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel, where a larger scrollTime scrolls slower. With the default 25 on
                // a 480 dpi screen this gives about 0.052 ms per pixel, so 1000 pixels take about
                // 52 ms.
                return scrollTime / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
