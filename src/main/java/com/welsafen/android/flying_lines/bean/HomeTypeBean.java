/*
 * Wraps one home-list section for a multi-type adapter from the BaseRecyclerViewAdapterHelper
 * library. getItemType returns the int chosen at construction, and the adapter uses it to pick a
 * layout. list carries that section's payload as an untyped Object.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeTypeBean implements MultiItemEntity {

    /**
     * The section codes run from 1 to 16 with no repeats, so each code maps to exactly one view
     * type.
     */
    public static final int TOP_DATA = 1;

    public static final int POPULAR_DATA = 2;

    public static final int BANNER_DATA = 3;

    public static final int COMICS_DATA = 4;

    public static final int RELEASE_DATA = 5;

    public static final int LADIES_DATA = 6;

    public static final int TRANSLATOR_DATA = 7;

    public static final int EDITOR_DATA = 8;

    public static final int POPULAR_TAG_DATA = 9;

    public static final int UPDATE_DATA = 10;

    public static final int PAST_PERIOD_DATA = 11;

    public static final int LIMIT_DISCOUNT_DATA = 12;

    public static final int TAG_RECOMMEND_DATA = 13;

    public static final int LIMIT_FREE_DATA = 14;

    public static final int VIP_FREE_DATA = 15;

    public static final int FREE_VIP_LIST_DATA = 16;

    private int itemType;
    //obj 代表的是集合
    private Object list;

    /**
     * The caller decides the payload's runtime type for each code, and readers must cast getList()
     * back to that same type.
     */
    public HomeTypeBean(Object obj, int type) {
        this.list = obj;
        this.itemType = type;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
