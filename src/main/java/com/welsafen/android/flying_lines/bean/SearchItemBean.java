/*
 * One search-list row implementing MultiItemEntity, so getItemType drives layout selection in a
 * multi-type adapter, while type is a separate int field.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchItemBean implements MultiItemEntity {
    private int id;
    private int itemType;
    private int type;
    private String novelName;
    private String novelThumb;
    private String searchKey;

    public int getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public int getType() {
        return type;
    }

    public String getNovelName() {
        return novelName;
    }

    public String getNovelThumb() {
        return novelThumb;
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * searchKey is the only writable field, so a caller can set the key on a row after it is
     * built.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
