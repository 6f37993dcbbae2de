/*
 * Wraps the reader screen's server calls. Most public methods obtain an ApiServices object through
 * ApiClient for AppConfig.IP_ADDRESS, issue one request and hand the reply to the caller's
 * ApiCallback. Those single-request methods pass the reply through the caller's
 * LifecycleTransformer, subscribe on a new thread and observe on the Android main thread, so
 * callbacks arrive on the UI thread and stop with the bound lifecycle. A few methods combine
 * requests with Observable.zip, merging chapter content, comment counts, unlock info or
 * first-chapter status into one bean. getNewReadContent also reads and writes the BookSaveUtils
 * chapter cache, and serves cached chapters without a request when that is allowed. The class has
 * no fields, so calls share no state apart from that cache and the token read from SPUtils.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.bean.EasterCheckBean;
import com.welsafen.android.flying_lines.bean.EasterDoBean;
import com.welsafen.android.flying_lines.bean.FirstLookChapterBean;
import com.welsafen.android.flying_lines.bean.FirstPurchaseBean;
import com.welsafen.android.flying_lines.bean.FissionUserActivityTaskBean;
import com.welsafen.android.flying_lines.bean.GoogleRatingBean;
import com.welsafen.android.flying_lines.bean.HomeActivityDoBean;
import com.welsafen.android.flying_lines.bean.LimitFreeBean;
import com.welsafen.android.flying_lines.bean.LookChapterOneBean;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PayProductStyleBean;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.bean.ReadThreeChaptersBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.bean.UpdateReadTimeBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.reader.utils.BookSaveUtils;
import com.welsafen.android.flying_lines.util.GsonUtil;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.newreader.PageViewData;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadDataNetBean;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadDataParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Has no fields. Every call gets its service through ApiClient.newInstance(...).create(...)
 * instead of a stored reference, so an instance carries nothing from one call to the next.
 */
