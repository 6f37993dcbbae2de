/*
 * Callbacks a BookScrollContentView raises while scrolling: refresh and load-more requests, scroll
 * offset changes, having no previous or next chapter, and changes in load state.
 */
package com.welsafen.android.flying_lines.view.newreader;

public   interface RefreshScrollListener {
    void onRefresh(BookScrollContentView scrollContentView);

    void onLoadMore(BookScrollContentView scrollContentView);

    void onScrollChanged(BookScrollContentView scrollContentView, int l, int t, int oldl, int oldt);

    /**
     * 没有前一章了
     */
    void  onNoPre();

    /**
     * 没有下一章了
     */
    void onNoNext();

    void onLoadChangeListener(BookScrollContentView scrollView, boolean load);
}
