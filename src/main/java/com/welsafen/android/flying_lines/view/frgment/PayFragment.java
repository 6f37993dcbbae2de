package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.presenter.PayPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.view.iview.IPayView;

/**
 * Payment centre (id 52) with two tabs: "Top Up" buys SP (PurchaseFragment) and "VIP" holds the
 * VIP pages (PayVipFragment). Argument tabSelect 0 opens Top Up; 1 or 2 opens VIP and is passed on
 * to it (1 free VIP, 2 purchased VIP). Without the argument the tab the server marks as default
 * (MyApplication.getPayTab: 1 VIP, otherwise Top Up) is opened.
 */
public class PayFragment extends MySupportFragment<IPayView, PayPresenter> implements IPayView {
    private static final String TAG_SP = "pay_sp";
    private static final String TAG_VIP = "pay_vip";
    private TextView tv_tab_sp;
    private TextView tv_tab_vip;

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());
        tv_tab_sp = view.findViewById(R.id.tv_tab_sp);
        tv_tab_vip = view.findViewById(R.id.tv_tab_vip);
        tv_tab_sp.setOnClickListener(v -> showTab(false));
        tv_tab_vip.setOnClickListener(v -> showTab(true));
    }

    @Override
    protected void initData() {
        int tabSelect;
        if (getArguments() != null && getArguments().containsKey(PayVipFragment.TAB_SELECT)) {
            tabSelect = getArguments().getInt(PayVipFragment.TAB_SELECT);
        } else {
            tabSelect = MyApplication.getContext().getPayTab() == 1 ? 1 : 0;
        }
        FragmentManager fm = getChildFragmentManager();
        if (fm.findFragmentByTag(TAG_SP) == null) {
            PayVipFragment vip = new PayVipFragment();
            Bundle args = new Bundle();
            args.putInt(PayVipFragment.TAB_SELECT, tabSelect);
            vip.setArguments(args);
            fm.beginTransaction()
                    .add(R.id.fl_pay_content, new PurchaseFragment(), TAG_SP)
                    .add(R.id.fl_pay_content, vip, TAG_VIP)
                    .commitNow();
        }
        showTab(tabSelect > 0);
    }

    private void showTab(boolean vip) {
        tv_tab_sp.setSelected(!vip);
        tv_tab_vip.setSelected(vip);
        FragmentManager fm = getChildFragmentManager();
        Fragment sp = fm.findFragmentByTag(TAG_SP);
        Fragment vipPage = fm.findFragmentByTag(TAG_VIP);
        FragmentTransaction ft = fm.beginTransaction();
        if (vip) {
            ft.hide(sp).show(vipPage);
        } else {
            ft.hide(vipPage).show(sp);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String msg, Object o) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }
}
