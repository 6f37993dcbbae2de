/*
 * Shows a pull-to-refresh, vertically scrolling list of recently updated books and opens the
 * reader when a row is tapped. initView sets the light status bar, the title bar and the refresh
 * layout. initData builds the adapter over mList and hands the adapter, refresh layout,
 * RecyclerView and baseListRe to the base class's list setup. Each loaded page arrives in
 * getListDataSc, which passes its items and total back to the base class with that same baseListRe
 * instance.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.presenter.LatestUpdatePresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.adapter.LatestUpdateAdapter;
import com.welsafen.android.flying_lines.view.iview.ILatestUpdateView;

import java.util.ArrayList;
import java.util.List;

public class LatestUpdateFragment extends MySupportFragment<ILatestUpdateView, LatestUpdatePresenter> implements ILatestUpdateView {


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_update_list)
    RecyclerView rv_update_list;


    /**
     * Created in initData; the row click handler and getListDataSc both use it, so it must exist
     * before either runs.
     */
    private LatestUpdateAdapter mUpdateAdapter;
    private List<BookItemBean> mList = new ArrayList<>();
    /**
     * One request object is shared by initListView and getListDataSC, so both work on the same
     * paging state.
     */
    private BaseListRe baseListRe = new BaseListRe();

    @Override
    protected int getLayout() {
        return R.layout.fragment_latest_update;
    }

    @Override
    protected LatestUpdatePresenter createPresenter() {
        return newLatestUpdatePresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(rootView)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Latest Updates")
                .setTitleLineVisible(true)
                .build();
        initSwipeRefreshLayout(swipe_refresh);
    }

    @Override
    protected void initData() {
        mUpdateAdapter = new LatestUpdateAdapter(R.layout.item_book_update, mList);

        rv_update_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_update_list.setAdapter(mUpdateAdapter);

        // A tap packs the book, its latest chapter id and a catalogue flag of true into a Bundle
        // for ReadActivity; the receiver has to read them under these same keys.
        mUpdateAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean bookItemBean = (BookItemBean) mUpdateAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bookItem", bookItemBean);
            bundle.putInt("chapterId", bookItemBean.getLatestChapterId());
            bundle.putBoolean("catalogue", true);
            ReadActivity.startActivity(getActivity(), bundle);
        });

        // Runs after the adapter is attached and its click listener set, and passes the same
        // baseListRe that getListDataSc later uses.
        initListView(baseListRe, swipe_refresh, mUpdateAdapter, rv_update_list);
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
    public void getDataErr(String msg, Object Tag) {

    }

    protected LatestUpdatePresenter newLatestUpdatePresenter() {
        return new LatestUpdatePresenter();
    }

    @Override
    public void getListDataErr(String msg, int code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getListDataSc(BookListPageBean bean) {
        // A null bean or null data skips the update entirely.
        if (bean != null && bean.getData() != null) {
            getListDataSC(baseListRe, swipe_refresh, mUpdateAdapter, bean.getData().getList(), bean.getData().getTotal());
        }
    }
}
