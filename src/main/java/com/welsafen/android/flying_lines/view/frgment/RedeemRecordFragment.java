/*
 * Lists the current user's redeemed codes. initView sets up the list with an empty adapter.
 * initData gets a fragment-scoped RedeemViewModel, observes its single LiveData and then triggers
 * the request. The observer is the only place where rows or the empty view are set. The presenter
 * is created but not called here.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.RedeemCodeUserListBean;
import com.welsafen.android.flying_lines.presenter.FGeneralPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.adapter.RedeemRecordAdapter;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;
import com.welsafen.android.flying_lines.viewmodel.RedeemViewModel;
import com.welsafen.android.flying_lines.widget.EmptyView;

import java.util.ArrayList;

/**
 * "Records" of the redeem centre: the codes this user has redeemed (GET
 * /exchange/code/winners/user), newest as the server orders them, with date, code and reward.
 */
public class RedeemRecordFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {
    /**
     * Created in initView with an empty list; it is filled only by the LiveData observer.
     */
    private RedeemRecordAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_redeem_record;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Records")
                .setTitleLineVisible(true)
                .build();
        RecyclerView rv = view.findViewById(R.id.rv_redeem_record);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RedeemRecordAdapter(new ArrayList<>());
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so a configuration
        // change gets the same instance back.
        RedeemViewModel viewModel = ViewModelProviders.of(this).get(RedeemViewModel.class);
        // The view model posts every result on the same LiveData; only the record list is used here.
        viewModel.getRedeemData().observe(this, bean -> {
            // Values of any other type posted by the view model are skipped.
            if (!(bean instanceof RedeemCodeUserListBean)) {
                return;
            }
            RedeemCodeUserListBean list = (RedeemCodeUserListBean) bean;
            // A null data list is treated the same as an empty one.
            if (list.getData() == null || list.getData().isEmpty()) {
                // The empty view is attached before the rows are cleared, so the adapter has it
                // ready when the list becomes empty.
                mAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.show_no_books)
                        .setEmptyStringPrompt("No records yet").getView());
                mAdapter.setNewData(new ArrayList<>());
            } else {
                mAdapter.setNewData(list.getData());
            }
        });
        // The answer comes back only through the observer registered above.
        viewModel.getUserRedeemList();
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
