package com.welsafen.android.flying_lines.view.newreader;

/**
 * Kind of row within a reader page.
 */
public enum LineViewType {
    TEXT,
    CHAPTER_TITLE,  // 章节标题
    COMMENT_BTN,  // 评论按钮
    FUNCTION,   // 功能
    NOTIFY          // 通知
}
