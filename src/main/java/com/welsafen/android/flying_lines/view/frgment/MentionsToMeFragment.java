/*
 * Shows a paged list of mentions of the user, with pull-to-refresh and load-more. initData sends
 * the current page number to MentionsToMePresenter.getMentions, and showMentionsToMeList appends
 * the returned items to mList, which the adapter shares. getDataErr and the empty-page branch step
 * page back after a failed or empty load-more. Refresh clears the list and restarts at page 1,
 * while load-more advances page. Each one is blocked while the other runs, through isRefreshing,
 * isLoading and disabling the swipe layout. Tapping a row opens comment page 34 with the comment
 * and reply ids unless that comment is deleted.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.MentionsToMeBean;
import com.welsafen.android.flying_lines.presenter.MentionsToMePresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.MentionToMeAdapter;
import com.welsafen.android.flying_lines.view.iview.IMentionsToMeView;
import com.welsafen.android.flying_lines.widget.popup.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MentionsToMeFragment extends MySupportFragment<IMentionsToMeView, MentionsToMePresenter> implements IMentionsToMeView {


    @BindView(R.id.cl_mentions)
    ConstraintLayout cl_mentions;
    @BindView(R.id.cl_mentions_to_me)
    ConstraintLayout cl_mentions_to_me;
    @BindView(R.id.rv_comment_un_read)
    RecyclerView rv_comment_un_read;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private RequestBody requestBody;
    /**
     * One-based number of the page last requested. It is stepped back when a load-more fails or
     * returns nothing, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Total page count from the last non-empty response, not a page size; load-more ends once page
     * reaches it.
     */
    private int pagesize = 1;
    private MentionToMeAdapter unReadAdapter;
    /**
     * The adapter holds this same list instance, so addAll or clear followed by
     * notifyDataSetChanged updates the rows.
     */
    private List<MentionsToMeBean.DataDTO.ListDTO> mList = new ArrayList<>();
    private boolean isLoading = false;


    @Override
    protected int getLayout() {
        return R.layout.fragment_mention_to_me;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newMentionsToMePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // page is reset on resume only when no items are kept, so a later load-more continues
        // after the pages already shown.
        if (mList.isEmpty()) {
            page = 1;
        }
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Mentions")
                .build();

        initSwipeRefreshLayout(swipe_refresh);
        rv_comment_un_read.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment_un_read.setNestedScrollingEnabled(false);
        rv_comment_un_read.setHasFixedSize(true);
        unReadAdapter = new MentionToMeAdapter(R.layout.item_mentions_to_me, mList);
        rv_comment_un_read.setAdapter(unReadAdapter);
        // A tap first ends load-more and stops the refresh spinner. A commonDelStatus of 0 opens
        // FgtActivity page 34 with commentId and replyId; any other status shows a toast.
        unReadAdapter.setOnItemClickListener((adapter, view1, position) -> {
            unReadAdapter.loadMoreEnd();
            swipe_refresh.setRefreshing(false);
            MentionsToMeBean.DataDTO.ListDTO listDTO = (MentionsToMeBean.DataDTO.ListDTO) unReadAdapter.getItem(position);
            if (listDTO != null) {
                if (listDTO.getCommonDelStatus() == 0) { //未删除
                    Bundle bundle = new Bundle();
                    bundle.putInt("commentId",listDTO.getCommonId());
                    bundle.putInt("replyId",listDTO.getId());
                    FgtActivity.startActivity(getActivity(), 34,bundle);
                }else {
                    ToastUtil.show("Sorry, the review has been deleted.",4);
                }
            }

        });
        // The load-more and refresh listeners are installed only when the swipe layout was bound.
        if (swipe_refresh != null) {
            unReadAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // During a refresh, load-more is ended at once. Otherwise the swipe layout is
                    // disabled until a response or error re-enables it, so a refresh cannot start
                    // mid-load.
                    if (!swipe_refresh.isRefreshing()) {
                        swipe_refresh.setEnabled(false);
                        page++;
                        initData();
                    } else {
                        unReadAdapter.loadMoreEnd();
                    }
                }
            }, rv_comment_un_read);

            swipe_refresh.setOnRefreshListener(() -> {
                // A refresh started during load-more is cancelled. Otherwise the list is cleared
                // before page 1 is requested, so results are not appended to stale rows.
                if (!unReadAdapter.isLoading()) {
                    mList.clear();
                    unReadAdapter.notifyDataSetChanged();
                    page = 1;
                    initData();
                } else {
                    swipe_refresh.setRefreshing(false);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // pageNum goes out as a string and pageSize as the number 100; page 3 gives
        // {"pageNum":"3","pageSize":100}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", page + "");
        jsonObject.addProperty("pageSize", 100);
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ((MentionsToMePresenter) mPresenter).getMentions(requestBody);
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    protected MentionsToMePresenter newMentionsToMePresenter() {
        return new MentionsToMePresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String msg, Object tag) {
        swipe_refresh.setRefreshing(false);
        swipe_refresh.setEnabled(true);
        // The page number is rolled back only when load-more was running. If loading page 3 fails,
        // page returns to 2, and the next load-more asks for 3 again; a failed refresh leaves page
        // at 1.
        if (unReadAdapter.isLoading()) {
            page--;
            unReadAdapter.loadMoreFail();
        }
    }

    @Override
    public void showMentionsToMeList(MentionsToMeBean bean) {
        // A non-empty page hides the empty-state layout, records the total page count and appends
        // the rows.
        if (bean.getData() != null && bean.getData().getList().size() > 0) {
            cl_mentions_to_me.setVisibility(View.GONE);
            pagesize = bean.getData().getPages();
            mList.addAll(bean.getData().getList());
            unReadAdapter.notifyDataSetChanged();
            swipe_refresh.setEnabled(true);
            swipe_refresh.setRefreshing(false);
            unReadAdapter.setEnableLoadMore(true);
            unReadAdapter.loadMoreComplete();
            // With 3 pages reported, the load that brings page to 3 ends load-more so no request
            // is made for a page 4.
            if (page == pagesize) {
                unReadAdapter.loadMoreEnd();
            }
            ((MentionsToMePresenter) mPresenter).updateMentions();
        } else {
            // An empty first page shows the empty-state layout. An empty later page ends load-more
            // and keeps earlier items in mList.
            swipe_refresh.setEnabled(true);
            swipe_refresh.setRefreshing(false);
            if (page > 1) {
                // An empty page 4 steps page back to 3 and ends load-more.
                page--;
                unReadAdapter.loadMoreEnd();
            } else {
                unReadAdapter.setEnableLoadMore(true);
                unReadAdapter.loadMoreComplete();
                cl_mentions_to_me.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMentionsRead(InboxReadBean bean) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any bus subscriptions registered for this fragment when it is destroyed.
        RxBusTransport.getInstance().unSubscribe(this);
    }


}
