/*
 * Carries an int type plus either an isAdd flag or an int novelId, depending on the constructor.
 * Each constructor sets type and at most one other field.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class SpeedReadRx {

    private int type;
    private int novelId;
    private boolean isAdd;

    public boolean isAdd() {
        return isAdd;
    }

    public SpeedReadRx(int type, boolean isAdd) {
        this.type = type;
        this.isAdd = isAdd;
    }

    /**
     * Sets type and novelId; isAdd keeps its default of false.
     */
    public SpeedReadRx(int type, int novelId) {
        this.type = type;
        this.novelId = novelId;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    /**
     * Sets only type, so novelId stays 0 and isAdd stays false.
     */
    public SpeedReadRx(int type) {
        this.type = type;

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
