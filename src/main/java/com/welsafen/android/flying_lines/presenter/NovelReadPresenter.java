/*
 * Presenter for a novel reading screen that turns view requests into asynchronous network calls
 * and hands each result back to the view. Each public method builds its request inputs, calls one
 * of five model objects and returns at once. The model later reports through a GeneralApiCallback
 * whose onGSuccess forwards the decoded bean to a matching view method reached through gh(). Most
 * failures go to the view's getDataErr. Every call is tied to the view's FragmentEvent.DESTROY
 * lifecycle event through bindUntilEvent. Some success paths, such as the chapter unlock and
 * reading-task ones, also record analytics and user-stage events after updating the view.
 */
package com.welsafen.android.flying_lines.presenter;

import android.text.TextUtils;

import com.selvenor.tool.ToastUtil;
import com.google.gson.Gson;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.FirstLookChapterBean;
import com.welsafen.android.flying_lines.bean.FissionUserActivityTaskBean;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.ReadThreeChaptersBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.UnLockChapterSuc;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.FacebookStdEvent;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.clickanalytics.UserEventAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.UserEventBean;
import com.welsafen.android.flying_lines.clickanalytics.UserStage;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.ChapterLockModel;
import com.welsafen.android.flying_lines.model.DownLoadModel;
import com.welsafen.android.flying_lines.model.ReadModel;
import com.welsafen.android.flying_lines.model.TaskModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.INovelReadView;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadDataParam;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no per-request state; the only fields are the models, so calls may be issued in any order
 * and several may be in flight at once, each result arriving through its own callback.
 */
public class NovelReadPresenter extends BaseGeneralPresenter<INovelReadView> {

    /**
     * The five models are created once in the constructor and reused by every request; they stay
     * package-private and non-final, so anything in the package could swap them.
     */
    ReadModel readModel;
    BookModel bookModel;
    TaskModel taskModel;
    ChapterLockModel chapterLockModel;
    DownLoadModel downLoadModel;

    public NovelReadPresenter() {
        readModel=new ReadModel();
        bookModel=new BookModel();
        taskModel=new TaskModel();
        chapterLockModel=new ChapterLockModel();
        downLoadModel=new DownLoadModel();
    }

