/*
 * Declares a single fragment-bound method that receives a HomeIndexBean, the only data this view
 * adds to BaseGeneralView.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.HomeIndexBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IHomeView extends BaseGeneralView<FragmentEvent> {
    void showHomeIndex(HomeIndexBean bookListBean);
}
