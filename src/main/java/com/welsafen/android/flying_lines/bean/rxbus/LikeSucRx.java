/*
 * Immutable bus event pairing an int likeType with an int id, both fixed at construction.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class LikeSucRx {
    private int likeType;
    private int id;

    public LikeSucRx(int likeType, int id) {
        this.likeType = likeType;
        this.id = id;
    }

    public int getLikeType() {
        return likeType;
    }

    public int getId() {
        return id;
    }
}
