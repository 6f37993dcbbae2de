/*
 * Defines the base contract for screens that show and hide a network progress dialog, report
 * data-load errors and display toast messages.
 */
package com.welsafen.android.flying_lines.view.iview.base;

import com.selvenor.base.IBaseView;

//基础的操作
public interface BaseGeneralView<E> extends IBaseView<E> {

    void showNetDialog();

    void hideNetDialog();

    void getDataErr(String msg, Object o);

    void showToast(String msg);
}
