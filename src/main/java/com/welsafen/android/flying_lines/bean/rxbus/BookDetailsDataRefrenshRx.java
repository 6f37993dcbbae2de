/*
 * Carries no data; receivers recognise it by its class alone.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class BookDetailsDataRefrenshRx {

    public BookDetailsDataRefrenshRx() {
    }
}
