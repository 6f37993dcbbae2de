package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.ReadModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.INovelReadRmdView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for recommendations on the reading page. It is bound to ActivityEvent.DESTROY because
 * it runs in an activity, not a fragment.
 */
public class NovelReadRmdPresenter extends BaseGeneralPresenter<INovelReadRmdView> {
    ReadModel readModel = new ReadModel();
    BookModel bookModel = new BookModel();

    /**
     * @novelId 小说id
     * 获取本阅读页面推荐书籍
     */
    public void getRecommendBook(int novelId) {
        // The 0 is a fixed second argument to the model. DialogPyte.Always is passed for this
        // request.
        readModel.getRecommendBook(novelId, 0, gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<RecommendBookBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(RecommendBookBean bean) {
                gh().showRecommendBooks(bean);
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
                // The failure is reported through getDataErr only; no toast is shown.
                gh().getDataErr(statusCode, obj);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 加入书架
     */
    public void addCollection(Integer novelID, String source) {
        bookModel.addCollection(novelID, source, gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean bean) {
                gh().addCollectionSuc(bean);
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
                gh().getDataErr(statusCode, obj);
                gh().showToast(statusCode);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 获取预支价格
     */
    public void getAdvPrice(int novelID) {
        // DialogPyte.NO is passed here; on failure only a toast is shown.
        bookModel.getAdvanceListPrice2(novelID, gh().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<VipChapterProductBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(VipChapterProductBean bean) {
                // No null check is made, so showAdvanceList receives whatever bean arrives.
                gh().showAdvanceList(bean);
            }

            @Override
            public void onGFailure(String statusCode, Object obj) {
                gh().showToast(statusCode);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
