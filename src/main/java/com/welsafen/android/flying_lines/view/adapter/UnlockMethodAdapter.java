/*
 * Renders a list of ways to unlock content, one row per UnlockMethod. Each row gets an icon and a
 * balance/cost line chosen from the method's numeric type. The adapter opens the "login_info"
 * preferences once, when it is built, and reads the cached balances from them on every bind. A row
 * therefore shows the cached value from its last bind, and new balances need a rebind such as a
 * notify call. Selection lives on each UnlockMethod and is copied onto the row container's
 * selected state.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.util.SPUtils;

import java.util.List;

public class UnlockMethodAdapter extends BaseQuickAdapter<UnlockMethodAdapter.UnlockMethod, BaseViewHolder> {

    SPUtils spUtils = null;

    public UnlockMethodAdapter(List data) {
        super(R.layout.item_unlock_method, data);
        spUtils = SPUtils.getInstance(MyApplication.getContext(),"login_info");
    }

    @Override
    protected void convert(BaseViewHolder helper, UnlockMethod item) {
        bindMethod(helper, item);
    }

    protected void bindMethod(BaseViewHolder helper, UnlockMethod item) {
        LinearLayout llMethod = helper.getView(R.id.ll_method);
        LinearLayout llBalance = helper.getView(R.id.ll_balance);
        // Both branches set the flag because rows are recycled, so a row left highlighted by an
        // earlier item would otherwise stay highlighted.
        if (item.isSelect()) {
            llMethod.setSelected(true);
        } else {
            llMethod.setSelected(false);
        }
        helper.setText(R.id.tv_method, item.getMethodName());
        // Type 3 spends a pass card: the balance is the cached card count and the cost is fixed at
        // 1, whatever getCost returns.
        if (item.getMethodType() == 3) {
            helper.setImageResource(R.id.iv_method, R.mipmap.ic_method_card);
            llBalance.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_balance, spUtils.getInt("cache:passCardNum")+"");
            helper.setText(R.id.tv_cost,  "1"+"");
        } else if (item.getMethodType() == 4) {
            llBalance.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_method, R.mipmap.ic_method_video);
        } else {
            helper.setImageResource(R.id.iv_method, R.mipmap.ic_method_sp);
            helper.setText(R.id.tv_balance, spUtils.getInt("cache:user_score")+"");
            helper.setText(R.id.tv_cost, item.getCost()+"");
            llBalance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plain row holder: methodType picks the branch in bindMethod and select drives the highlight,
     * and setters take effect only when the row is rebound.
     */
    public static class UnlockMethod {


        private int methodType;
        private boolean select;
        private String methodName;

        private int cost;

        public UnlockMethod(int methodType, int cost, boolean select, String methodName) {
            this.methodType = methodType;
            this.cost = cost;
            this.select = select;
            this.methodName = methodName;
        }

        public int getMethodType() {
            return methodType;
        }

        public void setMethodType(int methodType) {
            this.methodType = methodType;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }
    }
}
