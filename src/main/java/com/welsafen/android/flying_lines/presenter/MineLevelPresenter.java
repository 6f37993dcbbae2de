/*
 * Fetches a user's level data and submits a reward score through one LevelModel, sending results
 * to IMineLevelView. Both calls are bound to the fragment's DESTROY event, and both report failure
 * twice: once through getDataErr with the message and extra object, and once as a toast.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.MineLevelBean;
import com.welsafen.android.flying_lines.model.LevelModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IMineLevelView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MineLevelPresenter extends BaseGeneralPresenter<IMineLevelView> {
    LevelModel levelModel = new LevelModel();

    public void getMineLevel(String uid){
        // Uses DialogPyte.FRIST, while getRewardScore uses DialogPyte.NO; the uid is passed to the
        // model as given.
        levelModel.getMineLevel(uid,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<MineLevelBean>(DialogPyte.FRIST) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(MineLevelBean mineLevelBean) {

                getView().showMineLevel(mineLevelBean);

            }

            @Override
            public void onGFailure(String msg, Object o) {
            getView().getDataErr(msg,o);
                getView().showToast(msg);

            }
        });

    }

    public void getRewardScore(int reward , String token){
        // Reward and token go straight to the model, and the plain BaseBean response is forwarded
        // to the view's getRewardScore without inspection.
        levelModel.getRewardScore(reward,token,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGFinish() {

            }

            @Override public void onGSuccess(BaseBean mineLevelBean) {

                getView().getRewardScore(mineLevelBean);

            }

            @Override
            public void onGFailure(String msg, Object o) {
                getView().getDataErr(msg,o);
                getView().showToast(msg);

            }
        });

    }
}
