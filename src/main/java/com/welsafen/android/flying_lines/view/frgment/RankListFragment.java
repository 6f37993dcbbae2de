/*
 * Shows one ranked book list, ordered either by gifts or by votes, as chosen by the "type"
 * argument set in getInstance. initData reads that argument, wires the list adapter and asks the
 * presenter for data. The presenter answers through showRankListByGift or showRankListByVote,
 * which copy the books into mList, tag each book with its rank kind and pass them to the adapter.
 * Pull-to-refresh repeats the same request, and the list and error callbacks all stop the refresh
 * spinner.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.presenter.RankListPresenter;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.RankBookListAdapter;
import com.welsafen.android.flying_lines.view.iview.IRankListView;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends MySupportFragment<IRankListView, RankListPresenter> implements IRankListView {
    private int type;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_rank_list)
    RecyclerView rv_rank_list;
    RankBookListAdapter rankBookListAdapter;
    List<BookItemBean> mList = new ArrayList<>();

    /**
     * The type travels in the arguments bundle rather than a field, so it is still there when the
     * fragment is rebuilt from arguments. Type 1 gives the gift ranking; any other value gives the
     * vote ranking.
     */
    public static RankListFragment getInstance(int type) {
        RankListFragment cf = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        cf.setArguments(bundle);
        return cf;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createRankListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected void initView(View view) {
        // The refresh listener set below calls getListData with the type read in initData, so a
        // pull refresh keeps the same ranking kind.
        initSwipeRefreshLayout(swipe_refresh);
        //刷新
        swipe_refresh.setOnRefreshListener(() -> getListData());
    }

    @Override
    protected void initData() {
        // Without arguments, type stays 0, which selects the vote ranking.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        //点击跳转到详情页面
        rankBookListAdapter = new RankBookListAdapter(R.layout.item_rank_book_list, mList);
        rv_rank_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_rank_list.setAdapter(rankBookListAdapter);
        // Only the tapped book is sent, wrapped in a one-item list under "books", not the whole
        // ranking; a null item opens nothing.
        rankBookListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean book = (BookItemBean) adapter.getItem(position);
            if (book != null) {
                ArrayList<BookItemBean> list = new ArrayList<>();
                list.add(rankBookListAdapter.getItem(position));
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                intent.putExtra("books", list);
                startActivity(intent);
            }
        });
        getListData();
    }

    // type 为 1 时按礼物排行，否则按投票排行
    private void getListData() {
        if (type == 1) {
            ((RankListPresenter) mPresenter).getRankByGiftList();
        } else {
            ((RankListPresenter) mPresenter).getRankByVoteList();
        }
    }

    protected RankListPresenter createRankListPresenter() {
        return new RankListPresenter();
    }

    @Override
    public void getDataErr(String errMsg, Object data) {
        // On error the current rows stay as they are; only the spinner is stopped.
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showRankListByGift(BookListBean bookListBean) {
        // A null response or null data leaves the previous list on screen, but the spinner is
        // still stopped below.
        if (null != bookListBean && bookListBean.getData() != null) {
            mList.clear();
            mList.addAll(bookListBean.getData());
            for (BookItemBean bookItemBean : mList) {
                bookItemBean.setRankBy(1);
            }
            // The adapter gets the response list rather than mList, but both hold the same book
            // objects, so the rankBy value 1 set above is visible either way.
            rankBookListAdapter.setNewData(bookListBean.getData());
        }

        swipe_refresh.setRefreshing(false);

    }

    @Override
    public void showRankListByVote(BookListBean bookListBean) {
        if (null != bookListBean && bookListBean.getData() != null) {
            mList.clear();
            mList.addAll(bookListBean.getData());
            // Every book is tagged 2 here, against 1 in the gift callback, so the adapter can tell
            // the two rankings apart.
            for (BookItemBean bookItemBean : mList) {
                bookItemBean.setRankBy(2);
            }
            rankBookListAdapter.setNewData(mList);
        }

        swipe_refresh.setRefreshing(false);

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String msg) {

    }
}
