/*
 * Declares the Retrofit contract the app uses to reach its backend. Each abstract method stands
 * for one HTTP request: its verb and path come from the annotation, and its arguments fill path
 * segments, query parameters or a request body. The response is converted into a bean type. Most
 * methods return RxJava 2 Observables, which send nothing until subscribed; two return Call
 * objects that the caller executes or enqueues itself. The Retrofit instance that implements this
 * interface must have an RxJava 2 call adapter and a body converter registered. Many methods take
 * the access token as an explicit argument, so the interface keeps no session state and the caller
 * supplies the current token on each call.
 */
package com.welsafen.android.flying_lines.net;

import com.welsafen.android.flying_lines.bean.ActivityBoxListBean;
import com.welsafen.android.flying_lines.bean.ActivityListBean;
import com.welsafen.android.flying_lines.bean.ActivityPopupBean;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookBannerBean;
import com.welsafen.android.flying_lines.bean.BookCommentBean;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.BookHomeListBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.BookRecommendBean;
import com.welsafen.android.flying_lines.bean.CategoryBean;
import com.welsafen.android.flying_lines.bean.CategoryTagBean;
import com.welsafen.android.flying_lines.bean.CategoryTagBookBean;
import com.welsafen.android.flying_lines.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.CommentReplyBean;
import com.welsafen.android.flying_lines.bean.CommentStat;
import com.welsafen.android.flying_lines.bean.ConfigBean;
import com.welsafen.android.flying_lines.bean.ConfigurationBean;
import com.welsafen.android.flying_lines.bean.CreateCommentReport;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.CustomUpdateBean;
import com.welsafen.android.flying_lines.bean.DailyMissionsBean;
import com.welsafen.android.flying_lines.bean.EasterCheckBean;
import com.welsafen.android.flying_lines.bean.EasterDoBean;
import com.welsafen.android.flying_lines.bean.FansListBean;
import com.welsafen.android.flying_lines.bean.FeedbackBean;
import com.welsafen.android.flying_lines.bean.FirstPurchaseBean;
import com.welsafen.android.flying_lines.bean.FissionUserActivityTaskBean;
import com.welsafen.android.flying_lines.bean.FloatWindowBean;
import com.welsafen.android.flying_lines.bean.FreeMembershipBean;
import com.welsafen.android.flying_lines.bean.FreeVipCardBean;
import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.GetNewHomeModuleBean;
import com.welsafen.android.flying_lines.bean.GetPackRewardBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.GiftListBean;
import com.welsafen.android.flying_lines.bean.GiftRewardBean;
import com.welsafen.android.flying_lines.bean.GiftShowBean;
import com.welsafen.android.flying_lines.bean.GoogleOrderInfoBean;
import com.welsafen.android.flying_lines.bean.GooglePaySucBean;
import com.welsafen.android.flying_lines.bean.GoogleRatingBean;
import com.welsafen.android.flying_lines.bean.GuideRmdTagBean;
import com.welsafen.android.flying_lines.bean.HomeActivityDoBean;
import com.welsafen.android.flying_lines.bean.HomeIndexBean1;
import com.welsafen.android.flying_lines.bean.HomeIndexBean2;
import com.welsafen.android.flying_lines.bean.HomeIndexBean3;
import com.welsafen.android.flying_lines.bean.InboxBean;
import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.IndexSignIn;
import com.welsafen.android.flying_lines.bean.InviteBean;
import com.welsafen.android.flying_lines.bean.JuneLandingPageBean;
import com.welsafen.android.flying_lines.bean.LatestWinningRecordsBean;
import com.welsafen.android.flying_lines.bean.LevelUpBean;
import com.welsafen.android.flying_lines.bean.LikeToMeBean;
import com.welsafen.android.flying_lines.bean.LikesBean;
import com.welsafen.android.flying_lines.bean.LimitFreeBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.LookChapterOneBean;
import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesBean;
import com.welsafen.android.flying_lines.bean.LotteryUserTimesBean;
import com.welsafen.android.flying_lines.bean.MentionToMeBean;
import com.welsafen.android.flying_lines.bean.MentionsToMeBean;
import com.welsafen.android.flying_lines.bean.MineBannerJumpBean;
import com.welsafen.android.flying_lines.bean.MineLevelBean;
import com.welsafen.android.flying_lines.bean.MsgBean;
import com.welsafen.android.flying_lines.bean.MsgVoteBean;
import com.welsafen.android.flying_lines.bean.MyCommentReplyBean;
import com.welsafen.android.flying_lines.bean.MyWinningRecordsBean;
import com.welsafen.android.flying_lines.bean.MylikesBean;
import com.welsafen.android.flying_lines.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.flying_lines.bean.NewHomeHeadBannerBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.bean.NewUserGiftBean;
import com.welsafen.android.flying_lines.bean.NotReadCountBean;
import com.welsafen.android.flying_lines.bean.NovelFilterConditionBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.bean.PayDefaultTab;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PayProductStyleBean;
import com.welsafen.android.flying_lines.bean.PopularSearchBean;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.bean.RankingListBean;
import com.welsafen.android.flying_lines.bean.RankingTypesBean;
import com.welsafen.android.flying_lines.bean.ReadHistoryBean;
import com.welsafen.android.flying_lines.bean.ReadThreeChaptersBean;
import com.welsafen.android.flying_lines.bean.ReadingCountDownBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeListBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeResultBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeUrlBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeUserListBean;
import com.welsafen.android.flying_lines.bean.RegistSucBean;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.bean.ScoreAndDurationBean;
import com.welsafen.android.flying_lines.bean.ScoreBuyAdvBean;
import com.welsafen.android.flying_lines.bean.ScoreExpireBean;
import com.welsafen.android.flying_lines.bean.SearchResultBean;
import com.welsafen.android.flying_lines.bean.SelectedCommentsBean;
import com.welsafen.android.flying_lines.bean.ServiceBean;
import com.welsafen.android.flying_lines.bean.ServiceFeedbackBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.SignInListBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.bean.SinglesAwardBoxBean;
import com.welsafen.android.flying_lines.bean.SpDetailBean;
import com.welsafen.android.flying_lines.bean.SpRecordBean;
import com.welsafen.android.flying_lines.bean.SpeedReadBean;
import com.welsafen.android.flying_lines.bean.SplashBean;
import com.welsafen.android.flying_lines.bean.SubProductBean;
import com.welsafen.android.flying_lines.bean.SubProductListBean;
import com.welsafen.android.flying_lines.bean.SystemBean;
import com.welsafen.android.flying_lines.bean.ThemeSectionBookListBean;
import com.welsafen.android.flying_lines.bean.TurkeyClaimBean;
import com.welsafen.android.flying_lines.bean.TurkeyClaimGiftBagBean;
import com.welsafen.android.flying_lines.bean.TurkeyRecordBean;
import com.welsafen.android.flying_lines.bean.UnLockChapterSuc;
import com.welsafen.android.flying_lines.bean.UnlockChaptersBean;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.bean.UpdateFeedbackBean;
import com.welsafen.android.flying_lines.bean.UpdateReadTimeBean;
import com.welsafen.android.flying_lines.bean.UpdateRewardsBean;
import com.welsafen.android.flying_lines.bean.UserChapterInterestBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.bean.UserLikeListBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.bean.checkFissionRewardBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateCommentRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.bean.requestbody.FeedBackRe;
import com.welsafen.android.flying_lines.bean.requestbody.UpdateReadProgressRe;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/***
 * 业务接口列表
 */
