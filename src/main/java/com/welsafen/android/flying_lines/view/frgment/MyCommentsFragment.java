/*
 * Shows the signed-in user's own comments and replies in a paged, pull-to-refresh list, and lets
 * them reply to, like or unlike, and delete each entry. initView sets up the adapter and the row
 * handlers, and initData reads the cached token from the "login_info" preferences and starts the
 * first load through the base fragment's list helpers. Row actions call MyCommentPresenter with
 * that token, and the presenter answers through the IMyCommentView callbacks. A reply or delete
 * reloads from page 1, and a vote redraws the rows. spUtils is assigned only in initData, so the
 * row handlers need it to have run first.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CommentReplyItemBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.MyCommentReplyBean;
import com.welsafen.android.flying_lines.bean.requestbody.CommentReplyRe;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.presenter.MyCommentPresenter;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.MyCommentAdapter;
import com.welsafen.android.flying_lines.view.iview.IMyCommentView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * my comment page
 */
public class MyCommentsFragment extends MySupportFragment<IMyCommentView, MyCommentPresenter> implements IMyCommentView {

    /**
     * Set by MyCommentsFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private TitleBuilder titleBuilder;
    /**
     * Backing list handed to the adapter in initView, so it is the same list the adapter shows;
     * getListDataSc clears and refills it for page 1.
     */
    private List<CommentReplyItemBean> mList = new ArrayList<>();
    /**
     * Paging request that carries the access token and the page index; reply and delete success
     * reset it to page 1 before reloading.
     */
    private CommentReplyRe baseListRe = new CommentReplyRe();
    private MyCommentAdapter commentAdapter;
    SPUtils spUtils;
    /**
     * Only the most recently opened reply dialog is kept, and createReplySuc dismisses that one.
     */
    private Dialog dialog;
    /**
     * Direction of the last vote tap, 1 for like and 0 for unlike; addCommentVoteSuc reads it to
     * decide on the success toast, so it reflects the newest tap, not the one being answered.
     */
    private int likeType;

