/*
 * Lists the user's vouchers and lets each one be used from its row button. initView sets the title
 * bar, with a help bottom sheet on the title and a Records link, and builds the adapter over mList
 * with a styled empty view. It also routes use-button clicks by voucher type. initData then asks
 * MyVouchersPresenter for the list, which comes back through showVoucherList. Types 5 and 6 are
 * redeemed through the presenter, and on success userFreeVipCardSuccess reloads the list and opens
 * another page, while other types navigate without a server call.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.presenter.MyVouchersPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.VoucherListAdapter;
import com.welsafen.android.flying_lines.view.iview.IMyVouchersView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyVouchersFragment extends MySupportFragment<IMyVouchersView, MyVouchersPresenter> implements IMyVouchersView {

    /**
     * Starting empty list handed to the adapter at creation; the rows shown later come in through
     * setNewData.
     */
    private List<VoucherListBean.DataBean> mList = new ArrayList<>();
    private VoucherListAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_vouchers;
    }

    @BindView(R.id.rv_vouchers_list)
    RecyclerView rv_vouchers_list;

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());

        new TitleBuilder(view)
            .setLeftImage(R.mipmap.ic_back_black)
            .setTitleText("My Vouchers")
            .setTitleImage(R.mipmap.plume_help_icon)
            .setTitleOnClickListener(view1 -> {
                // The confirm button on the help sheet only dismisses the sheet.
                Dialog dialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_vouchers_help);
                ((Button)dialog.findViewById(R.id.btn_confirm)).setOnClickListener(view2 -> dialog.dismiss());
            })
            .setRightTextColor(Color.parseColor("#FE6E95"))
            .setRightText("Records")
            .setRightOnClickListener(view1 -> FgtActivity.startActivity(getContext(),69))
            .setTitleLineVisible(true)
            .build();
        mAdapter = new VoucherListAdapter(mList);
        // The first line, "No voucher available.", is 21 characters long. The spans over 0 to 21
        // therefore make exactly that sentence bold and grey, and the text after the newline stays
        // plain.
        String emptySpan = "No voucher available."  + "\n" + "No worries, you can get it any time when we launch new promotions.";
        SpannableString string = new SpannableString(emptySpan);
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.no_voucher_card)
                .setEmptySpanPrompt(string)
                .getView());
        rv_vouchers_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_vouchers_list.setAdapter(mAdapter);

        // Only the use button is handled; the voucher is fetched from the adapter by the clicked
        // position.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            VoucherListBean.DataBean dataBean = mAdapter.getItem(position);

            switch (view1.getId()) {
                case R.id.iv_voucher_use:
                    // Type 3 opens page 52, and type 4 opens page 49 with type 2 and id 1222 in
                    // the bundle. Types 5 and 6 send the voucher id to the server. Any other type
                    // posts MainRx(1) on the bus and then calls finishToMainActivity.
                    if (dataBean.getType() == 3) {
                        FgtActivity.startActivity(getContext(),52);
                    } else if (dataBean.getType() == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putInt("id", 1222);
                        FgtActivity.startActivity(getContext(),49,bundle);
                    } else if (dataBean.getType() == 5 || dataBean.getType() == 6) {
                        showNetDialog();
                        mPresenter.userFreeVipCard(dataBean.getId());
                    } else {
                        RxBusTransport.getInstance().post(new MainRx(1));
                        AppManager.getAppManager().finishToMainActivity();
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the list with the fixed arguments 2 and 0. It is also called again after a
        // successful redemption to refresh the rows.
        mPresenter.getVoucherList(2, 0);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    protected MyVouchersPresenter createPresenter() {
        return new MyVouchersPresenter();
    }

    @Override
    public void showNetDialog() {}

    @Override
    public void hideNetDialog() {}

    @Override
    public void getDataErr(String err, Object position) {}

    @Override
    public void showVoucherList(VoucherListBean voucherListBean) {
        // A null response or null data leaves the current rows as they are. An empty list replaces
        // them, which lets the empty view show.
        if (voucherListBean != null && voucherListBean.getData() != null) {
            mAdapter.setNewData(voucherListBean.getData());
        }
    }

    @Override
    public void userFreeVipCardSuccess() {
        hideNetDialog();
        // Fetches the list again after the redemption, shows a toast, and then opens page 85 with
        // tabSelect set to 1.
        initData();
        ToastUtil.show(getContext(), "SUCCESS");
        Bundle bundle = new Bundle();
        bundle.putInt("tabSelect", 1);
        FgtActivity.startActivity(getContext(),85, bundle);
    }
}
