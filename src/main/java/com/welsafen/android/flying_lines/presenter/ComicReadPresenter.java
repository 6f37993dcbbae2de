/*
 * Connects a comic reading screen to its backend. Each public method builds request parameters,
 * calls one of five models and sends the typed result to the view returned by gh(). Every request
 * is bound with bindUntilEvent(FragmentEvent.DESTROY), so the stream is disposed once the hosting
 * fragment is destroyed. Most failures go to the view's getDataErr, a few also show a toast, and
 * some are ignored. Successful unlocks and the three-chapter reading milestone also record
 * analytics events. The methods share no state besides the models, so they can be called in any
 * order.
 */
package com.welsafen.android.flying_lines.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.FissionUserActivityTaskBean;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.ReadThreeChaptersBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.UnLockChapterSuc;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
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
import com.welsafen.android.flying_lines.view.iview.IComicReadView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ComicReadPresenter extends BaseGeneralPresenter<IComicReadView> {

    /**
     * The five models are created once in the constructor and reused by every call. Nothing
     * reassigns them, so all requests of one kind go through the same model instance.
     */
    ReadModel readModel;
    BookModel bookModel;
    TaskModel taskModel;
    ChapterLockModel chapterLockModel;
    DownLoadModel downLoadModel;
    public ComicReadPresenter() {
        readModel = new ReadModel();
        bookModel = new BookModel();
        taskModel = new TaskModel();
        chapterLockModel = new ChapterLockModel();
        downLoadModel = new DownLoadModel();
    }

    /**
     * 获取全书目录
     */
    public void getAllBookCatalogue(int page, int size, OrderByType orderBy, int novelid, String token) {
        // Page, page size and sort order go into a map that getDufRequestBody turns into the body.
        // The novel id and token are passed as separate arguments, the same pattern
        // getBookCatalogue uses.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("pageSize", size);
        map.put("orderBy", orderBy);
        // The raw list is filled only in onGSuccess and handed to the view in onGFinish. If finish
        // runs without a prior success, the view gets an empty list. One successful response adds
        // exactly one element, t.getData(), rather than the individual chapters.
        List list = new ArrayList();
        // This is the only call in the class that passes DialogPyte.Always; the other calls that
        // pass a DialogPyte use NO.
        readModel.getAllBookCatalogue(getDufRequestBody(map), novelid, token, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterContentBean>(DialogPyte.Always) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ChapterContentBean t) {
                list.add(t.getData());
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {
                gh().showAllBookCatalogue(list);
            }
        });

    }

    /**
     * 获取目录
     */
    public void getBookCatalogue(int page, int size, OrderByType orderBy, int novelid, String token) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("pageSize", size);
        map.put("orderBy", orderBy);
        readModel.getBookCatalogue(getDufRequestBody(map), novelid, token, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ChapterBean t) {
                // The whole bean goes to showCatalogue. In contrast, getAllBookCatalogue unwraps
                // getData() into a list.
                gh().showCatalogue(t);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });

    }

    /**
     * 获取当前小说内容
     *
     * @param chapterId            章节id
     * @param currentChapterNumber 当前章节数
     * @param novelId              小说id
     */
    public void getCurrentContent(int chapterId, int currentChapterNumber, int novelId, String token) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("chapterId", chapterId);
        map.put("currentChapterNumber", currentChapterNumber);
        map.put("novelId", novelId);
        // Reading progress is always sent as 0, so this request never reports a position within
        // the chapter.
        map.put("pageReadingProgress", 0);
        // This body is built directly with Gson and an application/json media type instead of
        // getDufRequestBody. For example, chapter id 7, chapter number 3 and novel 12 serialize to
        // one JSON object holding those three values plus pageReadingProgress 0.
        RequestBody rb = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        readModel.getReadContent(rb, token, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterContentBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ChapterContentBean t) {
                gh().showCurrentContent(t);

            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void getChapterCommentNum(int novelId, String token) {
        // Only the novel id and token are sent, with no chapter id, so one request covers the
        // novel.
        bookModel.getChapterCommentNum(novelId, token, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterCommentNumBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ChapterCommentNumBean t) {
                gh().showChapterCommentNum(t);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });

    }

    public void getSharePath(int novelId) {
        bookModel.getSharePath(novelId, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ShareInfoBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {
            }

            @Override
            public void onGSuccess(ShareInfoBean t) {
                gh().showSharePath(t);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 断章数据
     */
    public void getContinuedInfoByNovelId(int id) {
        bookModel.getContinuedInfoByNovelId(id, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterBrokenBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ChapterBrokenBean t) {
                // The bean is passed on unchanged; any selection from it happens in the view.
                gh().showChapterBroken(t);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });

    }

    /**
     * 获取推荐书籍
     */
    public void getRecommendBook(int id) {
        // The second argument is fixed at 2 for every call from this presenter, so only the novel
        // id varies.
        readModel.getRecommendBook(id, 2, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<RecommendBookBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(RecommendBookBean t) {
                gh().showRecommendBooks(t);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });

    }

    /**
     * 获取自动解锁章节状态
     */

    public void getChapterAutoStatus(int novelId, String token) {
        // TextUtils.isEmpty is true for both null and an empty string. Without a token, no request
        // is made and the view gets neither showChapterAutoStatus nor getDataErr. Callers must not
        // wait for a reply in that case.
        if(TextUtils.isEmpty(token)){
            return;
        }
        chapterLockModel.getChapterAutoStatus(novelId, token, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterAutoUnLockStatusBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ChapterAutoUnLockStatusBean t) {
                gh().showChapterAutoStatus(t);

            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 设置自动解锁章节状态
     */
    public void setChapterAutoStatus(int novelId, String token) {
        // Unlike getChapterAutoStatus, this has no empty-token check, so the request is sent with
        // whatever token is given.
        chapterLockModel.setChapterAutoStatus(novelId, token, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ChapterAutoUnLockStatusBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ChapterAutoUnLockStatusBean t) {
                gh().setChapterAutoStatusSuc(t);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                // A failure is reported through getDataErr and also shown as a toast. The status
                // query above only reports it.
                gh().getDataErr(errorMsg, data);
                gh().showToast(errorMsg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 解锁章节
     */
    public void goToUnlockChapter(int novelId, int contentNum, int method, String token) {
        chapterLockModel.goToUnlockChapter(novelId, contentNum, method, token, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UnLockChapterSuc>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(UnLockChapterSuc t) {
                // The view is updated before the analytics calls, so the unlock has already
                // reached the view even if a later analytics call throws.
                gh().unLockChapterSuc(t);
                // The target id joins novel and chapter with a dash: novel 12, chapter 5 gives
                // "12-5". The same bean feeds both the click analytics and the spend-credits
                // standard event.
                EventClickBean eventClickBean = new EventClickBean("UNLOCK_CHAPTER_BEHAVIOR", TargetType.CHAPTER.name(), novelId + "-" + contentNum);
                EventClickAnalytics.clickFaceBookAnalytics(eventClickBean);
                FacebookStdEvent.logSpendCreditsEvent(eventClickBean);
                // The user stage is set to FOUND_INTEREST, and a first-unlock event is logged with
                // the novel id as text. unlockMoreDo records this same pair on its success.
                UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.FOUND_INTEREST.getUserStage());
                UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_UNLOCK, novelId + "", null));
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
                gh().showToast(errorMsg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * 增加阅读次数
     */
    public void addNovelCount(int novelId) {
        // Every callback is empty, so the view is never told whether the count was added, and
        // failures pass silently.
        readModel.addNovelCount(novelId, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean t) {

            }

            @Override
            public void onGFailure(String errorMsg, Object data) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void readChapters(int novelId, int novelChapterNum, String token) {
        // onGFailure is empty here, so a failed request leaves the view untouched and reports no
        // error.
        readModel.readChapters(novelId, novelChapterNum, token, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ReadThreeChaptersBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(ReadThreeChaptersBean t) {
                gh().showReadThreeChapter(t);
                // The milestone analytics fire only when getData1() is non-null. The view gets
                // showReadThreeChapter either way, so it must handle a response without that data.
                if (t.getData1() != null) {
                    EventClickBean eventClickBean = new EventClickBean("COMPLETE_THREE_CHAPTER_TASK", TargetType.BOOK.name(), "" + novelId);
                    EventClickAnalytics.clickFaceBookAnalytics(eventClickBean);
                    FacebookStdEvent.logUnlockAchievementEvent(eventClickBean);
                    UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.SHOW_POTENTIAL.getUserStage());
                    UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_3_CHS, novelId + "", null));

                }
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void unlockMoreCalculation(int novelId, int novelChapterNum) {
        // Sends the novel id and chapter number and passes the result to showUnlockMoreInfoBean.
        // unlockMoreDo takes the same pair of values.
        readModel.unlockMoreCalculation(novelId, novelChapterNum, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UnlockMoreInfoBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(UnlockMoreInfoBean t) {
                gh().showUnlockMoreInfoBean(t);
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void unlockMoreDo(int novelId, int novelChapterNum) {
        // The third argument is fixed at 0 for every call from this presenter.
        readModel.unlockMoreDo(novelId, novelChapterNum, 0, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(BaseBean t) {
                gh().showUnlockMoreDoBean(t);
                // Success records the same user stage and first-unlock event as goToUnlockChapter,
                // keyed by the novel id as text.
                UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.FOUND_INTEREST.getUserStage());
                UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_UNLOCK, novelId + "", null));

            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                // As with the other unlock paths, a failure is both reported and shown as a toast.
                gh().getDataErr(errorMsg, data);
                gh().showToast(errorMsg);

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void unLockChapterByAd(int novelId, int novelChapterNumber) {

        taskModel.unLockChapterByAd(novelId, novelChapterNumber, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UnLockChapterSuc>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGSuccess(UnLockChapterSuc t) {
                gh().showUnLockChapterByAdSuc(t);
                // hideNetDialog is called only after a success; on failure this method calls only
                // getDataErr.
                gh().hideNetDialog();
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });

    }

    public void queryFissionUserActivityTask() {
        // No DialogPyte is passed here, unlike the earlier calls, so whatever the callback's
        // no-argument constructor sets applies.
        readModel.queryFissionUserActivityTask(gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FissionUserActivityTaskBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {
            }

            @Override
            public void onGSuccess(FissionUserActivityTaskBean fissionUserActivityTaskBean) {
                // A null bean is dropped with no view call and no error report.
                if (fissionUserActivityTaskBean != null) {
                    gh().queryFissionUserActivityTask(fissionUserActivityTaskBean);
                }

            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }

        });
    }

    public void fissionUserActivityReward(int rewardId, int rewardIndex) {
        // Only rewardId is sent to the server. rewardIndex is simply handed back to the view on
        // success: reward id 40 at index 2 ends in fissionUserActivityReward(2).
        readModel.fissionUserActivityReward(rewardId, gh().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {
            }

            @Override
            public void onGSuccess(BaseBean t) {
                // A null response counts as neither success nor failure here: the view is not
                // updated and no error is reported.
                if (t != null) {
                    gh().fissionUserActivityReward(rewardIndex);
                }
            }

            @Override
            public void onGFailure(String errorMsg, Object data) {
                gh().getDataErr(errorMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}
