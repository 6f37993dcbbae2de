/*
 * Drives the catalogue screen with four independent requests: a paged chapter catalogue from
 * ReadModel, and book details, continuation info and advance-list prices from BookModel. Most
 * results are null-checked and then handed to a matching ICatalogueView method. Every request is
 * bound to the fragment's DESTROY event. The presenter keeps no state between calls apart from its
 * two models, so the methods do not depend on each other's order.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.ReadModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ICatalogueView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CataloguePresenter extends BaseGeneralPresenter<ICatalogueView> {

    ReadModel readModel = new ReadModel();
    BookModel bookModel = new BookModel();
    /**
     * Packs paging and ordering into a map that getDufRequestBody turns into the request body,
     * while novelId and bookTitle travel as separate call arguments. For page 2 and pageSize 50,
     * the map holds page=2, pageSize=50, and orderBy set to the OrderByType object as given.
     */
    public void getBookCatalogue(int page, int pageSize, OrderByType orderByType, int novelId, String bookTitle) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("orderBy", orderByType);
        // These callbacks are built with DialogPyte.NO, whereas AboutPresenter and the category
        // presenters use the no-argument constructor.
        readModel.getBookCatalogue(getDufRequestBody(map), novelId, bookTitle, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ChapterBean chapterBean) {
                // Both the bean and its data must be non-null before the view is updated; a
                // response without data is dropped and no error is shown.
                if (chapterBean != null && chapterBean.getData() != null)
                    getView().showBookCatalogue(chapterBean);
            }

            @Override
            public void onGFailure(String s, Object o) {
                getView().getDataErr(s, o);
                getView().showToast(s);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getContinuedInfoByNovelId(int novelId) {
        bookModel.getContinuedInfoByNovelId(novelId, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterBrokenBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ChapterBrokenBean chapterBrokenBean) {
                // A null continuation result is ignored, while failures reach both getDataErr and
                // a toast.
                if (chapterBrokenBean != null)
                    getView().showChapterBroken(chapterBrokenBean);
            }

            @Override
            public void onGFailure(String s, Object o) {
                getView().getDataErr(s, o);
                getView().showToast(s);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getBookDetails(int novelId, String bookTitle) {
        bookModel.getBookDetails(novelId,bookTitle,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookDetailsBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BookDetailsBean detailsBean) {
                if (detailsBean != null)
                    getView().showBookDetails(detailsBean);
            }

            @Override
            public void onGFailure(String s, Object o) {
                getView().getDataErr(s, o);
                getView().showToast(s);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getAdvanceListPrice(int novelId){
        // This request uses DialogPyte.Always, not the DialogPyte.NO used by the other three
        // requests in this class.
        bookModel.getAdvanceListPrice(novelId,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<VipChapterProductBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(VipChapterProductBean vipChapterProductBean) {
                // Unlike the other callbacks in this class, there is no null check here, so
                // showAdvanceList receives whatever the callback delivers, null included.
                getView().showAdvanceList(vipChapterProductBean);
            }

            @Override
            public void onGFailure(String s, Object o) {
                // The toast carries the failure message; showAdvanceListFaild is also called from
                // onGFinish below.
                getView().showToast(s);
                getView().showAdvanceListFaild();
            }

            @Override
            public void onGFinish() {
                getView().showAdvanceListFaild();
            }
        });
    }

}
