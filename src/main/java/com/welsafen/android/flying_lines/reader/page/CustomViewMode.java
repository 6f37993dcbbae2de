/*
 * A plain enum of six constants, with no fields or behaviour of its own.
 */
package com.welsafen.android.flying_lines.reader.page;

   /**
    * 小说观看界面的视图模式
    */

public enum CustomViewMode {
    COMMENT,
    FUNCTION,
    GIFT_NOTIFY,
    CHAPTER_LINE,
    RECOMMEND,
    VIP_CHAPTER,
};
