/*
 * Tabs are appended with addItem, which numbers each one by its index and wires its click to
 * select. The tab at index 0 selects itself when numbered, matching the starting value of
 * mCurrentPosition. select keeps exactly one tab selected and reports each change to the listener.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of BottomBarTabs of equal width. Tapping a tab, or setCurrentItem, selects it and tells the
 * listener; the first tab starts selected.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(final BottomBarTab tab) {
        // The lambda reads the tab's position at click time, so setting the position on the next
        // line still works.
        tab.setOnClickListener(v -> select(tab.getTabPosition()));
        tab.setTabPosition(mTabs.size());
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
    }

    public BottomBarTab getItem(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return null;
        }
        return mTabs.get(index);
    }

    public void setCurrentItem(final int position) {
        // Posted to the message queue, so the selection happens later on the UI thread, not during
        // this call.
        post(() -> select(position));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    private void select(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        // Choosing the current tab changes nothing and reports only onTabReselected.
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prev = mCurrentPosition;
        mTabs.get(position).setSelected(true);
        mTabs.get(prev).setSelected(false);
        mCurrentPosition = position;
        if (mListener != null) {
            // Listener order is onTabSelected(new, previous), then onTabUnselected(previous).
            mListener.onTabSelected(position, prev);
            mListener.onTabUnselected(prev);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
