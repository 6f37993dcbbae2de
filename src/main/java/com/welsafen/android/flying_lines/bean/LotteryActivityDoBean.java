/*
 * A response wrapper holding an ActivityJumpDataBean. Because it implements Serializable, Java
 * serialization of an instance also requires a non-null data to be serializable.
 */
package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;

public class LotteryActivityDoBean extends BaseBean implements Serializable {

    private ActivityJumpDataBean data;

    public ActivityJumpDataBean getData() {
        return data;
    }

    public void setData(ActivityJumpDataBean data) {
        this.data = data;
    }
}
