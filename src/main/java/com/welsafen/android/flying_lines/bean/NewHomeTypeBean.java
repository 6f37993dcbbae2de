/*
 * Represents one home-page section as an item for a multi-type list adapter. The type constant
 * chosen at construction is what getItemType reports through MultiItemEntity, so the adapter can
 * tell sections apart. Each instance also carries the section's module data, its detail list, a
 * page number and a separate book list.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model related to home page modules
 */
public class NewHomeTypeBean implements MultiItemEntity {
    /**
     * Section type codes passed to the constructor and returned by getItemType; the numbers skip
     * 15, so new codes must not assume the range is contiguous.
     */
    public static final int RECOMMENDED = 0;
    public static final int TOP_PICKS_FOR_YOU = 1;
    public static final int TODAY_FREE = 2;
    public static final int MASS_UNLOCK_20_OFF = 3;
    public static final int POPULAR = 4;
    public static final int APPBANNER = 5;
    public static final int NEW_ARRIVAIS = 6;
    public static final int RANKING = 7;
    public static final int TRENDING = 8;
    public static final int POPULAR_TAGS = 9;

    public static final int MTL = 10;
    public static final int COMPLETE = 11;
    public static final int RECRUIT_TRANSLATORS = 12;
    public static final int YOU_VIP_BOOK_LIST = 13;
    public static final int THEME_SECTION = 14;

    public static final int NOT_TYPE = 16;

    public static final int FREE_VIP_LIBRARY = 17;
    public static final int BL_OR_ROMANCE = 18;

    /**
     * Not set by the constructor, so it is 0 until setPageNum is called.
     */
    private int pageNum;
    /**
     * Fixed at construction: there is no setter, so a section cannot change its type afterwards.
     */
    private int itemType;
    private List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list;
    private NewHomeModuleDataBean.DataBean.ListBean listBean;

    private List<BookItemBean> bookItemBeanList;

    public List<BookItemBean> getBookItemBeanList() {
        return bookItemBeanList;
    }

    public void setBookItemBeanList(List<BookItemBean> bookItemBeanList) {
        this.bookItemBeanList = bookItemBeanList;
    }

    public NewHomeTypeBean(int itemType, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list, NewHomeModuleDataBean.DataBean.ListBean listBean) {
        this.itemType = itemType;
        this.list = list;
        this.listBean = listBean;
        // Starts as an empty list rather than null, so callers can add books straight away without
        // a null check.
        this.bookItemBeanList = new ArrayList<>();
    }

    public List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> getList() {
        return list;
    }

    public void setList(List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list) {
        this.list = list;
    }

    public NewHomeModuleDataBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(NewHomeModuleDataBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
