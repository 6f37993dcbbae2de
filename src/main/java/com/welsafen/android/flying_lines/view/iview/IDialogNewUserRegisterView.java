/*
 * View contract typed on FragmentEvent with one method, showPackReward, which receives a
 * GetPackRewardBean.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.GetPackRewardBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * (弹窗展示新用户注册的奖励界面)
 */
public interface IDialogNewUserRegisterView extends BaseGeneralView<FragmentEvent>{

    void showPackReward(GetPackRewardBean bean);
}
