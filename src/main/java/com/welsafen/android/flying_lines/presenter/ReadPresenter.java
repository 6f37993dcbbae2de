/*
 * Serves the reading screen. Each public method sends one request through ReadModel or BookModel,
 * tied to the activity's DESTROY event, and routes the returned bean to a matching IReadView
 * method. Besides a signed reading-duration report, it fetches first-purchase, reading-challenge,
 * rating, reading-favorite, limited-free and book-detail data. Every failure reaches the view as a
 * toast, and three requests also call getDataErr. Only getBookDetails passes DialogPyte.Always and
 * filters out a null result; the rest pass DialogPyte.NO and forward the bean as received.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.FirstPurchaseBean;
import com.welsafen.android.flying_lines.bean.GoogleRatingBean;
import com.welsafen.android.flying_lines.bean.HomeActivityDoBean;
import com.welsafen.android.flying_lines.bean.LimitFreeBean;
import com.welsafen.android.flying_lines.bean.UpdateReadTimeBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.ReadModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.util.SignUtil;
import com.welsafen.android.flying_lines.view.iview.IReadView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ReadPresenter extends BaseGeneralPresenter<IReadView> {

    /**
     * Both models are created with the presenter and shared by all its requests. Book details go
     * through bookModel, and every other request goes through readModel.
     */
    ReadModel readModel = new ReadModel();
    BookModel bookModel = new BookModel();

    /**
     * Builds a signed body for a reading-time report. For example, duration 300 and bookId 42 give
     * a map holding duration 300, novelId 42 and the current millisecond timestamp, and then a
     * sign derived from those three entries.
     */
    public void updateReadDuration(long duration, String userId, int bookId) {
        Map<String, Object> map = new HashMap<>();
        map.put("duration", duration);
        map.put("novelId", bookId);
        // The timestamp changes on every call, so the map handed to SignUtil differs even when
        // duration and book repeat.
        map.put("timestamp", System.currentTimeMillis());
        // The sign is computed before it is put into the map, so it is derived from duration,
        // novelId and timestamp only. Keys added after this line would not be part of the value it
        // returns.
        map.put("sign", SignUtil.verifySign(map, "YOUR_SIGN_KEY"));
        // duration and userId are also passed to the model outside the body, and userId is never
        // placed in the signed map.
        readModel.updateReadDuration(getDufRequestBody(map), duration, userId,
                getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UpdateReadTimeBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(UpdateReadTimeBean updateReadTimeBean) {
                        // The bean goes to the view as received. Unlike in getBookDetails, no null
                        // filter is applied here or in the other DialogPyte.NO requests of this
                        // class.
                        getView().updateReadDurationSuc(updateReadTimeBean);
                    }

                    // The Disposable is not kept, so stopping the request is left to the DESTROY
                    // lifecycle binding.
                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFailure(String msg, Object failData) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    public void firstPurchaseGuide() {
        readModel.firstPurchaseGuide(getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<FirstPurchaseBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(FirstPurchaseBean firstPurchaseBean) {
                        getView().showFirstPurchaseBean(firstPurchaseBean);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFailure(String msg, Object failData) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Takes no arguments. The model alone decides what the reading-challenge request sends.
     */
    public void doActivityReadingChallenge() {
        readModel.doActivityReadingChallenge(getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<HomeActivityDoBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(HomeActivityDoBean homeActivityDoBean) {
                        getView().showActivityReadingChallengeBean(homeActivityDoBean);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFailure(String msg, Object failData) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    public void getGoogleRatingBox() {
        readModel.getGoogleRatingBox(getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<GoogleRatingBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(GoogleRatingBean googleRatingBean) {
                        getView().showGoogleRatingBean(googleRatingBean);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFailure(String msg, Object failData) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * bookId is passed to the model to choose the book that the returned list is fetched for.
     */
    public void getReadingFavorite(int bookId) {
        readModel.getReadingFavorite(bookId, getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(BookListBean bookListBean) {
                        getView().showReadingFavoriteBooks(bookListBean);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFailure(String msg, Object failData) {
                        // Here the toast comes before getDataErr, which is the reverse of the
                        // order used by limitedTimeFreeNovel and getBookDetails.
                        getView().showToast(msg);
                        getView().getDataErr(msg, failData);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * Reports failures through both getDataErr and a toast, so the view can react to failData as
     * well as show the message.
     */
    public void limitedTimeFreeNovel(int novelId) {
        readModel.limitedTimeFreeNovel(novelId, getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<LimitFreeBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(LimitFreeBean limitFreeBean) {
                        getView().showLimitFreeBean(limitFreeBean);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFailure(String msg, Object failData) {
                        getView().getDataErr(msg, failData);
                        getView().showToast(msg);
                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    public void getBookDetails(int novelId, String source) {
        bookModel.getBookDetails(novelId, source, getView().bindUntilEvent(ActivityEvent.DESTROY),
                new GeneralApiCallback<BookDetailsBean>(DialogPyte.Always) {
                    @Override
                    public void onGSuccess(BookDetailsBean bookDetailsBean) {
                        // A null details bean is dropped, so the view gets neither details nor an
                        // error for that response.
                        if (bookDetailsBean != null) {
                            getView().showBookDetails(bookDetailsBean);
                        }
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGFailure(String msg, Object failData) {
                        getView().getDataErr(msg, failData);
                        getView().showToast(msg);

                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }
}
