/*
 * Fetches the level-up task list from LevelModel, bound to FragmentEvent.DESTROY, forwards the
 * LevelUpBean to showLevelUpList, and sends failures to getDataErr and showToast.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.LevelUpBean;
import com.welsafen.android.flying_lines.model.LevelModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ILevelUpView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class LevelUpPresenter extends BaseGeneralPresenter<ILevelUpView> {

    LevelModel levelModel=new LevelModel();

    /**
     * 获取升级任务
     */
    public void getLevelUpTask() {
        // Unlike the other presenters in this package, this callback is built with
        // DialogPyte.FRIST instead of DialogPyte.NO.
        levelModel.getLevelUpTask(gh().bindUntilEvent(FragmentEvent.DESTROY),
                new LevelUpCallback(DialogPyte.FRIST));
    }

    class LevelUpCallback extends GeneralApiCallback<LevelUpBean> {

        LevelUpCallback(DialogPyte dialogPyte) {
            super(dialogPyte);
        }

        @Override
        public void onGSuccess(LevelUpBean data) {
            // No null check is made here, so whatever bean the callback receives is passed on as
            // is.
            gh().showLevelUpList(data);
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
