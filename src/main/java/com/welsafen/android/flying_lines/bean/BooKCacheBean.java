/*
 * A reading position inside one chapter: chapter index, the in-chapter offset of the current
 * page's first character, the page index, the chapter length and the title. All indices count from
 * 0.
 */
package com.welsafen.android.flying_lines.bean;

public class BooKCacheBean{

    private int mChapterIndex;//该值代表是当前章节的index;

    /**
     * 0表示阅读到某一个章里的0个字。从0开始 如阅读到100个字 这个值就是100
     */
    private int mCharIndex;//从0开始 指的是当前页第一个字在整章中是第几个字，从0开始

    /**
     * 0表示阅读到某一个章里的第0页,从0开始 指的是当前是整章的第几页，从0开始
     */
    private int mPageIndex;

    /**
     * 当前章总字数
     * */
    private int mChapterLength;

    /**
     * 当前章标题
     * */
    private String mChapterName;


    public int getmChapterIndex() {
        return mChapterIndex;
    }

    public void setmChapterIndex(int mChapterIndex) {
        this.mChapterIndex = mChapterIndex;
    }

    /**
     * For example, mCharIndex 100 with mChapterLength 400 means the page starts a quarter of the
     * way into the chapter.
     */
    public int getmCharIndex() {
        return mCharIndex;
    }

    public void setmCharIndex(int mCharIndex) {
        this.mCharIndex = mCharIndex;
    }

    public int getmPageIndex() {
        return mPageIndex;
    }

    public void setmPageIndex(int mPageIndex) {
        this.mPageIndex = mPageIndex;
    }

    public String getmChapterName() {
        return mChapterName;
    }

    public void setmChapterName(String mChapterName) {
        this.mChapterName = mChapterName;
    }

    public int getmChapterLength() {
        return mChapterLength;
    }

    public void setmChapterLength(int mChapterLength) {
        this.mChapterLength = mChapterLength;
    }

    /**
     * Prints all five fields, which is useful when logging a saved position.
     */
    @Override
    public String toString() {
        return "BooKCacheBean{" +
                "mChapterIndex=" + mChapterIndex +
                ", mCharIndex=" + mCharIndex +
                ", mPageIndex=" + mPageIndex +
                ", mChapterLength=" + mChapterLength +
                ", mChapterName='" + mChapterName + '\'' +
                '}';
    }
}
