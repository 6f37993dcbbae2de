/*
 * A response carrying one recommended book in data, with objectFromData parsing a raw JSON string.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class BookRecommendBean extends BaseBean {

    private BookItemBean data;

    public static BookRecommendBean objectFromData(String str) {

        return new Gson().fromJson(str, BookRecommendBean.class);
    }

    public BookItemBean getData() {
        return data;
    }

    public void setData(BookItemBean data) {
        this.data = data;
    }


}
