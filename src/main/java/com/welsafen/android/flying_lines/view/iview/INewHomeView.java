/*
 * Declares a fragment-bound home view that receives the module layout, module data, daily updates
 * and header banner. Each arrives as its own bean through a separate method, so the sections can
 * be filled on their own.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.GetNewHomeModuleBean;
import com.welsafen.android.flying_lines.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.flying_lines.bean.NewHomeHeadBannerBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface INewHomeView extends BaseGeneralView<FragmentEvent> {
    /**
     * Receives a GetNewHomeModuleBean; module contents come in separately through
     * getNewHomeModuleData.
     */
    void getNewHomeModule(GetNewHomeModuleBean getNewHomeModuleBean);
    void getNewHomeModuleData(NewHomeModuleDataBean newHomeModuleDataBean);
    void getNewHomeDailyUpdates(NewHomeDailyUpdatesBean newHomeDailyUpdatesBean);
    void getHomeHeadBanner(NewHomeHeadBannerBean homeHeadBannerBean);
}
