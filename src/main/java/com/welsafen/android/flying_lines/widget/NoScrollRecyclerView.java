/*
 * Blocks user touch handling on a RecyclerView, so only scrolling done from code moves it.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that ignores touches: it only moves when the code scrolls it (auto-scrolling lists).
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepting leaves touches to reach the item views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Not consuming the event lets it go back up to the parent instead of scrolling the list.
        return false;
    }
}
