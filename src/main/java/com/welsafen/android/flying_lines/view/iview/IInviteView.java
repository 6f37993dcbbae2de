/*
 * Declares a fragment-bound view that receives an InviteBean to show and a BaseBean when
 * getInviteRewardSuc is called.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.InviteBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IInviteView extends BaseGeneralView<FragmentEvent> {
    void showInviteInfo(InviteBean brithBean);
    void getInviteRewardSuc(BaseBean baseBean);
}
