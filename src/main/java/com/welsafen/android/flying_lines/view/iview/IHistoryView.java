/*
 * Declares a fragment-bound view that receives a ReadHistoryBean to show and a BaseBean from
 * delReadHistorySuc.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ReadHistoryBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IHistoryView extends BaseGeneralView<FragmentEvent> {
    void showReadHistory(ReadHistoryBean baseBean);
    void delReadHistorySuc(BaseBean baseBean);
}
