/*
 * Hosts the ranking screen: a tab strip over a ViewPager holding one RankingListFragment per
 * ranking kind, plus a title text that opens a popup for choosing the weekly, monthly or all-time
 * period. initData asks the presenter for the ranking kinds, and the presenter answers through
 * getRankingTypes, which rebuilds the title and page lists, installs a new pager adapter and moves
 * to the remembered page. The chosen period is written to the "ranking_time" preferences under
 * "key", which each RankingListFragment reads when it loads its list. Picking a period requests
 * the kinds again, passing the current page index.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.RankingListBean;
import com.welsafen.android.flying_lines.bean.RankingTypesBean;
import com.welsafen.android.flying_lines.presenter.RankingPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.IRankingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行
 */
public class RankingFragment extends MySupportFragment<IRankingView, RankingPresenter> implements IRankingView {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_book_list)
    ViewPager viewPager;
    @BindView(R.id.tv_ranking)
    TextView tvRankingTitle;

    /**
     * The adapter is created anew on every getRankingTypes response, but it always wraps the same
     * mTitleList and mFragmentList objects.
     */
    private RankingPageAdapter tabAdapter;
    //页签List
    private List<String> mTitleList = new ArrayList<>();
    //页面List
    private List<Fragment> mFragmentList = new ArrayList<>();
    //排行类型是：周榜，月榜，总榜
    private String mTimeType = "WEEKLY";
    /**
     * This is the display text for mTimeType; the popup listener always changes the two together,
     * and this one is shown in tvRankingTitle.
     */
    private String mTimeTypeName = "Weekly";
    /**
     * The same string serves as the argument key and as the value compared against it in initData,
     * so a caller must put "BookDetailsActivity" under that key to get the detail-page load.
     */
    public static final String JUMP_TYPE = "BookDetailsActivity";
    /**
     * numbers is the starting page from the "numbers" argument. mPosition follows the selected
     * page and is the index the pager returns to after every reload.
     */
    private int numbers, mPosition;
    private SPUtils spUtils;

    @Override
    protected MvpPresenter createPresenter() {
        return createRankingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleLineVisible(true)
                .setTitleText("Ranking")
                .build();
        //默认显示统计周期：Weekly
        tvRankingTitle.setVisibility(View.VISIBLE);
        tvRankingTitle.setText(mTimeTypeName);
        // The stored period is reset to WEEKLY every time the view is set up, which keeps it in
        // step with the default mTimeType and title.
        spUtils = SPUtils.getInstance(getContext(), "ranking_time");
        spUtils.put("key", "WEEKLY");
    }

    /**
     * The int is passed to the presenter unchanged. initData passes 5 or 0, and the period popup
     * passes the current page index.
     */
    private void loadData(int type) {
        ((RankingPresenter) mPresenter).getRankingTypes(type);
    }

    @Override
    protected void initData() {
        //从详情页跳转过来时，加载类型 5
        if (getArguments() != null) {
            String type = getArguments().getString(JUMP_TYPE);
            numbers = getArguments().getInt("numbers", 0);
            // mPosition starts at the requested page, so the first getRankingTypes response lands
            // there; for example, numbers 2 opens the third tab. With no "numbers" argument it is
            // 0.
            mPosition = numbers;
            if (TextUtils.equals(type, JUMP_TYPE)) {
                loadData(5);
            } else {
                loadData(0);
            }
        } else {
            loadData(0);
        }
        //点击时，显示统计周期的分类。
        tvRankingTitle.setOnClickListener(view -> {
                showPopWindow(tvRankingTitle);
        });
        // Only onPageSelected does anything; it keeps mPosition current so that a period change
        // and the next reload return to the page being viewed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }
        });
    }

    private void showPopWindow(View view) {
        // A new layout and a new PopupWindow are built on every click; the last constructor
        // argument makes the popup focusable.
        View rootView =
                LayoutInflater.from(getContext()).inflate(R.layout.item_pop_ranking_manage, null, false);
        PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.anim.slide_top_in);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> {
            return false;
            //true 消耗了这个事件，false,对这个事件无额外操作
        });
        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.showAsDropDown(view, 0, 0);
        //popupWindow弹出来的时候，activity背景变暗
        final Window window = getActivity().getWindow();
        // The same params object is reused in the dismiss listener, so the activity returns to
        // full opacity however the popup closes, whether by a choice or otherwise.
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.6f;
        window.setAttributes(params);
        popupWindow.setOnDismissListener(() -> {
            params.alpha = 1.0f;
            window.setAttributes(params);
        });

        RadioGroup rgPopSort = (RadioGroup) rootView.findViewById(R.id.rg_pop_sort);
        RadioButton rbWeek = (RadioButton) rootView.findViewById(R.id.rb_week);
        RadioButton rbMonthly = (RadioButton) rootView.findViewById(R.id.rb_monthly);
        RadioButton rbAllTime = (RadioButton) rootView.findViewById(R.id.rb_all_time);

        //根据上一次的选择，选中对应的选项
        if (TextUtils.equals(mTimeType, "WEEKLY")) {
            rbWeek.setChecked(true);
        } else if (TextUtils.equals(mTimeType, "MONTHLY")) {
            rbMonthly.setChecked(true);
        } else {
            // Any mTimeType other than WEEKLY or MONTHLY (here only ALLTIME) checks the all-time
            // option.
            rbAllTime.setChecked(true);
        }
        // The listener is attached after the preselection above, so checking the saved option does
        // not fire a reload.
        rgPopSort.setOnCheckedChangeListener((radioGroup, i) -> {
            // An id outside the three cases leaves the period unchanged, but the code below still
            // reloads and closes the popup.
            switch (i) {
                case R.id.rb_week:
                    mTimeType = "WEEKLY";
                    mTimeTypeName = "Weekly";
                    spUtils.put("key", "WEEKLY");
                    break;
                case R.id.rb_monthly:
                    mTimeType = "MONTHLY";
                    mTimeTypeName = "Monthly";
                    spUtils.put("key", "MONTHLY");
                    break;
                case R.id.rb_all_time:
                    mTimeType = "ALLTIME";
                    mTimeTypeName = "All-time";
                    spUtils.put("key", "ALLTIME");
                    break;
            }
            // The current page index is passed on; getRankingTypes ends by moving to mPosition, so
            // the tabs come back on the same page.
            int mCurrentPosition = mPosition;
            tvRankingTitle.setText(mTimeTypeName);
            loadData(mCurrentPosition);
            //点击选项后，关闭选项
            popupWindow.dismiss();
        });
    }

    protected RankingPresenter createRankingPresenter() {
        return new RankingPresenter();
    }

    /**
     * 获得的排行榜榜单TabLayout数据
     */
    @Override
    public void getRankingTypes(RankingTypesBean rankingTypesBean, int currentPosition) {
        // An empty or null list keeps the old tabs and pages, but the pager is still moved to
        // mPosition below.
        List<RankingTypesBean.DataBean> dataBeans = rankingTypesBean.getData();
        if (dataBeans != null && dataBeans.size() > 0) {
            mTitleList.clear();
            mFragmentList.clear();
            for (int i = 0; i < dataBeans.size(); i++) {
                mTitleList.add(dataBeans.get(i).getName());
                // Each page gets its ranking-kind string through the constructor, which also
                // stores it in the page's arguments.
                RankingListFragment rankingListFragment = new RankingListFragment(dataBeans.get(i).getRankingType());
                mFragmentList.add(rankingListFragment);
            }
            // setViewPagerAdapter moves to currentPosition first; the setCurrentItem(mPosition)
            // call after it decides the final page. ViewPager clamps an index past the end, so
            // numbers 7 with four kinds shows the last tab.
            setViewPagerAdapter(currentPosition);
            tabAdapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(mPosition);
    }


    /**
     * The adapter keeps references to the fragment's own lists, so clearing and refilling them in
     * getRankingTypes changes what it reports.
     */
    static class RankingPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public RankingPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
            super(fragmentManager);
            this.fragments = fragments;
            this.titles = titles;
        }

        /**
         * Returns the page built in getRankingTypes rather than creating one, so a page exists
         * only once the kinds have arrived.
         */
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    /**
     * setupWithViewPager rebuilds the tabs from getPageTitle, so titles and pages must stay the
     * same length and order.
     */
    private void setViewPagerAdapter(int position) {
        tabAdapter = new RankingPageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(position);
    }

    /**
     * 获得的榜单里面的书籍数据列表
     */
    @Override
    public void getRankingList(RankingListBean rankingListBean) {

    }

    /**
     * Errors leave the current tabs and pages unchanged and show nothing to the user.
     */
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
        // The application context is used, so the toast does not depend on this fragment still
        // being attached.
        ToastUtil.show(MyApplication.getContext(), msg);
    }
}
