/*
 * Shows the user's Spirit Plume balance and a two-tab record list, Obtained and Consumed, each tab
 * a RecordListFragment shown in fl_record_list. The presenter fetches the balance with the cached
 * token in onResume and on every pull-to-refresh. It answers through showSpRecordBean or
 * getDataErr, and both stop the refresh spinner. Tab clicks and the opening tab go through
 * handlePageSelected, switchPages and mPosition together, so the indicator, the visible fragment
 * and the list that refresh reloads stay in step. Pull-to-refresh works only while the app bar is
 * fully expanded.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.SpDetailBean;
import com.welsafen.android.flying_lines.presenter.SpRecordPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.util.TypefaceUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.ISpRecordView;
import com.welsafen.android.flying_lines.widget.MagicPagerTitleView;
import com.welsafen.android.flying_lines.widget.popup.XUIPopup;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SpRecordFragment extends MySupportFragment<ISpRecordView, SpRecordPresenter> implements ISpRecordView{
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.abl_sp_record_header)
    AppBarLayout abl_sp_record_header;

    @BindView(R.id.iv_sp_help)
    ImageView iv_sp_help;

    @BindView(R.id.tv_current_sp)
    TextView tv_current_sp;

    @BindView(R.id.tv_sp_notify)
    TextView tv_sp_notify;

    /**
     * List index equals tab index: 0 is fragment1 (Obtained), 1 is fragment2 (Consumed).
     * switchPages depends on this order.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private RecordListFragment fragment1;

    private RecordListFragment fragment2;

    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Index of the visible tab. It starts at 0 and is changed only by a tab click or by opening
     * with type 2.
     */
    private int mPosition;

    private int type;
    /**
     * Bonus SP from the latest balance response, shown in the help popup; it stays 0 until a
     * response arrives.
     */
    private int spNum;

    @Override
    protected MvpPresenter createPresenter() {

        return createSpRecordPresenter();
    }

    @Override
    protected void initView(View v) {

        StatusBarUtil.setLightMode(getActivity());
        initSwipeRefreshLayout(swipe_refresh);

        new TitleBuilder(v)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Spirit Plume Records")
                .setTitleLineVisible(true)
                .build();


        // The offset is 0 when the header is fully expanded and negative once it scrolls up.
        // Turning refresh off while collapsed stops the pull gesture from taking over the list's
        // upward scroll.
        abl_sp_record_header.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            if(verticalOffset >= 0) {
                swipe_refresh.setEnabled(true);
            } else {
                swipe_refresh.setEnabled(false);
            }
        });

        //设置字体
        TypefaceUtils.setTypeface(tv_current_sp);

    }

    @Override
    protected void initData() {

        if(null != getArguments()) {
            type = getArguments().getInt("type");
        }

        fragment1 = RecordListFragment.getInstance(1);
        fragment2 = RecordListFragment.getInstance(2);

        // Added in tab order so that mFragments.get(index) matches the navigator's title index.
        mFragments.add(fragment1);
        mFragments.add(fragment2);

        List<String> titles = new ArrayList<>();
        titles.add("Obtained");
        titles.add("Consumed");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MagicPagerTitleView magicPagerTitleView = new MagicPagerTitleView(context);
                magicPagerTitleView.setText(titles.get(index));
                magicPagerTitleView.setNormalColor(Color.parseColor("#2A1853"));
                magicPagerTitleView.setSelectedColor(Color.parseColor("#FE6E95"));
                magicPagerTitleView.setOnClickListener(v -> {
                    // All three steps run on each click: the indicator moves, the fragments swap,
                    // and mPosition records which list a refresh should reload.
                    mFragmentContainerHelper.handlePageSelected(index);
                    switchPages(index);
                    mPosition = index;

                });

                return magicPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FE6E95"));

                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The divider is a ColorDrawable with no color set, so it draws nothing; its 40dp
        // intrinsic width only puts space between the two titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 40);
            }
        });
        // Without this attachment, handlePageSelected would not move the indicator line.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);

        // A refresh reloads the balance and only the list on the visible tab; the hidden tab keeps
        // its data.
        swipe_refresh.setOnRefreshListener(() -> {

            SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");
            ((SpRecordPresenter) mPresenter).getMySpDetail(spUtils.getString("cache:token"));
            if(mPosition == 0) {
                fragment1.refreshData();
            } else {
                fragment2.refreshData();
            }
        });
        // Type 2 opens on the consumed tab; any other type opens on obtained. mPosition is set to
        // match the tab that opens first.
        if(type == 2) {
            mFragmentContainerHelper.handlePageSelected(1);
            switchPages(1);
            mPosition = 1;
        } else {
            mFragmentContainerHelper.handlePageSelected(0);
            switchPages(0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The balance is fetched again each time the page resumes, so it stays current after
        // returning from another screen.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        ((SpRecordPresenter) mPresenter).getMySpDetail(spUtils.getString("cache:token"));
        FirebaseAnalytics mFbAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFbAnalytics.setCurrentScreen(getActivity(), "灵羽记录页面", "SpiritPlumeRecordsPage");
    }

    /**
     * Hides every other fragment that is already added, then shows the target, or adds it on first
     * use, so each list fragment is created only when its tab is first opened. Example: opening
     * with type 2 adds fragment2 and hides nothing, because fragment1 has not been added yet.
     */
    private void switchPages(int index) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0, j = mFragments.size(); i < j; i++) {
            if (i == index) {
                continue;
            }
            Fragment fragment = mFragments.get(i);
            if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fl_record_list, fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the host state has been
        // saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    protected SpRecordPresenter createSpRecordPresenter() {

        return new SpRecordPresenter();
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
    public void getDataErr(String errCode, Object o) {
        // The only error handling here is stopping the spinner; the views keep their previous
        // values.
        swipe_refresh.setRefreshing(false);
    }


    @OnClick({R.id.iv_sp_help, R.id.tv_get_more})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_sp_help:
                XUIPopup mPopup = new XUIPopup(getActivity());
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(mPopup.generateLayoutParam(UIUtil.dip2px(getContext(), 215), ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setBackgroundResource(R.drawable.pop_tip_show_bg);
                int padding = UIUtil.dip2px(getContext(), 8);
                textView.setPadding(padding, padding, padding, padding);
                // spNum comes from the most recent showSpRecordBean, or is 0 before any response.
                textView.setText("Including " + spNum + " bonus SP that will be consumed first automatically.");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(Color.WHITE);
                mPopup.setContentView(textView);
                mPopup.setOnDismissListener(() -> {

                });

                mPopup.setAnimStyle(3);
                mPopup.setPreferredDirection(1);
                mPopup.show(iv_sp_help);


                break;

            case R.id.tv_get_more:
                FgtActivity.startActivity(getContext(), 52);
                break;


        }
    }

    @Override
    public void showSpRecordBean(SpDetailBean spRecordBean) {

        // A null response or null data leaves the views unchanged, but the spinner is still
        // stopped below.
        if(spRecordBean != null && spRecordBean.getData() != null) {

            tv_current_sp.setText(spRecordBean.getData().getMySP() + "");
            spNum = spRecordBean.getData().getTimeSP();

            if(spRecordBean.getData().isTips()) {
                tv_sp_notify.setVisibility(View.VISIBLE);
                // When tips is on but tipDetail is null, the notice becomes visible with whatever
                // text it already held.
                if(null != spRecordBean.getData().getTipDetail()) {
                    // Plural only above 1: a day of 3 gives "days", while 1 or 0 gives "day".
                    String dayStr = spRecordBean.getData().getTipDetail().getDay() > 1 ? "days" : "day";
                    tv_sp_notify.setText(spRecordBean.getData().getTipDetail().getSP() + " bonus will expire in " + spRecordBean.getData().getTipDetail().getDay() + " " + dayStr);
                }
            } else {
                tv_sp_notify.setVisibility(View.GONE);
            }
        }

        swipe_refresh.setRefreshing(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sp_record;
    }
}
