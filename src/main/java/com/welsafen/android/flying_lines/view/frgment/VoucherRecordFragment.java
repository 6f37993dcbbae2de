/*
 * Shows a two-tab screen of voucher records: a MagicIndicator tab strip titled "Used" and
 * "Expired" above a ViewPager. The pager's pages are two VouchersListFragment instances created
 * with types 1 and 2. initView sets up the status bar and the title bar. initData builds the tab
 * navigator, binds it to the pager so swipes and taps stay in step, and attaches the pages through
 * a tab adapter. Titles and pages are matched only by list position, so both lists must keep the
 * same order and length.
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

public class VoucherRecordFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Page adapter, created in initData with the two list fragments.
     */
    private Fragment_Tab_Adapter mAdapter;
    private VouchersListFragment vouchersListFragment1;
    private VouchersListFragment vouchersListFragment2;
    private TitleBuilder titleBuilder;
    @BindView(R.id.vp_voucher_list)
    ViewPager vp_voucher_list;

    /**
     * Gets the presenter through createGeneralPresenter, which a subclass can override to return a
     * different FGeneralPresenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createGeneralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_voucher_record;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Vouchers Records");
        // build is called after both setters so the title bar is fully configured before it is
        // applied to view.
        titleBuilder.build();
    }

    @Override
    protected void initData() {
        // Index 0 is "Used" and index 1 is "Expired"; these positions must match fragmentList
        // below.
        final List<String> titles = new ArrayList<>();
        titles.add("Used");
        titles.add("Expired");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Fraction of the navigator's width used as the pivot when the strip scrolls to keep the
        // selected title in view.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is final and assigned just above, so this returns 2.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MagicPagerTitleView pagerTitleView = new MagicPagerTitleView(context, 50);
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setNormalColor(Color.parseColor("#999999"));
                pagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // Tapping a title moves the pager to that index; the pager then notifies the
                // indicator through the binding made below.
                pagerTitleView.setOnClickListener(v -> {
                    vp_voucher_list.setCurrentItem(index);
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16 dp width set below instead of sizing
                // it to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 16.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                // The line's leading edge accelerates and its trailing edge decelerates with
                // factor 2, so during a swipe the line stretches toward the next tab and then
                // contracts.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FE6E95"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping a page
        // moves the line and highlights the matching title.
        ViewPagerHelper.bind(magicIndicator, vp_voucher_list);
        List<Fragment> fragmentList = new ArrayList<>();
        // Type 1 becomes page 0 under "Used", and type 2 becomes page 1 under "Expired".
        vouchersListFragment1 = VouchersListFragment.getInstance(1);
        vouchersListFragment2 = VouchersListFragment.getInstance(2);
        fragmentList.add(vouchersListFragment1);
        fragmentList.add(vouchersListFragment2);
        // This uses the child fragment manager, so the pages are registered under this fragment.
        mAdapter = new Fragment_Tab_Adapter(getChildFragmentManager(), fragmentList);

        // The page count is fragmentList's size, 2, which equals the navigator's getCount.
        vp_voucher_list.setAdapter(mAdapter);
    }

    protected FGeneralPresenter createGeneralPresenter() {
        return new FGeneralPresenter();
    }

    /**
     * Left empty, so messages sent here and in the callbacks below are discarded.
     */
    @Override
    public void showToast(String content) {
    }

    @Override
    public void getDataErr(String content, Object err) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}
