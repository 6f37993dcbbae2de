/*
 * Requests recommended guide tags and an ad S2s jump through one ConfigModel, with each request
 * bound by RxLifecycle's bindUntilEvent so its stream ends at ActivityEvent.DESTROY. Each request
 * builds its own inner callback with DialogPyte.NO. On success the callback hands the bean to a
 * matching show method, and on failure it calls getDataErr and then showToast with the same
 * message. No state is kept besides the model, so the two requests may be made in any order or
 * repeated.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.GuideRmdTagBean;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.model.ConfigModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IGuideView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class GuidePresenter extends BaseGeneralPresenter<IGuideView> {

    /**
     * One ConfigModel instance serves both requests for the presenter's whole life.
     */
    ConfigModel configModel =new ConfigModel();

    public void getGuideRmdTags() {
        configModel.getGuideRmdTags(gh().bindUntilEvent(ActivityEvent.DESTROY),
                new GuideRmdTagsCallback(DialogPyte.NO));
    }

    /**
     * The raw, untyped Map goes through getDufRequestBody before reaching the model, so its keys
     * and values are not checked here.
     */
    public void appAdS2sJump(Map map) {
        configModel.appAdS2sJump(getDufRequestBody(map),gh().bindUntilEvent(ActivityEvent.DESTROY),
                new S2sJumpCallback(DialogPyte.NO));
    }

    class GuideRmdTagsCallback extends GeneralApiCallback<GuideRmdTagBean> {

        GuideRmdTagsCallback(DialogPyte dialogPyte) {
            super(dialogPyte);
        }

        @Override
        public void onGSuccess(GuideRmdTagBean data) {
            // A null bean is dropped silently, so showGuideRmdTags is only ever called with data.
            if (data != null) {
                gh().showGuideRmdTags(data);
            }
        }

        @Override
        public void onGFailure(String message, Object extra) {
            gh().getDataErr(message, extra);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable d) {

        }
    }

    class S2sJumpCallback extends GeneralApiCallback<S2sJumpBean> {

        S2sJumpCallback(DialogPyte dialogPyte) {
            super(dialogPyte);
        }

        @Override
        public void onGSuccess(S2sJumpBean data) {
            gh().showS2sJumpBean(data);
        }

        @Override
        public void onGFailure(String message, Object extra) {
            gh().getDataErr(message, extra);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable d) {

        }
    }
}
