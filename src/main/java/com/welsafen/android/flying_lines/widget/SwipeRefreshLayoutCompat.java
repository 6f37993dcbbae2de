/*
 * A swipe-to-refresh layout that stops intercepting a gesture once the gesture turns mostly
 * horizontal, which leaves horizontal drags to child views. A down event records the start point.
 * Move events compare the distance on each axis with the system touch slop. Up and cancel clear
 * the horizontal-drag flag.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutCompat  extends SwipeRefreshLayout {

    private float mStartX;
    private float mStartY;

    private boolean mDragger;
    private int mTouchSlop;

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                mDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragger = false;
                break;
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:

                // After a gesture is marked horizontal, each later move is left alone until the
                // next down, up or cancel resets the flag.
                if (mDragger) {
                    return false;
                }

                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - mStartX);
                float distanceY = Math.abs(endY - mStartY);
                // With a slop of 16, a move of 20 px across and 5 px down marks the gesture
                // horizontal, but a move of 10 across and 5 down does not.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mDragger = true;
                    return false;
                }
                break;
        }
        // Down, up, cancel and vertical-leaning moves still go through the parent's logic, so a
        // vertical pull can still start a refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
