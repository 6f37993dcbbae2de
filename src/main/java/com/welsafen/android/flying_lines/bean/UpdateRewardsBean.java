/*
 * Keeps data as a plain Object, so its shape is not fixed by this class.
 */
package com.welsafen.android.flying_lines.bean;

public class UpdateRewardsBean extends BaseBean {
    private Object data;

    public Object getData() {
        return data;
    }
}
