/*
 * Summary of one service conversation: id, handling state, last reply text and time, and an unread
 * count; it does not extend BaseBean.
 */
package com.welsafen.android.flying_lines.bean;

public class ServiceItemBean {
    private int id;
    private int handleState;
    private String lastReplyContent;
    private long lastReplyTime;
    private int unreadCount;

    public int getId() {
        return id;
    }

    public int getHandleState() {
        return handleState;
    }

    public String getLastReplyContent() {
        return lastReplyContent;
    }

    public long getLastReplyTime() {
        return lastReplyTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
