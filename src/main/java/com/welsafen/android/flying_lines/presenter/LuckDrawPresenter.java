/*
 * Drives a lottery screen by passing each request to one LuckDrawModel and routing the result to
 * ILuckDrawView callbacks. Every request is bound with bindUntilEvent(FragmentEvent.DESTROY), so
 * RxLifecycle ends the stream when the fragment is destroyed and no result reaches a destroyed
 * view. The methods are independent and can be called in any order; they share only the model.
 * Both share requests report through shareSuccess and shareFailed, and both draw requests report
 * success through luckDraw, so the view sees the same callbacks whichever request produced them.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.LatestWinningRecordsBean;
import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesBean;
import com.welsafen.android.flying_lines.bean.LotteryUserTimesBean;
import com.welsafen.android.flying_lines.bean.ReadLuckDrawDataBean;
import com.welsafen.android.flying_lines.model.LuckDrawModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ILuckDrawView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class LuckDrawPresenter extends BaseGeneralPresenter<ILuckDrawView> {

    /**
     * The single model instance serves all six requests and is the only state the presenter holds.
     */
    LuckDrawModel luckDrawModel = new LuckDrawModel();

    public void loadPageData(){
        luckDrawModel.getLuckDrawData(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(Object o) {
                // The raw callback delivers an Object that must be a three-element array ordered
                // winning records, prizes, user times; any other order or type fails the casts
                // below with ClassCastException.
                Object[] arr = (Object[]) o;
                LatestWinningRecordsBean latestWinningRecordsBean = (LatestWinningRecordsBean) arr[0];
                LotteryPrizesBean lotteryPrizesBean= (LotteryPrizesBean) arr[1];
                LotteryUserTimesBean lotteryUserTimesBean= (LotteryUserTimesBean) arr[2];

                // All three parts reach the view in one call, so the page is filled together.
                getView().showData(latestWinningRecordsBean,lotteryPrizesBean,lotteryUserTimesBean);

            }

            @Override
            public void onGFailure(String msg, Object o) {
                // Failure passes both the message and the extra object, unlike the share requests,
                // which pass only the message.
                getView().getDataErr(msg,o);
            }
        });

    }
    //分享成功增加分享次数
    public void addShareTimes(){
        // On success the returned LotteryUserTimesBean goes to shareSuccess; on failure only the
        // message reaches shareFailed.
        luckDrawModel.getShareTimesAdd(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LotteryUserTimesBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(LotteryUserTimesBean lotteryUserTimesBean) {

                getView().shareSuccess(lotteryUserTimesBean);

            }

            @Override
            public void onGFailure(String msg, Object o) {
                getView().shareFailed(msg);

            }
        });

    }

    public void addReadShareTimes(){
        // Same flow as addShareTimes against a different model method, so the view cannot tell
        // from the callback which of the two succeeded.
        luckDrawModel.getReadShareTimesAdd(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LotteryUserTimesBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(LotteryUserTimesBean lotteryUserTimesBean) {

                getView().shareSuccess(lotteryUserTimesBean);

            }

            @Override
            public void onGFailure(String msg, Object o) {
                getView().shareFailed(msg);

            }
        });

    }

    //抽奖
    public void activityLotteryDo(){
        // The only request in this presenter built with DialogPyte.Always; the other five use
        // DialogPyte.NO.
        luckDrawModel.activityLotteryDo(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LotteryActivityDoBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable disposable) {
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(LotteryActivityDoBean lotteryActivityDoBean) {

                getView().luckDraw(lotteryActivityDoBean);

            }

            @Override
            public void onGFailure(String msg, Object o) {
                // A failed draw surfaces only as a toast, not through an error callback.
                getView().showToast(msg);
            }
        });

    }

    //获取阅读抽奖信息
    public void getReadLuckDrawData(){
        luckDrawModel.getReadLuckDrawData(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ReadLuckDrawDataBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(ReadLuckDrawDataBean readLuckDrawDataBean) {

                // Read-draw data has its own success and error callbacks, separate from
                // loadPageData's showData and getDataErr.
                getView().showReadData(readLuckDrawDataBean);

            }

            @Override
            public void onGFailure(String msg, Object o) {
                getView().showReadDataError(msg,o);

            }
        });
    }

    //阅读抽奖
    public void getLotteryDoReading(){
        luckDrawModel.getLotteryDoReading(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LotteryActivityDoBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(LotteryActivityDoBean lotteryActivityDoBean) {

                // Reading draws reuse luckDraw, so the view handles both kinds of draw with one
                // callback; failure reuses shareFailed with the message only.
                getView().luckDraw(lotteryActivityDoBean);

            }

            @Override
            public void onGFailure(String msg, Object o) {
                getView().shareFailed(msg);

            }
        });

    }
}
