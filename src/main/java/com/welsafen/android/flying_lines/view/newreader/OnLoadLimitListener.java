package com.welsafen.android.flying_lines.view.newreader;

/**
 * 加载限制，用来限制切换章节
 */
public interface OnLoadLimitListener {

    /**
     * 没有上一章了
     */
    void onNoPre();

    /**
     * 没有下一章了
     */
    void onNoNext();
}
