/*
 * Shows the books of one ranking kind as a list inside RankingFragment's pager. The kind string
 * arrives through the one-argument constructor and is also stored in the arguments, and initView
 * reads it back from there. initData then asks the presenter for that kind and for the period
 * stored in the "ranking_time" preferences, and getRankingList hands the result to the adapter.
 * refreshData sends the same request, but with a period chosen by the caller.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.RankingListBean;
import com.welsafen.android.flying_lines.bean.RankingTypesBean;
import com.welsafen.android.flying_lines.presenter.RankingPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.RankingListAdapter;
import com.welsafen.android.flying_lines.view.iview.IRankingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜
 */
public class RankingListFragment extends MySupportFragment<IRankingView, RankingPresenter> implements IRankingView {
    /**
     * RANKING_TIME_TYPE is a key only in the request map, while RANKING_TYPE is both a request key
     * and the arguments key.
     */
    private static final String RANKING_TIME_TYPE = "rankingTimeType";
    private static final String RANKING_TYPE = "rankingType";
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private String mRankingType;
    private String mRankingTimeType;
    private RankingListAdapter mRankingListAdapter;
    private SPUtils spUtils;


    @Override
    protected MvpPresenter createPresenter() {
        return createRankingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ranking_list;
    }

    /**
     * The system recreates the fragment through this constructor; the ranking type comes back
     * from the arguments.
     */
    public RankingListFragment() {
    }

    /**
     * mRankingType is set here as well, but initView overwrites it from the arguments, so both
     * ways of constructing the fragment end with the same value.
     */
    public RankingListFragment(String rankingType) {
        mRankingType = rankingType;
        Bundle args = new Bundle();
        args.putString(RANKING_TYPE, rankingType);
        setArguments(args);
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mRankingType = getArguments().getString(RANKING_TYPE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRankingListAdapter = new RankingListAdapter();
        recyclerView.setAdapter(mRankingListAdapter);
        spUtils = SPUtils.getInstance(getContext(), "ranking_time");
    }

    /**
     * This needs initView to have run first, because it uses the adapter created there.
     */
    public void refreshData(String rankingTimeType) {
        mRankingTimeType = rankingTimeType;
        Map<String, Object> param = new HashMap<>();
        param.put(RANKING_TYPE, mRankingType);
        param.put(RANKING_TIME_TYPE, mRankingTimeType);
        ((RankingPresenter) mPresenter).getRankingList(param);
        mRankingListAdapter.setRankingType(mRankingType);
    }

    @Override
    protected void initData() {
        //获取对应排行类型列表的数据
        if (!TextUtils.isEmpty(mRankingType)) {
            // A null or empty kind skips both the request and the click listener, so the list
            // stays empty and its rows open nothing.
            Map<String, Object> param = new HashMap<>();
            param.put(RANKING_TYPE, mRankingType);
            // The period comes from the preferences that RankingFragment writes whenever its view
            // is set up or a period is picked.
            param.put(RANKING_TIME_TYPE, spUtils.getString("key"));
            ((RankingPresenter) mPresenter).getRankingList(param);
            mRankingListAdapter.setRankingType(mRankingType);

            //点击打开书籍详情
            mRankingListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The whole list is sent, and the tapped index goes under "bookId"; tapping the
                // third row sends bookId 2 together with every book.
                ArrayList<BookItemBean> list = new ArrayList<>();
                for (int i = 0; i < mRankingListAdapter.getData().size(); i++) {
                    list.add(mRankingListAdapter.getData().get(i));
                }
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                intent.putExtra("bookId", position);
                intent.putExtra("books", list);
                startActivity(intent);
            });
        }
    }

    protected RankingPresenter createRankingPresenter() {
        return new RankingPresenter();
    }

    @Override
    public void getRankingList(RankingListBean rankingListBean) {
        // For the all-time period, each book's ranking is set to 0 before display. With any other
        // stored period, the values are left as received.
        List<BookItemBean> dataBeans = rankingListBean.getData();
        if (!TextUtils.isEmpty(spUtils.getString("key"))) {
            if (spUtils.getString("key").equals("ALLTIME") && dataBeans != null) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    dataBeans.get(i).setRanking(0);
                }
            }
        }
        // An empty or null result keeps the rows already shown.
        if (dataBeans != null && dataBeans.size() > 0) {
            mRankingListAdapter.setNewData(dataBeans);
        }
    }

    /**
     * The kinds list is handled by RankingFragment; this page never acts on it.
     */
    @Override
    public void getRankingTypes(RankingTypesBean rankingTypesBean, int currentPosition) {

    }

    @Override
    public void getDataErr(String errMsg, Object data) {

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
