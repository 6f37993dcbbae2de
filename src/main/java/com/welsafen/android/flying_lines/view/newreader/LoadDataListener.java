/*
 * Callbacks a reader content view uses to report position, get titles, toggle the menu and
 * loading, and request chapter pages.
 */
package com.welsafen.android.flying_lines.view.newreader;

public interface LoadDataListener {

    void updateProgress(int chapterIndex, int pageIndex);

    String getChapterTitle(int chapterIndex);

    void showMenu();

    void retryLoading();

    void showLoading();

    void hideLoading();

    void loadData(BaseBookContentView bookContentView, long tag, int chapterIndex, int pageIndex);
}
