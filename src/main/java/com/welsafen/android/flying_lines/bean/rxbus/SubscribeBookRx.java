/*
 * Carries one int novelId; the only constructor requires it, and the setter can change it later.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class SubscribeBookRx {

    public SubscribeBookRx(int novelId) {
        this.novelId = novelId;
    }

    private int novelId;

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }
}
