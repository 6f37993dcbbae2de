/*
 * Fetches vote messages for one id from a MsgModel and hands the MsgVoteBean to the view, with the
 * request bound to the fragment's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.MsgVoteBean;
import com.welsafen.android.flying_lines.model.MsgModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ILikesView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class LikesPresenter extends BaseGeneralPresenter<ILikesView>{

    MsgModel msgModel = new MsgModel();

    /**
     * id is forwarded unchanged. Failures reach the view through getDataErr and a toast of the
     * description.
     */
    public void getMessagesVote(String id){
        msgModel.getMessagesVote( id , getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<MsgVoteBean>(DialogPyte.NO) {
                    @Override
                    public void onGFailure(String desc, Object error) {
                        getView().getDataErr(desc,error);
                        getView().showToast(desc);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(MsgVoteBean msgVoteBean) {
                        // Unlike the like presenters, this makes no null check, so showMsgVotes is
                        // called with the result even when it is null.
                        getView().showMsgVotes( msgVoteBean);
                    }

                });
    }

}
