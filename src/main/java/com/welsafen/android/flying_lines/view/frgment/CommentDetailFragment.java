/*
 * Shows one comment with its paged list of replies and lets a signed-in user like, reply to,
 * delete or report replies, sending each action to CommentDetailsPresenter and handling the
 * results in the ICommentDetailsView callbacks below. initView builds the title bar, the
 * RecyclerView and the row click handlers, and initData reads commentId and replyId from the
 * arguments and asks for page 1 of replies. getListDataSc fills the header and the title bar from
 * the loaded comment, and each successful reply or delete leads to a reload while a vote leads to
 * an adapter refresh. Like clicks share the type and mTempId fields with addCommentVoteSuc, which
 * reads them when the presenter answers, so the most recent click decides what that callback
 * reports.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.CommentItemBean;
import com.welsafen.android.flying_lines.bean.CommentReplyBean;
import com.welsafen.android.flying_lines.bean.CommentReplyItemBean;
import com.welsafen.android.flying_lines.bean.CreateCommentReport;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.bean.requestbody.ReplyListRe;
import com.welsafen.android.flying_lines.bean.rxbus.LikeSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.ReplySucRx;
import com.welsafen.android.flying_lines.presenter.CommentDetailsPresenter;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.adapter.ReplyDetailAdapter;
import com.welsafen.android.flying_lines.view.iview.ICommentDetailsView;
import com.welsafen.android.flying_lines.widget.CommentDetailsHeaderView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ICommentDetailsView itself, so the presenter's results come back into the overrides
 * in this class.
 */
public class CommentDetailFragment extends MySupportFragment<ICommentDetailsView, CommentDetailsPresenter> implements ICommentDetailsView {

