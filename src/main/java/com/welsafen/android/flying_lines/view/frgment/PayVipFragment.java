/*
 * Builds a two-page VIP screen: a MagicIndicator tab strip drives a ViewPager that holds a
 * free-VIP page and a subscription page, and each page change swaps which of two trapezoid images
 * is shown. initData reads the starting tab from the fragment arguments, sets up the navigator and
 * binds it to the pager, then installs the adapter and the page listener, and finally selects the
 * starting page. The pager and images must already be bound to their views when initData runs. The
 * presenter comes from newPayPresenter, and toasts and the network dialog are handed to helpers in
 * the base class.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.presenter.PayPresenter;
import com.welsafen.android.flying_lines.view.adapter.Fragment_Tab_Adapter;
import com.welsafen.android.flying_lines.view.iview.IPayView;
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

public class PayVipFragment extends MySupportFragment<IPayView, PayPresenter> implements IPayView {
    /**
     * Argument key for the starting tab; initData maps 2 to the second page and any other value to
     * the first.
     */
    public static final String TAB_SELECT = "tabSelect";

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pay_type)
    ViewPager vp_pay_type;

    @BindView(R.id.iv_left_trapezoid)
    ImageView iv_left_trapezoid;
    @BindView(R.id.iv_right_trapezoid)
    ImageView iv_right_trapezoid;

    /**
     * Starting tab read from the arguments; it stays 0 when no arguments were set, which selects
     * the first page.
     */
    private int tabSelect;

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_vip;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View view) {

    }

    @Override
    protected PayPresenter createPresenter() {
        // Goes through the protected newPayPresenter, so a subclass can supply its own presenter.
        return newPayPresenter();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            tabSelect = getArguments().getInt(TAB_SELECT);
        }
        // Title order must match the fragment order below, with index 0 as the free page and index
        // 1 as the purchased page; getCount takes its size from this list.
        final List<String> titles = new ArrayList<>();
        titles.add("Free VIP");
        titles.add("Purchased VIP");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MagicPagerTitleView magicPagerTitleView = new MagicPagerTitleView(context, 50, true);
                magicPagerTitleView.setText(titles.get(index));
                magicPagerTitleView.setNormalColor(Color.parseColor("#7B63DE"));//未选中的时候设置
                magicPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));//选中的时候设置
                magicPagerTitleView.setTextSize(18);
                // Tapping a title makes its text fake-bold through its paint and moves the pager,
                // and the pager then updates the indicator through the binding below.
                magicPagerTitleView.setOnClickListener(view -> {
                    magicPagerTitleView.getPaint().setFakeBoldText(true);
                    vp_pay_type.setCurrentItem(index);
                });
                return magicPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 40dp width set below instead of
                // matching the title width; the line is 4dp high with 2dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolls and selections to the indicator, so the line and title colours
        // follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, vp_pay_type);

        //构造适配器
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FreeVipFragment());
        fragments.add(new VipSubFragment());
        // The child fragment manager keeps both pages nested under this fragment's lifecycle.
        Fragment_Tab_Adapter mAdapter = new Fragment_Tab_Adapter(getChildFragmentManager(), fragments);
        vp_pay_type.setAdapter(mAdapter);

        vp_pay_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides the left trapezoid and shows the right one; any other position does
                // the reverse.
                if (position == 0) {
                    iv_left_trapezoid.setVisibility(View.INVISIBLE);
                    iv_right_trapezoid.setVisibility(View.VISIBLE);
                } else {
                    iv_right_trapezoid.setVisibility(View.INVISIBLE);
                    iv_left_trapezoid.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager raises any limit below 1 to its default of 1, so with two pages the
        // neighbouring page stays created either way.
        vp_pay_type.setOffscreenPageLimit(0);
        // Example: tabSelect 2 opens the purchased page at index 1, while 1, 0 or any other value
        // opens index 0.
        if (tabSelect == 1) {
            vp_pay_type.setCurrentItem(0);
        } else if (tabSelect == 2) {
            vp_pay_type.setCurrentItem(1);
        } else {
            vp_pay_type.setCurrentItem(0);
        }
    }

    protected PayPresenter newPayPresenter() {
        return new PayPresenter();
    }

    @Override
    public void getDataErr(String err, Object tag) {

    }

    @Override
    public void showToast(String text) {
        // Uses the application context, so the toast does not depend on this fragment still being
        // attached.
        ToastUtil.show(MyApplication.getContext(), text);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }
}
