package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.GetNewHomeModuleBean;
import com.welsafen.android.flying_lines.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.flying_lines.bean.NewHomeHeadBannerBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.model.NewHomeModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.INewHomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the new home screen. Each request is bound to the fragment's DESTROY event, so a
 * response arriving after the fragment is destroyed is not delivered to the view.
 */
public class NewHomePresenter extends BaseGeneralPresenter<INewHomeView> {
    NewHomeModel newHomeModel = new NewHomeModel();

    /**
     * 新版 首页 获取栏目
     */
    public void getNewHomeModule() {
        newHomeModel.getNewHomeModule(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<GetNewHomeModuleBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(GetNewHomeModuleBean bean) {
                // A null bean is dropped silently, so the view gets neither data nor an error
                // callback in that case.
                if (bean != null) {
                    gh().getNewHomeModule(bean);
                }
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
                // On failure the view first gets the error, then a toast showing the status code
                // string itself.
                gh().getDataErr(statusCode, obj);
                gh().showToast(statusCode);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 新版 首页  模块数据
     */
    public void getNewHomeModuleData(List<Map> mapList) {
        // The list of maps is turned into the request body as given; this method does not check
        // for an empty list.
        newHomeModel.getNewHomeModuleData(getDufRequestBody(mapList), gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NewHomeModuleDataBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(NewHomeModuleDataBean bean) {
                if (bean != null) {
                    gh().getNewHomeModuleData(bean);
                }
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
                gh().getDataErr(statusCode, obj);
                gh().showToast(statusCode);
            }

            @Override
            public void onGFinish() {

            }
        });
    }


    /**
     * Requests one page of daily updates with a fixed page size of 10. For example, pageNum 3 asks
     * for the third block of 10 items. The paging base comes from the caller and the server.
     */
    public void getNewHomeDailyUpdates(int pageNum) {
        Map map = new HashMap();
        map.put("pageNum", pageNum);
        // Page size is fixed here; a view that detects the last page by a short page must use the
        // same 10.
        map.put("pageSize", 10);
        newHomeModel.getNewHomeDailyUpdates(getDufRequestBody(map), gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NewHomeDailyUpdatesBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(NewHomeDailyUpdatesBean bean) {
                if (bean != null) {
                    gh().getNewHomeDailyUpdates(bean);
                }
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
                gh().getDataErr(statusCode, obj);
                gh().showToast(statusCode);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 首页头部轮播
     */
    public void getHeadBanner() {
        // Loads the header carousel; it follows the same null check and failure path as the module
        // requests.
        newHomeModel.getHomeHeadBanner(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NewHomeHeadBannerBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(NewHomeHeadBannerBean bean) {
                if (bean != null) {
                    gh().getHomeHeadBanner(bean);
                }
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
                gh().getDataErr(statusCode, obj);
                gh().showToast(statusCode);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
