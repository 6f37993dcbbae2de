/*
 * Carries a single int count given at construction, which the setter may later overwrite; no range
 * is checked.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class BookUpdateRx {
    private int updateNum;

    public BookUpdateRx(int updateNum) {
        this.updateNum = updateNum;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}
