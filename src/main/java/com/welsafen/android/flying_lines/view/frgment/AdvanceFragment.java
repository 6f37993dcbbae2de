/*
 * Shows a refreshable list of the user's advance-privilege chapters and opens the reader when a
 * row is tapped. initView sets up the status bar, the title bar and pull-to-refresh, and initData
 * builds the adapter with an empty-state view and starts the first load. Every load passes the
 * same BaseListRe, refresh layout, adapter and list to the base class's initListView. Results come
 * back through getListDataSc, and failures come back through the error callbacks, which stop the
 * refresh spinner.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.UserChapterInterestBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.presenter.AdvanceListPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.adapter.AdvanceAdapter;
import com.welsafen.android.flying_lines.view.iview.IAdvanceListView;
import com.welsafen.android.flying_lines.widget.EmptyView;

public class AdvanceFragment extends MySupportFragment<IAdvanceListView, AdvanceListPresenter> implements IAdvanceListView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_advance_list)
    RecyclerView rv_advance_list;
    AdvanceAdapter advanceAdapter;
    /**
     * One request object is reused by every load and refresh, so any paging state kept on it
     * carries over from one load to the next.
     */
    private BaseListRe baseListRe = new BaseListRe();
    @Override
    protected int getLayout() {
        return R.layout.fragment_advance_list;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createAdvancePresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(rootView).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Advance Privilege").setTitleLineVisible(true)
                .build();
        initSwipeRefreshLayout(swipe_refresh);
        // Pull-to-refresh reruns the same load that initData starts.
        swipe_refresh.setOnRefreshListener(()->{
            loadData();
        });
    }

    private void  loadData() {
        initListView(baseListRe,swipe_refresh,advanceAdapter,rv_advance_list);
    }

    @Override
    protected void initData() {
        // The adapter starts with no data; rows arrive only through getListDataSc.
        advanceAdapter = new AdvanceAdapter(null);

        rv_advance_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows this view while it has no rows.
        advanceAdapter.setEmptyView(new EmptyView(getActivity())
                .setEmptyImage(R.mipmap.no_advance_vip_chapter)
                .setEmptyStringPrompt("Oops! You haven't subscribed to advance privilege yet. Subscribe now and enjoy fantastic plots in advance.")
                .getView());
        rv_advance_list.setAdapter(advanceAdapter);
        advanceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Puts the tapped row's novel under the key "bookItem" as a Serializable; position
            // indexes the adapter's current data.
            bundle.putSerializable("bookItem",advanceAdapter.getData().get(position).getNovel());
            ReadActivity.startActivity(getActivity(), bundle);
        });
        // The first load runs here, after advanceAdapter exists, because loadData hands the
        // adapter to initListView.
        loadData();
    }

    protected AdvanceListPresenter createAdvancePresenter() {
        return new AdvanceListPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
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
    public void getDataErr(String type, Object data) {
        // Only stops the spinner; the list keeps whatever rows it already showed.
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getListDataSc(UserChapterInterestBean bean) {
        // If the bean, its data or its list is null, nothing happens: the adapter is not changed
        // and the spinner is not stopped here.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null){
            // Hands the shared request, the new rows and the server's total count to the base
            // class.
            getListDataSC(baseListRe, swipe_refresh, advanceAdapter, bean.getData().getList(), bean.getData().getTotal());
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {
        // As with getDataErr, this only ends the refresh animation.
        swipe_refresh.setRefreshing(false);
    }
}
