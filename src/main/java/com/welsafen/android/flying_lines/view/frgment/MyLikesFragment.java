/*
 * Shows the signed-in user's liked comments in a pull-to-refresh list and lets the user like or
 * unlike an entry, reply to it, or open it. Requests go through MyLikesPresenter with the token
 * read from the login_info preferences. The presenter reports back through the IMyLikesView
 * callbacks implemented here. A like toggle updates the item at once, but the list is only redrawn
 * when addCommentVoteSuc arrives; the likeType field carries the direction that was sent across
 * that gap. Paging goes through the MyLikesRe request passed to the base class list helpers.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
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
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.LikesItemBean;
import com.welsafen.android.flying_lines.bean.MylikesBean;
import com.welsafen.android.flying_lines.bean.requestbody.CreateReplyRe;
import com.welsafen.android.flying_lines.bean.requestbody.MyLikesRe;
import com.welsafen.android.flying_lines.presenter.MyLikesPresenter;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.MyLikesAdapter;
import com.welsafen.android.flying_lines.view.iview.IMyLikesView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;

import java.util.ArrayList;
import java.util.List;

public class MyLikesFragment extends MySupportFragment<IMyLikesView, MyLikesPresenter>  implements IMyLikesView {

    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    /**
     * Backing list handed to the adapter.
     */
    private List<LikesItemBean> mList = new ArrayList<>();

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private MyLikesRe myLikesRe = new MyLikesRe();
    private SPUtils spUtils;
    private MyLikesAdapter likesAdapter;
    private TitleBuilder titleBuilder;
    private Dialog dialog;
    /**
     * 1 when the last vote sent was a like and 0 for an unlike; addCommentVoteSuc reads it to
     * decide whether to show the success toast.
     */
    private int likeType;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_likes;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createLikesPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view);

        titleBuilder.setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("My likes ")
                .setTitleLineVisible(true).build();

        initSwipeRefreshLayout(swipe_refresh);
        likesAdapter = new MyLikesAdapter(R.layout.item_my_likes,mList);
        rv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment_list.setAdapter(likesAdapter);
        // The adapter shows this view when the list has no items.
        likesAdapter.setEmptyView(new EmptyView(this)
                .setEmptyImage(R.mipmap.show_no_likes)
                .setEmptyStringPrompt("No likes yet.").getView());

        likesAdapter.setOnItemChildClickListener((adapter, view11, position) -> {
            switch (view11.getId()) {
                case R.id.iv_comment_like:
                    LikesItemBean itemBean = (LikesItemBean) adapter.getItem(position);

                    ImageView imageView = (ImageView) view11;
                    if (itemBean == null) return;
                    if (imageView == null) return;
                    int type;
                    // Comment type 1 maps to vote type 1; every other value maps to 2.
                    if (itemBean.getCommentType() == 1) {
                        type = 1;
                    } else {
                        type = 2;
                    }
                    // The icon's selected state stands for "already liked". Example: an unselected
                    // icon on an item with 5 likes sends action 1 and sets authorIslike to 1 and
                    // the count to 6 before the server answers. A selected icon sends action 2 and
                    // drops the count to 4. spUtils is only assigned in initData, so these
                    // handlers rely on it having run.
                    if (imageView.isSelected()) {
                        likeType = 0;
                        ((MyLikesPresenter) mPresenter).addCommentVoteSuc(type, 2, itemBean.getCommentId(), spUtils.getString("cache:token"));
                        itemBean.setAuthorIslike(0);
                        itemBean.setLikeCount(itemBean.getLikeCount() - 1);
                    } else {
                        likeType = 1;
                        ((MyLikesPresenter) mPresenter).addCommentVoteSuc(type, 1, itemBean.getCommentId(), spUtils.getString("cache:token"));
                        itemBean.setAuthorIslike(1);
                        itemBean.setLikeCount(itemBean.getLikeCount() + 1);
                    }
                    break;
                case R.id.iv_to_comment:
                    final LikesItemBean itemBeanRe = (LikesItemBean) adapter.getItem(position);
                    if (itemBeanRe == null) return;
                    // Each tap puts a new dialog in the field; createReplySuc dismisses whichever
                    // one is current.
                    dialog = DialogUtil.showEditDialog(getActivity(), R.layout.custom_reply_view);
                    EditText et_comment_content = dialog.findViewById(R.id.et_comment_content);
                    TextView tv_submit = dialog.findViewById(R.id.tv_submit);
                    et_comment_content.addTextChangedListener(new OnTextChangeListener() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Enables submit only while the trimmed text is non-empty, so a
                            // whitespace-only reply cannot be sent.
                            if (s != null && s.toString().trim().length() > 0) {
                                tv_submit.setEnabled(true);
                            } else {
                                tv_submit.setEnabled(false);
                            }
                        }
                    });
                    tv_submit.setOnClickListener(v -> {
                        // isNoFastClick filters rapid repeat taps, so one press sends one reply
                        // request.
                        if (ClickUtils.isNoFastClick()) {
                            String content = et_comment_content.getText().toString().trim();
                            CreateReplyRe replyRe = new CreateReplyRe();
                            replyRe.setCommentId(itemBeanRe.getCommentId());
                            replyRe.setContent(content.trim());
                            // Same mapping as for votes: comment type 1 gives topic type 1, and
                            // anything else gives 2.
                            if (itemBeanRe.getCommentType() == 1) {
                                replyRe.setTopicType(1);
                            } else {
                                replyRe.setTopicType(2);
                            }
                            ((MyLikesPresenter) mPresenter).createReply(replyRe, spUtils.getString("cache:token"));
                        }
                    });
                    et_comment_content.requestFocus();
                    dialog.show();

                    break;
            }
        });
        likesAdapter.setOnItemClickListener((adapter, view12, position) -> {
            LikesItemBean itemBean = (LikesItemBean) adapter.getItem(position);
            if (itemBean == null) return;
            Bundle bundle = new Bundle();
            // The item's getCommonId value goes under the commentId key, and page code 34 is
            // passed as it stands to FgtActivity.
            bundle.putInt("commentId", itemBean.getCommonId());
            FgtActivity.startActivity(getContext(), 34, bundle);
        });
    }

    @Override
    protected void initData() {
        // Must run before any like or reply click, because those handlers read the token through
        // spUtils.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        myLikesRe.setAccessToken(spUtils.getString("cache:token"));
        // The token is set on the request before the base helper starts loading with it.
        initListView(myLikesRe, swipe_refresh, likesAdapter, rv_comment_list);
    }

    protected MyLikesPresenter createLikesPresenter() {
        return new MyLikesPresenter();
    }

    @Override
    public void showToast(String msg) {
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
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * A null response or null data returns without calling the base helper, so the list and
     * refresh state are left as they were.
     */
    public void getListDataSc(MylikesBean bean) {
        if (bean == null) return;
        if (bean.getData() == null) return;
        getListDataSC(myLikesRe, swipe_refresh, likesAdapter, bean.getData().getList(), bean.getData().getTotal());

    }

    @Override
    public void getListDataErr(String msg, int page) {
        getListDataERR(myLikesRe, swipe_refresh, likesAdapter, msg);
    }

    @Override
    public void createReplySuc(CreateReplySucBean bean) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void addCommentVoteSuc(BaseBean bean) {
        // Only a like shows a toast; an unlike is silent. notifyDataSetChanged redraws the counts
        // the click handler already changed.
        if (likeType == 1) {
            ToastUtil.show(getContext(), getString(R.string.like_success));
        }
        likesAdapter.notifyDataSetChanged();

    }

    @Override
    public void getDataErr(String msg, Object o) {
    }
}
