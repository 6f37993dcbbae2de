/*
 * One system message with an int type, a title, a body, a time kept as a string rather than a
 * number, and the related novel's id and title.
 */
package com.welsafen.android.flying_lines.bean;

public class SystemItemBean {
    private int type;
    private String title;
    private String body;
    private String time;
    private int novelId;
    private String novelTitle;

    public int getType() {
        return type;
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

    public int getNovelId() {
        return novelId;
    }

    public String getNovelTitle() {
        return novelTitle;
    }
}
