/*
 * Binds each voucher in the list to a row showing its name, title, description, validity range and
 * a type icon. A voucher whose use and expiration statuses are both 0 gets coloured styling chosen
 * by type and a tappable use button. Any other voucher gets grey styling and a status stamp. The
 * stamp shows used in preference to expired. Taps on the use button reach the host through the
 * adapter's item-child click listener.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class VoucherListAdapter extends BaseQuickAdapter<VoucherListBean.DataBean, BaseViewHolder> {

    public VoucherListAdapter(List data){
        super(R.layout.item_voucher_list,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VoucherListBean.DataBean item) {
        bindVoucher(helper, item);
    }

    protected void bindVoucher(BaseViewHolder holder, VoucherListBean.DataBean bean) {

        View v_point = holder.getView(R.id.v_point);
        // The dot's background must be a GradientDrawable, or this cast throws ClassCastException.
        // Its fill colour is set in both status branches so a recycled row never keeps the
        // previous voucher's colour.
        GradientDrawable drawable = (GradientDrawable)v_point.getBackground();

        holder.setText(R.id.tv_voucher_name, bean.getName());
        holder.setText(R.id.tv_voucher_des, bean.getTitle());
        holder.setText(R.id.tv_voucher_range, bean.getDescription());


        // Both timestamps are epoch milliseconds formatted to minute precision with this pattern,
        // then joined with a hyphen as start-end. A new formatter is built on every bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        StringBuffer stringBuffer = new StringBuffer();
        String start = TimeUtils.millis2String(bean.getCreateTime(), format);
        String end = TimeUtils.millis2String(bean.getExpirationTime(), format);
        stringBuffer.append(start).append("-").append(end);

        holder.setText(R.id.tv_voucher_date, stringBuffer+ "");



        // A voucher counts as usable only when both flags are 0; for example useStatus 0 with
        // expirationStatus 1 takes the grey branch.
        if (bean.getUseStatus() == 0 && bean.getExpirationStatus() == 0) {
            holder.setGone(R.id.iv_voucher_use,true);
            // Registering the child id lets the adapter's item-child click listener receive taps
            // on the use button. In the same step the use button and the status stamp are toggled
            // in opposite directions.
            holder.addOnClickListener(R.id.iv_voucher_use);
            holder.setGone(R.id.iv_voucher_status,false);

            holder.setTextColor(R.id.tv_voucher_des, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_voucher_range, Color.parseColor("#333333"));

            // Type 3 gets the yellow icon, types 5 and 6 the free-VIP icon, and any other type the
            // blue icon. The name text and the dot share one colour per type.
            if (bean.getType() == 3) {
                holder.setImageResource(R.id.iv_voucher_type, R.mipmap.ic_voucher_img_yellow);
                holder.setTextColor(R.id.tv_voucher_name, Color.parseColor("#49E2EF"));
                drawable.setColor(Color.parseColor("#49E2EF"));
            } else if (bean.getType() == 5 || bean.getType() ==6){
                //免费vip
                holder.setImageResource(R.id.iv_voucher_type, R.mipmap.ic_voucher_img_free_vip);
                holder.setTextColor(R.id.tv_voucher_name, Color.parseColor("#7B63DE"));
                drawable.setColor(Color.parseColor("#7B63DE"));
            }else {
                holder.setImageResource(R.id.iv_voucher_type, R.mipmap.ic_voucher_img_blue);
                holder.setTextColor(R.id.tv_voucher_name, Color.parseColor("#98459D"));
                drawable.setColor(Color.parseColor("#98459D"));
            }

        } else {
            holder.setGone(R.id.iv_voucher_use,false);
            holder.setGone(R.id.iv_voucher_status,true);

            // The grey branch keeps the same type grouping with grey variants of each icon, and
            // uses one grey palette for all text and the dot.
            if (bean.getType() == 5 || bean.getType() ==6){
                //免费vip
                holder.setImageResource(R.id.iv_voucher_type, R.mipmap.ic_voucher_img_free_vip_gray);
            }else if (bean.getType() == 3) {
                holder.setImageResource(R.id.iv_voucher_type, R.mipmap.ic_voucher_img_yellow_gray);
            } else {
                holder.setImageResource(R.id.iv_voucher_type, R.mipmap.ic_voucher_img_gray);
            }
            holder.setTextColor(R.id.tv_voucher_name, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_voucher_des, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_voucher_range, Color.parseColor("#999999"));
            drawable.setColor(Color.parseColor("#333333"));
        }
        // Used is checked first, so a voucher flagged as both used and expired shows the used
        // stamp.
        if (bean.getUseStatus() == 1) {
            holder.setImageResource(R.id.iv_voucher_status, R.mipmap.ic_voucher_used);
        } else if (bean.getExpirationStatus() == 1) {
            holder.setImageResource(R.id.iv_voucher_status, R.mipmap.ic_voucher_expired);
        }

    }
}