public class ReadModel {
    /**
     * Fetches the catalogue, then requests the content of every chapter in it, emitting one
     * ChapterContentBean per chapter. flatMap subscribes to the per-chapter requests without
     * waiting for each to finish, so emissions follow reply order, not chapter order. A 3-chapter
     * catalogue gives 3 onNext calls in whatever order the server answers. Any failed request ends
     * the whole stream with onError.
     */
    public void getAllBookCatalogue(RequestBody body, int id, String token,
                                    LifecycleTransformer<ChapterContentBean> transformer,
                                    ApiCallback<ChapterContentBean> subscriber) {
        // The catalogue request uses the caller's body, id and token. Its ChapterBean reply is
        // expanded into per-chapter requests below.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getBookCatalogue(body, id, token)
                .flatMap(new Function<ChapterBean, ObservableSource<ChapterContentBean>>() {
                    @Override
                    public ObservableSource<ChapterContentBean> apply(ChapterBean chapterBean) throws Exception {
                        // getData().getList() must be non-null. An empty list makes the inner
                        // stream complete with no items, so the subscriber sees only completion.
                        return Observable.fromIterable(chapterBean.getData().getList())
                                .flatMap(new Function<ChapterItemDataBean, ObservableSource<ChapterContentBean>>() {
                                    @Override
                                    public ObservableSource<ChapterContentBean> apply(ChapterItemDataBean chapterItemDataBean) throws Exception {
                                        // Each chapter gets its own JSON body built from the
                                        // catalogue item's id, chapter number and novel id, with
                                        // pageReadingProgress always sent as 0.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("chapterId", chapterItemDataBean.getId());
                                        map.put("currentChapterNumber", chapterItemDataBean.getChapterNumber());
                                        map.put("novelId", chapterItemDataBean.getNovelId());
                                        map.put("pageReadingProgress", 0);
                                        Gson gson = new Gson();
                                        String strEntity = gson.toJson(map);
                                        // This local body shadows the method's parameter. The
                                        // catalogue request used the caller's body, and each
                                        // content request uses the JSON built just above.
                                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), strEntity);
                                        // The token passed to the method is reused for every
                                        // per-chapter content request.
                                        return ApiClient.newInstance(AppConfig.IP_ADDRESS)
                                                .create(ApiServices.class)
                                                .getReadContent(body, token);
                                    }
                                });
                    }
                })
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches only the raw catalogue for the given novel id, with the caller's body and token.
     * Unlike getAllBookCatalogue, it loads no chapter contents.
     */
    public void getBookCatalogue(RequestBody body, int id, String token,
                                 LifecycleTransformer<ChapterBean> transformer,
                                 ApiCallback<ChapterBean> subscriber) {
        // Pipeline shared by the single-request methods. compose(transformer) lets the caller's
        // lifecycle end the stream, subscribeOn(Schedulers.newThread()) starts the request off the
        // calling thread, and observeOn(mainThread) delivers callbacks on the Android main thread.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getBookCatalogue(body, id, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the reading-position object re with the token. The reply is only the generic BaseBean.
     */
    public void updateProgress(UpdateReadProgressRe re, String token,
                               LifecycleTransformer<BaseBean> transformer,
                               ApiCallback<BaseBean> subscriber) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .updateProgress(re, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Reports reading duration. The long time is passed to the service as its own argument beside
     * body, and the reply is parsed as UpdateReadTimeBean.
     */
    public void updateReadDuration(RequestBody body,long time, String token,
                               LifecycleTransformer<UpdateReadTimeBean> transformer,
                               ApiCallback<UpdateReadTimeBean> subscriber) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .updateReadDuration(body,time, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Loads one chapter's content with a body the caller built. Unlike getZipReadList, it attaches
     * no comment count or unlock info.
     */
    public void getReadContent(RequestBody body, String token,
                               LifecycleTransformer<ChapterContentBean> transformer,
                               ApiCallback<ChapterContentBean> subscriber) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getReadContent(body, token)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds a stream that loads one chapter together with its comment count and unlock info, but
     * does not subscribe to it. No scheduler or transformer is applied here, so the caller picks
     * threads and lifecycle when subscribing.
     */
    public static Observable<ChapterContentBean> getZipReadList(int chapterId, int currentChapterNumber, int novelId) {
        // The token is read from the "login_info" preferences under "cache:token" each time this
        // is called, not taken as a parameter.
        SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        String token = sp.getString("cache:token");

        Observable<ChapterContentBean> observableContent;
        Observable<ChapterCommentNumBean> observableComment;
        Observable<UnlockMoreInfoBean> observableLookChapterLockInfo;
        // Body is JSON with keys chapterId, currentChapterNumber and novelId. For example, chapter
        // 12, number 3 of novel 7 gives those three values under those keys.
        Map<String, Object> map = new HashMap<>();
        map.put("chapterId", chapterId);
        map.put("currentChapterNumber", currentChapterNumber);
        map.put("novelId", novelId);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), strEntity);
        // list gathers the three sources that the zip below combines.
        List<Observable<?>> list = new ArrayList<>();
        observableContent = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getReadContent(body, token);
        list.add(observableContent);
        observableComment = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getChapterCommentNum(chapterId, token);
        list.add(observableComment);

        // unlockMoreCalculation is called with novel and chapter ids only, without the token the
        // two requests above send.
        observableLookChapterLockInfo = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .unlockMoreCalculation(novelId, chapterId);
        list.add(observableLookChapterLockInfo);

        // zip waits for one reply from each of the three requests, and fails as a whole if any one
        // fails.
        return Observable.zip(list, os -> {
            ChapterContentBean chapterContentBean = null;
            ChapterCommentNumBean chapterCommentNumBean = null;
            UnlockMoreInfoBean lookChapterLockInfo = null;

            // Results are matched by type rather than by position, so the order in which list was
            // filled does not matter to the combiner.
            for (Object o : os) {

                if (o instanceof ChapterContentBean) {
                    chapterContentBean = (ChapterContentBean) o;
                } else if (o instanceof ChapterCommentNumBean) {
                    chapterCommentNumBean = (ChapterCommentNumBean) o;
                } else if (o instanceof UnlockMoreInfoBean) {
                    lookChapterLockInfo = (UnlockMoreInfoBean) o;
                }
            }

            // The comment count and unlock info are attached only when both the content bean and
            // its data exist. Otherwise the content bean is returned unchanged.
            if (chapterContentBean != null && chapterContentBean.getData()!=null) {
                chapterContentBean.getData().setChapterCommentNumBean(chapterCommentNumBean);
                chapterContentBean.getData().setUnlockMoreInfoBean(lookChapterLockInfo);
            }
            return chapterContentBean;
        });

    }


    /**
     * 上下各一章的内容
     *
     * @param loadDataParam
     * @param transformer
     * @param subscriber
     */
    public void getNewReadContent(LoadDataParam loadDataParam, LifecycleTransformer<LoadChapterNetDataBean> transformer,
                                  ApiCallback<LoadChapterNetDataBean> subscriber) {

        // list gets one stream per requested chapter, in the order of loadDataParam.list. Each
        // stream emits a single ChapterContentBean, from either the cache or the network.
        List<Observable<?>> list = new ArrayList<>();
        // The cache lookup and lock check in this loop run synchronously on the calling thread,
        // while the streams are assembled. This happens before any subscription and before
        // subscribeOn moves work to the io scheduler.
        for (LoadDataParam.ChapterParam chapterParam : loadDataParam.list) {
            ChapterContentDataBean chapterContentDataBean = BookSaveUtils.getInstance().getChapterContent(
                    loadDataParam.novelId, chapterParam.chapterId, ChapterContentDataBean.class);
            // isCacheLockPage's verdict for this chapter, taken from the catalogue item and any
            // cached content, decides two things: whether the cache may be used, and whether
            // unlock info is requested.
            boolean lockPage = PageViewData.isCacheLockPage(chapterParam.chapterItemDataBean,chapterContentDataBean);
            // Logged at error level for every chapter. loadDataParam.chapterItemDataBean must be
            // non-null, since the log message itself reads its chapter number.
            Logger.e("goToUnlockChapter lockPage="+lockPage+",chapterId="+chapterParam.chapterId
            +",currentChapterId="+loadDataParam.currentChapterId+",currentChapterNumber="+loadDataParam.chapterItemDataBean.getChapterNumber());

            //有缓存  且有评论信息  且非即将解锁页面
            if (chapterContentDataBean != null && chapterContentDataBean.getChapterCommentNumBean() != null && !lockPage) {
                // A cache hit makes no request. The cached data is wrapped in a new
                // ChapterContentBean and emitted through Observable.just, so it passes through the
                // same zip and save step below as fetched chapters.
                ChapterContentBean chapterContentBean = new ChapterContentBean();
                chapterContentBean.setData(chapterContentDataBean);
                list.add(Observable.just(chapterContentBean));
            } else {


                // Read once per chapter that has to be fetched. Cache hits never touch the token.
                SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
                String token = sp.getString("cache:token");
                Observable<ChapterContentBean> observableContent;
                Observable<ChapterCommentNumBean> observableComment;
                Observable<UnlockMoreInfoBean> observableLookChapterLockInfo;
                // currentChapterNumber comes from this chapterParam, not from loadDataParam's
                // current chapter, so each chapter is requested under its own number.
                Map<String, Object> map = new HashMap<>();
                map.put("chapterId", chapterParam.chapterId);
                map.put("currentChapterNumber", chapterParam.chapterNumber);
                map.put("novelId", loadDataParam.novelId);
                Gson gson = new Gson();
                String strEntity = gson.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), strEntity);
                List<Observable<?>> zipList = new ArrayList<>();
                observableContent = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                        .create(ApiServices.class)
                        .getReadContent(body, token);
                zipList.add(observableContent);
                observableComment = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                        .create(ApiServices.class)
                        .getChapterCommentNum(chapterParam.chapterId, token);
                zipList.add(observableComment);

                //下一章节是不是付费章节
                observableLookChapterLockInfo = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                        .create(ApiServices.class)
                        .unlockMoreCalculation(loadDataParam.novelId, chapterParam.chapterId);
                // The unlock request is built for every fetched chapter but is only added to
                // zipList when lockPage is true. For other chapters, zip combines two replies and
                // setUnlockMoreInfoBean receives null.
                if (lockPage) {
                    zipList.add(observableLookChapterLockInfo);
                }
                // Same type-based combining as getZipReadList. With two or three sources, the loop
                // fills whichever beans arrived.
                list.add(Observable.zip(zipList, os -> {
                    ChapterContentBean chapterContentBean = null;
                    ChapterCommentNumBean chapterCommentNumBean = null;
                    UnlockMoreInfoBean lookChapterLockInfo = null;

                    for (Object o : os) {

                        if (o instanceof ChapterContentBean) {
                            chapterContentBean = (ChapterContentBean) o;
                        } else if (o instanceof ChapterCommentNumBean) {
                            chapterCommentNumBean = (ChapterCommentNumBean) o;
                        } else if (o instanceof UnlockMoreInfoBean) {
                            lookChapterLockInfo = (UnlockMoreInfoBean) o;
                        }
                    }

                    if (chapterContentBean != null && chapterContentBean.getData() != null) {
                        chapterContentBean.getData().setChapterCommentNumBean(chapterCommentNumBean);
                        chapterContentBean.getData().setUnlockMoreInfoBean(lookChapterLockInfo);
                    }
                    return chapterContentBean;
                }));
            }
        }

        // Starting from Observable.just and zipping inside flatMap means the chapter streams are
        // subscribed after subscribeOn(Schedulers.io()) applies, not on the calling thread.
        Observable
                .just(new LoadDataNetBean(list, new LoadChapterNetDataBean(loadDataParam)))
                .flatMap(new Function<LoadDataNetBean, ObservableSource<LoadChapterNetDataBean>>() {
                    @Override
                    public ObservableSource<LoadChapterNetDataBean> apply(LoadDataNetBean loadDataNetBean) throws Exception {
                        // zip emits once, after every chapter stream has produced its bean, and
                        // the array keeps the order of observableList. Results are therefore
                        // appended in loadDataParam.list order. An empty list makes zip complete
                        // without emitting, so the subscriber gets no onNext.
                        return Observable.zip(loadDataNetBean.observableList, os -> {
                            for (Object o : os) {
                                // Each element must be a ChapterContentBean with non-null data.
                                // Otherwise the combiner throws and the stream ends in onError.
                                ChapterContentBean chapterBeanCache = (ChapterContentBean) o;
                                // Data is saved under the novel id and chapter id, as strings,
                                // before the next line rewrites its content. The cache therefore
                                // keeps the content as received, and readerContent runs again on
                                // each load. Cache hits pass through here too and are saved again.
                                BookSaveUtils.getInstance().saveChapterInfo(loadDataNetBean.loadChapterNetDataBean.loadDataParam.novelId + "",
                                        chapterBeanCache.getData().getChapterId() + "",
                                        GsonUtil.GsonString(chapterBeanCache.getData()));
                                // readerContent rewrites the content using the data's nowTime. The
                                // rewritten text lives only in the bean handed to the subscriber.
                                chapterBeanCache.getData().setContent(StringUtils.readerContent(chapterBeanCache.getData().getContent(),chapterBeanCache.getData().getNowTime()));
                                loadDataNetBean.loadChapterNetDataBean.list.add(chapterBeanCache);
                            }
                            // Returns the LoadChapterNetDataBean built from loadDataParam, now
                            // holding one bean per requested chapter.
                            return loadDataNetBean.loadChapterNetDataBean;
                        });
                    }
                })
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    //阅读最喜欢推荐的书
    public void getRecommendBook(int pageNum, int pageSize,
                                 LifecycleTransformer<RecommendBookBean> transformer,
                                 ApiCallback<RecommendBookBean> subscriber) {
        // pageNum and pageSize go to the service as given. Any paging arithmetic is the caller's.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getRecommendBooks(pageNum, pageSize)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    //增加阅读次数
    public void addNovelCount(int id, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> subscriber) {
        // Sends only the novel id, without a token. The reply is a plain BaseBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .addNovelCount(id)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    //解锁三章
    public void readChapters(int novelId, int times, String token, LifecycleTransformer<ReadThreeChaptersBean> transformer, ApiCallback<ReadThreeChaptersBean> subscriber) {
        // The service takes the token first, then novelId and times, which is a different order
        // from this method's signature.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .readChapters(token, novelId, times)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    //解锁前一项
    public void unlockMoreCalculation(int novelId,int chapterId, LifecycleTransformer<UnlockMoreInfoBean> transformer, ApiCallback<UnlockMoreInfoBean> subscriber) {
        // The same request the zip methods add for lock pages, issued here on its own and reported
        // through the caller's callback. No token is sent.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .unlockMoreCalculation(novelId, chapterId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //解锁前一项
    public void unlockMoreDo(int novelId,int chapterId,int unlockType, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> subscriber) {
        // unlockType is forwarded as given. Nothing here checks which values the server accepts.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .unlockMoreDo(novelId, chapterId, unlockType)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 彩蛋
     */
    public void easterEggCheck(int id,
                               LifecycleTransformer<EasterCheckBean> transformer,
                               ApiCallback<EasterCheckBean> subscriber) {
        // Sends only the id, with no token, and delivers the EasterCheckBean reply on the main
        // thread.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .easterEggCheck(id)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes the same id as easterEggCheck. Nothing here orders the two calls, so any sequence
     * between them is up to the caller.
     */
    public void easterEggsDo(int id,
                             LifecycleTransformer<EasterDoBean> transformer,
                             ApiCallback<EasterDoBean> subscriber) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .easterEggsDo(id)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //首充
    public void firstPurchaseGuide(LifecycleTransformer<FirstPurchaseBean> transformer,
                                   ApiCallback<FirstPurchaseBean> subscriber) {
        // Takes no parameters and sends no token, so the request carries nothing from the reader's
        // state.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .firstPurchaseGuide()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //阅读书的时候 阅读挑战
    public void doActivityReadingChallenge(
            LifecycleTransformer<HomeActivityDoBean> transformer,
            ApiCallback<HomeActivityDoBean> subscriber) {
        // Parameterless like firstPurchaseGuide. The reply is parsed as HomeActivityDoBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .doActivityReadingChallenge()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //google五星好评
    public void getGoogleRatingBox(LifecycleTransformer<GoogleRatingBean> transformer,
                                   ApiCallback<GoogleRatingBean> subscriber) {
        // Takes no input. The GoogleRatingBean reply reaches the subscriber on the main thread.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getGoogleRatingBox()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //获取收藏推荐信息
    public void getReadingFavorite(int novelId,
                                   LifecycleTransformer<BookListBean> transformer,
                                   ApiCallback<BookListBean> subscriber) {
        // Only the novel id is sent, and the reply is parsed as BookListBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getReadingFavorite(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //获取限时免费接口
    public void limitedTimeFreeNovel(int novelId,
                                     LifecycleTransformer<LimitFreeBean> transformer,
                                     ApiCallback<LimitFreeBean> subscriber) {
        // Queries by novel id alone. The LimitFreeBean reply is delivered unmodified.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .limitedTimeFreeNovel(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //判断是否为首次阅读首章
    public void lookChapterOne(int novelId,
                               LifecycleTransformer<LookChapterOneBean> transformer,
                               ApiCallback<LookChapterOneBean> subscriber) {
        // getBookCatalogueNew zips this same lookChapterOne request with the catalogue. This form
        // is for when the catalogue is not needed.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .lookChapterOne(novelId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Loads the catalogue and the lookChapterOne status together, and hands the subscriber one
     * FirstLookChapterBean holding both. zip waits for both replies, so the callback fires once,
     * and a failure of either request fails the pair.
     */
    public void getBookCatalogueNew(RequestBody body, int novelId, String token,
                                    LifecycleTransformer<FirstLookChapterBean> transformer,
                                    ApiCallback<FirstLookChapterBean> subscriber) {
        List<Observable<?>> list = new ArrayList<>();
        Observable<LookChapterOneBean> lookChapterOne = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .lookChapterOne(novelId);
        Observable<ChapterBean> bookCatalogue = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getBookCatalogue(body, novelId, token);
        // The catalogue is added first and lookChapterOne second, but the combiner matches by
        // type, so their order does not change the result.
        list.add(bookCatalogue);
        list.add(lookChapterOne);
        Observable.zip(list, os -> {
            // A new FirstLookChapterBean is built for each emission. A reply of neither type
            // leaves both setters uncalled for that slot.
            FirstLookChapterBean firstLookChapterBean = new FirstLookChapterBean();
            for (Object o : os) {
                if (o instanceof ChapterBean) {
                    firstLookChapterBean.setChapterBean((ChapterBean) o);
                } else if (o instanceof LookChapterOneBean) {
                    firstLookChapterBean.setLookChapterOneBean((LookChapterOneBean) o);
                }
            }

            return firstLookChapterBean;
        })
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);


    }

    //查询裂变用户信息
    public void queryFissionUserActivityTask(
            LifecycleTransformer<FissionUserActivityTaskBean> transformer,
            ApiCallback<FissionUserActivityTaskBean> subscriber) {
        // The service always receives the fixed argument 1. Callers cannot pass another value.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .queryFissionUserActivityTask(1)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //奖励裂变
    public void fissionUserActivityReward(int taskId,
                                          LifecycleTransformer<BaseBean> transformer,
                                          ApiCallback<BaseBean> subscriber) {
        // taskId is forwarded as the only argument, and the reply is a BaseBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .fissionUserActivityReward(taskId)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    //RechargeDialog
    public void RechargeDialog(  float money,
            LifecycleTransformer<ProductListBean> transformer,
                      ApiCallback<ProductListBean> subscriber) {
        // money is passed as a float after a fixed first argument of 1. The reply is the
        // ProductListBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getProductList(1,money)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //获取可用优惠券
    public void getAvailableVouchers(
                           LifecycleTransformer<VoucherListBean> transformer,
                           ApiCallback<VoucherListBean> subscriber)
    {
        // Takes no input. The caller receives the VoucherListBean on the main thread.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getAvailableVouchers()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //第三方支付信息
    public void getProductStyle(
            LifecycleTransformer<PayProductStyleBean> transformer,
            ApiCallback<PayProductStyleBean> subscriber)
    {
        // Parameterless request whose PayProductStyleBean reply is forwarded as it is.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getProductStyle()
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void payPrepare(
            int precordType,
            String productType,
            String paymentPlatform,int productType2,            LifecycleTransformer<PayPrepareBean> transformer,
            ApiCallback<PayPrepareBean> subscriber)
    {
        // The service takes five values: precordType, productType, a fixed 1, paymentPlatform and
        // productType2. The fixed value therefore sits between the caller's productType and
        // paymentPlatform.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .payPrepare(precordType,productType,1,paymentPlatform,productType2)
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
