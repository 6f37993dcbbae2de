/*
 * Carries one novelId string, set by the only constructor and replaceable through the setter; it
 * is stored unchecked.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class SearchToLibrary {
    public SearchToLibrary(String novelId) {
        this.novelId = novelId;
    }

    private String novelId;

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

}
