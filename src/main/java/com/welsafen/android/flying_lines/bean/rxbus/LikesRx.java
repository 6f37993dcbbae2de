/*
 * Has an empty constructor and no data, so only its type is meaningful.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class LikesRx {

    public LikesRx() {
    }
}