public interface ApiServices {

    /**
     * 登录----token
     */
    @POST("/user/login")
    Observable<LoginBean> login(@Body RequestBody body);

    @Headers({"device:android"})
    @GET("/appUpdate/version")
    Observable<CustomUpdateBean> getUpdateInfo();

    /**
     * Returns the same LoginBean as the password login, so one result handler can serve both
     * sign-in paths. The RequestBody is sent unchanged, which leaves its content type and encoding
     * to the caller.
     */
    @POST("/user/thirdLogin")
    Observable<LoginBean> thirdLogin(@Body RequestBody body);

    /**
     * 游客登录----token
     */
    @POST("/user/tourist")
    Observable<BaseBean> tourist();

    /**
     * 注册----token
     */
    @POST("/user/regist")
    Observable<RegistSucBean> register(@Body RequestBody body);

    /**
     * The email travels in the query string even though this is a POST. If the email is null,
     * Retrofit drops the parameter entirely instead of sending an empty value.
     */
    @POST("/user/sendActiveEmail")
    Observable<BaseBean> sendEmail(@Query(value = "email") String email);

    /**
     * 获取用户信息
     */
    @GET("/user/getUser")
    Observable<UserInfoBean> getUser(@Query(value = "accessToken") String accessToken);

    /**
     * 获取logo及公告信息
     */
    @GET("/common/openPage")
    Observable<SplashBean> getSplashInfo(@Query(value = "novelType") int novelType);

    /**
     * 上传性别、阅读偏好
     */
    @POST("/userCategory/categories/{type}")
    Observable<BaseBean> setUserLikeTag(@Body RequestBody body, @Path(value = "type") int type, @Query(value = "accessToken") String accessToken);

    /**
     * Takes no arguments and returns a single recommendation bean, unlike the plural
     * recommendBooks path below.
     */
    @GET(value = "/collection/recommendBook")
    Observable<BookRecommendBean> getRecommendBook();

    /**
     * Shares its name with the two-argument getRecommendBooks below, but the two hit different
     * paths and return different bean types. Choosing an overload therefore also chooses the
     * endpoint.
     */
    @GET(value = "/collection/recommendBooks")
    Observable<BookListBean> getRecommendBooks();

    /**
     * novelId fills the path segment and novelType goes in the query. For example,
     * getRecommendBooks(42, 1) requests GET /content/getReadingRecommendBooks/42?novelType=1.
     */
    @GET(value = "/content/getReadingRecommendBooks/{novelId}")
    Observable<RecommendBookBean> getRecommendBooks(@Path(value = "novelId") int novelId, @Query(value = "novelType") int novelType);

    /**
     * 重置密码
     */
    @POST("/user/resetPass")
    Observable<BaseBean> resetPwd(@Query(value = "email") String email);

    /**
     * Mixes a raw body with the token in the query, so the token is visible in the URL, not in the
     * body the caller builds.
     */
    @POST("/user/modifyPass")
    Observable<BaseBean> changePwd(@Body RequestBody body, @Query(value = "accessToken") String accessToken);

    /**
     * Has no parameters; the response depends only on the path.
     */
    @GET(value = "/common/recommend/tags")
    Observable<GuideRmdTagBean> getGuideRmdTags();

    /**
     * 获取普通配置
     */
    @GET(value = "common/get/{key}")
    Observable<ConfigBean> getCommonConfig(@Path(value = "key") String key);

    /**
     * Uses the same template as the general config lookup above, but with a leading slash.
     * Retrofit resolves this one from the host root, while the slash-less form resolves against
     * the base URL's own path. The two reach the same place only when the base URL has no path
     * segment.
     */
    @GET(value = "/common/get/{key}")
    Observable<ConfigBean> getFeedbackQuestion(@Path(value = "key") String key);

    /**
     * Takes no parameters; returns the category list bean.
     */
    @GET(value = "/category/categories")
    Observable<CategoryBean> getCategories();

    /**
     * novelId is sent as a query parameter here, unlike the detail endpoints, which put the id in
     * the path.
     */
    @GET(value = "/novelcomment/user/novel/score")
    Observable<CommentStat> getCommentStar(@Query(value = "novelId") int novelId);

    /**
     * Takes no parameters. Its path sits under /index, separate from the /newindex home endpoints
     * further down.
     */
    @GET(value = "/index/data")
    Observable<BookHomeListBean> getIndex();

    /**
     * Takes no parameters and returns the banner bean.
     */
    @GET(value = "/collection/banners")
    Observable<BookBannerBean> getBookBanners();

    /**
     * Has the same parameter and result type as the vote ranking below; only the path differs, so
     * one response handler can process both.
     */
    @GET(value = "/novel/ranking/reward/list")
    Observable<BookListBean> getRankByGiftList(@Query(value = "novelType") int novelType);

    /**
     * Counterpart of the reward ranking above, differing only in the path segment.
     */
    @GET(value = "/novel/ranking/vote/list")
    Observable<BookListBean> getRankByVoteList(@Query(value = "novelType") int novelType);

    /**
     * The /v1 suffix is a literal part of the path, not a parameter.
     */
    @GET(value = "/noveltag/getNovelCategories/v1")
    Observable<CategoryTagBean> getNovelCategories();

