/*
 * Shows a two-tab ranking screen with a titled back bar. initView sets a light status bar and
 * builds the title. initData pairs a MagicIndicator tab strip with a ViewPager holding two
 * RankListFragment pages, created with arguments 2 and 1. Tab order follows list order, so "By
 * Votes" shows the first page and "By Gifts" the second. The view-interface callbacks do nothing
 * here, and the page listener only records the selected index in mPosition.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.presenter.FGeneralPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.adapter.Fragment_Tab_Adapter;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;
import com.welsafen.android.flying_lines.widget.MagicPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * @desc : 排行榜
 */
public class RankFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {

    @BindView(R.id.vp_book_list)
    ViewPager                  vp_book_list;
    @BindView(R.id.magic_indicator)
    MagicIndicator             magicIndicator;

    private RankListFragment           bookFragment1;  //投票
    private RankListFragment           bookFragment2;  //礼物
    private Fragment_Tab_Adapter       mAdapter;
    /**
     * Index of the page last selected by swipe or tab tap; 0 until the first change.
     */
    private int                        mPosition;
    private TitleBuilder               titleBuilder;

    @Override
    protected int getLayout() {
        return R.layout.fragment_rank;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createRankPresenter();
    }


    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
         titleBuilder = new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleLineVisible(true)
                .setTitleText("Ranking");
        titleBuilder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "排行榜页", null);
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        titles.add("By Votes");
        titles.add("By Gifts");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Pivot 0.65 sets where the selected title settles when the strip scrolls; with two tabs
        // the strip rarely needs to scroll.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MagicPagerTitleView simplePagerTitleView = new MagicPagerTitleView(context);

                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // A title tap moves the pager. ViewPagerHelper.bind keeps the indicator in step
                // when the user swipes.
                simplePagerTitleView.setOnClickListener(v -> vp_book_list.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 16dp width set below, not the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF5B4F"));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp_book_list);

        List<Fragment> fragments  = new ArrayList<>();
         // Page order must match titles: index 0 is the first tab, index 1 the second.
         bookFragment1 = RankListFragment.getInstance(2);
         bookFragment2 = RankListFragment.getInstance(1);
        fragments.add(bookFragment1);
        fragments.add(bookFragment2);
        // The tab adapter gets the fragment's child manager, passed in from getChildFragmentManager.
        mAdapter = new Fragment_Tab_Adapter(getChildFragmentManager(), fragments);
        vp_book_list.setAdapter(mAdapter);


        vp_book_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    protected FGeneralPresenter createRankPresenter() {
        return new FGeneralPresenter();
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
    protected void updateStatistics() {
        super.updateStatistics();
    }

    @Override
    public void getDataErr(String serviceMth, Object e) {

    }
}
