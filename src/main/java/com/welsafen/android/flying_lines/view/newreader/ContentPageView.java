/*
 * A vertical LinearLayout that fills its parent and serves as the container for one page of reader
 * rows.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 单页阅读内容容器，纵向排列
 *
 */
public class ContentPageView extends LinearLayout {


    public ContentPageView(Context context) {
        this(context, null);
    }

    public ContentPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ContentPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Setting params here lets the page fill its parent even when it is added without explicit
        // layout params.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
    }

}
