/*
 * Adds list-loading callbacks to the base view: one for success with a bean, one for failure with
 * a message and the page number.
 */
package com.welsafen.android.flying_lines.view.iview.base;

//基础文字和加载的操作

public interface BaseLomeView<B,E> extends BaseGeneralView<E> {

    void getListDataSc(B bean);

    void getListDataErr(String msg, int page);

}
