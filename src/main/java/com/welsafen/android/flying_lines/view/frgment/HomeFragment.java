/*
 * Builds the home screen as a vertical list of typed sections and keeps it usable offline.
 * initData first replays any cached HomeIndexBean, then calls loadData to ask the presenter for
 * fresh data. Pull-to-refresh, the reload button and the login, refresh and logout bus events all
 * call loadData again. showHomeIndex takes both the cached bean and, as the IHomeView callback,
 * fresh ones: it rewrites the cache, clears typeList, lets showHomeIndex1/2/3 append one
 * HomeTypeBean per non-empty section, then notifies the adapter. getDataErr shows the empty view
 * only when nothing is cached. Scrolling fades in the title bar.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.NetworkUtils;
import com.selvenor.tool.UIUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.GuideRmdTagBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.HomeIndexBean;
import com.welsafen.android.flying_lines.bean.HomeIndexBean1;
import com.welsafen.android.flying_lines.bean.HomeIndexBean2;
import com.welsafen.android.flying_lines.bean.HomeIndexBean3;
import com.welsafen.android.flying_lines.bean.HomeTypeBean;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshHomeRx;
import com.welsafen.android.flying_lines.bean.rxbus.UserLoginOutRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.presenter.HomePresenter;
import com.welsafen.android.flying_lines.util.GsonUtil;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.HomeTypeAdapter;
import com.welsafen.android.flying_lines.view.iview.IHomeView;
import com.welsafen.android.flying_lines.view.object.ImpDBHelper;
import com.welsafen.android.flying_lines.widget.ObservableScrollView;
import com.welsafen.android.flying_lines.widget.SwipeRefreshLayoutCompat;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MySupportFragment<IHomeView, HomePresenter> implements IHomeView {

    /**
     * Each entry pairs one section's data with an integer type code. The append order in
     * showHomeIndex1/2/3 is the order the adapter receives them. The list is given to the adapter
     * once and is only cleared and appended to, never reassigned.
     */
    List<HomeTypeBean> typeList = new ArrayList<>();
    private HomeTypeAdapter mAdapter;
    @BindView(R.id.iv_home_loading)
    ImageView iv_home_loading;
    @BindView(R.id.rv_home_list)
    RecyclerView rv_home_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayoutCompat swipe_refresh;
    @BindView(R.id.home_empty)
    View home_empty;
    @BindView(R.id.sv_home)
    ObservableScrollView sv_home;
    @BindView(R.id.cl_home_title)
    ConstraintLayout cl_home_title;
    /**
     * Assigned in initData. loadData dereferences it whenever isBackRmdBooks() is true, so
     * initData must set it before the first loadData call.
     */
    private SPUtils mSpUtils;

    @Override
    protected MvpPresenter createPresenter() {
        return createHomePresenter();
    }


    @Override
    protected void initView(View view) {
        initSwipeRefreshLayout(swipe_refresh);
        // The distance over which the title fades in: two thirds of the screen width. For example,
        // a 1080 px wide screen gives 720.
        int maxDistance =(int) (2.0f*UIUtil.getScreenWidth(getContext())/3);
        sv_home.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // Alpha grows linearly with scroll. With maxDistance 720, scrollY 360 gives 0.5 and
            // 720 gives 1.0. A negative scrollY matches neither branch and leaves the alpha
            // unchanged.
            if (sv_home.getScrollY() >= 0 && sv_home.getScrollY() <= maxDistance) {
                float alpha = sv_home.getScrollY() * 1.0f / maxDistance;
                cl_home_title.setAlpha(alpha);
            } else if (sv_home.getScrollY() > maxDistance) {
                // Past the fade distance the title stays fully opaque instead of getting an alpha
                // above 1.
                cl_home_title.setAlpha(1.0f);
            }
        });

        // Built on the still-empty typeList; showHomeIndex fills it later and calls
        // notifyDataSetChanged.
        mAdapter = new HomeTypeAdapter(typeList);
        rv_home_list.setHasFixedSize(true);
        rv_home_list.setNestedScrollingEnabled(false);
        rv_home_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_home_list.setAdapter(mAdapter);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //此方法是用户手动统计fragment
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "主页", "HomePage");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        //读缓存
        mSpUtils = SPUtils.getInstance(MyApplication.getContext());
        ImpDBHelper mImpDBHelper = new ImpDBHelper();
        // This key is shared with the write in showHomeIndex and the check in getDataErr, so all
        // three must stay the same. Replaying the cached bean here also writes it back to the
        // cache unchanged.
        HomeIndexBean homeIndexBean = mImpDBHelper.getCacheData("home_feed_card.obj", HomeIndexBean.class);
        if (homeIndexBean != null) {
            showHomeIndex(homeIndexBean);
        }

        // The network request starts after the cached sections are shown. Because showHomeIndex
        // clears typeList first, a fresh result replaces the cached sections instead of adding to
        // them.
        loadData();
        if (swipe_refresh != null) {
            swipe_refresh.setOnRefreshListener(() -> {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    loadData();
                } else {
                    // No request is made without a network, so neither showHomeIndex nor
                    // getDataErr will reset the spinner from this path. It is stopped here
                    // instead.
                    swipe_refresh.setRefreshing(false);
                }
            });
        }

        //登录成功刷新首页
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, response -> {
            loadData();
        }, throwable -> {
        });

        // Home-refresh and logout events reload the same way as login. All three error consumers
        // are empty, so bus errors are dropped silently.
        RxBusTransport.getInstance().subscribe(this, RefreshHomeRx.class, response -> {
            loadData();
        }, throwable -> {
        });

        RxBusTransport.getInstance().subscribe(this, UserLoginOutRx.class, response -> {
            loadData();
        }, throwable -> {
        });
    }

    private void loadData() {
        // Stays null, meaning no selected tag id is passed, unless isBackRmdBooks() is true and
        // the stored guide selection parses to a bean.
        Integer user_select_id = null;
        if (MyApplication.getContext().isBackRmdBooks()) {
            String user_select = mSpUtils.getString("cache:guide_select_data");
            GuideRmdTagBean.DataBean dataBean = GsonUtil.GsonToBean(user_select, GuideRmdTagBean.DataBean.class);
            if (dataBean != null) {
                user_select_id = dataBean.getId();
            }
        }
        ((HomePresenter) mPresenter).getHomeIndex(user_select_id);
    }

    protected HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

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
    public void getDataErr(String tag, Object obj) {
        // On failure the spinner always stops. The loading image is swapped for the empty view
        // only when no cached feed exists; otherwise the sections already shown stay.
        swipe_refresh.setRefreshing(false);
        if (new ImpDBHelper().getCacheData("home_feed_card.obj", Object.class) == null) {
            iv_home_loading.setVisibility(View.GONE);
            home_empty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_filter, R.id.back_last_page_tv,R.id.iv_home_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filter://书籍分类
                // Opens FgtActivity with code 8 for the book-category screen. The search button
                // below opens it with code 54.
                FgtActivity.startActivity(getContext(), 8);
                break;
            case R.id.back_last_page_tv://重新加载数据
                loadData();
                break;
            case R.id.iv_home_search:
                FgtActivity.startActivity(getContext(), 54);
                break;
        }
    }

    /**
     * 数据处理
     *
     * @param homeIndexBean1
     */
    public void showHomeIndex1(HomeIndexBean1 homeIndexBean1) {
        // A missing response or data block adds nothing. typeList keeps whatever showHomeIndex
        // left in it.
        if (homeIndexBean1 == null || homeIndexBean1.getData() == null)
            return;
        //猜你喜欢
        if (homeIndexBean1.getData().getRecommended() != null
                && homeIndexBean1.getData().getRecommended().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean1.getData().getRecommended(), 1);
            typeList.add(homeTypeBean);
        }

        //会员免费
        if (homeIndexBean1.getData().getNovelVipFree() != null) {
            // The flag is written before the web page is launched. Later loads, whether refresh,
            // bus event or cache replay, therefore skip the launch while the flag stays set. The
            // section itself is added whenever the data is non-null, even if it is empty.
            if (mSpUtils != null && !mSpUtils.getBoolean("isOneFreeVip")) {
                mSpUtils.put("isOneFreeVip", true);
                WebActivity.startActivity(getContext(), AppConfig.getUserFissionH5ApiAddress() + "/userFissionVipbooklist");
            }
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean1.getData().getNovelVipFree(), 16);
            typeList.add(homeTypeBean);
        }

        //新人推荐
        HomeIndexBean1.SpikeInTime newUserRecommendation = homeIndexBean1.getData().getNewUserRecommendation();
        if (newUserRecommendation != null && newUserRecommendation.getNovels() != null
                && newUserRecommendation.getNovels().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(newUserRecommendation, 13);
            typeList.add(homeTypeBean);
        }

        //限时免费
        HomeIndexBean1.LimitedTimeFreeNovel limitedTimeFreeNovel = homeIndexBean1.getData().getLimitedTimeFreeNovel();
        if (limitedTimeFreeNovel != null && limitedTimeFreeNovel.getNovelTOS() != null
                && limitedTimeFreeNovel.getNovelTOS().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(limitedTimeFreeNovel, 14);
            typeList.add(homeTypeBean);
        }

        HomeIndexBean1.SpikeInTime spikeInTime = homeIndexBean1.getData().getSpikeInTime();
        if (spikeInTime != null && spikeInTime.getNovels() != null && spikeInTime.getNovels().size() > 0) {
            // Uses the same SpikeInTime type as the new-user recommendation, but a different type
            // code: 12 here, 13 there.
            HomeTypeBean homeTypeBean = new HomeTypeBean(spikeInTime, 12);
            typeList.add(homeTypeBean);
        }

        //会员banner
        HomeActivityItem vipBanner = homeIndexBean1.getData().getVipBanner();
        if (vipBanner != null) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(vipBanner, 15);
            typeList.add(homeTypeBean);
        }

        //热门推荐
        if (homeIndexBean1.getData().getPopular() != null
                && homeIndexBean1.getData().getPopular().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean1.getData().getPopular(), 2);
            typeList.add(homeTypeBean);
        }

        //app专用广告
        if (homeIndexBean1.getData().getAppBanner() != null
                && homeIndexBean1.getData().getAppBanner().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean1.getData().getAppBanner(), 3);
            typeList.add(homeTypeBean);
        }

        //漫画推荐
        if (homeIndexBean1.getData().getComicsRecommends() != null
                && homeIndexBean1.getData().getComicsRecommends().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean1.getData().getComicsRecommends(), 4);
            typeList.add(homeTypeBean);
        }
    }

    /**
     * 数据处理
     *
     * @param homeIndexBean2
     */
    public void showHomeIndex2(HomeIndexBean2 homeIndexBean2) {
        if (homeIndexBean2 == null || homeIndexBean2.getData() == null)
            return;
        //连载新书
        if (homeIndexBean2.getData().getNewOngoingRelease() != null
                && homeIndexBean2.getData().getNewOngoingRelease().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean2.getData().getNewOngoingRelease(), 5);
            typeList.add(homeTypeBean);
        }

        //女生必看
        if (homeIndexBean2.getData().getLadiesPick() != null
                && homeIndexBean2.getData().getLadiesPick().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean2.getData().getLadiesPick(), 6);
            typeList.add(homeTypeBean);
        }

        //征译书籍
        if (homeIndexBean2.getData().getRecruitTranslators() != null) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean2.getData().getRecruitTranslators(), 7);
            typeList.add(homeTypeBean);
        }

        //编辑推荐
        if (homeIndexBean2.getData().getEditorchoice() != null
                && homeIndexBean2.getData().getEditorchoice().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean2.getData().getEditorchoice(), 8);
            typeList.add(homeTypeBean);
        }
    }

    /**
     * 数据处理
     *
     * @param homeIndexBean3
     */
    public void showHomeIndex3(HomeIndexBean3 homeIndexBean3) {
        if (homeIndexBean3 == null || homeIndexBean3.getData() == null)
            return;
        //热门标签
        if (homeIndexBean3.getData().getPopularTags() != null
                && homeIndexBean3.getData().getPopularTags().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean3.getData().getPopularTags(), 9);
            typeList.add(homeTypeBean);
        }

        //最新更新
        if (homeIndexBean3.getData().getLatestUpdates() != null
                && homeIndexBean3.getData().getLatestUpdates().size() > 0) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean3.getData().getLatestUpdates(), 10);
            typeList.add(homeTypeBean);
        }

        //专题
        if (homeIndexBean3.getData().getTopicTO() != null) {
            HomeTypeBean homeTypeBean = new HomeTypeBean(homeIndexBean3.getData().getTopicTO(), 11);
            typeList.add(homeTypeBean);
        }
    }

    @Override
    public void showHomeIndex(HomeIndexBean homeIndexBean) {
        if (homeIndexBean == null)
            return;

        //存储数据,用于离线缓存
        new ImpDBHelper().insertOrUpdateCacheData("home_feed_card.obj", homeIndexBean);

        //处理数据
        typeList.clear();
        // Any successful load hides both the empty view and the loading image and stops the
        // refresh spinner.
        home_empty.setVisibility(View.GONE);
        iv_home_loading.setVisibility(View.GONE);
        swipe_refresh.setRefreshing(false);
        HomeIndexBean1 homeIndexBean1 = homeIndexBean.getHomeIndexBean1();
        HomeIndexBean2 homeIndexBean2 = homeIndexBean.getHomeIndexBean2();
        HomeIndexBean3 homeIndexBean3 = homeIndexBean.getHomeIndexBean3();
        // The three parts append in order. With every section present, the type codes come out as
        // 1, 16, 13, 14, 12, 15, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11.
        if (homeIndexBean1 != null) {
            showHomeIndex1(homeIndexBean1);
        }

        if (homeIndexBean2 != null) {
            showHomeIndex2(homeIndexBean2);
        }

        if (homeIndexBean3 != null) {
            showHomeIndex3(homeIndexBean3);
        }

        // One full refresh after all appends, since the clear and the appends above change the
        // list without notifying the adapter.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }
}
