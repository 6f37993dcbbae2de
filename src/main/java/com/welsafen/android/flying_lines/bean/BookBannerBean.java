/*
 * A response wrapper whose data is a list of book items, added to BaseBean's fields, and marked
 * Serializable.
 */
package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;
import java.util.List;

public class BookBannerBean extends BaseBean implements Serializable {

    private List<BookItemBean> data;


    public List<BookItemBean> getData() {
        return data;
    }

    public void setData(List<BookItemBean> data) {
        this.data = data;
    }


}
