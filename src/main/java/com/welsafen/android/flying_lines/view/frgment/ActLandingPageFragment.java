/*
 * Lists the weekly reading-challenge entries in a RecyclerView. initData sets up the adapter over
 * mList, observes the ActLandingViewModel's LiveData and then asks the view model to load. Each
 * successful response rebuilds mList and refreshes the adapter. A LoginSucRx event on
 * RxBusTransport triggers the same load again, so the list is reloaded after a login. Tapping the
 * action button of an item whose status is 1 posts a MainRx event and returns to the main
 * activity.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.ActWeekItemBean;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.presenter.FGeneralPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.adapter.ActWeekAdapter;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;
import com.welsafen.android.flying_lines.viewmodel.ActLandingViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActLandingPageFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {
    @BindView(R.id.rv_week_act_list)
    RecyclerView rv_week_act_list;
    private ActWeekAdapter mAdapter;
    /**
     * Backing list given to mAdapter; the observer clears and refills it in place and then
     * notifies the adapter.
     */
    private List<ActWeekItemBean> mList = new ArrayList<>();
    private ActLandingViewModel landingViewModel;
    @Override
    protected int getLayout() {
        return R.layout.fragment_act_landing_page;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Reading Challenge Week!")
                .build();
    }

    @Override
    protected void initData() {
        mAdapter = new ActWeekAdapter(mList);
        rv_week_act_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_week_act_list.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the action button inside a row reacts; taps elsewhere in the row do nothing.
            if(view.getId() == R.id.tv_act_week_btn){
                // Only items with activity status 1 respond. MainRx(2) is posted before AppManager
                // finishes back to the main activity.
                if(mAdapter.getItem(position).getActivityStatus() == 1){
                    //返回首页
                    RxBusTransport.getInstance().post(new MainRx(2));
                    AppManager.getAppManager().finishToMainActivity();
                }
            }
        });
        landingViewModel = ViewModelProviders.of(this).get(ActLandingViewModel.class);
        // The observer is tied to this fragment's lifecycle, so LiveData stops delivering once the
        // fragment is destroyed.
        landingViewModel.getActListData().observe(this,bean -> {
            // Only status 200 changes anything; other statuses keep the current rows. A 200 with
            // null data still notifies the adapter without clearing the list.
            if(bean.getStatus() == 200){
                if(bean.getData() != null){
                    mList.clear();
                    // Keeps only entries whose type is "week1". For example, a response with types
                    // week1, week2 and week1 yields two rows.
                    for (ActWeekItemBean acti:bean.getData()) {
                        if("week1".equals(acti.getType())){
                            // Each kept entry is copied into a fresh bean with item type 1; only
                            // the fields set below are carried over from the server bean.
                            ActWeekItemBean itemBean = new ActWeekItemBean();
                            itemBean.setItemType(1);
                            itemBean.setActivityId(acti.getActivityId());
                            itemBean.setActivityStatus(acti.getActivityStatus());
                            itemBean.setMessage(acti.getMessage());
                            itemBean.setMins(acti.getMins());
                            itemBean.setSlogan(acti.getSlogan());
                            itemBean.setTips(acti.getTips());
                            itemBean.setTitle(acti.getTitle());
                            itemBean.setTotalTime(acti.getTotalTime());
                            itemBean.setType(acti.getType());
                            mList.add(itemBean);
                        }
                    }

                }
                mAdapter.notifyDataSetChanged();
            }
        });
        landingViewModel.getJuneLandingPage();
        addRxBus();

    }

    /**
     * Reloads the landing data whenever a login succeeds; bus errors are swallowed by the empty
     * handler.
     */
    private void addRxBus() {
        RxBusTransport.getInstance().subscribe(this,LoginSucRx.class,rx->{
            if(landingViewModel != null) landingViewModel.getJuneLandingPage();
        },err->{});
    }

    @Override
    protected FGeneralPresenter createPresenter() {
        return createFGeneralPresenter();
    }

    /**
     * Protected factory, so a subclass can override it to supply a different presenter.
     */
    protected FGeneralPresenter createFGeneralPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getDataErr(String msg, Object obj) {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showNetDialog() {

    }
}
