/*
 * Turns server endpoints for books, comments, collections, reading history, catalogues and VIP
 * listings into calls that return nothing and report only through a caller-supplied callback.
 * Almost every method has the same shape: get ApiServices from ApiClient for AppConfig.IP_ADDRESS,
 * call one endpoint, compose the caller's transformer, subscribe on a new thread and observe on
 * the Android main thread. No state survives between calls. Two methods do more:
 * getAllDownloadChapters sends one catalogue request per novel and merges the results, and
 * getBookBannersAndList zips banners with the user's collection and also caches the collection
 * size in preferences.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.google.gson.Gson;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookBannerBean;
import com.welsafen.android.flying_lines.bean.BookCommentBean;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.BookRecommendBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.CommentReplyBean;
import com.welsafen.android.flying_lines.bean.CommentStat;
import com.welsafen.android.flying_lines.bean.CreateCommentReport;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.ReadHistoryBean;
import com.welsafen.android.flying_lines.bean.ReadingCountDownBean;
import com.welsafen.android.flying_lines.bean.SelectedCommentsBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.ThemeSectionBookListBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateCommentRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.iview.IBookDetailsView;
import com.welsafen.android.flying_lines.view.iview.ICatalogueView;
import com.welsafen.android.flying_lines.view.iview.INovelReadView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The class has no fields, so one instance can be shared or created per use without coordination.
 */
public class BookModel {

