/*
 * Lists redeemed codes in item_redeem_record, showing for each one its creation time formatted by
 * TimeUtils, the code and the reward name.
 */
package com.welsafen.android.flying_lines.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.RedeemCodeItem;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.util.List;

public class RedeemRecordAdapter extends BaseQuickAdapter<RedeemCodeItem,BaseViewHolder> {

    public RedeemRecordAdapter(List<RedeemCodeItem> data) {
        super(R.layout.item_redeem_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedeemCodeItem item) {
        convertRecord(helper,item);
    }

    /**
     * createTime is passed to TimeUtils.millis2String, so it is treated as milliseconds; all three
     * texts are set on every bind, overwriting whatever a recycled row held.
     */
    protected void convertRecord(BaseViewHolder holder, RedeemCodeItem bean) {
        holder.setText(R.id.tv_date, TimeUtils.millis2String(bean.getCreateTime()));
        holder.setText(R.id.tv_code, bean.getExchangeCode());
        holder.setText(R.id.tv_reward, bean.getExchangeCodeName());
    }
}
