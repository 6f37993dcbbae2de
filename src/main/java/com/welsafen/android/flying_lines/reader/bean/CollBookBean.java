/*
 * Getter/setter holder for the book in the reader. PageLoader reads its id to store the reading
 * record, its VIP and first-look flags to choose lock-page buttons, and its chapter list for the
 * catalogue.
 */
package com.welsafen.android.flying_lines.reader.bean;

import java.util.List;

/**
 * The book opened in the page reader. The chapter list and the auto-unlock switch are kept in
 * memory only; the rest is saved with the book.
 */
public class CollBookBean {
    private String _id;
    private int status;
    /**
     * PageLoader adds the join-VIP button on a lock page only when this is 1. Likewise, a
     * firstLookStatus of 1 adds the subscribe button.
     */
    private int vipStatus;
    private int firstLookStatus;
    private boolean isUpdate;
    private String lastRead;

    /**
     * Only read to label the lock page's auto-unlock button ON or OFF; a change shows after the
     * next redraw.
     */
    private boolean autoUnLockChapter;
    private List<BookChapterBean> bookChapters;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getFirstLookStatus() {
        return firstLookStatus;
    }

    public void setFirstLookStatus(int firstLookStatus) {
        this.firstLookStatus = firstLookStatus;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public boolean isAutoUnLockChapter() {
        return autoUnLockChapter;
    }

    public void setAutoUnLockChapter(boolean autoUnLockChapter) {
        this.autoUnLockChapter = autoUnLockChapter;
    }

    /**
     * Returns the stored list itself, so callers of PageLoader.getChapterCategory share it and can
     * change it.
     */
    public List<BookChapterBean> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
