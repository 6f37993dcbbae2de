package com.welsafen.android.flying_lines.view.newreader;

/**
 * 章节切换及加载状态变化的回调
 */
public interface OnChapterChangeListener {

    /**
     * 当前已经切换了一次章节
     *
     * @param view      切换章节的视图
     * @param titleName 最新的标题
     */
    void onChapterTitleChange(BookScrollContentView view, String titleName);

    /**
     * 加载状态变更
     *
     * @param view      加载状态变化的视图
     * @param isLoading true 显示加载中 false 隐藏加载中
     */
    void onLoadChangeListener(BookScrollContentView view, boolean isLoading);

}
