/*
 * Handles the user-preference screen: fetching the like list, saving a selection and sending an ad
 * S2S jump, all through ConfigModel. Every request is bound to activity DESTROY, and each failure
 * is reported through both getDataErr and a toast.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.bean.UserLikeListBean;
import com.welsafen.android.flying_lines.model.ConfigModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IUserLikeView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class UserLikePresenter extends BaseGeneralPresenter<IUserLikeView> {
    ConfigModel configModel = new ConfigModel();

    /**
     * The map is converted by getDufRequestBody. Unlike SplashPresenter's version of this call,
     * failure here goes to getDataErr plus a toast instead of showS2sJumpFaild.
     */
    public void appAdS2sJump(Map map) {
        configModel.appAdS2sJump(getDufRequestBody(map), gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<S2sJumpBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(S2sJumpBean bean) {
                // The bean is forwarded without a null check.
                gh().showS2sJumpBean(bean);
            }

            @Override
            public void onGFailure(String msg, Object obj) {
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

    /**
     * A null list bean is dropped, so queryUserLikeList is called only with a real result.
     */
    public void queryUserLikeList() {
        configModel.queryUserLikeList(gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UserLikeListBean>() {
            @Override
            public void onGSuccess(UserLikeListBean bean) {
                if (bean != null) {
                    gh().queryUserLikeList(bean);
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

    /**
     * The req string is sent unchanged; any format it needs is the caller's concern.
     */
    public void saveUserLike(String req) {
        configModel.saveUserLike(req,gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean bean) {
                if (bean != null) {
                    // Success passes no data on: only the fact of a non-null response is
                    // signalled, by calling saveUserLike() with no arguments.
                    gh().saveUserLike();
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
}
