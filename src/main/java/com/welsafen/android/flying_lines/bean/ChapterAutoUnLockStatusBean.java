/*
 * A response whose data is a single int, parsed by objectFromData; data stays 0 when the key is
 * missing.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

public class ChapterAutoUnLockStatusBean extends BaseBean{

    private int data;

    public static ChapterAutoUnLockStatusBean objectFromData(String str) {

        return new Gson().fromJson(str, ChapterAutoUnLockStatusBean.class);
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

}
