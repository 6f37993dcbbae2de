/*
 * Collects statistics values through setters; only fromPage has a getter, so the other values
 * leave this class only through something that reads fields directly, such as a reflection-based
 * serializer.
 */
package com.welsafen.android.flying_lines.bean;

public class StatisticsBean {
    private String novel;
    /**
     * The int ids and chapterNum stay 0, and the strings stay null, until their setters run.
     */
    private int novelId;
    private int chapterId;
    private int chapterNum;
    private String func;
    private String fromPage;
    private String userFrom;
    private int userId;

    public void setNovel(String novel) {
        this.novel = novel;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
