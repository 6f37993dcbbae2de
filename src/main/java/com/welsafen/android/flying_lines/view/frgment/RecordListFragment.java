/*
 * Shows a paged list of SpRecordBean records for one type in a RecyclerView, with a fallback
 * layout when nothing is found. The type arrives through the fragment arguments set by
 * getInstance. initData fills a RecordListRe request with the cached token and that type, then
 * hands it, the adapter and the RecyclerView to the base-class list loader. Results come back
 * through getListDataSc or getListDataErr, which also toggle the no-data layout. A bus
 * subscription reloads from page one when a matching refresh event arrives, and onDestroy removes
 * it.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.SpRecordBean;
import com.welsafen.android.flying_lines.bean.requestbody.RecordListRe;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.presenter.SpRecordListPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.adapter.SpRecordAdapter;
import com.welsafen.android.flying_lines.view.iview.ISpRecordListView;

import java.util.ArrayList;
import java.util.List;

public class RecordListFragment extends MySupportFragment<ISpRecordListView, SpRecordListPresenter> implements ISpRecordListView {

    /**
     * Read from the "type" argument in initData; it stays 0 when no arguments were set.
     */
    private int type;
    @BindView(R.id.rv_sp_record_list)
    RecyclerView rv_sp_record_list;


    /**
     * Backing list handed to mSpRecordAdapter, so the adapter shows whatever this same instance
     * holds.
     */
    List<SpRecordBean.DataBean> mList = new ArrayList<>();

    private SpRecordAdapter mSpRecordAdapter;

    /**
     * One request object is reused for every load, so its page index, token and type carry over
     * between calls.
     */
    private RecordListRe recordListRe = new RecordListRe();
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * 初始化加载实例
     */
    public static RecordListFragment getInstance(int type) {
        RecordListFragment recordListFragment = new RecordListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        recordListFragment.setArguments(args);
        return recordListFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sp_record_list;
    }

    @Override
    protected void initView(View view) {
        mSpRecordAdapter = new SpRecordAdapter(R.layout.inflate_sp_record_item, mList);
        rv_sp_record_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_sp_record_list.setAdapter(mSpRecordAdapter);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The token is read again from the "login_info" preferences on each load, so a changed
        // login is picked up by later refreshes.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        String token = spUtils.getString("cache:token");
        recordListRe.setAccessToken(token);
        recordListRe.setType(type);
        initListView(recordListRe, null, mSpRecordAdapter, rv_sp_record_list);
        // The subscription is keyed on this fragment; only RefreshScoreRx events whose type is 4
        // trigger a reload, and subscription errors are dropped.
        RxBusTransport.getInstance().subscribe(RecordListFragment.this, RefreshScoreRx.class, rx -> {
            if (rx.type == 4) {
                refreshData();
            }
        }, e -> {
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Paging goes back to the first page before reloading; the token and type are applied
        // again the same way as in initData.
        recordListRe.setPageIndex(1);
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        String token = spUtils.getString("cache:token");
        recordListRe.setAccessToken(token);
        recordListRe.setType(type);
        initListView(recordListRe, null, mSpRecordAdapter, rv_sp_record_list);
    }

    protected SpRecordListPresenter createPresenter() {
        return new SpRecordListPresenter();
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
    public void getDataErr(String err, Object o) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initData, so later events are no longer delivered to
        // this destroyed fragment.
        RxBusTransport.getInstance().unSubscribe(RecordListFragment.this);
    }

    /**
     * 获取数据成功
     */
    public void getListDataSc(SpRecordBean spRecordBean) {
        // A response with no data or no list is ignored, leaving the current items and the no-data
        // layout as they were.
        if (spRecordBean != null && spRecordBean.getData() != null && spRecordBean.getData().getList() != null) {
            getListDataSC(recordListRe, null, mSpRecordAdapter, spRecordBean.getData().getList(), spRecordBean.getData().getTotal());
            // The empty view appears only when the first page is empty; an empty later page, for
            // example page 3 with 0 items, hides it because earlier pages are still shown.
            if (recordListRe.getPageIndex() == 1 && spRecordBean.getData().getList().size() <= 0) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取数据失败
     */
    @Override
    public void getListDataErr(String err, int statusCode) {
        // Any failure shows the no-data layout, whichever page was being loaded.
        ll_no_data.setVisibility(View.VISIBLE);
    }

}
