package com.welsafen.android.flying_lines.view.newreader;

/**
 * 刷新之后的回调
 */
public interface OnInvalidateListener {

    /**
     * 刷新完数据回调
     */
    void onInvalidateSuccess();
}
