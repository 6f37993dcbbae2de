/*
 * A ScrollView that reports each scroll position change to one optional ScrollChangeListener;
 * BookScrollContentView registers itself here to pass the event on.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 为增加scroll监听
 */
public class BookScrollView extends ScrollView {

    private ScrollChangeListener scrollChangeListener;

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public BookScrollView(Context context) {
        super(context);
    }

    public BookScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(x, y, oldx, oldy);
        }
    }
}
