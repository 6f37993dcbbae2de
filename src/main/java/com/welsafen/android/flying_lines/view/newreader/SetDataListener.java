package com.welsafen.android.flying_lines.view.newreader;

public interface SetDataListener {
    /**
     * Passes the page view with its layout heights, scroll position and the content sizes on
     * either side once data is laid out.
     */
    void setDataFinish(BaseBookContentView contentView, int originHeight, int scrollVisualHight, int scrollCurrentY, int prePageContentSize, int nextPageContentSize);
}
