/*
 * Fetches the score and duration summary, sign-in list, daily missions and score-expiry prompt for
 * an IPlumeView, performs a sign-in, checks video-ad rewards and posts location statistics. Each
 * public method hands one request to a model object, together with the view's
 * FragmentEvent.DESTROY binding and an anonymous GeneralApiCallback, so results arrive through
 * onGSuccess or onGFailure rather than as return values. On success the bean goes to a matching
 * view method. Failures go to getDataErr plus a toast in every method except checkVideoAdRewards.
 * The presenter keeps no state besides its three model instances.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.DailyMissionsBean;
import com.welsafen.android.flying_lines.bean.ScoreAndDurationBean;
import com.welsafen.android.flying_lines.bean.ScoreExpireBean;
import com.welsafen.android.flying_lines.bean.SignInListBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.model.BuriedPointModel;
import com.welsafen.android.flying_lines.model.ScoreModel;
import com.welsafen.android.flying_lines.model.TaskModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IPlumeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class PlumePresenter extends BaseGeneralPresenter<IPlumeView> {
    /**
     * Each presenter instance builds its own models in these package-visible fields, and nothing
     * here reassigns them.
     */
    ScoreModel scoreModel = new ScoreModel();
    TaskModel taskModel = new TaskModel();
    BuriedPointModel buriedPointModel = new BuriedPointModel();

    public void getScoreAndDuration(String token) {
        // The view's DESTROY binding stops the request from delivering results once the fragment
        // is destroyed. Among the calls here, only this one passes DialogPyte.FRIST; the others
        // pass DialogPyte.NO or nothing.
        scoreModel.getScoreAndDuration(token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ScoreAndDurationBean>(DialogPyte.FRIST) {
                    @Override
                    public void onGSuccess(ScoreAndDurationBean scoreAndDurationBean) {
                        getView().showScoreAndDuration(scoreAndDurationBean);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        // Failures reach the view twice: getDataErr receives both the message and
                        // the extra data object, and the same message is then shown as a toast.
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    // onGFinish and onGSubscribe must be overridden but do nothing here, so
                    // completion has no effect and the Disposable is not kept; cancellation relies
                    // only on the lifecycle binding.
                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void getSignInData(String token) {
        scoreModel.getSignInData(token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<SignInListBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(SignInListBean signInListBean) {
                        getView().showSignInListBean(signInListBean);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void getDailyMissions(String token) {
        scoreModel.getDailyMissions(token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<DailyMissionsBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(DailyMissionsBean dailyMissionsBean) {
                        getView().showDailyMissions(dailyMissionsBean);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void toSignIn(String token) {
        // This call performs the sign-in instead of reading data, and the view receives the
        // SignInSucBean through signInSuccess. Nothing here refreshes the sign-in list afterwards,
        // so a refreshed list needs a separate call to getSignInData.
        scoreModel.toSignIn(token, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<SignInSucBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(SignInSucBean signInSucBean) {
                        getView().signInSuccess(signInSucBean);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void scoreExpirePrompt() {
        // Unlike the other score requests, this one takes no token; the model call receives only
        // the lifecycle binding and the callback.
        scoreModel.scoreExpirePrompt(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ScoreExpireBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(ScoreExpireBean scoreExpireBean) {
                        getView().scoreExpirePrompt(scoreExpireBean);
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }

    public void checkVideoAdRewards() {
        // This request goes through TaskModel, not ScoreModel.
        taskModel.checkVideoAdRewards(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                getView().showCheckVideoAdRewards(baseBean);
                // hideNetDialog runs only after a successful result. The failure branch below
                // calls only getDataErr: it neither hides the dialog nor shows a toast.
                getView().hideNetDialog();
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().getDataErr(msg, data);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
            }
        });
    }

    public void locationStatistics(Map<String, Object> params) {
        // The inherited getDufRequestBody turns the params map into the request body before
        // sending. The callback uses GeneralApiCallback's no-argument constructor instead of a
        // DialogPyte value.
        buriedPointModel.locationStatistics(getDufRequestBody(params), getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>() {

                    // The response body is ignored, so only failures reach the view.
                    @Override
                    public void onGSuccess(BaseBean baseBean) {

                    }

                    @Override
                    public void onGFailure(String msg, Object data) {
                        getView().getDataErr(msg, data);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {
                    }
                });
    }
}
