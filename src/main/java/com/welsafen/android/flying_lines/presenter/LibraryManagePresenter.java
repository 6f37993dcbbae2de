/*
 * Connects a library-management fragment view to a BookModel and a DownLoadModel by forwarding
 * each request to a model and turning each result into a call on the view. Every request is bound
 * with bindUntilEvent(FragmentEvent.DESTROY), so the RxLifecycle binding ends the stream when the
 * fragment is destroyed. Each public method builds its own GeneralApiCallback. Its onGSuccess
 * pushes the result to the view, and its onGFailure reports through getDataErr, adding a toast for
 * the collection and chapter calls but not for the two download calls. Apart from the two model
 * instances, calls share no state.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.DownLoadModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.iview.ILibraryManageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LibraryManagePresenter extends BaseGeneralPresenter<ILibraryManageView> {

    /**
     * One model instance per presenter, reused by delCollection, getAllDownloadChapters and
     * getCollection.
     */
    BookModel bookModel = new BookModel();
    /**
     * Used only by batchDownloadCheck and batchDownload.
     */
    DownLoadModel downLoadModel = new DownLoadModel();

    /**
     * Deletes the collection entry with the given id for the token's user. Success reaches the
     * view through delCollectionSuc, and failure through both getDataErr and a toast showing the
     * error description.
     */
    public void delCollection(String token ,String collectionId) {
        bookModel.delCollection( token , collectionId
                , getView().bindUntilEvent(FragmentEvent.DESTROY),new GeneralApiCallback<BaseBean>(DialogPyte.NO) {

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
                    public void onGSuccess(BaseBean baseBean) {
                        getView().delCollectionSuc(baseBean);
                    }

                });
    }
    /**
     * Unlike every other call in this file, the callback here is built with DialogPyte.Always
     * rather than DialogPyte.NO.
     */
    public void getAllDownloadChapters(List<Integer> bookIds ,String sort){
        // chapters arrive one by one and are handed to the view once the stream finishes
        List<ChapterBean> data = new ArrayList<>();
        // A fresh list is created on each call and captured by the callback, so two overlapping
        // calls never mix results. For example, three emitted chapters give onGFinish a list of
        // three, and a stream that finishes without emitting hands over an empty list.
        bookModel.getAllDownloadChapters(bookIds, sort, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBean>(DialogPyte.Always) {
                    @Override
                    public void onGFailure(String desc, Object error) {
                        getView().getDataErr(desc,error);
                        getView().showToast(desc);
                    }

                    @Override
                    public void onGFinish() {
                        getView().showAllDownloadChapters(data);
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(ChapterBean chapterBean) {
                        // Chapters are kept in arrival order, and the view is not touched here;
                        // only onGFinish passes the list on.
                        data.add(chapterBean);
                    }
                });
    }
    /**
     * Sends a batch download check for the given books, flattening the id list into one string
     * with StringUtils.listToString before it goes to the model.
     */
    public void batchDownloadCheck(final List<Integer> bookId){
        downLoadModel.batchDownloadCheck(StringUtils.listToString(bookId), getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<CheckDownloadBean>(DialogPyte.NO) {
                    @Override
                    public void onGFailure(String desc, Object error) {
                        // Failures here reach the view only through getDataErr, without a toast.
                        getView().getDataErr(desc,error);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(CheckDownloadBean checkDownloadBean) {
                        // The same list the caller passed in is handed back with the result, so
                        // the view can tie the answer to the books it asked about.
                        getView().showCheckDownloadBean(checkDownloadBean,bookId);
                    }
                });
    }
    /**
     * Starts a batch download for the given books. Like batchDownloadCheck, it joins the ids with
     * StringUtils.listToString, reports failure without a toast, and returns the caller's id list
     * alongside the success result.
     */
    public void batchDownload(final List<Integer> bookId){
        downLoadModel.batchDownload(StringUtils.listToString(bookId), getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
                    @Override
                    public void onGFailure(String desc, Object error) {
                        getView().getDataErr(desc,error);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }

                    @Override
                    public void onGSuccess(BaseBean baseBean) {
                        getView().showBatchDownloadSuc(baseBean,bookId);
                    }
                });
    }

    /**
     * Loads a page of the user's collection. start and limit go to the model unchanged, and the
     * whole BookListBean is passed to showCollectionList.
     */
    public void getCollection(String token ,int start,int limit) {
        bookModel.getCollection( token,start,limit
                , getView().bindUntilEvent(FragmentEvent.DESTROY),new GeneralApiCallback<BookListBean>(DialogPyte.NO) {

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
                    public void onGSuccess(BookListBean bookListBean) {
                        getView().showCollectionList(bookListBean);
                    }

                });
    }
}
