/*
 * Paged list request filtered by category and tag, with a type and a sort order on top of the
 * paging that BaseListRe supplies.
 */
package com.welsafen.android.flying_lines.bean.requestbody;

import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;

public class CategoryTagRe extends BaseListRe {
    /**
     * The int filters read 0 when never set, so a caller that skips setCategoryId leaves
     * categoryId at 0 rather than absent.
     */
    private int type;
    private int categoryId;
    private int tagId;
    private int orderType;
    /**
     * exclusive and status are Strings, so, unlike the int fields, they stay null until set.
     */
    private String exclusive;
    private String status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getExclusive() {
        return exclusive;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
