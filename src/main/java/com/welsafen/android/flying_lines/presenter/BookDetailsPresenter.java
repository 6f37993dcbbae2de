/*
 * Connects a book-details screen to its network models: each public method starts one request on
 * one of the model fields and passes a new inner callback that forwards the response to a matching
 * method on gh(). Every request is tied to ActivityEvent.DESTROY through gh().bindUntilEvent, so
 * delivery is bound to the activity lifecycle. Most callbacks report failures with getDataErr
 * followed by a toast, but the task, share, gift, vote and fans-list callbacks skip the toast.
 * Many callbacks drop a null success payload, while others forward it as is. Requests share no
 * state beyond the model instances, so they can be issued in any order.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookCommentBean;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.CommentStat;
import com.welsafen.android.flying_lines.bean.CreateCommentReport;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.FansListBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.SelectedCommentsBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateCommentRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.BuriedPointModel;
import com.welsafen.android.flying_lines.model.DownLoadModel;
import com.welsafen.android.flying_lines.model.GiftVoteModel;
import com.welsafen.android.flying_lines.model.RankModel;
import com.welsafen.android.flying_lines.model.ReadModel;
import com.welsafen.android.flying_lines.model.TaskModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IBookDetailsView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class BookDetailsPresenter extends BaseGeneralPresenter<IBookDetailsView> {
    /**
     * Each model is created once with the presenter and reused for every request routed through
     * it.
     */
    ReadModel readModel = new ReadModel();
    BookModel bookModel = new BookModel();
    TaskModel taskModel = new TaskModel();
    GiftVoteModel giftVoteModel = new GiftVoteModel();
    DownLoadModel downLoadModel = new DownLoadModel();
    RankModel rankModel = new RankModel();
    BuriedPointModel buriedPointModel = new BuriedPointModel();

    /**
     * 书籍详情
     */
    public class BookDetailsCallback extends GeneralApiCallback<BookDetailsBean> {
        /**
         * Passes DialogPyte.NO to the base callback; callbacks that declare no constructor, such
         * as CreateCommentCallback, get the base class default instead.
         */
        public BookDetailsCallback() {
            super(DialogPyte.NO);
        }

        /**
         * A null payload is dropped here, so showBookDetails is never called with null and nothing
         * else is reported for that case.
         */
        @Override
        public void onGSuccess(BookDetailsBean data) {
            if (data != null) {
                gh().showBookDetails(data);
            }
        }

        /**
         * The message and the raw failure data both go to getDataErr, and the same message is then
         * shown as a toast.
         */
        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        /**
         * Finish and subscribe hooks are empty; no Disposable is kept, so ending the request rests
         * on the lifecycle binding passed with the call.
         */
        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * chapterId is a String here, unlike the int chapter id used by getCommentList.
     */
    public void getBookDetails(int bookId, String chapterId) {
        bookModel.getBookDetails(bookId, chapterId, gh().bindUntilEvent(ActivityEvent.DESTROY), new BookDetailsCallback());
    }

    /**
     * Receives the same BookDetailsBean type as BookDetailsCallback but hands it to
     * showBookDetailLists, so one endpoint can feed two separate display paths.
     */
    public class BookDetailListCallback extends GeneralApiCallback<BookDetailsBean> {
        public BookDetailListCallback() {
            super(DialogPyte.NO);
        }

        @Override
        public void onGSuccess(BookDetailsBean data) {
            if (data != null) {
                gh().showBookDetailLists(data);
            }
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * Issues the same getBookDetails model call with the same arguments as getBookDetails; only
     * the callback, and so the receiving method on gh(), differs.
     */
    public void getBookDetailList(int bookId, String chapterId) {
        bookModel.getBookDetails(bookId, chapterId, gh().bindUntilEvent(ActivityEvent.DESTROY), new BookDetailListCallback());
    }

    /**
     * 评论列表
     */

    public class CommentListCallback extends GeneralApiCallback<BookCommentBean> {
        public CommentListCallback() {
            super(DialogPyte.NO);
        }

        @Override
        public void onGSuccess(BookCommentBean data) {
            if (data != null) {
                gh().showBookComments(data);
            }
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * The request body is rebuilt on every call with a page size of 10 and DESC order, and the
     * literal 1 passed alongside is fixed too. Every call therefore asks for the same ten-item
     * slice; there is no parameter to move past it.
     */
    public void getCommentList(int bookId, int chapterId, String userId) {
        BaseListRe baseListRe = new BaseListRe();
        baseListRe.setPageSize(10);
        baseListRe.setOrderByType(OrderByType.DESC);
        bookModel.getBookComments(baseListRe, bookId, chapterId, userId, 1, gh().bindUntilEvent(ActivityEvent.DESTROY), new CommentListCallback());
    }

    /**
     * 段评统计
     */
    public class CommentStarCallback extends GeneralApiCallback<CommentStat> {
        /**
         * Despite the Star in its name, this callback carries CommentStat and forwards it to
         * showCommentStat.
         */
        public CommentStarCallback() {
            super(DialogPyte.NO);
        }

        @Override
        public void onGSuccess(CommentStat data) {
            if (data != null) {
                gh().showCommentStat(data);
            }
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * Takes a comment id, not a book id, so statistics are fetched per comment.
     */
    public void getCommentStar(int commentId, String userId) {
        bookModel.getCommentStar(commentId, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new CommentStarCallback());
    }

    /**
     * 精选评论
     */
    public class SelectCommentsCallback extends GeneralApiCallback<SelectedCommentsBean> {
        public SelectCommentsCallback() {
            super(DialogPyte.NO);
        }

        @Override
        public void onGSuccess(SelectedCommentsBean data) {
            if (data != null) {
                gh().showSelectComments(data);
            }
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }

    }

    /**
     * Only the book id is sent; unlike the comment list, no user id goes with this request.
     */
    public void getSelectComments(int bookId) {
        bookModel.getSelectComments(bookId, gh().bindUntilEvent(ActivityEvent.DESTROY), new SelectCommentsCallback());
    }

    /**
     * 发布段评
     */
    public class CreateCommentCallback extends GeneralApiCallback<CreateCommentSucBean> {
        /**
         * No constructor is declared, so the base class default dialog mode applies to posting a
         * comment rather than the DialogPyte.NO used by the read queries.
         */
        @Override
        public void onGSuccess(CreateCommentSucBean data) {
            if (data != null) {
                gh().createCommentSuc(data);
            }
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {
        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * The request body is passed through unchanged; createCommentSuc is reached only with a
     * non-null response.
     */
    public void createComment(CreateCommentRe createCommentRe, String userId) {
        bookModel.createComment(createCommentRe, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new CreateCommentCallback());
    }

    /**
     * 回复段评
     */

    public class CreateReplyCallback extends GeneralApiCallback<CreateReplySucBean> {
        /**
         * Like comment creation, this callback relies on the base default dialog mode and ignores
         * a null payload.
         */
        @Override
        public void onGSuccess(CreateReplySucBean data) {
            if (data != null) {
                gh().createReplySuc(data);
            }
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    public void createReply(CreateReplyRe createReplyRe, String userId) {
        bookModel.createReply(createReplyRe, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new CreateReplyCallback());
    }

    /**
     * 添加收藏
     */
    public class AddCollectionCallback extends GeneralApiCallback<BaseBean> {
        /**
         * No null check here: addCollectionSuc receives whatever payload arrives, including null.
         */
        @Override
        public void onGSuccess(BaseBean data) {
            gh().addCollectionSuc(data);
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * bookId is a boxed Integer and is handed to the model as is, with no null check in this
     * method.
     */
    public void addCollection(Integer bookId, String userId) {
        bookModel.addCollection(bookId, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new AddCollectionCallback());
    }

    /**
     * 段评点赞取消点赞
     */
    public class AddCommentVoteCallback extends GeneralApiCallback<BaseBean> {
        @Override
        public void onGSuccess(BaseBean data) {
            // Forwards the payload without a null check, the same as AddCollectionCallback.
            gh().addCommentVoteSuc(data);
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * Despite its name, this method starts the vote request; voteId, commentId, userFanId and
     * userId are passed to addCommentVote in that order.
     */
    public void addCommentVoteSuc(int voteId, int commentId, int userFanId, String userId) {
        bookModel.addCommentVote(voteId, commentId, userFanId, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new AddCommentVoteCallback());
    }

    /**
     * 阅读任务
     */
    public class ValueTasksCallback extends GeneralApiCallback<BaseBean> {
        public ValueTasksCallback() {
            super(DialogPyte.NO);
        }

        /**
         * A successful task report changes nothing on screen; only a failure reaches gh(), through
         * getDataErr and without a toast.
         */
        @Override
        public void onGSuccess(BaseBean data) {

        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * Goes through taskModel rather than bookModel, but it is bound to the same lifecycle event.
     */
    public void getValueTasks(int bookId, String userId) {
        taskModel.getValueTasks(bookId, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new ValueTasksCallback());
    }

    /**
     * 分享路径
     */
    public class SharePathCallback extends GeneralApiCallback<ShareInfoBean> {
        public SharePathCallback() {
            super(DialogPyte.NO);
        }

        @Override
        public void onGSuccess(ShareInfoBean data) {
            // The share info is forwarded even when null, and failures are reported without a
            // toast.
            gh().showSharePath(data);
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    public void getSharePath(int bookId) {
        bookModel.getSharePath(bookId, gh().bindUntilEvent(ActivityEvent.DESTROY), new SharePathCallback());
    }

    /**
     * 礼物 打赏
     */
    public class GiftAndVoteCallback extends GeneralApiCallback<GiftAndVoteBean> {
        /**
         * The type is captured per request, so each response is reported with the type its own
         * call asked for, even when several gift or vote requests overlap.
         */
        private final int giftAndVoteType;

        public GiftAndVoteCallback(int type) {
            super(DialogPyte.NO);
            giftAndVoteType = type;
        }

        @Override
        public void onGSuccess(GiftAndVoteBean data) {
            // The payload goes out together with the type saved at construction; null data is not
            // filtered.
            gh().showGiftAndVotes(data, giftAndVoteType);
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * giftAndVoteType is not sent to giftVoteModel; it travels only inside the callback and comes
     * back with the response.
     */
    public void getGiftAndVote(int bookId, String userId, int giftAndVoteType) {
        giftVoteModel.getGiftAndVote(bookId, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new GiftAndVoteCallback(giftAndVoteType));
    }

    /**
     * 打赏结果
     */
    public class VoteCallback extends GeneralApiCallback<BaseBean> {
        public VoteCallback() {
            // DialogPyte.Always is used here and in CheckDownloadCallback; every other callback
            // with an explicit constructor passes DialogPyte.NO.
            super(DialogPyte.Always);
        }

        @Override
        public void onGSuccess(BaseBean data) {
            gh().voteSuc(data);
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * Only bookId and userId are sent; the result reaches voteSuc, and failures produce no toast.
     */
    public void goToVote(int bookId, String userId) {
        giftVoteModel.goToVote(bookId, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new VoteCallback());
    }

    //粉丝榜
    public class FansListCallback extends GeneralApiCallback<FansListBean> {
        public FansListCallback() {
            super(DialogPyte.NO);
        }

        @Override
        public void onGSuccess(FansListBean data) {
            // The fans list is forwarded even when null, and failures skip the toast.
            gh().showFansList(data);
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * days is a String passed to rankModel unchanged; this method does not check or convert it.
     */
    public void getFansList(int bookId, String days) {
        rankModel.getFansList(bookId, days, gh().bindUntilEvent(ActivityEvent.DESTROY), new FansListCallback());
    }

    //批量查询书籍是否可下载
    public class CheckDownloadCallback extends GeneralApiCallback<CheckDownloadBean> {
        /**
         * The queried ids are stored so the response can be reported next to the exact string that
         * produced it.
         */
        public CheckDownloadCallback(String bookIds) {
            super(DialogPyte.Always);
            this.bookIds = bookIds;
        }

        @Override
        public void onGSuccess(CheckDownloadBean data) {
            // showCheckDownloadBean gets both the result and the original bookIds, letting the
            // receiver match availability to the ids it asked about.
            gh().showCheckDownloadBean(data, bookIds);
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);

        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }

        /**
         * Declared final and set only in the constructor, so one callback always refers to one
         * batch of ids.
         */
        final String bookIds;

    }

    /**
     * The same bookIds string goes both to the model and into the callback, keeping request and
     * report in step.
     */
    public void batchDownloadCheck(String bookIds) {
        downLoadModel.batchDownloadCheck(bookIds, gh().bindUntilEvent(ActivityEvent.DESTROY), new CheckDownloadCallback(bookIds));
    }


    //埋点

    public class LocationStatisticsCallback extends GeneralApiCallback<BaseBean> {
        public LocationStatisticsCallback() {
            super(DialogPyte.NO);
        }

        /**
         * A successful statistics upload needs no screen update, so the success hook is empty.
         */
        @Override
        public void onGSuccess(BaseBean data) {

        }

        /**
         * Unlike the task report, a failed statistics call still shows a toast.
         */
        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }

    /**
     * The map is first converted by getDufRequestBody, and only that converted body is sent
     * through buriedPointModel.
     */
    public void locationStatistics(Map<String, Object> map) {
        buriedPointModel.locationStatistics(getDufRequestBody(map), gh().bindUntilEvent(ActivityEvent.DESTROY), new LocationStatisticsCallback());
    }

    /**
     * 删除用户评论或回复
     */
    public class DeleteOwnerCommentReplyCallback extends GeneralApiCallback<BaseBean> {
        /**
         * Relies on the base default dialog mode, like the other write operations that declare no
         * constructor.
         */
        @Override
        public void onGSuccess(BaseBean data) {
            // A null payload is ignored, so deleteOwnerCommentReplySuc runs only with a non-null
            // response.
            if (data != null) {
                gh().deleteOwnerCommentReplySuc(data);
            }
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {
        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }


    /**
     * type, commentId and userId pass through unchanged; this method does not check or interpret
     * type.
     */
    public void deleteOwnerCommentReply(int type, int commentId, String userId) {
        bookModel.deleteOwnerCommentReply(type, commentId, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new DeleteOwnerCommentReplyCallback());
    }

    /**
     * 举报书评
     */
    public class CommentReportCallback extends GeneralApiCallback<BaseBean> {
        @Override
        public void onGSuccess(BaseBean data) {
            if (data != null) {
                // commentReportSuc is reached only with a non-null response; failures go to
                // getDataErr and a toast.
                gh().commentReportSuc(data);
            }
        }

        @Override
        public void onGFailure(String message, Object data) {
            gh().getDataErr(message, data);
            gh().showToast(message);
        }

        @Override
        public void onGFinish() {
        }

        @Override
        public void onGSubscribe(Disposable disposable) {

        }
    }


    /**
     * The report object is sent as given, with the same lifecycle binding as every other request
     * here.
     */
    public void commentReport(CreateCommentReport commentReport, String userId) {
        bookModel.commentReport(commentReport, userId, gh().bindUntilEvent(ActivityEvent.DESTROY), new CommentReportCallback());
    }
}
