/*
 * Presenter for the collection screen. Each public method starts one request through one of five
 * model objects, binding it to the fragment lifecycle with bindUntilEvent(FragmentEvent.DESTROY),
 * and passes the callback result to a matching view method. On failure, a method either forwards
 * the message and tag to getDataErr, shows a toast, does both, or does nothing. There is no shared
 * mutable state between calls except the model instances. getAllDownloadChapters collects results
 * across callbacks and shows them only in onGFinish. getReadingCountDown can answer locally
 * without any request.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.BookRecommendBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.IndexSignIn;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.ReadingCountDownBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.DownLoadModel;
import com.welsafen.android.flying_lines.model.MainModel;
import com.welsafen.android.flying_lines.model.ReadModel;
import com.welsafen.android.flying_lines.model.ScoreModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.iview.ICollectionView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generic parameter ICollectionView is the view type this presenter delivers every result and
 * error to.
 */
public class CollectionPresenter extends BaseGeneralPresenter<ICollectionView> {

    /**
     * Each model is created once per presenter instance, and all calls from this presenter share
     * it.
     */
    BookModel bookModel = new BookModel();

    ReadModel readModel = new ReadModel();

    DownLoadModel downloadModel = new DownLoadModel();

    MainModel mainModel = new MainModel();

    ScoreModel scoreModel = new ScoreModel();

    /**
     * 我的收藏页:获取推广位广告和收藏书籍列表
     */
    public void getBannerAndCollection(String orderBy, int pageNo, int pageSize) {
        // Binding to FragmentEvent.DESTROY ends the request when the fragment is destroyed, so no
        // callback reaches a destroyed view. DialogPyte.NO is used because the list loads in the
        // background.
        bookModel.getBookBannersAndList(orderBy, pageNo, pageSize, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {
            }

            @Override
            public void onGSuccess(BookListBean result) {
                // A null result is dropped without any view call, so the list on screen stays as
                // it was.
                if (result != null) {
                    gh().showCollectionList(result);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                // The tag is passed along unchanged so the view can tell which request failed.
                gh().getDataErr(msg, tag);
            }

            @Override
            public void onGFinish() {
            }
        });
    }