    @Override
    protected MvpPresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different presenter here.
        return newPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_comments;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view);
        titleBuilder.setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("My comments").setTitleLineVisible(true).build();
        initSwipeRefreshLayout(swipe_refresh);
        commentAdapter = new MyCommentAdapter(R.layout.item_my_comment, mList);
        rv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment_list.setAdapter(commentAdapter);
        // Shown by the adapter in place of rows when mList is empty.
        EmptyView emptyView = new EmptyView(this);
        commentAdapter.setEmptyView(emptyView.setEmptyImage(R.mipmap.show_no_comment)
                .setEmptyStringPrompt("No comment.").getView());
        commentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                // Reply: opens an edit dialog for the tapped row; the submit button follows the
                // text, enabled only when the trimmed text is non-empty.
                case R.id.iv_to_comment:
                    CommentReplyItemBean commentReply = (CommentReplyItemBean) adapter.getItem(position);
                    if (commentReply != null) {
                        dialog = DialogUtil.showEditDialog(getActivity(), R.layout.custom_reply_view);
                        EditText et_comment_content = dialog.findViewById(R.id.et_comment_content);
                        TextView tv_submit = dialog.findViewById(R.id.tv_submit);
                        et_comment_content.addTextChangedListener(new OnTextChangeListener() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                // For example, input of three spaces trims to length 0 and
                                // disables submit, while " hi " enables it.
                                if (editable != null && editable.toString().trim().length() > 0) {
                                    tv_submit.setEnabled(true);
                                } else {
                                    tv_submit.setEnabled(false);
                                }
                            }
                        });
                        tv_submit.setOnClickListener(view0 -> {
                            // When isNoFastClick returns false the tap is dropped, so no request
                            // is sent and the dialog stays open.
                            if (!ClickUtils.isNoFastClick()) {
                                return;
                            }
                            String reply_content = et_comment_content.getText().toString().trim();
                            CreateReplyRe createReplyRe = new CreateReplyRe();
                            createReplyRe.setCommentId(commentReply.getId());
                            createReplyRe.setContent(reply_content.trim());
                            // The topic type follows from getCommonId: a value above 0 gives 2,
                            // otherwise 1 (commonId 0 gives 1). The like and delete cases use the
                            // same rule.
                            if (commentReply.getCommonId() > 0) {
                                createReplyRe.setTopicType(2);
                            } else {
                                createReplyRe.setTopicType(1);
                            }
                            ((MyCommentPresenter) mPresenter).createReply(createReplyRe,
                                    spUtils.getString("cache:token"));
                        });
                        // Focus goes to the field before the dialog is shown.
                        et_comment_content.requestFocus();
                        dialog.show();
                    }
                    break;
                // Like toggle: the row's bean is changed at once, but the list is only redrawn in
                // addCommentVoteSuc.
                case R.id.iv_comment_like:
                    CommentReplyItemBean commentBean = (CommentReplyItemBean) adapter.getItem(position);
                    ImageView ivLike = (ImageView) view1;
                    if (commentBean == null || ivLike == null) {
                        return;
                    }
                    int type;
                    if (commentBean.getCommonId() > 0) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                    // The heart's selected state picks the direction. If it is selected, the
                    // presenter gets action 2 and the bean is unliked. For example, a count of 5
                    // becomes 4 with authorIslike 0. Otherwise action 1 is sent and 5 becomes 6
                    // with authorIslike 1.
                    if (ivLike.isSelected()) {
                        likeType = 0;
                        ((MyCommentPresenter) mPresenter).addCommentVoteSuc(type, 2, commentBean.getId(),
                                spUtils.getString("cache:token"));
                        commentBean.setAuthorIslike(0);
                        commentBean.setLikeCount(commentBean.getLikeCount() - 1);
                    } else {
                        likeType = 1;
                        ((MyCommentPresenter) mPresenter).addCommentVoteSuc(type, 1, commentBean.getId(),
                                spUtils.getString("cache:token"));
                        commentBean.setAuthorIslike(1);
                        commentBean.setLikeCount(commentBean.getLikeCount() + 1);

                    }
                    break;
                // Delete: asks for confirmation first; setOutCancel(false) keeps a tap outside
                // from closing it, so only Ok or Cancel does.
                case R.id.iv_comment_delete:
                    CommentReplyItemBean commentR = (CommentReplyItemBean) adapter.getItem(position);
                    if (commentR != null) {
                        NiceDialog.init()
                                .setLayoutId(R.layout.inflate_dialog_system)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                        holder.setText(R.id.tv_msg, "Are you sure you want to delete this comment?");
                                        holder.setText(R.id.tv_confirm, "Ok");
                                        holder.setText(R.id.tv_cancel, "Cancel");
                                        // dismissAllowingStateLoss still closes the dialog if the
                                        // fragment's state has already been saved.
                                        holder.setOnClickListener(R.id.tv_cancel, view0 -> dialog.dismissAllowingStateLoss());
                                        holder.setOnClickListener(R.id.tv_confirm, view0 -> {
                                            dialog.dismissAllowingStateLoss();
                                            // The type passed to deleteCommentReply follows the
                                            // same commonId rule as reply and like.
                                            if (commentR.getCommonId() > 0) {
                                                ((MyCommentPresenter) mPresenter).deleteCommentReply(commentR.getId(), 2,
                                                        spUtils.getString("cache:token"));
                                            } else {
                                                ((MyCommentPresenter) mPresenter).deleteCommentReply(commentR.getId(), 1,
                                                        spUtils.getString("cache:token"));
                                            }

                                        });
                                    }
                                })
                                .setWidth(UIUtil.getScreenWidth(getContext()))
                                .setDimAmount(0.5f)
                                .setAnimStyle(R.style.anim_center_menu)
                                .setPosition(Gravity.CENTER)
                                .setOutCancel(false)
                                .show(getFragmentManager());
                    }
                    break;
                default:
                    break;
            }
        });
        // Opens the detail screen only when getParentReplyDelStatus is 0. The bundle's commentId
        // is the commonId when it is above 0, otherwise the row's own id. For example, commonId 17
        // with id 40 sends 17.
        commentAdapter.setOnItemClickListener((adapter, view12, position) -> {
            CommentReplyItemBean item = (CommentReplyItemBean) adapter.getItem(position);
            if (item != null) {
                if (item.getParentReplyDelStatus() == 0) {
                    Bundle bundle = new Bundle();
                    if (item.getCommonId() > 0) {
                        bundle.putInt("commentId", item.getCommonId());
                    } else {
                        bundle.putInt("commentId", item.getId());
                    }
                    FgtActivity.startActivity(getContext(), 34, bundle);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // The token must be on baseListRe before initListView, because that request is what the
        // list loads with.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        baseListRe.setAccessToken(spUtils.getString("cache:token"));
        // Starts the list through the base fragment's helper, using this request, refresh layout,
        // adapter and RecyclerView.
        initListView(baseListRe, swipe_refresh, commentAdapter, rv_comment_list);
    }

    protected MyCommentPresenter newPresenter() {
        return new MyCommentPresenter();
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
    public void showToast(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The first page replaces the whole list and later pages are appended to it; a null bean or
     * null list leaves the current rows untouched.
     */
    public void getListDataSc(MyCommentReplyBean bean) {
        if (bean != null) {
            if (bean.getList() != null) {
                // Page 1 replaces the adapter's rows in place rather than assigning a new list, so
                // the adapter keeps its reference.
                if (baseListRe.getPageIndex() == 1) {
                    mList.clear();
                    mList.addAll(bean.getList());
                }
                // Passes the new page size so the shared helper can tell whether more pages
                // remain. A later page goes in alone, as the helper appends it to mList, the
                // adapter's own list.
                getListDataSC(baseListRe, swipe_refresh, commentAdapter, baseListRe.getPageIndex() == 1 ? mList : bean.getList(), bean.getList().size());
            }
        }
    }

    /**
     * The error code is not used; only the message reaches the base helper.
     */
    @Override
    public void getListDataErr(String err, int code) {
        getListDataERR(baseListRe, swipe_refresh, commentAdapter, err);
    }

    @Override
    public void createReplySuc(CreateReplySucBean newCommentBean) {
        // The dialog may be null if no reply dialog was ever opened.
        if (dialog != null)
            dialog.dismiss();
        // Going back to page 1 makes the reload replace the whole list, so the new reply appears
        // among the fetched rows.
        baseListRe.setPageIndex(1);
        initListView(baseListRe, swipe_refresh, commentAdapter, rv_comment_list);
    }

    @Override
    public void getDataErr(String msg, Object obj) {

    }

    @Override
    public void deleteCommentReplySuc(BaseBean baseBean) {
        // Reloads from page 1 so the deleted entry disappears, then confirms with a toast.
        baseListRe.setPageIndex(1);
        initListView(baseListRe, swipe_refresh, commentAdapter, rv_comment_list);
        ToastUtil.show(getContext(), "Deleted");
    }

    @Override
    public void addCommentVoteSuc(BaseBean baseBean) {
        // Only a like shows a toast; an unlike is silent. notifyDataSetChanged then redraws every
        // row so the bean changed in the tap handler becomes visible.
        if (likeType == 1) {
            ToastUtil.show(getContext(), getString(R.string.like_success));
        }
        commentAdapter.notifyDataSetChanged();
    }
}
