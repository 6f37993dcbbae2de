/*
 * Shows a paged list of likes directed at the user, with pull-to-refresh and scroll-to-load-more.
 * initView wires the RecyclerView, the adapter and both gestures; each gesture adjusts page and
 * calls initData, which posts a JSON body to the presenter. The presenter answers through showLike
 * or getDataErr, which append rows or roll page back and reset the refresh and load-more states.
 * The two gestures are kept apart: each checks whether the other is running before it starts a
 * request.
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
import com.welsafen.android.flying_lines.bean.LikesBean;
import com.welsafen.android.flying_lines.presenter.LikeToMePresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.LikeToMeAdapter;
import com.welsafen.android.flying_lines.view.iview.ILikeToMeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LikesToMeFragment extends MySupportFragment<ILikeToMeView, LikeToMePresenter> implements ILikeToMeView {
    private LikeToMeAdapter readAdapter;
    /**
     * Backing list shared with the adapter. Rows are appended here for each page and cleared on
     * refresh, each time followed by notifyDataSetChanged.
     */
    private List<LikesBean.DataDTO.ListDTO> list = new ArrayList<>();
    /**
     * 1-based number of the last page requested. It is raised before a load-more request and
     * lowered again when that request fails or returns no rows.
     */
    private int page = 1;
    /**
     * After a successful load this holds the total page count reported by the server, not the
     * request size, which initData fixes at 100.
     */
    private int pageSize = 1;
    @BindView(R.id.rv_likes_un_read)
    RecyclerView rv_likes_un_read;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.cl_like_to_me)
    ConstraintLayout cl_like_to_me;

    @Override
    protected int getLayout() {
        return com.welsafen.android.flying_lines.R.layout.fragment_like_to_me;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black).setTitleText("Likes").build();
        initSwipeRefreshLayout(swipe_refresh);
        rv_likes_un_read.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_likes_un_read.setNestedScrollingEnabled(false);
        rv_likes_un_read.setHasFixedSize(true);
        readAdapter = new LikeToMeAdapter(R.layout.item_like_to_me, list);
        rv_likes_un_read.setAdapter(readAdapter);
        // Opens a detail screen with the tapped item's common id as "commentId". For comment type
        // 2 the item's own comment id is also passed as "replyId".
        readAdapter.setOnItemClickListener((adapter, view1, position) -> {
            LikesBean.DataDTO.ListDTO listDTO = readAdapter.getItem(position);
            if (listDTO != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("commentId", listDTO.getCommonId());
                if (listDTO.getCommentType() == 2) {
                    bundle.putInt("replyId", listDTO.getCommentId());
                }
                FgtActivity.startActivity(getActivity(), 34, bundle);
            }
        });
        readAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (swipe_refresh == null) {
                    return;
                }

                // A load-more starts only while no refresh is running. Swipe is disabled
                // meanwhile, and showLike or getDataErr enables it again once the response
                // arrives.
                if (!swipe_refresh.isRefreshing()) {
                    swipe_refresh.setEnabled(false);
                    page++;
                    initData();
                } else {
                    swipe_refresh.setEnabled(true);
                    readAdapter.loadMoreComplete();
                    readAdapter.setEnableLoadMore(true);
                    readAdapter.loadMoreEnd();
                }
            }
        }, rv_likes_un_read);
        if (swipe_refresh != null) {
            swipe_refresh.setOnRefreshListener(() -> {
                // A refresh restarts from page 1 with an emptied list unless a load-more is still
                // in flight. In that case the refresh spinner is simply dropped.
                if (!readAdapter.isLoading()) {
                    page = 1;
                    list.clear();
                    readAdapter.notifyDataSetChanged();
                    initData();
                } else {
                    swipe_refresh.setRefreshing(false);
                }
            });
        }
    }

    @Override
    protected void initData() {
        JsonObject jsonObject = new JsonObject();
        // Each request asks for up to 100 items of the current page, so after one load-more the
        // body is {"pageNum":"2","pageSize":100}.
        jsonObject.addProperty("pageNum", "" + page);
        jsonObject.addProperty("pageSize", 100);
        RequestBody bodyAddLike = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ((LikeToMePresenter) mPresenter).showLikes(bodyAddLike);
    }

    /**
     * 配置presenter
     */
    @Override
    protected MvpPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected LikeToMePresenter createPresenter() {
        return new LikeToMePresenter();
    }

    @Override
    public void showNetDialog() {
    }

    @Override
    public void hideNetDialog() {
    }

    @Override
    public void getDataErr(String actionFlag, Object data) {
        // Any error stops the refresh spinner and re-enables swipe, which a pending load-more had
        // disabled.
        swipe_refresh.setRefreshing(false);
        swipe_refresh.setEnabled(true);
        // Only a failed load-more undoes its page increment, so the next scroll retries the same
        // page; a failed refresh leaves page at 1.
        if (readAdapter.isLoading()) {
            page--;
            readAdapter.loadMoreFail();
        }
    }

    @Override
    public void showLike(LikesBean likesBean) {
        // An empty or missing first page shows the empty-state layout. An empty later page ends
        // load-more and keeps the items already loaded.
        if (likesBean.getData() == null || likesBean.getData().getList().size() <= 0) {
            swipe_refresh.setRefreshing(false);
            swipe_refresh.setEnabled(true);
            // page above 1 means this empty result answered a load-more, so the increment is
            // undone and loading stops.
            if (page > 1) {
                page--;
                readAdapter.loadMoreEnd();
            } else {
                readAdapter.setEnableLoadMore(true);
                readAdapter.loadMoreComplete();
                cl_like_to_me.setVisibility(View.VISIBLE);
            }
        } else {
            cl_like_to_me.setVisibility(View.GONE);
            pageSize = likesBean.getData().getPages();
            list.addAll(likesBean.getData().getList());
            readAdapter.notifyDataSetChanged();
            swipe_refresh.setRefreshing(false);
            swipe_refresh.setEnabled(true);
            readAdapter.setEnableLoadMore(true);
            readAdapter.loadMoreComplete();
            // Ends load-more once the last page has arrived. If the server reports 3 pages,
            // loading the third page leaves page at 3 and no further request follows.
            if (page == pageSize) {
                readAdapter.loadMoreEnd();
            }
            ((LikeToMePresenter) mPresenter).updateLikes();
        }
    }

    @Override
    public void showUpdateLikes(InboxReadBean inboxReadBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the RxBusTransport subscriptions when it is destroyed.
        RxBusTransport.getInstance().unSubscribe(this);
    }
}
