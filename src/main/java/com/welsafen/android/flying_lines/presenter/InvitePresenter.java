/*
 * Requests a user's invite information and an invite reward through one InviteModel, both bound
 * with RxLifecycle to FragmentEvent.DESTROY. Each request builds its own callback with
 * DialogPyte.NO. A non-null InviteBean goes to showInviteInfo and a non-null BaseBean goes to
 * getInviteRewardSuc, while null results are dropped. Failures call getDataErr and then showToast
 * with the message, and since only the model is kept, the two calls do not depend on each other's
 * order.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.InviteBean;
import com.welsafen.android.flying_lines.model.InviteModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IInviteView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class InvitePresenter extends BaseGeneralPresenter<IInviteView> {

    InviteModel inviteModel = new InviteModel();

    /**
     * 邀请信息获取
     */
    public void getInviteInfo(String userId) {
        inviteModel.getInviteInfo(userId, gh().bindUntilEvent(FragmentEvent.DESTROY),
                new InviteInfoCallback(DialogPyte.NO));
    }

    /**
     * 邀请奖励获取
     */
    public void getInviteReward(String userId, String taskid) {
        // userId and taskid are passed to the model unchanged and in that order.
        inviteModel.getInviteReward(userId, taskid, gh().bindUntilEvent(FragmentEvent.DESTROY),
                new InviteRewardCallback(DialogPyte.NO));
    }

    class InviteInfoCallback extends GeneralApiCallback<InviteBean> {

        InviteInfoCallback(DialogPyte dialogPyte) {
            super(dialogPyte);
        }

        @Override
        public void onGSuccess(InviteBean data) {
            if (data != null) {
                gh().showInviteInfo(data);
            }
        }

        @Override
        public void onGFailure(String message, Object extra) {
            gh().getDataErr(message, 0);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable d) {

        }
    }

    class InviteRewardCallback extends GeneralApiCallback<BaseBean> {

        InviteRewardCallback(DialogPyte dialogPyte) {
            super(dialogPyte);
        }

        @Override
        public void onGSuccess(BaseBean data) {
            // A null reward response is dropped, so getInviteRewardSuc never receives null.
            if (data != null) {
                gh().getInviteRewardSuc(data);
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
}
