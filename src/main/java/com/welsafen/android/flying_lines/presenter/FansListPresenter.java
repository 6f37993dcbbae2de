/*
 * Presenter for the fans-list screen that requests fan rankings, the gift list and gift-and-vote
 * counts, and sends gifts, passing each result to the attached IFansListView. Fan data comes from
 * RankModel, and all gift work goes through GiftVoteModel. Each call is bound to the fragment's
 * DESTROY event and answered by a GeneralApiCallback. Its success branch calls one view method and
 * its failure branch calls getDataErr. The methods share only the two model instances and can be
 * called in any order.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.FansListBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.GiftListBean;
import com.welsafen.android.flying_lines.model.GiftVoteModel;
import com.welsafen.android.flying_lines.model.RankModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IFansListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class FansListPresenter extends BaseGeneralPresenter<IFansListView>{

    /**
     * Created with the presenter and reused; rankModel serves only getFansList.
     */
    RankModel rankModel = new RankModel();
    GiftVoteModel giftVoteModel = new GiftVoteModel();

    //获取粉丝列表
    public void getFansList(int bookId, String key){
        rankModel.getFansList(bookId, key, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<FansListBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(FansListBean fansListBean) {
                        // A null bean is ignored without telling the view, unlike the other three
                        // methods, which pass their bean straight through.
                        if (fansListBean != null) {
                            getView().showFansList(fansListBean);
                        }
                    }

                    @Override
                    public void onGFailure(String error, Object object) {
                        // Only the fans-list failure also shows a toast; the gift and vote
                        // failures just call getDataErr.
                        getView().getDataErr(error, object);
                        getView().showToast(error);
                    }

                    // Nothing runs on finish and the Disposable is dropped, so cancellation relies
                    // on the DESTROY binding alone.
                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });
    }

    //获取礼物列表
    public void getGiftList(int bookId){
        // The first argument is the fixed string "1" on every call, and no key is sent, unlike
        // getFansList and getGiftAndVote.
        giftVoteModel.getGiftList("1", bookId, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<GiftListBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(GiftListBean giftListBean) {
                        getView().showGiftList(giftListBean);
                    }

                    @Override
                    public void onGFailure(String error, Object object) {
                        getView().getDataErr(error, object);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });
    }

    //赠送礼物
    public void giveGift(int giftId, int count, String key){
        // The gift is identified by giftId alone, with no bookId. count is forwarded unchecked, so
        // a zero or negative value reaches the model as is.
        giftVoteModel.giveGift(giftId, count, key, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.Always) {
                    @Override
                    public void onGSuccess(BaseBean baseBean) {
                        getView().giveGiftSuc(baseBean);
                    }

                    @Override
                    public void onGFailure(String error, Object object) {
                        getView().getDataErr(error, object);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });
    }

    //获取礼物和月票数量
    public void getGiftAndVote(int bookId, String key){
        // Takes bookId and key like getFansList, and the combined GiftAndVoteBean reaches
        // showGiftAndVotes with no null check.
        giftVoteModel.getGiftAndVote(bookId, key, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<GiftAndVoteBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(GiftAndVoteBean giftAndVoteBean) {
                        getView().showGiftAndVotes(giftAndVoteBean);
                    }

                    @Override
                    public void onGFailure(String error, Object object) {
                        getView().getDataErr(error, object);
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
