package com.welsafen.android.flying_lines.view.newreader;

/**
 * 用来回调书籍初始化相关是否成功的监听
 */
public interface OnBookReadInitListener {

    /**
     * 初始化成功时回调
     */
    void success();
}
