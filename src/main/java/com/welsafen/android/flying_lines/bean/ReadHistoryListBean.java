/*
 * Groups the books read under one date string for a history list, with two flags for edit mode and
 * selection that live only in this object.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

/**
 * By date, there will be multiple books on the same day respectively
 */
public class ReadHistoryListBean {
    private String date;
    private List<BookItemBean> bookList;
    /**
     * UI state flags that default to false; nothing here ties checked to editMode, so each must be
     * set on its own.
     */
    private boolean editMode;
    private boolean checked;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<BookItemBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookItemBean> bookList) {
        this.bookList = bookList;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
