/*
 * Holds one message-list row: a layout type plus text fields, a thumbnail string and a float
 * score, all read through getters. Nothing in the class assigns the fields, so a missing value
 * reads as null, or 0 for itemType and score.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MsgItemBean implements MultiItemEntity {
    private int itemType;
    private String title;
    private String body;
    private String time;
    private String thumb;
    private String novelTitle;
    private String chapterTitle;
    private String bestNewChapter;
    private String commentContent;
    private String recommend;
    private float score;

    /**
     * Implements MultiItemEntity, so a multi-type list adapter calls this to choose the row
     * layout; an unset value is 0.
     */
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getTime() {
        return time;
    }

    public String getThumb() {
        return thumb;
    }

    public String getNovelTitle() {
        return novelTitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getBestNewChapter() {
        return bestNewChapter;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getRecommend() {
        return recommend;
    }

    public float getScore() {
        return score;
    }
}
