/*
 * Holds paging and sort settings for a list request: page size starts at 10, page number at 1 and
 * sort order at descending. The setters store any value without range checks, and the MinPageSize
 * constant is not consulted by them.
 */
package com.welsafen.android.flying_lines.bean.requestbody.Base;

import com.welsafen.android.flying_lines.bean.OrderByType;

public class BaseListRe {
    public static final int MinPageSize = 1;

    private int pageSize = 10;
    private int page = 1;


    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return page;
    }

    public void setPageIndex(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    private OrderByType orderBy = OrderByType.DESC;

    public OrderByType getOrderByType() {
        return orderBy;
    }

    public void setOrderByType(OrderByType orderByType) {
        this.orderBy = orderByType;
    }
}
