/*
 * A response wrapper carrying one book's details as a BookItemBean in data.
 */
package com.welsafen.android.flying_lines.bean;

public class BookDetailsBean extends BaseBean{

    private BookItemBean data;

    public BookItemBean getData() {
        return data;
    }

    public void setData(BookItemBean data) {
        this.data = data;
    }
}