    /**
     * The BaseListRe object is serialized as the body by the registered converter, while tagId and
     * orderType become path segments. For example, tagId 5, orderType 2 and novelType 1 produce
     * POST /noveltag/getNovelByTag/5/2?novelType=1.
     */
    @POST("/noveltag/getNovelByTag/{tagId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByTag(@Body BaseListRe baseListRe, @Path(value = "tagId") int tagId, @Path(value = "orderType") int orderType, @Query(value = "novelType") int novelType);

    /**
     * Four methods share this path and differ only in which optional query filters they append.
     * This base form sends just novelType.
     */
    @POST("/noveltag/getNovelByCategoryid/{categoryId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByCategory(@Body BaseListRe baseListRe, @Path(value = "categoryId") int categoryId, @Path(value = "orderType") int orderType, @Query(value = "novelType") int novelType);

    /**
     * Adds a status query. Because status is a String, passing null makes Retrofit omit it, and
     * the request becomes identical to getNovelByCategory.
     */
    @POST("/noveltag/getNovelByCategoryid/{categoryId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByCategoryS(@Body BaseListRe baseListRe, @Path(value = "categoryId") int categoryId, @Path(value = "orderType") int orderType, @Query(value = "novelType") int novelType, @Query(value = "status") String status);

    /**
     * Adds an exclusive query. A null value is omitted in the same way, which falls back to the
     * base form.
     */
    @POST("/noveltag/getNovelByCategoryid/{categoryId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByCategoryE(@Body BaseListRe baseListRe, @Path(value = "categoryId") int categoryId, @Path(value = "orderType") int orderType, @Query(value = "novelType") int novelType, @Query(value = "exclusive") String exclusive);

    /**
     * Sends both exclusive and status, and Retrofit drops each one independently when it is null.
     * With both null this matches the base form; with one null it matches the single-filter
     * variant of the other.
     */
    @POST("/noveltag/getNovelByCategoryid/{categoryId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByCategoryEs(@Body BaseListRe baseListRe, @Path(value = "categoryId") int categoryId, @Path(value = "orderType") int orderType, @Query(value = "novelType") int novelType, @Query(value = "exclusive") String exclusive, @Query(value = "status") String status);

    /**
     * Sends four query parameters, and only accessToken can be omitted by passing null, since the
     * other three are primitives. The signature wraps onto two lines but is a single method.
     */
    @GET(value = "/collection/getCollection")
    Observable<BookListBean> getCollection(@Query(value = "accessToken") String accessToken, @Query(value = "novelType") int novelType, @Query(value = "queryType") int queryType,
                                           @Query(value = "sortType") int sortType);

    /**
     * Returns the reading history bean; the token and novelType are both query parameters.
     */
    @GET(value = "/collection/getReadingHistory")
    Observable<ReadHistoryBean> getReadHistory(@Query(value = "accessToken") String accessToken, @Query(value = "novelType") int novelType);

    /**
     * 删除我的收藏
     */
    @POST("/collection/delCollection")
    Observable<BaseBean> delCollection(@Query(value = "novelIds") String novelIds, @Query(value = "accessToken") String accessToken);

    /**
     * 删除阅读记录
     */
    @POST("/collection/delReadingHistory")
    Observable<BaseBean> delReadHistory(@Query(value = "novelIds") String novelIds, @Query(value = "accessToken") String accessToken);

    /**
     * 用户阅读开关设置
     */
    @POST("/collection/notificationSwitch")
    Observable<BaseBean> notificationSwitch(@Query(value = "notificationSwitchStatus") int switchStatus, @Query(value = "novelId") int novelId);

    /**
     * 轮询未读消息有 回复/赞/导入消息
     */
    @POST("/messages/get/unread/number")
    Observable<UnreadMessageBean> getUnreadMessage();

    /**
     * Overloads the argumentless getUnreadMessage on the same path. The only difference is the
     * type query parameter, so the server sees the no-argument version as a request without type.
     */
    @POST("/messages/get/unread/number")
    Observable<UnreadMessageBean> getUnreadMessage(@Query(value = "type") int type);

    /**
     * The /v2 is literal path text. currentNovelId is always sent, because it is a primitive int.
     */
    @GET(value = "/content/reading/next/favorite/v2")
    Observable<BookListBean> getReadingFavorite(@Query(value = "currentNovelId") int currentNovelId);

    //强制登出
    @POST("/user/logout")
    Observable<BaseBean> logout(@Query(value = "accessToken") String accessToken);

    /**
     * A POST with neither a body nor parameters; it returns the same LoginBean that login
     * produces.
     */
    @POST("/user/get/rft")
    Observable<LoginBean> getRefreshToken();

    /**
     * Returns a Call instead of an Observable, so the caller can run it synchronously with
     * execute() or asynchronously with enqueue(). Both tokens travel as path segments, which
     * Retrofit URL-encodes, and sign goes in the query. A null token throws
     * IllegalArgumentException when the request is built, because path values may not be null.
     */
    @POST("/user/get/{accessToken}/{refreshToken}")
    Call<LoginBean> refreshToken(@Path(value = "accessToken") String accessToken, @Path(value = "refreshToken") String refreshToken, @Query(value = "sign") String sign);

    /**
     * Uses the same endpoint and parameters as refreshToken, but the request is sent only when the
     * Observable is subscribed. If the path or parameters change, both declarations must change
     * together.
     */
    @POST("/user/get/{accessToken}/{refreshToken}")
    Observable<LoginBean> refreshTokenAsyn(@Path(value = "accessToken") String accessToken, @Path(value = "refreshToken") String refreshToken, @Query(value = "sign") String sign);

    /**
     * The novel id fills the path and the token goes in the query, so one response carries the
     * detail for that id.
     */
    @GET(value = "/noveldetail/getNovelDetailByNovelId/{id}")
    Observable<BookDetailsBean> getBookDetails(@Path(value = "id") int id, @Query(value = "accessToken") String accessToken);

    /**
     * The RequestBody carries the catalogue request, while the path id selects the novel.
     */
    @POST("/noveldetail/getChaptersByNovelId/{id}")
    Observable<ChapterBean> getBookCatalogue(@Body RequestBody body, @Path(value = "id") int id, @Query(value = "accessToken") String accessToken);

    /**
     * A GET with only the id in the path and no token; the response is the plain BaseBean.
     */
    @GET(value = "/noveldetail/addcount/{id}")
    Observable<BaseBean> addNovelCount(@Path(value = "id") int id);

    /**
     * The path takes type and then id, and orderType and accessToken follow as query parameters in
     * argument order. For example, getBookComments(list, 1, 7, "t", 2) sends POST
     * /novelcomment/getNovelCommentByNovelId/1/7?accessToken=t&orderType=2.
     */
    @POST("/novelcomment/getNovelCommentByNovelId/{type}/{id}")
    Observable<BookCommentBean> getBookComments(@Body BaseListRe baseListRe, @Path(value = "type") int type, @Path(value = "id") int id,
                                                @Query(value = "accessToken") String accessToken, @Query(value = "orderType") int orderType);

    /**
     * replyId is a boxed Integer. Passing null omits the replyId parameter entirely, while any
     * number, including 0, is sent.
     */
    @POST("/novelcomment/getAllReplyByCommentId/{commentId}")
    Observable<CommentReplyBean> getAllReply(@Body BaseListRe baseListRe, @Path(value = "commentId") int commentId, @Query(value = "replyId") Integer replyId, @Query(value = "accessToken") String accessToken);

    /**
     * The BaseListRe body controls what the converter sends for the list request, and the token
     * rides in the query.
     */
    @POST("/novelcomment/getMyComments")
    Observable<MyCommentReplyBean> getMyComments(@Body BaseListRe baseListRe, @Query(value = "accessToken") String accessToken);

    /**
     * Has the same body and token shape as getMyComments; only the path and the result bean
     * differ.
     */
    @POST("/novelcomment/getMyLikes")
    Observable<MylikesBean> getMyLikes(@Body BaseListRe baseListRe, @Query(value = "accessToken") String accessToken);

    /**
     * A POST with no body; its only input is the token query.
     */
    @POST("/novelcomment/getNotReadCount")
    Observable<NotReadCountBean> getNotReadCount(@Query(value = "accessToken") String accessToken);

    /**
     * Like getNotReadCount, this sends only the token on a bodiless POST.
     */
    @POST("/novelcomment/getAtMeComment")
    Observable<MentionToMeBean> getAtToMe(@Query(value = "accessToken") String accessToken);

    /**
     * Follows the same bodiless, token-only shape as the mention query above.
     */
    @POST("/novelcomment/getLikeMe")
    Observable<LikeToMeBean> getLikeToMe(@Query(value = "accessToken") String accessToken);


    /**
     * chapterId goes in the path and the token in the query; the result is a count bean, not a
     * comment list.
     */
    @GET(value = "/noveldetail/getChapterCommentNumber/{chapterId}")
    Observable<ChapterCommentNumBean> getChapterCommentNum(@Path(value = "chapterId") int chapterId, @Query(value = "accessToken") String accessToken);

    /**
     * Returns the same BookCommentBean as the book-level comment query but takes no type segment
     * or orderType. Only the chapter id and paging body vary.
     */
    @POST("/noveldetail/getCommentsByChapterId/{id}")
    Observable<BookCommentBean> getBookChapterComments(@Body BaseListRe baseListRe, @Path(value = "id") int id,
                                                       @Query(value = "accessToken") String accessToken);

    /**
     * A bodiless POST that returns ReadingCountDownBean, the same type readingCountDown returns
     * further down.
     */
    @POST("/collection/prompt")
    Observable<ReadingCountDownBean> collectionPrompt();

    /**
     * Has the same GET shape as the setter below: novelId in the path and token in the query.
     */
    @GET(value = "/chapterpay/getUserAutoStatus/{novelId}")
    Observable<ChapterAutoUnLockStatusBean> getChapterAutoStatus(@Path(value = "novelId") int novelId, @Query(value = "accessToken") String accessToken);

    /**
     * Although it is named as a setter, it is a GET, and the request carries no target value. Any
     * state change it makes is therefore decided by the server from the call alone.
     */
    @GET(value = "/chapterpay/setUserAutoStatus/{novelId}")
    Observable<ChapterAutoUnLockStatusBean> setChapterAutoStatus(@Path(value = "novelId") int novelId, @Query(value = "accessToken") String accessToken);


    /**
     * id is a boxed Integer, but it fills a path segment. Passing null makes Retrofit throw
     * IllegalArgumentException when the request is built, instead of omitting the value.
     */
    @POST("/noveldetail/addCollection/{id}")
    Observable<BaseBean> addCollection(@Path(value = "id") Integer id, @Query(value = "accessToken") String accessToken);

    /**
     * 给评论点赞
     */
    @POST("/novelcomment/likeComment/{commentId}/{type}/{likeType}")
    Observable<BaseBean> addCommentVote(@Path("type") int type, @Path("likeType") int likeType, @Path(value = "commentId") int commentId, @Query(value = "accessToken") String accessToken);

    /**
     * 谷歌支付订单信息
     */
    @POST("/userpay/get/android/order/information")
    Observable<GoogleOrderInfoBean> getGoogleOrderInfo(@Body RequestBody body);

    /**
     * 谷歌支付上报
     */
    @POST("/userpay/androidPaySuccess")
    Observable<GooglePaySucBean> paySuccess(@Body RequestBody body, @Query(value = "accessToken") String accessToken);

    /**
     * 谷歌支付补单
     */
    @POST("/common/replenishOrderRecord")
    Observable<BaseBean> replenishOrderRecord(@Query(value = "userId") String userId, @Query(value = "productId") String productId,
                                              @Query(value = "tradeTime") String tradeTime, @Query(value = "thirdPartOrderNo") String thirdPartOrderNo,
                                              @Query(value = "remark") String remark);

    /**
     * Posts the raw body as given; the caller builds the content.
     */
    @POST("/opinion/feedback")
    Observable<UpdateFeedbackBean> getFeedback(@Body RequestBody body);

    /**
     * The opinion id is the last path segment, so requesting id 12 calls GET /opinion/12.
     */
    @GET(value = "/opinion/{id}")
    Observable<ServiceFeedbackBean> getNotes(@Path(value = "id") int id);

    /**
     * A POST with a caller-built raw body; the result is the service records bean.
     */
    @POST("/opinion/records")
    Observable<ServiceBean> getService(@Body RequestBody body);

    /**
     * Takes two path ids and three query parameters. For example, goToUnlockChapter(10, 200, 1, 2,
     * "t") requests GET /chapterpay/unlockChapter/10/200?unlockType=1&devicetype=2&accessToken=t.
     */
    @GET(value = "/chapterpay/unlockChapter/{novelId}/{chapterId}")
    Observable<UnLockChapterSuc> goToUnlockChapter(@Path(value = "novelId") int novelId, @Path(value = "chapterId") int chapterId, @Query(value = "unlockType") int unlockType, @Query(value = "devicetype") int devicetype, @Query(value = "accessToken") String accessToken);

    /**
     * Takes the same novelId and chapterId queries as unlockMoreDo but no chapter count.
     */
    @GET(value = "/chapterpay/unlockMore/calculation")
    Observable<UnlockMoreInfoBean> unlockMoreCalculation(@Query(value = "novelId") int novelId, @Query(value = "chapterId") int chapterId);

    /**
     * Adds unlockChapterNum to the calculation's parameters. Nothing in this interface requires
     * calling the calculation first; any ordering lives in the callers.
     */
    @GET(value = "/chapterpay/unlockMore/do")
    Observable<BaseBean> unlockMoreDo(@Query(value = "novelId") int novelId, @Query(value = "chapterId") int chapterId, @Query(value = "unlockChapterNum") int unlockChapterNum);

    /**
     * Shares the /chapterpay/unlockChapter prefix with goToUnlockChapter, but this is a POST with
     * only novelId in the path. The chapter id list is serialized as the body by the registered
     * converter; a JSON converter would send [3,4,5] for ids 3, 4 and 5.
     */
    @POST("/chapterpay/unlockChapter/{novelId}")
    Observable<UnlockChaptersBean> unlockChapters(@Path(value = "novelId") int novelId, @Body List<Integer> chapterIds);

    /**
     * Returns the same UnLockChapterSuc as goToUnlockChapter, so both unlock routes can share
     * result handling.
     */
    @POST("/videoAd/chapter/unlock")
    Observable<UnLockChapterSuc> unLockChapterByAd(@Query(value = "novelId") int novelId, @Query(value = "chapterId") int chapterId);

    /**
     * A bodiless POST with no parameters; the response is the plain BaseBean.
     */
    @POST("/videoAd/receive/task/rewards")
    Observable<BaseBean> checkVideoAdRewards();

    /**
     * The raw body carries the request, and the result is the system message bean.
     */
    @POST("/messages/get/sys/messages")
    Observable<SystemBean> getSystem(@Body RequestBody body);

    /**
     * A bodiless POST with no ids, unlike toReadMgs below, which names the messages to mark.
     */
    @POST("/messages/user/sys/messages/have/read")
    Observable<InboxReadBean> UpDateSystem();

    /**
     * ids is passed through as a single query string; Retrofit does not split it or check its
     * format.
     */
    @POST("/messages/batch/already/read")
    Observable<BaseBean> toReadMgs(@Query(value = "ids") String ids);

    /**
     * duration is a long query value, so amounts above 2147483647 still fit. The body is sent raw,
     * and the token follows duration in the query.
     */
    @POST("/score/readingDuration")
    Observable<UpdateReadTimeBean> updateReadDuration(@Body RequestBody body,
                                                      @Query(value = "duration") long duration,
                                                      @Query(value = "accessToken") String accessToken);

    /**
     * Posts a raw body to fetch mentions; marking them read is a separate call.
     */
    @POST("/messages/get/user/mentions")
    Observable<MentionsToMeBean> getMentions(@Body RequestBody body);

    /**
     * AT点完看谁
     */
    @POST("/messages/update/user/mentions/have/read")
    Observable<InboxReadBean> updateMentions();

    /**
     * A bodiless POST with no parameters; it pairs with showLikes below in the same way
     * updateMentions pairs with getMentions.
     */
    @POST("/messages/update/user/likes/have/read")
    Observable<InboxReadBean> getUpdateLikes();

    /**
     * Posts a raw body and returns the likes bean.
     */
    @POST("/messages/get/user/likes")
    Observable<LikesBean> showLikes(@Body RequestBody body);

    /**
     * The Java parameter is named showType, but the query key comes from the annotation, so the
     * URL carries type=, not showType=.
     */
    @POST("/score/SPRecords")
    Observable<SpRecordBean> getSpRecords(@Body BaseListRe baseListRe, @Query(value = "type") int showType, @Query(value = "accessToken") String accessToken);

    /**
     * The token is the only input, sent as a query parameter.
     */
    @GET(value = "/score/scoreAndDuration")
    Observable<ScoreAndDurationBean> getScoreAndDuration(@Query(value = "accessToken") String accessToken);

    /**
     * The /v1 suffix is literal path text; the token goes in the query.
     */
    @GET("/score/dailyMissions/v1")
    Observable<DailyMissionsBean> getDailyMissions(@Query(value = "accessToken") String accessToken);

    @POST
    Observable<HomeActivityDoBean> doActivityBox(@Url String url);

    /**
     * Returns a Call, so the caller controls when and on which thread the request runs.
     * getReadContent below sends the same body and query shape to a different path as an
     * Observable.
     */
    @POST("/content/read")
    Call<ChapterContentBean> getChapterContent(@Body RequestBody body, @Query(value = "accessToken") String accessToken);

    /**
     * The /v2 is part of the path; it is the Observable counterpart of getChapterContent.
     */
    @POST("/content/read/v2")
    Observable<ChapterContentBean> getReadContent(@Body RequestBody body, @Query(value = "accessToken") String accessToken);

    /**
     * A POST whose inputs are all query parameters; no body is sent.
     */
    @POST("/noveldetail/readChapters/v1")
    Observable<ReadThreeChaptersBean> readChapters(@Query(value = "accessToken") String accessToken, @Query(value = "novelId") int novelId, @Query(value = "chapterId") int chapterId);

    /**
     * 书籍上传阅读记录
     */
    @POST("/content/updatePageReadingProgress")
    Observable<BaseBean> updateProgress(@Body UpdateReadProgressRe body, @Query(value = "accessToken") String accessToken);

    /**
     * The path order is commentId and then type, matching the argument order. This owner route
     * differs from deleteCommentReply below only by the extra owner segment.
     */
    @POST("/novelcomment/owner/delComment/{commentId}/{type}")
    Observable<BaseBean> deleteOwnerCommentReply(@Path(value = "commentId") int commentId, @Path(value = "type") int type, @Query(value = "accessToken") String accessToken);

    /**
     * Has the same parameter layout as the owner deletion above, on a path without the owner
     * segment.
     */
    @POST("/novelcomment/delComment/{commentId}/{type}")
    Observable<BaseBean> deleteCommentReply(@Path(value = "commentId") int commentId, @Path(value = "type") int type, @Query(value = "accessToken") String accessToken);

    /**
     * The CreateCommentRe object is serialized by the converter. Unlike the RequestBody methods,
     * the caller passes a bean, not pre-encoded bytes.
     */
    @POST("/novelcomment/createNovelComment/v1")
    Observable<CreateCommentSucBean> createComment(@Body CreateCommentRe body, @Query(value = "accessToken") String accessToken);

    /**
     * The CreateReplyRe bean becomes the body through the converter; the token stays in the query.
     */
    @POST("/novelcomment/createCommentReply")
    Observable<CreateReplySucBean> createReply(@Body CreateReplyRe createReply, @Query(value = "accessToken") String accessToken);

    /**
     * Sends a FeedBackRe bean as the body, plus the token in the query.
     */
    @POST("/common/addFeedBack")
    Observable<FeedbackBean> addFeedback(@Body FeedBackRe body, @Query(value = "accessToken") String accessToken);

    /**
     * Serializes the CreateCommentReport bean as the body; the declared result type is
     * ChapterBean.
     */
    @POST("/novelcomment/report")
    Observable<ChapterBean> commentReport(@Body CreateCommentReport body, @Query(value = "accessToken") String accessToken);

    /**
     * The novelId is sent as a query parameter on a bodiless POST.
     */
    @POST("/content/prompt/limitedTimeFreeNovel")
    Observable<LimitFreeBean> limitedTimeFreeNovel(@Query(value = "novelId") int novelId);

    /**
     * The id fills the last path segment of a bodiless POST.
     */
    @POST("/noveldetail/get/first/look/chapter/one/{id}")
    Observable<LookChapterOneBean> lookChapterOne(@Path(value = "id") int id);

    /**
     * novelId is a query parameter; the result is the VIP chapter product bean.
     */
    @GET(value = "/userpay/goods/first/look/list")
    Observable<VipChapterProductBean> getNovelVipProduct(@Query(value = "novelId") int novelId);

    /**
     * A parameterless GET for the product style bean.
     */
    @GET("/userpay/productList/style")
    Observable<PayProductStyleBean> getProductStyle();

    /**
     * A parameterless GET that returns the redeem code URL bean.
     */
    @GET("/exchange/code/groups/url")
    Observable<RedeemCodeUrlBean> getRedeemCodeUrl();

    /**
     * A parameterless GET; the per-user list is the separate endpoint below.
     */
    @GET("/exchange/code/winners")
    Observable<RedeemCodeListBean> getRedeemWinner();

    /**
     * Has the same prefix as the winners list plus a /user segment, and takes no token argument.
     */
    @GET("/exchange/code/winners/user")
    Observable<RedeemCodeUserListBean> getUserRedeemList();

    /**
     * The code is sent in the query, so a null code omits the parameter.
     */
    @POST("/exchange/code/do")
    Observable<RedeemCodeResultBean> toRedeemCode(@Query(value = "code") String code);

    /**
     * Posts a caller-built raw body and returns the plain BaseBean.
     */
    @POST("/user/source")
    Observable<BaseBean> bindUserSource(@Body RequestBody body);

    /**
     * goodId fills the path. discountCardId is a String, so null omits it, while devicetype and
     * orderType are always sent. For example, payPrepare(8, "t", 2, null, 1) requests GET
     * /userpay/payPrepare/8?accessToken=t&devicetype=2&orderType=1.
     */
    @GET("/userpay/payPrepare/{goodId}")
    Observable<PayPrepareBean> payPrepare(@Path(value = "goodId") int goodId, @Query(value = "accessToken") String accessToken, @Query(value = "devicetype") int devicetype,
                                          @Query(value = "discountCardId") String discountCardId, @Query(value = "orderType") int orderType);

    /**
     * Shares the /task/getValueTasks path prefix with getValueTasks, which appends a taskId
     * segment.
     */
    @GET("/task/getValueTasks")
    Observable<LevelUpBean> getLevelUpTask();

    @GET("/task/getMyValues")
    Observable<MineLevelBean> getMineLevel(@Query("accessToken") String token);

    /**
     * ids is sent verbatim as one query value, next to the token.
     */
    @POST("/novelcomment/updateLikeReadState")
    Observable<BaseBean> updateLikeReadState(@Query(value = "ids") String ids, @Query(value = "accessToken") String accessToken);

    //ids：(多个回复的id以逗号隔开)
    @POST("/novelcomment/updateReplyCommentReadState")
    Observable<BaseBean> updateCommentReadState(@Query(value = "ids") String ids, @Query(value = "accessToken") String accessToken);

    /**
     * A bodiless POST that marks the inbox as read; getInbox below fetches it.
     */
    @POST("/messages/user/station/letter/have/read")
    Observable<InboxReadBean> getInboxRead();

    /**
     * Fetches the inbox with no parameters and no body.
     */
    @POST("/messages/get/user/station/letter")
    Observable<InboxBean> getInbox();

    //根据 url 打点
    @POST("/app/s2s/jump")
    Observable<S2sJumpBean> appAdS2sJump(@Body RequestBody body);

    /**
     * Posts a raw body; the result type is InboxReadBean, shared with the read-marking calls.
     */
    @POST("/opinion/reply")
    Observable<InboxReadBean> SendOutService(@Body RequestBody body);

    /**
     * status is a primitive, so it is always sent, even when 0.
     */
    @GET("/activity/registration/popup/notify")
    Observable<BaseBean> activityNotify(@Query(value = "accessToken") String accessToken, @Query(value = "status") int status);

    //检查是否签到
    @GET("/score/signInData")
    Observable<SignInListBean> getSignInData(@Query(value = "accessToken") String accessToken);

    //点击签到
    @POST("/score/signIn")
    Observable<SignInSucBean> toSignIn(@Query(value = "accessToken") String accessToken);

    /**
     * A bodiless POST with no parameters, separate from the token-based signIn calls above.
     */
    @POST("/score/signIn/index/popup")
    Observable<IndexSignIn> indexSignIn();

    /**
     * taskId appends a segment to the same path that getLevelUpTask uses without one. For example,
     * task 3 calls /task/getValueTasks/3.
     */
    @GET("/task/getValueTasks/{taskId}")
    Observable<BaseBean> getValueTasks(@Path(value = "taskId") int taskId, @Query(value = "accessToken") String accessToken);

    //任务中心完成后领取积分
    @GET("/task/getRewardScore/{receiveId}")
    Observable<BaseBean> getRewardScore(@Path(value = "receiveId") int receiveId, @Query(value = "accessToken") String accessToken);

    @GET("/download/check/{novelId}")
    Observable<CheckDownloadBean> checkDownload(@Path(value = "novelId") int novelId);

    /**
     * Uses the same novelId path shape as the check, without the /check segment.
     */
    @GET("/download/{novelId}")
    Observable<BaseBean> toDownload(@Path(value = "novelId") int novelId);

    //下载小说批量
    @POST("/download/batch/check/collection")
    Observable<CheckDownloadBean> batchDownloadCheck(@Query(value = "novelIds") String novelIds);

    /**
     * Takes the same novelIds query as batchDownloadCheck, which returns the check bean instead.
     */
    @POST("/download/batch/collection")
    Observable<BaseBean> batchDownload(@Query(value = "novelIds") String novelIds);

    //领取新手礼包
    @POST("/user/new/user/gift/pack/reward")
    Observable<GetPackRewardBean> getPackReward();

    //新手礼包弹框
    @POST("/user/new/user/gift/pack/popups")
    Observable<NewUserGiftBean> getNewUserGiftDialog();

    /**
     * Returns ReadingCountDownBean, the same type collectionPrompt returns.
     */
    @POST("/user/new/user/free/reading/countdown")
    Observable<ReadingCountDownBean> readingCountDown();

    //我的页面banner跳转
    @POST("/user/center/banner")
    Observable<MineBannerJumpBean> getMineBannerJump();

    //获取禮物包是否存在
    @GET("/giftPack/view")
    Observable<GiftShowBean> getGift(@Query(value = "accessToken") String accessToken);

    //领取禮物包領取禮物
    @POST("/giftPack/claim")
    Observable<GiftRewardBean> getGiftReward(@Query(value = "accessToken") String accessToken);

    /**
     * The paging body is serialized by the converter, and the activity id fills the path.
     */
    @POST("/activity/getActivityRecords/{id}")
    Observable<ActivityListBean> getActivityRecords(@Body BaseListRe baseListRe, @Path(value = "id") int id);

    /**
     * A parameterless GET for the floating window bean.
     */
    @GET("/activity/floating/windows")
    Observable<FloatWindowBean> getActivityFloatingWindow();

    /**
     * Takes no parameters; doActivityBox posts to a caller-supplied URL and returns a different
     * bean.
     */
    @GET("/activity/box")
    Observable<ActivityBoxListBean> getActivityBoxList();

    /**
     * enName is a String and may be null, in which case Retrofit omits it.
     */
    @GET("/activity/check/time")
    Observable<ActivityPopupBean> getActivityPopup(@Query(value = "accessToken") String accessToken, @Query(value = "enName") String enName);

    /**
     * A bodiless POST that returns HomeActivityDoBean, the type doActivityBox also returns.
     */
    @POST("/activity/june/events/reading/challenge")
    Observable<HomeActivityDoBean> doActivityReadingChallenge();

    /**
     * A bodiless POST with no parameters that returns the landing page bean.
     */
    @POST("/activity/june/events/landing/page")
    Observable<JuneLandingPageBean> getJuneLandingPage();

    /**
     * A parameterless GET for the first-purchase box.
     */
    @GET("/activity/first/purchase/guide/box")
    Observable<FirstPurchaseBean> firstPurchaseGuide();

    /**
     * The check is a GET and the action below is a POST, but both send the same checkType query.
     */
    @GET("/activity/easterEggs/check")
    Observable<EasterCheckBean> easterEggCheck(@Query(value = "checkType") int checkType);

    /**
     * Pairs with easterEggCheck through the shared checkType value.
     */
    @POST("/activity/easterEggs/do")
    Observable<EasterDoBean> easterEggsDo(@Query(value = "checkType") int checkType);

    /**
     * id and token are query parameters; id is always sent.
     */
    @GET("/novel/ranking/fans/list")
    Observable<FansListBean> getFansList(@Query(value = "id") int id, @Query(value = "accessToken") String accessToken);

    /**
     * The paging body goes through the converter, and novelType is added to the query.
     */
    @POST("/h5/novel/lastupdate")
    Observable<BookListPageBean> getLatestUpdate(@Body BaseListRe baseListRe, @Query("novelType") int novelType);

    //获取续节信息
    @GET("/noveldetail/getContinuedInfoByNovelId/{id}")
    Observable<ChapterBrokenBean> getContinuedInfoByNovelId(@Path(value = "id") int id);

    /**
     * A bodiless POST with no parameters.
     */
    @POST("/activity/new/android/update/reward")
    Observable<UpdateRewardsBean> updateReward();

    /**
     * searchContent is URL-encoded by Retrofit, so spaces and symbols in user input are escaped
     * before sending.
     */
    @GET("/el/prefix/search")
    Observable<SearchResultBean> search(@Query("searchContent") String searchContent, @Query("novelType") int novelType);

    /**
     * Only novelType is sent; it is always present, since it is a primitive.
     */
    @GET("/el/popular")
    Observable<PopularSearchBean> popularSearch(@Query("novelType")  int novelType);

    /**
     * Paging comes from pageNo and pageSize query values, not from a body.
     */
    @GET("/el/collection/search")
    Observable<SearchResultBean> collectionSearch(@Query("searchContent") String searchContent, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * A parameterless GET that returns the free membership bean.
     */
    @GET("/userpay/free/vip/trial")
    Observable<FreeMembershipBean> getFreeMembership();

    /**
     * goodsId is sent in the query of a bodiless POST.
     */
    @POST("/userpay/score/buy/firstlook")
    Observable<ScoreBuyAdvBean> useScoreBuyAdv(@Query(value = "goodsId") int goodsId);

    /**
     * 赠送礼物
     */
    @GET("/gift/giveGift/{novelId}/{giftId}")
    Observable<BaseBean> giveGift(@Path(value = "novelId") int novelId, @Path(value = "giftId") int giftId, @Query(value = "devicetype") int devicetype, @Query(value = "accessToken") String accessToken);

    /**
     * 送礼物页面
     */
    @GET("/gift/getGiftList")
    Observable<GiftListBean> getGiftList(@Query(value = "devicetype") String devicetype, @Query(value = "novelId") int novelId);

    /**
     * 送月票
     */
    @POST("/vote/vote")
    Observable<BaseBean> goToVote(@Query(value = "novelId") int novelId, @Query(value = "device") int device, @Query(value = "accessToken") String accessToken);

    /**
     * novelId is always sent, and the token is omitted when it is null.
     */
    @GET("/vote/rankandvotes")
    Observable<GiftAndVoteBean> getGiftAndVotes(@Query(value = "novelId") int novelId, @Query(value = "accessToken") String accessToken);

    /**
     * 排行榜页
     */
    @POST("/novel/ranking/list")
    Observable<RankingListBean> getRankingList(@Body RequestBody body);

    /**
     * 榜单分类列表
     */
    @POST("/novel/ranking/types/v1")
    Observable<RankingTypesBean> getRankingTypes();

    /**
     * A parameterless GET for the default pay tab.
     */
    @GET("/userpay/productList/defaultTab")
    Observable<PayDefaultTab> getPayDefaultTab();

    /**
     * 获取产品列表
     */
    @GET("/userpay/getProductList")
    Observable<ProductListBean> getProductList(@Query(value = "devicetype") int devicetype, @Query(value = "goodsType") float goodsType);

    /**
     * This is the /v1 path and returns SubProductBean; the list endpoint below takes the same
     * goodsType but returns SubProductListBean.
     */
    @GET("/userpay/goods/vip/list/v1")
    Observable<SubProductBean> getVipProduct(@Query(value = "goodsType") int goodsType);

    /**
     * Has the same query as getVipProduct, on the path without /v1.
     */
    @GET("/userpay/goods/vip/list")
    Observable<SubProductListBean> getVipProductList(@Query(value = "goodsType") int goodsType);

    /**
     * 积分详细
     */
    @GET("/score/mySP")
    Observable<SpDetailBean> getMySpDetail(@Query(value = "accessToken") String accessToken);

    /**
     * A parameterless GET for the expiry prompt.
     */
    @GET("/score/will/expire/prompt")
    Observable<ScoreExpireBean> scoreExpirePrompt();

    /**
     * 我的礼券
     */
    @GET("/userBenefitsCard/myBenefitsCard")
    Observable<VoucherListBean> getVouchers(@Query(value = "status") int status, @Query(value = "benefitsCardType") int benefitsCardType);

    /**
     * 获取可用优惠券
     */
    @GET("/userpay/available/vouchers/get")
    Observable<VoucherListBean> getAvailableVouchers();

    /**
     * 个人信息页
     */
    @POST("/user/modifyUserInfo")
    Observable<BaseBean> changeUserInfo(@Body ChangeUserInfoRe changeUserInfoRe, @Query(value = "accessToken") String accessToken);

    /**
     * 推送tokenid
     */
    @POST("/common/firebase/token")
    Observable<BaseBean> addFirebaseToken(@Query(value = "deviceNo") String deviceNo, @Query(value = "token") String token);

    /**
     * Paging uses pageNum and pageSize query values.
     */
    @GET("/novel/vip/free")
    Observable<BookListPageBean> getVipBookList(@Query(value = "pageNum") int pageNum, @Query(value = "pageSize") int pageSize);

    /**
     * Takes no parameters and returns a dedicated bean, unlike the paged getVipBookList.
     */
    @GET("/novel/vip/membership/free")
    Observable<NovelVipMembershipFreeListBean> novelVipMembershipFreeList();

    /**
     * Uses the same paging query shape and BookListPageBean result as getVipBookList.
     */
    @GET("/novel/first/look/list")
    Observable<BookListPageBean> novelFirstLookList(@Query(value = "pageNum") int pageNum, @Query(value = "pageSize") int pageSize);

    /**
     * novelId is the only input.
     */
    @GET("/novel/speed/reading")
    Observable<SpeedReadBean> getSpeedRead(@Query(value = "novelId") int novelId);

    /**
     * id goes in the query of a bodiless POST.
     */
    @POST("/novelcomment/getNovelFeaturedReviews")
    Observable<SelectedCommentsBean> getSelectedComments(@Query(value = "id") int id);

    /**
     * 根据小说详情之分享
     */
    @GET("/noveldetail/share/{id}")
    Observable<ShareInfoBean> getSharePath(@Path("id") int id);

    /**
     * 获取小说推荐
     */
    @GET("/novel/first/recommend/books")
    Observable<RecommendNovelsBean> recommendBooks(@Query("type") int type);

    /**
     * app打开记录
     */
    @GET("/app/addOpenRecord")
    Observable<BaseBean> addOpenRecord();

    /**
     * A bodiless POST with no parameters.
     */
    @POST("/novel/filter/condition")
    Observable<NovelFilterConditionBean> queryNovelFilterConditionList();

    /**
     * tagId is a boxed Integer, so passing null omits it from the query while novelType is always
     * sent.
     */
    @GET("/newindex/data1")
    Observable<HomeIndexBean1> getHomeIndex1(@Query(value = "novelType") int novelType, @Query(value = "tagId") Integer tagId);

    /**
     * Covers the second part of the home data and takes only novelType.
     */
    @GET("/newindex/data2")
    Observable<HomeIndexBean2> getHomeIndex2(@Query(value = "novelType") int novelType);

    /**
     * Covers the third part of the home data, with the same single query as data2.
     */
    @GET("/newindex/data3")
    Observable<HomeIndexBean3> getHomeIndex3(@Query(value = "novelType") int novelType);

    /**
     * A bodiless POST with no parameters.
     */
    @POST("/newindex/home/navigation/banner")
    Observable<NewHomeHeadBannerBean> getHomeHeadBanner();

    /**
     * Returns the module list; the per-module data comes from the POST below.
     */
    @GET("/newindex/home/module/v1")
    Observable<GetNewHomeModuleBean> getNewHomeModule();

    /**
     * Posts a caller-built raw body to fetch module data.
     */
    @POST("/newindex/home/module/data")
    Observable<NewHomeModuleDataBean> getNewHomeModuleData(@Body RequestBody body);

    /**
     * Also posts a raw body, on the /novel path instead of /newindex.
     */
    @POST("/novel/daily/updates")
    Observable<NewHomeDailyUpdatesBean> getNewHomeDailyUpdates(@Body RequestBody body);

    /**
     * 埋点接口收集
     */
    @POST("/common/location/statistics")
    Observable<BaseBean> locationStatistics(@Body RequestBody body);

    /**
     * A parameterless v2 of recommendBooks that returns the same RecommendNovelsBean.
     */
    @GET("/novel/first/recommend/books/v2")
    Observable<RecommendNovelsBean> recommendBooksV2();

    /**
     * tagIds is one query string, sent as given.
     */
    @POST("/user/like/save")
    Observable<BaseBean> saveUserLike(@Query("tagIds") String tagIds);

    /**
     * A parameterless GET that returns the saved likes.
     */
    @GET("/user/like/list")
    Observable<UserLikeListBean> getUserLikeList();

    /**
     * Paging arrives as query values on a POST without a body.
     */
    @POST("/user/rights")
    Observable<UserChapterInterestBean> getUserChapterInterestList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * A parameterless GET that returns the rating box bean.
     */
    @GET("/app/rating/box")
    Observable<GoogleRatingBean> getGoogleRatingBox();

    /**
     * 获取免费VIP信息
     */
    @POST("/user/vip/free/info")
    Observable<FreeVipInfoBean> freeVipInfo();

    /**
     * Lists the cards; the use call below takes their ids.
     */
    @GET("/fission/invitation/freevipcard/list")
    Observable<FreeVipCardBean> freeVipCard();

    /**
     * cardIds is sent as one query string.
     */
    @POST("/fission/invitation/freevipcard/use")
    Observable<BaseBean> useFreeVipCard(@Query("cardIds") String cardIds);

    /**
     * A bodiless POST with no parameters.
     */
    @POST("/user/check/fission/reward")
    Observable<checkFissionRewardBean> checkFissionReward();

    /**
     * taskId selects the task whose reward is claimed.
     */
    @POST("/fission/invitation/userActivity/reward")
    Observable<BaseBean> fissionUserActivityReward(@Query("taskId") int taskId);

    /**
     * status is always sent, because it is a primitive.
     */
    @POST("/fission/invitation/userActivity/task")
    Observable<FissionUserActivityTaskBean> queryFissionUserActivityTask(@Query("status") int status);

    /**
     * Has the same token-only query as checkInviteReward and returns the same InviteBean.
     */
    @GET("/invitation/page")
    Observable<InviteBean> getInviteInfo(@Query("accessToken") String accessToken);

    /**
     * invitationCode is a String; when it is null, Retrofit drops it and sends only the token.
     */
    @GET("/invitation/get/reward")
    Observable<BaseBean> getInviteReward(@Query("accessToken") String accessToken, @Query("invitationCode") String invitationCode);

    /**
     * Returns InviteBean, like getInviteInfo.
     */
    @GET("/invitation/check/reward/frame")
    Observable<InviteBean> checkInviteReward(@Query("accessToken") String accessToken);

    /**
     * 获取系统消息状态
     */
    @GET("/messages/getMessages")
    Observable<MsgBean> getMessages(@Query("accessToken") String accessToken);

    /**
     * 获取投票系统消息
     */
    @GET("/messages/getMessagesVote")
    Observable<MsgVoteBean> getMessagesVote(@Query("accessToken") String accessToken);

    /**
     * The trailing slash is kept, so id 3 produces /novel/list/theme/section/?themeSectionId=3.
     */
    @GET("/novel/list/theme/section/")
    Observable<ThemeSectionBookListBean> getThemeSectionBookList(@Query("themeSectionId") int themeSectionId);

    /**
     * 插入搜索内容
     */
    @GET("/el/addSearchData")
    Observable<BaseBean> addSearchData(@Query("searchContent") String searchContent, @Query("deviceId") String deviceId, @Query("deviceType") int deviceType, @Query("accessToken") String accessToken);

    /**
     * 新增搜索数量
     */
    @GET("/el/addSearchDataCount")
    Observable<BaseBean> addSearchDataCount(@Query("novelId") int novelId);

    /**
     * A parameterless GET for the privilege bean.
     */
    @GET("/userpay/vip/privileges")
    Observable<PrivilegeBean> getPrivilege();

    /**
     * id is a String query value, and null omits it.
     */
    @POST("/turkey/claim")
    Observable<TurkeyClaimBean> turkeyClaim(@Query("id") String id);

    /**
     * A bodiless POST with no parameters.
     */
    @POST("/turkey/gift")
    Observable<TurkeyClaimGiftBagBean> turkeyGift();

    /**
     * A parameterless GET for the unclaimed records.
     */
    @GET("/turkey/unclaimed")
    Observable<TurkeyRecordBean> turkeyUnClaimed();

    /**
     * A bodiless POST with no parameters.
     */
    @POST("/app/configuration")
    Observable<ConfigurationBean> getConfiguration();

    /**
     * The lottery endpoints here have matching reading variants below, which add a /reading path
     * segment and return the same bean types.
     */
    @GET("/activity/lottery/do")
    Observable<LotteryActivityDoBean> activityLotteryDo();

    /**
     * Returns LotteryPrizesBean, like lotteryPrizeReading.
     */
    @GET("/activity/lottery/prizes")
    Observable<LotteryPrizesBean> lotteryPrizes();

    /**
     * Returns LotteryUserTimesBean, as the share-add call below does.
     */
    @GET("/activity/lottery/user/times")
    Observable<LotteryUserTimesBean> lotteryUserTimes();

    /**
     * Despite the add wording it is a GET, and it returns the updated times bean.
     */
    @GET("/activity/lottery/user/share/times/add")
    Observable<LotteryUserTimesBean> shareTimesAdd();

    /**
     * A parameterless GET for the latest winning records.
     */
    @GET("/activity/lottery/latest/winning/records")
    Observable<LatestWinningRecordsBean> latestWinningRecords();

    /**
     * A parameterless GET for the user's own winning records.
     */
    @GET("/activity/lottery/my/winning/records")
    Observable<MyWinningRecordsBean> myWinningRecords();

    /**
     * The reading counterpart of activityLotteryDo.
     */
    @GET("/activity/lottery/do/reading")
    Observable<LotteryActivityDoBean> lotteryDoReading();

    /**
     * The reading counterpart of lotteryPrizes.
     */
    @GET("/activity/lottery/prizes/reading")
    Observable<LotteryPrizesBean> lotteryPrizeReading();

    /**
     * The reading counterpart of lotteryUserTimes.
     */
    @GET("/activity/lottery/user/times/reading")
    Observable<LotteryUserTimesBean> lotteryTimesReading();

    /**
     * The reading counterpart of shareTimesAdd; reading sits before /add in the path.
     */
    @GET("/activity/lottery/user/share/times/reading/add")
    Observable<LotteryUserTimesBean> lotteryReadingAdd();

    /**
     * The reading counterpart of latestWinningRecords.
     */
    @GET("/activity/lottery/latest/winning/records/reading")
    Observable<LatestWinningRecordsBean> lotteryRecords();

    /**
     * The reading counterpart of myWinningRecords.
     */
    @GET("/activity/lottery/my/winning/records/reading")
    Observable<MyWinningRecordsBean> lotteryMyRecords();

    /**
     * The box query comes first; the action below returns LotteryActivityDoBean.
     */
    @POST("/activity/singles/day/coupons/receive/award/box")
    Observable<SinglesAwardBoxBean> singlesAwardBox();

    /**
     * Shares its result type with the lottery do calls, so the same handler can process it.
     */
    @POST("/activity/singles/day/coupons/receive/award/do")
    Observable<LotteryActivityDoBean> singlesReceiveAwardDo();
}
