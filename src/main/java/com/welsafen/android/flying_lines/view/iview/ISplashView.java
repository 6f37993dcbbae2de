/*
 * Declares activity-side callbacks for configuration, token refresh, splash info and S2s jump
 * data, keyed to ActivityEvent. Two token callbacks share LoginBean, and the S2s jump has both a
 * success callback with a bean and a failure callback with none.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.ConfigurationBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.bean.SplashBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ISplashView extends BaseGeneralView<ActivityEvent> {

    void getConfiguration(ConfigurationBean configurationBean);

    /**
     * The Asyn variant takes the same LoginBean as showRefreshToken, so only the method called
     * tells the two paths apart.
     */
    void showRefreshTokenAsyn(LoginBean loginBean);

    void showRefreshToken(LoginBean loginBean);

    void showSplashInfo(SplashBean splashBean);

    void showS2sJumpBean(S2sJumpBean s2sJumpBean);

    /**
     * Carries no argument, so no failure detail reaches the implementor.
     */
    void showS2sJumpFaild();
}