    /**
     * Result goes to showCatalogue and errors only to getDataErr; unlike getBookCatalogueNew, no
     * separate catalogue-error callback fires.
     */
    public void getBookCatalogue(int current,int pageSize,OrderByType orderBy,int bookId,String token){
        // Paging and sort order go in a map that getDufRequestBody turns into the request body,
        // while bookId and token are passed to the model separately.
        Map<String,Object> map=new HashMap<>();
        map.put("page",current);
        map.put("pageSize",pageSize);
        map.put("orderBy",orderBy);
        readModel.getBookCatalogue(getDufRequestBody(map), bookId, token,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(ChapterBean chapterBean) {
                        gh().showCatalogue(chapterBean);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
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
     * The argument called index is sent under the "page" key and the one called current under
     * "pageSize", so a caller asking for page 2 with 50 entries passes index=2, current=50.
     */
    public void getBookCatalogueNew(int index,int current,OrderByType orderBy,int bookId,String token,boolean isNew){
        Map<String,Object> map=new HashMap<>();
        map.put("page",index);
        map.put("pageSize",current);
        map.put("orderBy",orderBy);
        readModel.getBookCatalogueNew(getDufRequestBody(map), bookId, token,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<FirstLookChapterBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(FirstLookChapterBean chapterBean) {
                        // isNew is captured by the callback and handed back unchanged, so the view
                        // can tell which kind of catalogue load this result belongs to.
                        gh().showCatalogueNew(chapterBean,isNew);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        // Failure is reported twice: once through the shared getDataErr path and
                        // once through showBookCatalogueError with the fixed code 100 and the same
                        // isNew flag.
                        gh().getDataErr(e,body);
                        gh().showBookCatalogueError(e,100,isNew);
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
     * Fetches per-chapter comment counts for one book; the bean goes straight to
     * showChapterCommentNum with no filtering.
     */
    public void getChapterCommentNum(int bookId,String token){
        bookModel.getChapterCommentNum(bookId, token,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterCommentNumBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(ChapterCommentNumBean chapterCommentNumBean) {
                        gh().showChapterCommentNum(chapterCommentNumBean);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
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
     * Sends no token, unlike the catalogue and comment requests, and only bookId reaches the
     * model.
     */
    public void getSharePath(int bookId){
        bookModel.getSharePath(bookId, gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ShareInfoBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(ShareInfoBean shareInfoBean) {
                        gh().showSharePath(shareInfoBean);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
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
     * The ChapterBrokenBean result is passed unchanged to showChapterBroken; errors take the
     * getDataErr path.
     */
    public void getContinuedInfoByNovelId(int bookId){
        bookModel.getContinuedInfoByNovelId(bookId, gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterBrokenBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(ChapterBrokenBean chapterBrokenBean) {
                        gh().showChapterBroken(chapterBrokenBean);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });

    }


    public void getReadContent(Map<String, Object> map,String token,boolean isCatalogue){
        // This method builds its JSON body itself with Gson and an application/json media type
        // instead of using getDufRequestBody, so the caller's map is serialised as it stands, key
        // for key.
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON,new Gson().toJson(map));
        readModel.getReadContent(body, token,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterContentBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(ChapterContentBean chapterContentBean) {
                        // isCatalogue is echoed back so the view can treat content opened from the
                        // catalogue differently from other loads.
                        gh().showReadContent(chapterContentBean,isCatalogue);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
                        // The toast uses the application context from MyApplication rather than
                        // the view, so the message is shown even though it does not go through the
                        // view's own showToast.
                        ToastUtil.show(MyApplication.getContext(),e);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });

    }

    public void getNewReadContent(LoadDataParam params){
        // The LoadDataParam object is passed through whole; the presenter adds no fields to it.
        readModel.getNewReadContent(params,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<LoadChapterNetDataBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(LoadChapterNetDataBean result) {
                        gh().showNewReadContent(result);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        // Failure skips getDataErr and reports only to showNewReadContentError,
                        // passing params.tag so the view can match the error to the request that
                        // failed. The tag is read when the failure arrives, so a change made to
                        // params in the meantime would be seen here.
                        gh().showNewReadContentError(e,params.tag);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });

    }

    public void getRecommendBook(int bookId){
        // A constant 1 is passed as the model's second argument; callers cannot choose it.
        readModel.getRecommendBook(bookId,1,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<RecommendBookBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(RecommendBookBean recommendBookBean) {
                        gh().showRecommendBooks(recommendBookBean);

                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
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
     * Guard on the token: TextUtils.isEmpty is true for both null and "", and in that case no
     * request is made and the view gets no callback at all, neither success nor error.
     */
    public void getChapterAutoStatus(int bookId,String token){
        if (TextUtils.isEmpty(token)){
            return;
        }
        chapterLockModel.getChapterAutoStatus(bookId, token,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterAutoUnLockStatusBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(ChapterAutoUnLockStatusBean result) {
                        gh().showChapterAutoStatus(result);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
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
     * Unlike getChapterAutoStatus, this has no empty-token check, so the request is sent whatever
     * token the caller gives.
     */
    public void setChapterAutoStatus(int bookId,String token){

        chapterLockModel.setChapterAutoStatus(bookId, token,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ChapterAutoUnLockStatusBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(ChapterAutoUnLockStatusBean result) {
                        gh().setChapterAutoStatusSuc(result);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
                        // A failed toggle is both logged through getDataErr and shown to the user
                        // as a toast with the server message.
                        gh().showToast(e);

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
     * autoUnlock is forwarded to the model as an int without any check or translation here.
     */
    public void goToUnlockChapter(int bookId,int chapterId,int autoUnlock,String token){

        chapterLockModel.goToUnlockChapter(bookId, chapterId, autoUnlock, token,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UnLockChapterSuc>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(UnLockChapterSuc result) {
                        // The view is updated before any analytics call, so the unlock result is
                        // shown even if event logging misbehaves.
                        gh().unLockChapterSuc(result);
                        // The event target joins book and chapter with a dash; for bookId 12 and
                        // chapterId 345 the value is "12-345".
                        EventClickBean eventClickBean = new EventClickBean("UNLOCK_CHAPTER_BEHAVIOR",
                                TargetType.CHAPTER.name(), bookId+"-"+chapterId);
                        EventClickAnalytics.clickFaceBookAnalytics(eventClickBean);
                        FacebookStdEvent.logSpendCreditsEvent(eventClickBean);
                        // After the click event, the user-stage property is set to FOUND_INTEREST
                        // and a first-unlock event is logged with the book id converted to a
                        // string.
                        UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.FOUND_INTEREST.getUserStage());
                        UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_UNLOCK, bookId+"", null));
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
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
     * Fire-and-forget: every callback is empty, so neither success nor failure is reported to the
     * view and errors are dropped silently.
     */
    public void addNovelCount(int bookId){
        readModel.addNovelCount(bookId,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(BaseBean baseBean) {

                    }

                    @Override
                    public void onGFailure(String e, Object body) {

                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable d) {

                    }
                });

    }


    public void readChapters(int bookId,int chapterId,String token){
        // Reports progress on the reading task for a chapter; failures are ignored, so the view
        // hears nothing when this request fails.
        readModel.readChapters(bookId,chapterId,token,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<ReadThreeChaptersBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(ReadThreeChaptersBean chaptersBean) {
                        // The view always gets the bean first; the task-completion analytics below
                        // run only when getData1() is non-null.
                        gh().showReadThreeChapter(chaptersBean);
                        if(chaptersBean.getData1() != null){
                            // The completion events use the book id alone as target, e.g. "12",
                            // with a BOOK target type, and move the user stage to SHOW_POTENTIAL.
                            EventClickBean eventClickBean = new EventClickBean("COMPLETE_THREE_CHAPTER_TASK",
                                    TargetType.BOOK.name(), bookId+"");
                            EventClickAnalytics.clickFaceBookAnalytics(eventClickBean);
                            FacebookStdEvent.logUnlockAchievementEvent(eventClickBean);
                            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.SHOW_POTENTIAL.getUserStage());
                            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_3_CHS, bookId+"", null));
                        }
                    }

                    @Override
                    public void onGFailure(String e, Object body) {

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
     * 查询解锁更多章节的信息
     */
    public void unlockMoreCalculation(int bookId,int chapterId){
        // Only reads the unlock offer; the actual unlock is done by unlockMoreDo.
        readModel.unlockMoreCalculation(bookId,chapterId,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UnlockMoreInfoBean>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(UnlockMoreInfoBean unlockMoreInfoBean) {
                        // chapterId is returned together with the bean so the view knows which
                        // chapter the offer was calculated for.
                        gh().showUnlockMoreInfoBean(unlockMoreInfoBean,chapterId);

                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);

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
     * 解锁更多章节（执行操作）
     */
    public void unlockMoreDo(int bookId,int chapterId,int type){


        // The callback is built with DialogPyte.Always, where most requests here pass
        // DialogPyte.NO.
        readModel.unlockMoreDo(bookId,chapterId,type,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>(DialogPyte.Always){
                    @Override
                    public void onGSuccess(BaseBean baseBean) {
                        // On success the same user-stage and first-unlock events as
                        // goToUnlockChapter are logged, but without the click and spend-credits
                        // events that method also sends.
                        gh().showUnlockMoreDoBean(baseBean);
                        UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.FOUND_INTEREST.getUserStage());
                        UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_UNLOCK, bookId+"", null));
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
                        // Failure is logged through getDataErr and also shown to the user as a
                        // toast.
                        gh().showToast(e);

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
     * 通过广告解锁章节
     */
    public void unLockChapterByAd(int bookId,int chapterId){
        // Goes through taskModel rather than chapterLockModel, though success returns the same
        // UnLockChapterSuc bean type as a paid unlock.
        taskModel.unLockChapterByAd(bookId,chapterId,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<UnLockChapterSuc>(DialogPyte.NO){
                    @Override
                    public void onGSuccess(UnLockChapterSuc unLockChapterSuc) {
                        gh().showUnLockChapterByAdSuc(unLockChapterSuc);
                        // hideNetDialog runs only on success, after the result is shown; on
                        // failure only getDataErr is called here, so closing any dialog on that
                        // path is left to the view.
                        gh().hideNetDialog();

                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);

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
     * 获取是否可以直接下载书籍
     */
    public void batchDownloadCheck(String bookId){
        // bookId is a String here, unlike the int ids elsewhere, and it is passed back to
        // showCheckDownloadBean with the result; this request also uses DialogPyte.Always.
        downLoadModel.batchDownloadCheck(bookId,gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<CheckDownloadBean>(DialogPyte.Always){
                    @Override
                    public void onGSuccess(CheckDownloadBean checkDownloadBean) {
                        gh().showCheckDownloadBean(checkDownloadBean,bookId);

                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
                        gh().showToast(e);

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
     * 查询用户任务情况
     */
    public void queryFissionUserActivityTask(){
        // Built with GeneralApiCallback's no-argument constructor instead of passing a DialogPyte
        // value as most requests here do.
        readModel.queryFissionUserActivityTask(gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<FissionUserActivityTaskBean>(){
                    @Override
                    public void onGSuccess(FissionUserActivityTaskBean t) {
                        // A null bean ends the callback without telling the view, so an empty
                        // response leaves the screen unchanged.
                        if(t == null){
                            return;
                        }
                        gh().queryFissionUserActivityTask(t);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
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
     * 裂变活动发放奖励
     *
     * @param taskId   裂变任务id
     */
    public void fissionUserActivityReward(final int actId, final int taskId) {
        // Only actId is sent to the server; taskId is kept in the callback and is used only on
        // success to tell the view which task was rewarded.
        readModel.fissionUserActivityReward(actId, gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<BaseBean>() {
                    @Override
                    public void onGSuccess(BaseBean t) {
                        // A null response is treated like no result: the view is not notified and
                        // no error is reported.
                        if(t == null){
                            return;
                        }
                        gh().fissionUserActivityReward(taskId);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        gh().getDataErr(e,body);
                    }

                    @Override
                    public void onGFinish() {
                    }

                    @Override
                    public void onGSubscribe(Disposable d) {
                    }
                });
    }

    public void getAdvanceListPrice(int bookId) {
        // Calls the model's getAdvanceListPrice1 method and passes the resulting
        // VipChapterProductBean to showAdvanceList.
        bookModel.getAdvanceListPrice1(bookId, gh().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<VipChapterProductBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(VipChapterProductBean vipChapterProductBean) {
                        gh().showAdvanceList(vipChapterProductBean);
                    }

                    @Override
                    public void onGFailure(String e, Object body) {
                        // Failure only shows a toast and skips getDataErr, so any error handling
                        // that relies on getDataErr is not run for this request.
                        gh().showToast(e);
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
