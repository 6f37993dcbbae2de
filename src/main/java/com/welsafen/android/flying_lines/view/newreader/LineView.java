/*
 * Mutable value holder with no checks: each setter stores its argument as given and each getter
 * returns it. Until set, view and viewType are null and viewHeight is 0.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.view.View;

/**
 * One row of a laid-out reader page: the view that draws it, its kind and its height in pixels as
 * measured by the layout pass.
 */
public class LineView {
    private View view;
    private LineViewType viewType;
    private int viewHeight;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setViewType(LineViewType viewType) {
        this.viewType = viewType;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }
}
