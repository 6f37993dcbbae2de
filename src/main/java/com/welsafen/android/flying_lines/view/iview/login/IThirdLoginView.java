/*
 * Contract for third-party login. Unlike the other login views, it is tied to ActivityEvent
 * lifecycle events rather than FragmentEvent ones.
 */
package com.welsafen.android.flying_lines.view.iview.login;

import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IThirdLoginView extends BaseGeneralView<ActivityEvent> {

    //请求成功
    void thirdLogin(LoginBean bean);
    void checkFissionReward(boolean bean);
}
