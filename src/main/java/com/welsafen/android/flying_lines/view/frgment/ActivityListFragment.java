/*
 * Shows a paged, pull-to-refresh list of past specials. initData copies an optional id from the
 * arguments into the ActivityListRe request and sets up ActivityListAdapter over mList. It then
 * hands the request, refresh layout, adapter and list to the base class's initListView. Pages
 * arrive in getListDataSc, which passes each page's items and total to the base class's
 * getListDataSC. Item taps are routed by urlType to a web page, a book details screen or
 * FgtActivity code 49.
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
import com.welsafen.android.flying_lines.bean.ActivityItemBean;
import com.welsafen.android.flying_lines.bean.ActivityListBean;
import com.welsafen.android.flying_lines.bean.requestbody.ActivityListRe;
import com.welsafen.android.flying_lines.presenter.ActivityListPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.ActivityListAdapter;
import com.welsafen.android.flying_lines.view.iview.IActivityListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends MySupportFragment<IActivityListView, ActivityListPresenter> implements IActivityListView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_activity_list)
    RecyclerView rv_activity_list;
    private ActivityListAdapter mListAdapter;
    private List<ActivityItemBean> mList = new ArrayList<>();
    /**
     * Request object shared with the base class's paging helpers; its id is set before
     * initListView receives it.
     */
    private ActivityListRe activityListRe = new ActivityListRe();
    /**
     * Stays 0 when there are no arguments; getInt also gives 0 when the key is absent.
     */
    private int id;

    @Override
    protected int getLayout() {
        return R.layout.fragment_activity_list;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Previous Specials")
                .setTitleLineVisible(true)
                .build();
        initSwipeRefreshLayout(swipe_refresh);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            activityListRe.setId(id);
        }
        mListAdapter = new ActivityListAdapter(R.layout.item_activity_list, mList);
        rv_activity_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_activity_list.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityItemBean item = mListAdapter.getItem(position);
            if (item != null) {
                // Integer.valueOf throws NumberFormatException for non-numeric urlData, and the
                // empty catch swallows it, so such a tap does nothing.
                try {
                    // urlType values other than 1 to 4 fall through with no action.
                    switch (item.getUrlType()) {
                        case 1://打开网页
                            WebActivity.startActivity(getContext(), item.getUrlData());
                            break;
                        case 2://打开书籍
                            Bundle bundle = new Bundle();
                            // For example, urlData "1024" opens book details with bookId 1024.
                            bundle.putInt("bookId", Integer.valueOf(item.getUrlData()));
                            startIntent(NewBookDetailsActivity.class, bundle);
                            break;
                        // Cases 3 and 4 both open FgtActivity code 49 with the parsed id and
                        // differ only in the type value, 1 or 2.
                        case 3:
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("type", 1);
                            bundle1.putInt("id", Integer.valueOf(item.getUrlData()));
                            FgtActivity.startActivity(getContext(), 49, bundle1);
                            break;
                        case 4:
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("type", 2);
                            bundle2.putInt("id", Integer.valueOf(item.getUrlData()));
                            FgtActivity.startActivity(getContext(), 49, bundle2);
                            break;

                    }
                } catch (Exception e) {
                }
            }
        });
        initListView(activityListRe, swipe_refresh, mListAdapter, rv_activity_list);
    }

    @Override
    protected ActivityListPresenter createPresenter() {
        return createActivityListPresenter();
    }

    protected ActivityListPresenter createActivityListPresenter() {
        return new ActivityListPresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getDataErr(String msg, Object obj) {

    }

    /**
     * Page load errors are ignored here and leave the list as it was.
     */
    @Override
    public void getListDataErr(String data, int page) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A response with no data body is ignored and leaves the list unchanged; otherwise the page's
     * items and total go to the base-class handler.
     */
    public void getListDataSc(ActivityListBean data) {
        if (data == null || data.getData() == null) return;
        getListDataSC(activityListRe, swipe_refresh, mListAdapter, data.getData().getList(), data.getData().getTotal());
    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showNetDialog() {

    }
}
