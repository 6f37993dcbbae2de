/*
 * A response wrapper whose data is a list of book items, marked Serializable like BookBannerBean.
 */
package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;
import java.util.List;

public class BookListBean extends BaseBean implements Serializable {

    private List<BookItemBean> data;

    public List<BookItemBean> getData() {
        return data;
    }

    public void setData(List<BookItemBean> data) {
        this.data = data;
    }


}