    /**
     * Fetches one book's details, with the token forwarded as given next to the id. The
     * transformer is composed before the scheduler operators, so a lifecycle transformer can end
     * the stream when its owner's lifecycle event fires.
     */
    public void getBookDetails(int bookId, String token, LifecycleTransformer<BookDetailsBean> transformer, ApiCallback<BookDetailsBean> callback) {
        // subscribeOn(Schedulers.newThread()) starts a dedicated thread for this subscription.
        // observeOn then moves onNext and onError back to the main thread so the callback can
        // update views. Most methods below repeat this chain.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getBookDetails(bookId, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Loads one page of a novel's comments. Paging comes from baseListRe, while orderBy and
     * topType are plain ints passed through unchecked, so the caller must supply values the
     * endpoint accepts.
     */
    public void getBookComments(BaseListRe baseListRe, int novelId, int orderBy, String userId, int topType, LifecycleTransformer<BookCommentBean> transformer, ApiCallback<BookCommentBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getBookComments(baseListRe, novelId, orderBy, userId, topType)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * replyId is a boxed Integer, so a caller may pass null. How null is sent is decided by
     * ApiServices.getAllReply, not here.
     */
    public void getAllReply(BaseListRe baseListRe, int commentId, Integer replyId, String userId, LifecycleTransformer<CommentReplyBean> transformer, ApiCallback<CommentReplyBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getAllReply(baseListRe, commentId, replyId, userId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Chapter comments parse into the same BookCommentBean as book comments, so one adapter can
     * render both lists.
     */
    public void getBookChapterComments(BaseListRe baseListRe, int chapterId, String userId, LifecycleTransformer<BookCommentBean> transformer, ApiCallback<BookCommentBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getBookChapterComments(baseListRe, chapterId, userId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Posts a new comment once for each invocation. Nothing here removes duplicate calls, so
     * calling it twice sends two create requests.
     */
    public void createComment(CreateCommentRe createCommentRe, String userId, LifecycleTransformer<CreateCommentSucBean> transformer, ApiCallback<CreateCommentSucBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .createComment(createCommentRe, userId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Works like createComment, but for a reply. Each invocation sends one create-reply request,
     * and the result arrives as CreateReplySucBean.
     */
    public void createReply(CreateReplyRe createReplyRe, String userId, LifecycleTransformer<CreateReplySucBean> transformer, ApiCallback<CreateReplySucBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .createReply(createReplyRe, userId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * commentId, replyId and type are all primitive ints, so the caller must always supply some
     * replyId. The endpoint interprets type.
     */
    public void addCommentVote(int commentId, int replyId, int type, String userId, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .addCommentVote(commentId, replyId, type, userId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The second endpoint argument is fixed at 0, so callers choose only page and pageSize.
     * getBookBannersAndList issues the same collection request.
     */
    public void getCollection(String userId, int page, int pageSize, LifecycleTransformer<BookListBean> transformer, ApiCallback<BookListBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getCollection(userId, 0, page, pageSize)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * novelId is boxed and forwarded as given, together with the user id.
     */
    public void addCollection(Integer novelId, String userId, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .addCollection(novelId, userId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * novelIds is a single String, so several ids must already be joined by the caller into the
     * format the endpoint expects.
     */
    public void delCollection(String userId, String novelIds, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .delCollection(userId, novelIds)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Like getCollection, it pins the endpoint's second argument to 0. The caller supplies only
     * the user id, and no paging is sent.
     */
    public void getReadHistory(String userId, LifecycleTransformer<ReadHistoryBean> transformer, ApiCallback<ReadHistoryBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getReadHistory(userId, 0)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes novelIds as one joined String, the same way as delCollection, and applies it to
     * reading history instead of the collection.
     */
    public void delReadHistory(String userId, String novelIds, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .delReadHistory(userId, novelIds)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches the comment count for one chapter. The transformer parameter is named transform
     * here, but it is composed in the same place as in the other methods.
     */
    public void getChapterCommentNum(int chapterId, String token, LifecycleTransformer<ChapterCommentNumBean> transform, ApiCallback<ChapterCommentNumBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getChapterCommentNum(chapterId, token)
                .compose(transform)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches the share information for bookId as a ShareInfoBean. It sends no user id or token.
     */
    public void getSharePath(int bookId, LifecycleTransformer<ShareInfoBean> transformer, ApiCallback<ShareInfoBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getSharePath(bookId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Returns the ChapterBrokenBean for a novel id from the getContinuedInfoByNovelId endpoint.
     */
    public void getContinuedInfoByNovelId(int novelId, LifecycleTransformer<ChapterBrokenBean> transformer, ApiCallback<ChapterBrokenBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getContinuedInfoByNovelId(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Paging comes from baseListRe, and the endpoint's second argument is fixed at 0, the same as
     * in getCollection and getReadHistory.
     */
    public void getLatestUpdate(BaseListRe baseListRe, LifecycleTransformer<BookListPageBean> transformer, ApiCallback<BookListPageBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getLatestUpdate(baseListRe, 0)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * This endpoint parses into BookRecommendBean. The call just below uses a separate endpoint
     * that parses into BookListBean.
     */
    public void getRecommendBook(LifecycleTransformer<BookRecommendBean> transformer, ApiCallback<BookRecommendBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getRecommendBook()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * This recommendation call returns a BookListBean, so its results can reuse list-handling code
     * written for collections.
     */
    public void getRecommendBooks(LifecycleTransformer<BookListBean> transformer, ApiCallback<BookListBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getRecommendBooks()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards type and status as plain ints, with no user id added here.
     */
    public void notificationSwitch(int type, int status, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .notificationSwitch(type, status)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches the full catalogue for every novel in novelIds. An empty list completes the stream
     * without making any request.
     */
    public void getAllDownloadChapters(List<Integer> novelIds, String userId, LifecycleTransformer<ChapterBean> transformer, ApiCallback<ChapterBean> callback) {
        // flatMap merges the requests for all novels as they finish. The callback's onNext can
        // therefore run once per novel, in an order that may differ from novelIds. Here
        // compose(transformer) comes after observeOn, so the lifecycle transformer sits downstream
        // of the main-thread switch, unlike in the other methods.
        Observable.fromIterable(novelIds)
                .flatMap(integer -> {
                    // The body is built inside flatMap, so each novel gets its own request body
                    // instead of sharing a mutable map.
                    Map<String, Object> params = new HashMap<>();
                    params.put("page", 1);
                    // page 1 with pageSize Integer.MAX_VALUE (2147483647) asks for the whole
                    // catalogue in one page. OrderByType.ASC asks for ascending order.
                    params.put("pageSize", Integer.MAX_VALUE);
                    params.put("orderBy", OrderByType.ASC);
                    // Gson serialises the map to JSON, and the body is labelled application/json
                    // to match.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
                    // integer is the current element of novelIds. It is passed with the body and
                    // userId to getBookCatalogue.
                    return ApiClient.newInstance(AppConfig.IP_ADDRESS)
                            .create(ApiServices.class)
                            .getBookCatalogue(body, integer, userId);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(callback);

    }

    /**
     * Fetches one page of the VIP book list. pageNumber and pageSize are forwarded unchanged.
     */
    public void getVipBookList(int pageNumber, int pageSize, LifecycleTransformer<BookListPageBean> transformer, ApiCallback<BookListPageBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getVipBookList(pageNumber, pageSize)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls the collectionPrompt endpoint, and the response is parsed as a ReadingCountDownBean.
     */
    public void getReadingCountDown(LifecycleTransformer<ReadingCountDownBean> transformer, ApiCallback<ReadingCountDownBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .collectionPrompt()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches one page of the first-look list. page and pageSize go to novelFirstLookList
     * unchanged.
     */
    public void getNovelFirstLookList(int page, int pageSize, LifecycleTransformer<BookListPageBean> transformer, ApiCallback<BookListPageBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .novelFirstLookList(page, pageSize)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes no request arguments and parses the response into NovelVipMembershipFreeListBean.
     */
    public void getNovelVipMembershipFreeList(LifecycleTransformer<NovelVipMembershipFreeListBean> transformer, ApiCallback<NovelVipMembershipFreeListBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .novelVipMembershipFreeList()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Fetches the books of one theme section, identified by themeId.
     */
    public void getThemeSectionBookList(int themeId, LifecycleTransformer<ThemeSectionBookListBean> transformer, ApiCallback<ThemeSectionBookListBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getThemeSectionBookList(themeId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Combines banners and the user's collection into one BookListBean for a single list view, and
     * also records the collection size in preferences.
     */
    public void getBookBannersAndList(String userId, int page, int pageSize, LifecycleTransformer<BookListBean> transformer, ApiCallback<BookListBean> callback) {
        // list is local to this call, so items from separate calls never mix. The zip function
        // below fills it.
        List<BookItemBean> list = new ArrayList<>();

        // The banner request is used only by the zip below.
        Observable<BookBannerBean> bookBannersObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getBookBanners();

        // The collection observable is used twice: once by the caching subscription just below and
        // once by the zip.
        Observable<BookListBean> bookListObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getCollection(userId, 0, page, pageSize);
        // This subscription is separate from callback and transformer. It runs on the io
        // scheduler, is not bound to the caller's lifecycle, and only writes to the login_info
        // preferences. The key is "cache:user_book_size" followed by the stored "cache:user_id".
        // For example, user id 42 gives "cache:user_book_size42".
        bookListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookListBean>() {
                    // On success it stores the number of items in the collection response's data
                    // list.
                    @Override
                    public void accept(BookListBean bookListBean) throws Exception {
                        //缓存用户收藏本数
                        SPUtils.getInstance(MyApplication.getContext(), "login_info")
                                .put("cache:user_book_size" + SPUtils.getInstance(MyApplication.getContext(), "login_info")
                                        .getString("cache:user_id"), bookListBean.getData().size());
                    }
                }, new Consumer<Throwable>() {
                    // On any error it writes 0 under the same key, so the count reads as zero
                    // instead of keeping a value from an earlier load.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 清空缓存用户收藏本数
                        SPUtils.getInstance(MyApplication.getContext(), "login_info")
                                .put("cache:user_book_size" + SPUtils.getInstance(MyApplication.getContext(), "login_info")
                                        .getString("cache:user_id"), 0);
                    }
                });


        // zip waits for one item from each source and combines them. If either request fails, the
        // zipped stream errors and the callback receives that error, not a partial list.
        Observable.zip(bookBannersObservable, bookListObservable, new BiFunction<BookBannerBean, BookListBean, BookListBean>() {
            @Override
            public BookListBean apply(BookBannerBean bookBannerBean, BookListBean bookListBean) throws Exception {
                // A fresh BookListBean carries the merged data and the merged status. Neither
                // response bean is returned as is.
                BookListBean bean = new BookListBean();
                // A null bean, null data or an empty banner list simply adds no banner items.
                if (bookBannerBean != null && bookBannerBean.getData() != null && bookBannerBean.getData().size() > 0) {
                    //设置书籍的id为-1，作为Banner的标识
                    for (BookItemBean itemBean : bookBannerBean.getData()) {
                        // setId changes the received banner items themselves before they are
                        // added, so banners always come first in list.
                        itemBean.setId(-1);
                        list.add(itemBean);
                    }
                }
                // The same null and empty checks guard the collection. Its items are appended
                // after the banners, in server order and unchanged.
                if (bookListBean != null && bookListBean.getData() != null && bookListBean.getData().size() > 0) {
                    for (BookItemBean itemBean : bookListBean.getData()) {
                        list.add(itemBean);
                    }
                }
                // data is set even when both sources are empty, so the callback then gets an empty
                // list, not null.
                bean.setData(list);

                // Status is set only when both beans are non-null. The result carries the
                // collection's status and message only when neither response is 200; otherwise it
                // is 200. Examples: banners 500 and collection 200 give 200; banners 500 and
                // collection 401 give 401 with the collection's message; banners 200 and
                // collection 401 give 200.
                if (bookBannerBean != null && bookListBean != null) {
                    if (bookBannerBean.getStatus() != 200
                            && bookListBean.getStatus() != 200) {
                        bean.setStatus(bookListBean.getStatus());
                        bean.setMessage(bookListBean.getMessage());
                    } else {
                        bean.setStatus(200);
                    }
                }
                // The merged bean then passes through the caller's transformer, a new thread and
                // the main thread, like the other methods.
                return bean;
            }
        })
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Uses Schedulers.io(), which reuses pooled threads, instead of newThread. The callback type
     * is the presenter's GeneralApiCallback for IBookDetailsView, so only such a presenter can
     * call this method.
     */
    public void getSelectComments(int novelId, LifecycleTransformer<SelectedCommentsBean> transformer, final BaseGeneralPresenter<IBookDetailsView>.GeneralApiCallback<SelectedCommentsBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getSelectedComments(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * This method and the next two call the same getNovelVipProduct endpoint with the same chain.
     * They differ only in callback type: this one takes the catalogue view presenter's callback. A
     * change to the request has to be made in all three.
     */
    public void getAdvanceListPrice(int novelId, LifecycleTransformer<VipChapterProductBean> transformer, final BaseGeneralPresenter<ICatalogueView>.GeneralApiCallback<VipChapterProductBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getNovelVipProduct(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * This variant is typed for the reading view presenter's GeneralApiCallback. The request is
     * the same as in getAdvanceListPrice.
     */
    public void getAdvanceListPrice1(int novelId, LifecycleTransformer<VipChapterProductBean> transformer, final BaseGeneralPresenter<INovelReadView>.GeneralApiCallback<VipChapterProductBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getNovelVipProduct(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * This variant takes a plain ApiCallback, so it can be used outside the two presenter types
     * above.
     */
    public void getAdvanceListPrice2(int novelId, LifecycleTransformer<VipChapterProductBean> transformer, ApiCallback<VipChapterProductBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getNovelVipProduct(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends only commentId to getCommentStar and delivers the resulting CommentStat.
     */
    public void getCommentStar(int commentId, String userId, LifecycleTransformer<CommentStat> transformer, ApiCallback<CommentStat> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getCommentStar(commentId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Forwards commentId, replyId and userId together to deleteOwnerCommentReply. The server
     * decides whether the delete is allowed.
     */
    public void deleteOwnerCommentReply(int commentId, int replyId, String userId, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .deleteOwnerCommentReply(commentId, replyId, userId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Posts the CreateCommentReport body with the user id, once for each invocation.
     */
    public void commentReport(CreateCommentReport commentReport, String userId, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .commentReport(commentReport, userId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
