/*
 * Drives the home screen: a pull-to-refresh list of typed sections under a title bar that fades in
 * as the page scrolls. loadData asks the presenter for the head banner and the module groups;
 * getNewHomeModule stores the groups, and setModuleData sends every module's id and name back in
 * one data request, whose answer getNewHomeModuleData turns into adapter rows. Once the groups are
 * used up, load-more asks for paged daily updates, each page added as a footer row.
 * mNewHomeModuleIndex and mPageNum are shared by these callbacks and the refresh listener and are
 * reset on every reload; login, logout and refresh events all reload.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.NetworkUtils;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.GetNewHomeModuleBean;
import com.welsafen.android.flying_lines.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.flying_lines.bean.NewHomeHeadBannerBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.bean.NewHomeTypeBean;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.ReceiveRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshHomeRx;
import com.welsafen.android.flying_lines.bean.rxbus.UserLoginOutRx;
import com.welsafen.android.flying_lines.presenter.NewHomePresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.NewHomeTypeAdapter;
import com.welsafen.android.flying_lines.view.iview.INewHomeView;
import com.welsafen.android.flying_lines.view.object.ImpDBHelper;
import com.welsafen.android.flying_lines.widget.ObservableScrollView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NewHomeFragment extends MySupportFragment<INewHomeView, NewHomePresenter> implements INewHomeView {

    /**
     * These views are filled in by the generated binding class and set back to null by its unbind,
     * so the null checks on swipe_refresh guard callbacks that arrive after unbinding.
     */
    @BindView(R.id.cl_home_title)
    ConstraintLayout cl_home_title;
    @BindView(R.id.rv_home_list)
    RecyclerView rv_home_list;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipe_refresh;
    @BindView(R.id.home_empty)
    View home_empty;
    @BindView(R.id.sv_home)
    ObservableScrollView sv_home;
    @BindView(R.id.iv_home_loading)
    ImageView iv_home_loading;
    /**
     * Reads mNewHomeList directly, so changes to that list appear once notifyDataSetChanged is
     * called.
     */
    private NewHomeTypeAdapter mAdapter;
    /**
     * Rows shown by the adapter, rebuilt from module data and extended by daily-update footer
     * rows.
     */
    private List<NewHomeTypeBean> mNewHomeList = new ArrayList<>();
    /**
     * One map per module with keys moduleId and name, flattened from every group in mListTotal;
     * rebuilt on each qualifying setModuleData pass and handed to the presenter.
     */
    private List<Map> mMapList = new ArrayList<>();
    /**
     * Module groups from the server in arrival order; cleared on each loadData.
     */
    private List<List<GetNewHomeModuleBean.DataBean.ListBean>> mListTotal = new ArrayList<>();
    private int mNewHomeModuleIndex = 0;//请求新版首页模块
    /**
     * Next daily-updates page to request; starts at 1 and is incremented right after each request
     * is issued.
     */
    private int mPageNum = 1;
    /**
     * Module data read back from the disk cache, compared with fresh data so an unchanged response
     * skips the row rebuild.
     */
    private NewHomeModuleDataBean newHome;
    /**
     * Set once module data has been written to the disk cache; while true, each module-data
     * response starts a background read of that cache into newHome.
     */
    private boolean isFrist = false;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initView(View view) {
        // The refresh header needs a Context, so it is only built while the fragment is attached.
        if (getContext() != null) {
            swipe_refresh.setDragRate(0.8f);
            //设置 Header 为 MaterialHeader
            swipe_refresh.setHeaderHeightPx(300);
            MaterialHeader header = new MaterialHeader(getContext());
            header.setColorSchemeColors(0xFFFF5B4F);
            swipe_refresh.setRefreshHeader(header);
        }
        // The fade distance is two thirds of the screen width; requireNonNull throws if the
        // fragment has no Context at this point.
        int titleFadeHeight = (int) ((UIUtil.getScreenWidth(Objects.requireNonNull(getContext()))) * 2.0f / 3.0f);

        sv_home.setScrollViewListener((scrollView, x, y, oldX, oldY) -> {
            // Alpha rises linearly from 0 at the top to 1 at titleFadeHeight: with a 1080 px wide
            // screen the distance is 720, so scrollY 360 gives 0.5, and any larger offset pins it
            // at 1.
            if (sv_home.getScrollY() >= 0 && sv_home.getScrollY() <= titleFadeHeight) {
                float alpha = sv_home.getScrollY() * 1.0f / titleFadeHeight;
                cl_home_title.setAlpha(alpha);
            } else if (sv_home.getScrollY() > titleFadeHeight) {
                cl_home_title.setAlpha(1);
            }
        });

        mAdapter = new NewHomeTypeAdapter(mNewHomeList);
        rv_home_list.setHasFixedSize(true);
        // The list sits inside sv_home, so nested scrolling is off and the outer scroll view,
        // whose listener drives the title fade, does the scrolling.
        rv_home_list.setNestedScrollingEnabled(false);
        rv_home_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_home_list.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        loadData();


        if (swipe_refresh != null) {
            // Lets load-more fire even when the rows do not fill the screen, so module paging and
            // daily updates still proceed on short content.
            swipe_refresh.setEnableLoadMoreWhenContentNotFull(true);
            swipe_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // Each load-more steps to the next module group; past the last group it
                    // requests the current daily-updates page and advances mPageNum, otherwise
                    // setModuleData only closes the load-more indicator, since module data is
                    // requested at index 0 alone.
                    mNewHomeModuleIndex += 1;
                    swipe_refresh.setEnableLoadMore(true);
                    if (mNewHomeModuleIndex >= mListTotal.size()) {
                        ((NewHomePresenter) mPresenter).getNewHomeDailyUpdates(mPageNum);
                        mPageNum += 1;
                    } else {
                        setModuleData();
                    }

                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // ReceiveRx subscribers are notified on every pull, even when no reload
                    // follows.
                    RxBusTransport.getInstance().post(new ReceiveRx());
                    swipe_refresh.setEnableRefresh(true);
                    // Without a network the refresh indicator is closed at once and the current
                    // rows stay.
                    if (NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                        loadData();
                    } else {
                        swipe_refresh.finishRefresh();
                    }
                }
            });
        }


        // Login success, an explicit refresh request and logout each trigger a full reload; errors
        // on these subscriptions are ignored.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, rx -> loadData(), throwable -> {
        });

        RxBusTransport.getInstance().subscribe(this, RefreshHomeRx.class, rx -> loadData(), throwable -> {
        });

        RxBusTransport.getInstance().subscribe(this, UserLoginOutRx.class, rx -> loadData(), throwable -> {
        });
    }

    private void loadData() {
        ((NewHomePresenter) mPresenter).getHeadBanner();
        // Paging is reset before the module request so getNewHomeModule appends to an empty
        // mListTotal and setModuleData runs at index 0, the only index that requests module data.
        mListTotal.clear();
        mNewHomeModuleIndex = 0;
        mPageNum = 1;
        ((NewHomePresenter) mPresenter).getNewHomeModule();
    }

    protected NewHomePresenter newPresenter() {
        return new NewHomePresenter();
    }

    @OnClick({R.id.iv_filter, R.id.back_last_page_tv, R.id.iv_home_search, R.id.tv_search_title})
    public void onClick(View view) {
        // Three controls open FgtActivity with a page code; back_last_page_tv reloads everything
        // instead.
        switch (view.getId()) {
            case R.id.tv_search_title:
                FgtActivity.startActivity(getContext(), 54);
                break;
            case R.id.iv_filter:
                FgtActivity.startActivity(getContext(), 8);
                break;
            case R.id.iv_home_search:
                FgtActivity.startActivity(getContext(), 87);
                break;
            case R.id.back_last_page_tv:
                loadData();
                break;
        }

    }

    @Override
    public void getDataErr(String msg, Object o) {
        if (swipe_refresh != null) {
            swipe_refresh.finishLoadMore();
            swipe_refresh.finishRefresh();
        }
        ImpDBHelper dbHelper = new ImpDBHelper();
        Object cacheData = dbHelper.getCacheData("new_home_feed_card.obj", Object.class);
        if (cacheData == null) {
            iv_home_loading.setVisibility(View.GONE);
            home_empty.setVisibility(View.VISIBLE);
        }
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

    @Override
    public void getNewHomeModule(GetNewHomeModuleBean newHomeModule) {
        if (newHomeModule.getData() != null) {
            GetNewHomeModuleBean.DataBean bean = newHomeModule.getData();
            if (bean.getList() != null && bean.getList().size() > 0) {
                List<List<GetNewHomeModuleBean.DataBean.ListBean>> list = bean.getList();
                mListTotal.addAll(list);
                setModuleData();
            }
        }
    }

    /**
     * With the index inside mListTotal and its group non-empty, every group, not only the current
     * one, is flattened into mMapList, but only at index 0 is it sent for module data; later
     * indexes and empty or null groups just close load-more. Past the end, page 1 of daily updates
     * is requested once, guarded by mPageNum == 1.
     */
    private void setModuleData() {
        if (mListTotal.size() > mNewHomeModuleIndex) {
            if (mListTotal.get(mNewHomeModuleIndex) != null && mListTotal.get(mNewHomeModuleIndex).size() > 0) {
                mMapList.clear();
                for (int i = 0; i < mListTotal.size(); i++) {
                    for (int k = 0; k < mListTotal.get(i).size(); k++) {
                        GetNewHomeModuleBean.DataBean.ListBean bean = mListTotal.get(i).get(k);
                        String name = bean.getName();
                        String moduleId = bean.getModuleId();
                        Map<String, String> map = new HashMap<>();
                        map.put("moduleId", moduleId);
                        map.put("name", name);
                        mMapList.add(map);
                    }
                }
                if (mNewHomeModuleIndex == 0) {
                    ((NewHomePresenter) mPresenter).getNewHomeModuleData(mMapList);
                } else {
                    swipe_refresh.finishLoadMore();
                }
            } else {
                swipe_refresh.finishLoadMore();
            }
        } else {
            if (mPageNum == 1) {
                ((NewHomePresenter) mPresenter).getNewHomeDailyUpdates(mPageNum);
                mPageNum += 1;
            }
            swipe_refresh.finishLoadMore();
        }
    }

    @Override
    public void getNewHomeModuleData(NewHomeModuleDataBean newHomeModuleDataBean) {
        if (swipe_refresh != null) {
            swipe_refresh.finishLoadMore();
            swipe_refresh.finishRefresh();
        }
        if (newHomeModuleDataBean.getData() != null) {
            home_empty.setVisibility(View.GONE);
            iv_home_loading.setVisibility(View.GONE);
            if (isFrist) {
                // The cache read runs on a new thread and assigns newHome whenever it finishes, so
                // the comparison below sees the value newHome held before this call unless that
                // read has already completed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        newHome = (NewHomeModuleDataBean) CacheDiskUtils.getInstance().getSerializable("Flying_lines-newHome", new NewHomeModuleDataBean());
                    }
                }).start();
            }
            // With no snapshot, or data not equal to it by equals, the response is written to the
            // cache under Flying_lines-newHome and the rows are rebuilt; an equal response returns
            // here, leaving rows and mNewHomeModuleIndex untouched.
            if (newHome == null) {
                isFrist = true;
                CacheDiskUtils.getInstance().put("Flying_lines-newHome", newHomeModuleDataBean);
            } else if (newHomeModuleDataBean.equals(newHome)) {
                return;
            } else {
                isFrist = true;
                CacheDiskUtils.getInstance().put("Flying_lines-newHome", newHomeModuleDataBean);
            }
            // Rows are rebuilt from scratch, which also drops daily-update footers added earlier;
            // modules without details get no row.
            mNewHomeList.clear();
            if (newHomeModuleDataBean.getData().getList() != null && newHomeModuleDataBean.getData().getList().size() > 0) {
                for (NewHomeModuleDataBean.DataBean.ListBean item : newHomeModuleDataBean.getData().getList()) {
                    int type = getTypeByInfo(item.getName());
                    if (item.getDetailsList() != null && item.getDetailsList().size() > 0) {
                        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> detailsList = item.getDetailsList();
                        mNewHomeList.add(new NewHomeTypeBean(type, detailsList, item));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
            // The increment is posted to the calling thread's Looper, so it runs after this
            // callback returns; after a reload it moves the index from 0 to 1, and the next
            // load-more goes on from there.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    //请求新版首页模块
                    mNewHomeModuleIndex += 1;
                }
            });
        }
    }

    @Override
    public void getNewHomeDailyUpdates(NewHomeDailyUpdatesBean newHomeDailyUpdatesBean) {
        if (swipe_refresh != null) {
            swipe_refresh.finishLoadMore();
            swipe_refresh.finishRefresh();
        }
        if (newHomeDailyUpdatesBean.getData() != null) {
            NewHomeDailyUpdatesBean.DataBean bean = newHomeDailyUpdatesBean.getData();
            if (bean.getList() != null && bean.getList().size() > 0) {
                int type = getTypeByInfo("FOOTER_LIST");
                NewHomeTypeBean newHomeTypeBean = new NewHomeTypeBean(type, null, null);
                mNewHomeList.add(newHomeTypeBean);
                newHomeTypeBean.setBookItemBeanList(bean.getList());
                newHomeTypeBean.setPageNum(mPageNum);
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(getContext(), "No more data");
            }
        } else {
            ToastUtil.show(getContext(), "No more data");
        }

    }

    @Override
    public void getHomeHeadBanner(NewHomeHeadBannerBean homeHeadBanner) {
        if (swipe_refresh != null) {
            swipe_refresh.finishLoadMore();
            swipe_refresh.finishRefresh();
        }
        if (homeHeadBanner.getData() != null) {
            NewHomeHeadBannerBean.DataBean dataBean = homeHeadBanner.getData();
            mAdapter.setHeadBannerDataBean(dataBean);
        }
    }

    /**
     * Maps a module name from the server to an adapter view type; FOOTER_LIST is used locally for
     * daily-update rows and any other unlisted name gets 16. A null name throws
     * NullPointerException, as any string switch does.
     */
    private int getTypeByInfo(String s) {
        int type;
        switch (s) {
            case "RECOMMENDED":
                type = 0;
                break;
            case "TOP_PICKS_FOR_YOU":
                type = 1;
                break;
            case "TRENDING":
                type = 8;
                break;
            case "POPULAR":
                type = 4;
                break;
            case "POPULAR_TAGS":
                type = 9;
                break;
            case "TODAY_FREE":
                type = 2;
                break;
            case "MTL":
                type = 10;
                break;
            case "COMPLETE":
                type = 11;
                break;
            case "APPBANNER":
                type = 5;
                break;
            case "RECRUIT_TRANSLATORS":
                type = 12;
                break;
            case "YOU_VIP_BOOK_LIST":
                type = 13;
                break;
            case "THEME_SECTION":
                type = 14;
                break;
            case "NEW_ARRIVAIS":
                type = 6;
                break;
            case "MASS_UNLOCK_20_OFF":
                type = 3;
                break;
            case "RANKING":
                type = 7;
                break;
            case "FREE_VIP_LIBRARY":
                type = 17;
                break;
            case "BL_OR_ROMANCE":
                type = 18;
                break;
            case "FOOTER_LIST":
                type = 15;
                break;
            default:
                type = 16;
                break;
        }
        return type;
    }
}
