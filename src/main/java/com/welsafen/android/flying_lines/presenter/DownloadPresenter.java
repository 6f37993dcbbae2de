/*
 * Presenter for the download screen that turns requests into model calls and sends each result
 * back to the attached IDownloadView. Every public method follows the same path: it gathers the
 * arguments and calls ReadModel or DownLoadModel with a lifecycle binding that ends the request on
 * the fragment's DESTROY event. Each call supplies a GeneralApiCallback whose success branch hands
 * the bean to a matching show method and whose failure branch calls getDataErr. The methods share
 * only the two model instances, and none depends on another having run first.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.UnlockChaptersBean;
import com.welsafen.android.flying_lines.model.DownLoadModel;
import com.welsafen.android.flying_lines.model.ReadModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IDownloadView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class DownloadPresenter extends BaseGeneralPresenter<IDownloadView>{

    DownLoadModel downloadModel = new DownLoadModel();
    ReadModel readModel = new ReadModel();

    //章节列表
    public void getBookCatalogue(int page, int pageSize, OrderByType orderByType, int bookId, String key){
        // Only paging and ordering go into the request body, while bookId and key reach the model
        // as separate arguments. orderBy holds the OrderByType value itself, not a string, so its
        // wire form is decided by getDufRequestBody.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("orderBy", orderByType);

        // bindUntilEvent(FragmentEvent.DESTROY) ends the stream when the fragment is destroyed, so
        // a reply arriving later does not reach these callbacks.
        readModel.getBookCatalogue(getDufRequestBody(params),bookId, key, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBean>(DialogPyte.NO){

                    @Override
                    public void onGSuccess(ChapterBean chapterBean) {
                        // A reply with a null bean or null data is dropped, and the view gets
                        // neither the catalogue nor an error.
                        if (chapterBean != null && chapterBean.getData() != null) {
                            getView().showBookCatalogue(chapterBean);
                        }
                    }

                    @Override
                    public void onGFailure(String error, Object object) {
                        // Catalogue failures both report to the view and show a toast, whereas the
                        // three download methods below only call getDataErr.
                        getView().getDataErr(error, object);
                        getView().showToast(error);
                    }

                    // Left empty: nothing runs on finish and the Disposable is not kept, so only
                    // the DESTROY binding ends the request early.
                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });
    }

    //去下载书籍
    public void toDownload(int bookId){
        // Uses the callback's no-argument constructor rather than DialogPyte.NO, and passes the
        // BaseBean to showToDownload with no null check.
        downloadModel.toDownload(bookId, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>() {
                    @Override
                    public void onGSuccess(BaseBean baseBean) {
                        getView().showToDownload(baseBean);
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

    //查询书籍是否下载
    public void checkDownload(int bookId){
        // The CheckDownloadBean goes to showCheckDownload unchanged, and the view reads the
        // download state from it.
        downloadModel.checkDownload(bookId, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<CheckDownloadBean>() {
                    @Override
                    public void onGSuccess(CheckDownloadBean checkDownloadBean) {
                        getView().showCheckDownload(checkDownloadBean);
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

    //解锁章节列表
    public void unlockChapters(int bookId, List<Integer> chapterIds){
        // chapterIds is forwarded exactly as given, so an empty or duplicated list is not filtered
        // here.
        downloadModel.unlockChapters(bookId, chapterIds, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UnlockChaptersBean>() {
                    @Override
                    public void onGSuccess(UnlockChaptersBean unlockChaptersBean) {
                        getView().showUnlockChapters(unlockChaptersBean);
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