    /**
     * 我的收藏页获取推荐书籍：书籍推荐位信息
     */
    public void getRecommendBook() {
        bookModel.getRecommendBook(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookRecommendBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookRecommendBean result) {
                // Unlike getBannerAndCollection, the result is passed on without a null check, so
                // showBookRecommendBean must accept null.
                gh().showBookRecommendBean(result);
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().getDataErr(msg, tag);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable d) {
            }
        });
    }

    /**
     * 我的收藏页获取推荐书籍：书籍推荐
     */
    public void getRecommendBooks() {
        bookModel.getRecommendBooks(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookListBean result) {
                // No null check here either; showRecommendBookListBean receives whatever the
                // callback delivers.
                gh().showRecommendBookListBean(result);
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().getDataErr(msg, tag);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable d) {
            }
        });
    }

    /**
     * 我的收藏页：打开或者关闭通知
     */
    public void notificationSwitch(int bookId, int status) {
        bookModel.notificationSwitch(bookId, status, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean result) {
                // bookId and status are passed back with the result so the view can update the row
                // that was toggled. For example, book 12 with status 1 arrives as (result, 12, 1).
                gh().showNotificationSwitch(result, bookId, status);
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                // A failed toggle only shows a toast; getDataErr is not called, so error states
                // tied to page loading are not triggered.
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable d) {
            }
        });
    }

    /**
     * 我的收藏页：删除单条收藏
     *
     * @param bookId     书籍id
     * @param collection 收藏id
     */
    public void delSingleCollection(String bookId, String collection) {
        bookModel.delCollection(bookId, collection, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {
            }

            @Override
            public void onGSuccess(BaseBean result) {
                // The view gets only the response, not the bookId, so it must track which row it
                // asked to delete.
                gh().delCollectionSuc(result);
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                // Delete failures are reported only as a toast.
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 获取书籍目录
     *
     * @param silentLoadOnly 为true时不显示加载框
     */
    public void getBookCatalogue(int page, int pageSize, OrderByType orderByType, int bookId ,String queryId, boolean silentLoadOnly) {
        // page, pageSize and orderBy are packed into a map that getDufRequestBody turns into the
        // request body. bookId and queryId go to the model as separate arguments.
        Map<String, Object> mapCollection = new HashMap<>();
        mapCollection.put("page", page);
        mapCollection.put("pageSize", pageSize);
        mapCollection.put("orderBy", orderByType);
        // The loading dialog depends on silentLoadOnly. With true, DialogPyte.NO is used and no
        // loading box appears. With false, DialogPyte.Always shows one.
        readModel.getBookCatalogue(getDufRequestBody(mapCollection), bookId,queryId, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterBean>(silentLoadOnly ? DialogPyte.NO : DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable d) {
            }

            @Override
            public void onGSuccess(ChapterBean result) {
                // Both the bean and its data must be non-null. Otherwise nothing is shown and no
                // error is raised.
                if (result!=null&&result.getData()!=null){
                    // silentLoadOnly is passed through so the view can treat a background refresh
                    // differently from a user-triggered load.
                    gh().showBookCatalogue(result, bookId,silentLoadOnly);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 获取签到数据
     */
    public void indexSignIn() {
        // All failures of this request are ignored: no toast and no getDataErr call.
        mainModel.indexSignIn(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<IndexSignIn>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(IndexSignIn result) {
                gh().showIndexSignData(result);
            }

            @Override
            public void onGFailure(String msg, Object tag) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 签到
     */
    public void toSignIn(String uuid) {
        scoreModel.toSignIn(uuid, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SignInSucBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {
            }

            @Override
            public void onGSuccess(SignInSucBean result) {
                // The sign-in result goes straight to signInSuccess with no null check.
                gh().signInSuccess(result);
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                // A failed sign-in calls getDataErr and then also shows the message as a toast.
                gh().getDataErr(msg, tag);
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 检查是否存在未下载章节
     */
    public void batchDownloadCheck(String bookId) {
        // DialogPyte.Always keeps a loading dialog visible while the check runs. bookId is passed
        // back so the view knows which book the check result belongs to.
        downloadModel.batchDownloadCheck(bookId, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CheckDownloadBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CheckDownloadBean result) {
                gh().showCheckDownloadBean(result, bookId);
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().getDataErr(msg, tag);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 进行批量下载
     */
    public void batchDownload(String bookId) {
        // The request runs without a dialog. Failures go only to getDataErr.
        downloadModel.batchDownload(bookId, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(BaseBean result) {
                gh().showBatchDownloadSuc(result);
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                gh().getDataErr(msg, tag);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 获取要下载的章节内容，全部结束后一并显示
     */
    public void getAllDownloadChapters(List<Integer> cha_ids, String bookId) {
        // The list is created fresh for each call and captured by the callback, so results from
        // two overlapping calls are never mixed.
        final List<ChapterBean> chapterList = new ArrayList<>();
        bookModel.getAllDownloadChapters(cha_ids, bookId, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(ChapterBean result) {
                // Each onGSuccess call appends its bean in arrival order. For example, three calls
                // leave three beans in the list.
                chapterList.add(result);
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                // A failure shows both the error state and a toast. Beans already collected stay
                // in the list.
                gh().getDataErr(msg, tag);
                gh().showToast(msg);
            }

            @Override
            public void onGFinish() {
                // The collected beans are delivered together only here, so the view gets one batch
                // instead of one call per chapter.
                gh().showAllDownloadChapters(chapterList);
            }
        });
    }


    /**
     * 获取阅读倒计时，未登录时直接显示不计时的数据。
     */
    public void getReadingCountDown() {
        // Login state is read from the "login_info" preferences under the key "cache:is_login". A
        // logged-out user never triggers a request.
        boolean isLogin = SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login");
        if (!isLogin) {
            // Logged-out users get a locally built bean from createNotCountSeconds, and the method
            // returns before any network call.
            gh().showReadingCountDown(ReadingCountDownBean.createNotCountSeconds());
            return;
        }
        bookModel.getReadingCountDown(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ReadingCountDownBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(ReadingCountDownBean result) {
                // A response with a null bean or null data is dropped, so the previous countdown
                // stays on screen.
                if(result!=null&&result.getData()!=null){
                    gh().showReadingCountDown(result);
                }
            }

            @Override
            public void onGFailure(String msg, Object tag) {
                // Countdown failures go only to getDataErr; no toast is shown.
                gh().getDataErr(msg, tag);
            }

            @Override
            public void onGFinish() {

            }
        });
    }


}
