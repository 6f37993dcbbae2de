/*
 * Turns RecyclerView scroll events under a SnapHelper into page callbacks. onScrolled finds the
 * view the SnapHelper would snap to and reports a new position through onPageSelected. It also
 * reports through onPageScrolled which page is leaving, by what fraction and by how many pixels.
 * onScrollStateChanged repeats the current page with a zero offset once scrolling stops.
 * currentPosition is the state the two scroll methods share; subclasses override the two empty
 * hooks.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 提供snapHelper的滑动监听，通过position变化来回调页面的选中状态，
 * 并通过{@link SnapHelper#calculateDistanceToFinalSnap(RecyclerView.LayoutManager, View)}计算页面的滑动偏移
 */
public abstract class SnapPageScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Taken from the RecyclerView's fling listener on the first scroll unless a subclass sets it.
     */
    @Nullable
    protected SnapHelper snapHelper;

    /**
     * 当前滑动到的位置
     */
    public int currentPosition = RecyclerView.NO_POSITION;

    /**
     * Final, so subclasses receive the page math only through the hooks.
     */
    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (snapHelper == null) {
            RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
            // A SnapHelper attached to a RecyclerView installs itself as its fling listener, which
            // is how it is found here.
            if (onFlingListener instanceof SnapHelper) {
                snapHelper = (SnapHelper) onFlingListener;
            }
        }
        int position;
        View snapView = null;
        if (layoutManager != null && (snapView = snapHelper.findSnapView(layoutManager)) != null) {
            position = layoutManager.getPosition(snapView);
        } else {
            position = RecyclerView.NO_POSITION;
        }
        // With no snap view, for example an empty list, there is nothing to report.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (currentPosition != position) {
            currentPosition = position;
            onPageSelected(currentPosition);
        }

        float offset = 0;
        int snapToOffset = 0;
        // The distance left before snapView snaps, as a fraction of its own size. Example: width
        // 1000 and -300 gives -0.3, reported as position at offset 0.3 and 300 px.
        int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
        if (snapDistances != null) {
            if (layoutManager.canScrollHorizontally()) {
                snapToOffset = snapDistances[0];
                offset = (float) snapDistances[0] / snapView.getWidth();
            } else {
                snapToOffset = snapDistances[1];
                offset = (float) snapDistances[1] / snapView.getHeight();
            }
        }
        // A positive distance means the snap view has not reached the snap point, so the page
        // before it is reported. Example: its distance -700 against a 1000 px snap view gives
        // prevPosition at 0.7 and 700 px. If that view is not laid out, the distances stay 0.
        if (offset <= 0f) {
            onPageScrolled(position, Math.abs(offset), Math.abs(snapToOffset));
        } else {
            int prevPosition = position - 1;
            View prevView = layoutManager.findViewByPosition(prevPosition);
            int[] prevDistances = new int[2];
            if (prevView != null) {
                prevDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, prevView);
            }
            offset = 0;
            snapToOffset = 0;
            if (prevDistances != null) {
                if (layoutManager.canScrollHorizontally()) {
                    snapToOffset = prevDistances[0];
                    offset = prevDistances[0] / (float) snapView.getWidth();
                } else {
                    snapToOffset = prevDistances[1];
                    offset = prevDistances[1] / (float) snapView.getHeight();
                }
            }
            onPageScrolled(prevPosition, Math.abs(offset), Math.abs(snapToOffset));
        }
    }

    /**
     * 在滚动停止后，以偏移0回调一次当前位置，避免手动拖动后没有回调到完全选中
     */
    @CallSuper
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Nothing is reported before any page has been selected.
        if (currentPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onPageScrolled(currentPosition, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    public void onPageSelected(int position) {

    }

}
