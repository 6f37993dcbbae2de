/*
 * Lists plan description lines, colouring each by its select flag and copying that flag onto a
 * point view's selected state.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.VipSubDesBean;

import java.util.List;

public class VipSubDesAdapter extends BaseQuickAdapter {
    public VipSubDesAdapter(List data) {
        super(R.layout.item_vip_sub_product_des, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a VipSubDesBean; anything else fails this cast with a
        // ClassCastException.
        bindDescription(helper, (VipSubDesBean) item);
    }


    protected void bindDescription(BaseViewHolder helper, VipSubDesBean item) {
        helper.setText(R.id.tv_des, item.getDes());
        // Both colours are set explicitly, so a recycled row never keeps the other state's colour.
        int color =  item.isSelect() ? Color.parseColor("#937CF1") : Color.parseColor("#AFA2E1");
        helper.setTextColor(R.id.tv_des, color);
        helper.getView(R.id.iv_point).setSelected(item.isSelect());
    }
}
