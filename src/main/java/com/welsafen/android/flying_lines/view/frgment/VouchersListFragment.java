/*
 * Lists one category of the user's vouchers, chosen by the integer type passed to getInstance. The
 * type travels in the fragment's arguments. initData reads it, picks the empty-state prompt and
 * asks MyVouchersPresenter for the matching list. showVoucherList then hands the result to the
 * adapter. mList backs the adapter and starts empty, so the empty view shows until data arrives.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.presenter.MyVouchersPresenter;
import com.welsafen.android.flying_lines.view.adapter.VoucherListAdapter;
import com.welsafen.android.flying_lines.view.iview.IMyVouchersView;
import com.welsafen.android.flying_lines.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class VouchersListFragment extends MySupportFragment<IMyVouchersView, MyVouchersPresenter> implements IMyVouchersView {
    @BindView(R.id.rv_vouchers_list)
    RecyclerView rv_vouchers_list;
    private List<VoucherListBean.DataBean> mList = new ArrayList<>();
    private VoucherListAdapter mAdapter;
    private int type;

    @Override
    protected MvpPresenter createPresenter() {
        return createMyVouchersPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vouchers_list;
    }

    /**
     * Storing type in the arguments Bundle rather than in a field lets it survive when the system
     * recreates the fragment, because Android restores fragment arguments.
     */
    public static VouchersListFragment getInstance(int type) {
        VouchersListFragment fragment = new VouchersListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // initData uses mAdapter, so it depends on this method having run first.
        mAdapter = new VoucherListAdapter(mList);
        rv_vouchers_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_vouchers_list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // With no arguments, type keeps its default 0 and the else branch runs.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Type 1 requests list 1. Every other type, including 2 from VoucherRecordFragment and the
        // default 0, requests list 3 with the expired prompt. Example: getInstance(2) sets type to
        // 2, so getVoucherList(3, 0) is called.
        if (type == 1) {
            mAdapter.setEmptyView(new EmptyView(this)
                    .setEmptyImage(R.mipmap.no_voucher_card)
                    .setEmptyStringPrompt("No voucher has been used yet.")
                    .getView());
            ((MyVouchersPresenter) mPresenter).getVoucherList(1, 0);
        } else {
            mAdapter.setEmptyView(new EmptyView(this)
                    .setEmptyImage(R.mipmap.no_voucher_card)
                    .setEmptyStringPrompt("No expired voucher.")
                    .getView());
            ((MyVouchersPresenter) mPresenter).getVoucherList(3, 0);
        }
    }

    protected MyVouchersPresenter createMyVouchersPresenter() {
        return new MyVouchersPresenter();
    }


    @Override
    public void showVoucherList(VoucherListBean result) {
        // A null result or null data leaves the current list and its empty view unchanged.
        if (result != null && result.getData() != null) {
            mAdapter.setNewData(result.getData());
        }
    }

    @Override
    public void userFreeVipCardSuccess() {

    }

    @Override
    public void showToast(String content) {
        ToastUtil.show(getContext(), content);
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
