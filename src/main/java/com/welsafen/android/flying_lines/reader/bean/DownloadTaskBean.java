/*
 * Getter/setter holder for one queued download. BookDownloadHelper stores it together with its
 * chapters and rebuilds the chapter list on load.
 */
package com.welsafen.android.flying_lines.reader.bean;

import java.util.List;

/**
 * A queued download: the chapters of one book to fetch into the chapter cache. The chapters are
 * stored as BookChapterBean rows carrying this task's name.
 */
public class DownloadTaskBean {
    /** Chapters are being fetched. */
    public static final int STATUS_LOADING = 1;
    /** Every chapter was tried; the book's progress is final. */
    public static final int STATUS_FINISH = 3;

    /**
     * Acts as the task's key. Saving a task with an existing name replaces it, and removal deletes
     * the task row and its chapter rows by this name.
     */
    private String taskName;
    private String bookId;
    /**
     * Holds one of the STATUS_ values above, which differ from PageLoader's status constants of
     * the same names.
     */
    private int status;

    private List<BookChapterBean> bookChapters;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BookChapterBean> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
