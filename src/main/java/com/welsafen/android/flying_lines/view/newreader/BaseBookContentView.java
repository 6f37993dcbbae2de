/*
 * Abstract FrameLayout for one page of book content in the reader. Subclasses report the current
 * chapter, page and progress position, and they expose lock state. They load content for a novel,
 * chapter and page through the listeners given to setLoadDataListener. They also move through the
 * loading, finished and error display states and free resources in release.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseBookContentView extends FrameLayout {

    /**
     * Holds the wall-clock milliseconds at construction. It is public and mutable, so callers can
     * read or overwrite it.
     */
    public long qTag = System.currentTimeMillis();

    /**
     * These are three distinct negative constants. Because they are negative, they can be told
     * apart from any non-negative page index passed alongside them.
     */
    public static final int DUR_PAGE_INDEX_BEGIN = -1;
    public static final int DUR_PAGE_INDEX_END = -2;
    public static final int DUR_PAGE_READ_PROGRESS = -3;

    public BaseBookContentView(@NonNull Context context) {
        super(context);
    }

    public BaseBookContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBookContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseBookContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public abstract PageViewData getPageViewData();
    public abstract ContentPageView getPageContent();
    public abstract boolean getLockStatus();
    public abstract boolean isAutoLockStatus();
    public abstract void setAutoLockStatus(boolean autoLockStatus);


    /*内容相关*/
    public abstract String readContent();
    public abstract boolean isShowContent();
    public abstract int getDurChapterIndex();
    public abstract int getDurPageIndex();
    public abstract int getPageAll();
    public abstract int getChapterAll();
    public abstract int getPageScrollDistance();
    public abstract float getDurReadProgress();


    public abstract void setLoadDataListener(LoadDataListener mLoadDataListener, SetDataListener mSetDataListener);
    public abstract void loadData(String novelId, int chapterIndex, int pageIndex, int pageTag);
    /**
     * Replaces the displayed chapter text and page layout data in a single call, together with the
     * chapter and page totals and the current positions. newValue is passed through and is left
     * for the subclass to interpret.
     */
    public abstract void updateData(long newValue, String chapterContent, PageViewData viewData,
                                    int chapterAll, int currentChapterIndex, int pageAll, int currentPage);
    public abstract void loading();
    public abstract void finishLoading();
    public abstract void loadError();
    public abstract void release();


}
