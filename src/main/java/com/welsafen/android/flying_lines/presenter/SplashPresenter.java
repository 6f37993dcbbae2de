/*
 * Runs the splash screen's network requests: splash info, app configuration, two token refreshes,
 * location statistics, an ad S2S jump and a tourist call. Each method passes its request to
 * ConfigModel or BuriedPointModel with the transformer from bindUntilEvent(ActivityEvent.DESTROY),
 * so RxLifecycle ends the request once the activity is destroyed. A successful bean is handed to a
 * matching method reached through gh(). Failures mostly go to getDataErr, often with a toast,
 * though some methods report them differently. The methods share no state beyond the model fields,
 * and nothing here requires them to be called in any order.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ConfigurationBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.bean.SplashBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.BuriedPointModel;
import com.welsafen.android.flying_lines.model.ConfigModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ISplashView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

// 启动页（广告页）
public class SplashPresenter extends BaseGeneralPresenter<ISplashView> {
    ConfigModel configModel = new ConfigModel();
    BookModel bookModel = new BookModel();
    /**
     * Location statistics go through this model, while every other request in this class uses
     * configModel.
     */
    BuriedPointModel buriedPointModel = new BuriedPointModel();

    public void getSplashInfo() {
        configModel.getSplashInfo(gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<SplashBean>() {
            @Override
            public void onGSuccess(SplashBean bean) {
                // A null bean is skipped silently: neither showSplashInfo nor getDataErr runs, so
                // the caller gets no callback at all for that response.
                if (bean != null){
                    gh().showSplashInfo(bean);
                }
            }

            @Override
            public void onGFailure(String msg,Object obj) {
                // The raw error object goes to getDataErr, and the message is also shown as a
                // toast.
                gh().getDataErr(msg,obj);
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }

    public void refreshTokenAsyn(String uid,String portrait,String nickname) {
        // Unlike getSplashInfo, this callback is built with DialogPyte.NO, and failures reach
        // getDataErr without a toast.
        configModel.refreshTokenAsyn(uid,portrait,nickname,gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<LoginBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(LoginBean bean) {
                // The bean is forwarded even when null; there is no null check here as there is in
                // getSplashInfo.
                gh().showRefreshTokenAsyn(bean);
            }

            @Override
            public void onGFailure(String msg,Object obj) {
                gh().getDataErr(msg,obj);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }

    public void getRefreshToken() {
        // Takes no user fields, unlike refreshTokenAsyn, which sends uid, portrait and nickname.
        // Its callback is also built with DialogPyte.NO.
        configModel.getRefreshToken(gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<LoginBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(LoginBean bean) {
                gh().showRefreshToken(bean);
            }

            @Override
            public void onGFailure(String msg,Object obj) {
                gh().getDataErr(msg,obj);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }

    public void locationStatistics(Map<String, Object> map) {
        // The map is converted by getDufRequestBody before sending, so callers supply plain
        // key/value pairs rather than a body.
        buriedPointModel.locationStatistics(getDufRequestBody(map), gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            // A successful response is ignored; only a failure produces any call through gh().
            @Override
            public void onGSuccess(BaseBean bean) {
            }

            @Override
            public void onGFailure(String msg,Object obj) {
                gh().getDataErr(msg,obj);
                gh().showToast(msg);

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }



    public void getConfiguration() {
        configModel.getConfiguration(gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<ConfigurationBean>() {
            @Override
            public void onGSuccess(ConfigurationBean bean) {
                // As with splash info, a null configuration bean produces no callback, neither
                // success nor error.
                if (bean != null){
                    gh().getConfiguration(bean);
                }
            }

            @Override
            public void onGFailure(String msg,Object obj) {
                gh().getDataErr(msg,obj);
                gh().showToast(msg);

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }

    public void appAdS2sJump(Map map) {
        // Same conversion of the map as in locationStatistics. The callback is built with
        // DialogPyte.NO.
        configModel.appAdS2sJump(getDufRequestBody(map), gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<S2sJumpBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(S2sJumpBean bean) {
                gh().showS2sJumpBean(bean);
            }

            @Override
            public void onGFailure(String msg, Object obj) {
                // Failure discards msg and obj and only calls showS2sJumpFaild, so the receiver
                // gets no error text to display.
                gh().showS2sJumpFaild();
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }
    public void tourist() {
        // Both outcomes are ignored: neither success nor failure calls anything through gh().
        configModel.tourist(gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean bean) {
            }

            @Override
            public void onGFailure(String msg,Object obj) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });

    }





}