    /**
     * Both come from the fragment arguments in initData and go into every reply-list request.
     */
    private int commentId, replyId;
    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    private List<CommentReplyItemBean> mList = new ArrayList<>();
    private ReplyDetailAdapter replyAdapter;
    private SPUtils spUtils;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.tv_edit_comment)
    TextView tv_edit_comment;
    @BindView(R.id.custom_details_header)
    CommentDetailsHeaderView headerView;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    private TitleBuilder titleBuilder;
    /**
     * Passed to the adapter when it is built in initView.
     */
    private int commentUserId;
    /**
     * Set to 1 for a like and 0 for an unlike on the most recent vote click; addCommentVoteSuc
     * reads it for its toast and for the LikeSucRx event.
     */
    private int type;
    /**
     * Id posted with LikeSucRx: 0 when the vote was on a reply row, the header comment's id when
     * it was on the header.
     */
    private int mTempId;
    /**
     * Set only when the title's read button is clicked, then read by showBookDetails once the book
     * details arrive.
     */
    private int mChapterId;//指定跳转到的章节


    /**
     * Reused for every list request: getReplyList resets it to page 1, and the load, success and
     * error helpers all receive this same object.
     */
    private ReplyListRe replyListRe = new ReplyListRe();
    /**
     * Holds the most recently shown edit dialog so createReplySuc can dismiss it.
     */
    private Dialog dialog;


    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View mView) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(mView);
        titleBuilder.setLeftImage(R.mipmap.ic_back_black)
                .setTitleLineVisible(true)
                .build();
        initSwipeRefreshLayout(swipe_refresh);

        // The adapter takes commentUserId at construction, so this argument must be present before
        // the list is built.
        commentUserId = getArguments().getInt("commentUserId");
        replyAdapter = new ReplyDetailAdapter(R.layout.item_comment_details_reply_list, mList, commentUserId);
        replyAdapter.setEmptyView(new EmptyView(this)
                .setEmptyImage(R.mipmap.show_no_reply)
                .setEmptyStringPrompt("Be the first to Reply.")
                .getView());
        //线性布局管理
        rv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment_list.setAdapter(replyAdapter);
        // One listener serves four child views in each row, and each of them sends the user to
        // LoginActivity when cache:is_login is false; all of them read spUtils, which initData
        // assigns.
        replyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                //点赞评论
                case R.id.iv_reply_comment_like:
                    // Written before the login check, so it is stored whether the user votes or is
                    // sent to log in.
                    SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                    if (spUtils.getBoolean("cache:is_login")) {//登录状态
                        CommentReplyItemBean item = (CommentReplyItemBean) adapter.getItem(position);
                        ImageView iv_comment_like = (ImageView) view;
                        if (item != null && iv_comment_like != null) {
                            // Zero marks the vote as one on a reply row for the LikeSucRx event.
                            mTempId = 0;
                            // The view's selected state decides the direction, and the row item
                            // changes before the server answers: a selected reply showing 5 likes
                            // sends addCommentVoteSuc(2, 2, id, token) and drops to 4, and the
                            // screen shows this only after addCommentVoteSuc refreshes the
                            // adapter.
                            if (iv_comment_like.isSelected()) {
                                type = 0;
                                ((CommentDetailsPresenter) mPresenter).addCommentVoteSuc(2, 2, item.getId(), spUtils.getString("cache:token"));
                                item.setAuthorIslike(0);
                                item.setLikeCount(item.getLikeCount() - 1);
                            } else {
                                type = 1;
                                ((CommentDetailsPresenter) mPresenter).addCommentVoteSuc(2, 1, item.getId(), spUtils.getString("cache:token"));
                                item.setAuthorIslike(1);
                                item.setLikeCount(item.getLikeCount() + 1);
                            }
                        }
                    } else {
                        startIntent(LoginActivity.class);
                    }
                    break;
                case R.id.iv_to_reply_comment:
                    SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                    if (spUtils.getBoolean("cache:is_login")) {//登录状态
                        CommentReplyItemBean replyItemBean = (CommentReplyItemBean) adapter.getItem(position);
                        if (replyItemBean != null) {
                            // A new dialog is built on each click and stored in the shared field,
                            // replacing any earlier reference.
                            dialog = DialogUtil.showEditDialog(getActivity(), R.layout.custom_reply_view);
                            EditText et_reply = (EditText) dialog.findViewById(R.id.et_comment_content);
                            TextView tv_reply_submit = (TextView) dialog.findViewById(R.id.tv_submit);
                            et_reply.addTextChangedListener(new OnTextChangeListener() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Submit is enabled only while the trimmed text is non-empty,
                                    // so input made only of spaces cannot be sent.
                                    if (s != null && s.toString().trim().length() > 0) {
                                        tv_reply_submit.setEnabled(true);
                                    } else {
                                        tv_reply_submit.setEnabled(false);
                                    }
                                }
                            });
                            tv_reply_submit.setOnClickListener(view1 -> {
                                // Sends only when ClickUtils.isNoFastClick() returns true.
                                if (ClickUtils.isNoFastClick()) {
                                    String content = et_reply.getText().toString().trim();
                                    CreateReplyRe replyRe = new CreateReplyRe();
                                    // A nested reply uses the reply row's id as the comment id
                                    // with topic type 2, whereas the bottom edit bar uses
                                    // commentId with topic type 1.
                                    replyRe.setCommentId(replyItemBean.getId());
                                    replyRe.setContent(content);
                                    replyRe.setTopicType(2);
                                    ((CommentDetailsPresenter) mPresenter).createReply(replyRe, spUtils.getString("cache:token"));
                                }
                            });
                            et_reply.requestFocus();
                            dialog.show();
                        }
                    } else {
                        startIntent(LoginActivity.class);
                    }
                    break;
                //删除评论回复
                case R.id.tv_reply_comment_delete:
                    if (spUtils.getBoolean("cache:is_login")) {//登录状态
                        CommentReplyItemBean item = (CommentReplyItemBean) adapter.getItem(position);
                        TextView tv_comment_delete = (TextView) view;
                        // Delete is sent without any confirmation; deleteOwnerCommentReplySuc
                        // reloads page 1 when it succeeds.
                        if (item != null && tv_comment_delete != null) {
                            ((CommentDetailsPresenter) mPresenter).deleteOwnerCommentReply(item.getId(), 2, spUtils.getString("cache:token"));
                        }
                    } else {
                        startIntent(LoginActivity.class);
                    }
                    break;
                //举报评论回复
                case R.id.tv_reply_comment_report:
                    if (spUtils.getBoolean("cache:is_login")) {//登录状态
                        CommentReplyItemBean item = (CommentReplyItemBean) adapter.getItem(position);
                        TextView tv_comment_report = (TextView) view;
                        if (item != null && tv_comment_report != null) {
                            // Uses type 2, the same value this listener passes for reply rows in
                            // its vote and delete calls; commentReportSuc only shows a toast, so
                            // the list is not reloaded.
                            CreateCommentReport commentReport = new CreateCommentReport();
                            commentReport.setCommentId(item.getId());
                            commentReport.setType(2);
                            ((CommentDetailsPresenter) mPresenter).commentReport(commentReport, spUtils.getString("cache:token"));
                        }
                    } else {
                        startIntent(LoginActivity.class);
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments nothing loads and spUtils stays unassigned, although the click
        // handlers read it.
        if (getArguments() != null) {
            commentId = getArguments().getInt("commentId");
            replyId = getArguments().getInt("replyId");
            // Named preference file holding the login flag and token; isInfoSplashActivity is
            // written through the default SPUtils instance instead.
            spUtils = SPUtils.getInstance(getContext(), "login_info");
            getReplyList();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_comment_detail;
    }

    //对评论列表进行获取
    private void getReplyList() {
        // Always restarts at page 1 and re-reads the token, so a reload after a reply or a delete
        // uses the current token.
        replyListRe.setCommentId(commentId);
        replyListRe.setReplyId(replyId);
        replyListRe.setAccessToken(spUtils.getString("cache:token"));
        replyListRe.setPageIndex(1);
        // The base-class helper receives the parameters, the refresh layout, the adapter and the
        // list together; getListDataSc and getListDataErr later hand the same replyListRe back to
        // the base helpers.
        initListView(replyListRe, swipe_refresh, replyAdapter, rv_comment_list);

    }

    /**
     * createPresenter delegates here, so a subclass can supply a different presenter by overriding
     * this method.
     */
    protected CommentDetailsPresenter newPresenter() {
        return new CommentDetailsPresenter();
    }

    @Override
    public void showToast(String text) {
        ToastUtil.show(MyApplication.getContext(), text);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String errText, Object tag) {

    }

    /**
     * Bottom edit bar; the generated binding wraps this method in a debouncing click listener.
     */
    @OnClick({R.id.ll_edit_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_edit_comment:
                SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                if (spUtils.getBoolean("cache:is_login")) {//登录状态
                    dialog = DialogUtil.showEditDialog(getActivity(), R.layout.custom_reply_view);
                    EditText et_reply = (EditText) dialog.findViewById(R.id.et_comment_content);
                    TextView tv_reply_submit = (TextView) dialog.findViewById(R.id.tv_submit);
                    et_reply.addTextChangedListener(new OnTextChangeListener() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s != null && s.toString().trim().length() > 0) {
                                tv_reply_submit.setEnabled(true);
                            } else {
                                tv_reply_submit.setEnabled(false);
                            }
                        }
                    });
                    tv_reply_submit.setOnClickListener(view1 -> {
                        // Bundle.getInt gives 0 for a missing commentId, and in that case nothing
                        // is sent.
                        if (commentId > 0 && ClickUtils.isNoFastClick()) {
                            String content = et_reply.getText().toString().trim();
                            CreateReplyRe replyRe = new CreateReplyRe();
                            replyRe.setCommentId(commentId);
                            replyRe.setContent(content);
                            replyRe.setTopicType(1);
                            ((CommentDetailsPresenter) mPresenter).createReply(replyRe, spUtils.getString("cache:token"));
                        }
                    });
                    et_reply.requestFocus();
                    dialog.show();
                } else {
                    startIntent(LoginActivity.class);
                }
                break;
        }
    }

    //请求评论回复列表成功
    public void getListDataSc(CommentReplyBean replyBean) {
        // Nothing on screen changes when the response or its data is null.
        if (replyBean != null && replyBean.getData() != null) {
            //刷新头部数据
            ll_header.setVisibility(View.VISIBLE);
            // Rows and total go to the base helper together with replyListRe for paging, and the
            // same total is shown in the header.
            getListDataSC(replyListRe, swipe_refresh, replyAdapter, replyBean.getData().getPageinfo().getList(), replyBean.getData().getPageinfo().getTotal());
            headerView.setReplyTotal(replyBean.getData().getPageinfo().getTotal());
            // Topic type 1 gets the shortcut to the book details; any other value gets the jump to
            // the comment's chapter.
            if (replyBean.getData().getNovelComment().getTopicType() == 1) {
                titleBuilder.setTitleText("Review Details");
                titleBuilder.setRightImage(R.mipmap.ic_comment_to_details);
                titleBuilder.setRightOnClickListener(view -> {//跳转至书籍详情
                    Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                    // Only the novel id is set; the target activity receives it as a one-item list
                    // under the books key.
                    BookItemBean book = new BookItemBean();
                    book.setId(replyBean.getData().getNovelComment().getNovelId());
                    ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
                    bookItemBeans.add(book);
                    intent.putExtra("books", bookItemBeans);
                    startActivity(intent);
                });
            } else {
                titleBuilder.setTitleText("Comment Details");
                titleBuilder.setRightImage(R.mipmap.ic_comment_to_read);
                titleBuilder.setRightOnClickListener(view -> {//跳转至指定章节
                    // The chapter id is kept in a field because the book has to be fetched first;
                    // showBookDetails then opens the reader at that chapter.
                    mChapterId = replyBean.getData().getNovelComment().getChapterId();
                    ((CommentDetailsPresenter) mPresenter).getBookDetails(replyBean.getData().getNovelComment().getNovelId(), SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token"));
                });
            }
            headerView.setData(replyBean.getData().getNovelComment());
            // The listener is replaced on every successful load and captures this response's
            // comment object, which it changes in place.
            headerView.setClickListener(view -> {//section点赞
                SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                if (spUtils.getBoolean("cache:is_login")) {//登录状态
                    CommentItemBean comment = replyBean.getData().getNovelComment();
                    ImageView iv_comment_like = (ImageView) view;
                    if (comment != null && iv_comment_like != null) {
                        // Unlike reply rows, header votes store the comment id in mTempId, pass 1
                        // as the first argument and redraw the header at once rather than through
                        // the adapter.
                        mTempId = comment.getId();
                        if (iv_comment_like.isSelected()) {
                            type = 0;
                            ((CommentDetailsPresenter) mPresenter).addCommentVoteSuc(1, 2, comment.getId(), spUtils.getString("cache:token"));
                            comment.setAuthorIslike(0);
                            comment.setLikeCount(comment.getLikeCount() - 1);
                            headerView.setData(comment);
                        } else {
                            type = 1;
                            ((CommentDetailsPresenter) mPresenter).addCommentVoteSuc(1, 1, comment.getId(), spUtils.getString("cache:token"));
                            comment.setAuthorIslike(1);
                            comment.setLikeCount(comment.getLikeCount() + 1);
                            headerView.setData(comment);
                        }
                    }
                } else {
                    startIntent(LoginActivity.class);
                }
            });
        }
    }

    //请求评论列表失败
    @Override
    public void getListDataErr(String msg, int code) {
        // The base helper handles the list's error state first; codes 801 and 802 then set a
        // title, show the message and close the activity after 2000 ms.
        getListDataERR(replyListRe, swipe_refresh, replyAdapter, msg);
        if (code == 801) {
            titleBuilder.setTitleText("Review Details");
            ToastUtil.showInCenter(getContext(), msg);
            rv_comment_list.postDelayed(() -> {
                // getActivity can return null if the fragment is detached during the delay, so it
                // is checked before finishing.
                if (getActivity() != null) getActivity().finish();
            }, 2000);
        } else if (code == 802) {
            titleBuilder.setTitleText("Comment Details");
            ToastUtil.showInCenter(getContext(), msg);
            rv_comment_list.postDelayed(() -> {
                if (getActivity() != null) getActivity().finish();
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //评论回复成功
    @Override
    public void createReplySuc(CreateReplySucBean replySucBean) {
        // Dismisses whichever dialog was shown last, reloads page 1 and posts ReplySucRx with the
        // top-level commentId, even when the reply went to another reply.
        if (dialog != null)
            dialog.dismiss();
        getReplyList();
        RxBusTransport.getInstance().post(new ReplySucRx(commentId));
    }

    @Override
    public void addCommentVoteSuc(BaseBean baseBean) {
        // type comes from the latest vote click, so only likes show a toast and unlikes refresh
        // without one.
        if (type == 1) {
            ToastUtil.show(getContext(), getString(R.string.like_success));
        }
        // Redraws the rows so the like state and count already changed on the item become visible.
        replyAdapter.notifyDataSetChanged();
        RxBusTransport.getInstance().post(new LikeSucRx(type, mTempId));
    }

    @Override
    public void showBookDetails(BookDetailsBean detailsBean) {
        // Opens the reader at the chapter stored by the title button; nothing happens when the
        // book data is missing.
        if (detailsBean != null && detailsBean.getData() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bookItem", detailsBean.getData());
            bundle.putInt("chapterId", mChapterId);
            bundle.putBoolean("catalogue", true);
            ReadActivity.startActivity(getActivity(), bundle);
        }
    }

    @Override
    public void deleteOwnerCommentReplySuc(BaseBean baseBean) {
        ToastUtil.showCustomToast(getContext(), "Deleted");
        // Reloads from page 1 so the deleted row disappears.
        getReplyList();
    }

    @Override
    public void commentReportSuc(BaseBean baseBean) {
        ToastUtil.showCustomToast(getContext(), "We received your report, our admin will deal with it as soon as possible. ");
    }
}
