/*
 * Carries a book recommendation payload: a list of BookItemBean entries in data and a nested
 * ReadingRecommendBooksOtherData object holding one string, firstLookImg. Each value is reached
 * through a plain getter and setter.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class RecommendBookBean extends BaseBean{

    private List<BookItemBean> data;
    private ReadingRecommendBooksOtherData readingRecommendBooksOtherData;

    public List<BookItemBean> getData() {
        return data;
    }

    public ReadingRecommendBooksOtherData getReadingRecommendBooksOtherData() {
        return readingRecommendBooksOtherData;
    }

    public void setReadingRecommendBooksOtherData(ReadingRecommendBooksOtherData readingRecommendBooksOtherData) {
        this.readingRecommendBooksOtherData = readingRecommendBooksOtherData;
    }

    public void setData(List<BookItemBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing RecommendBookBean;
     * firstLookImg stays null until it is set or filled from parsed data.
     */
    public static class ReadingRecommendBooksOtherData {
        private String firstLookImg;

        public void setFirstLookImg(String firstLookImg) {
            this.firstLookImg = firstLookImg;
        }

        public String getFirstLookImg() {
            return firstLookImg;
        }

    }
}
