/*
 * Binds each subscription product in the list to a price card, choosing its look, price text and
 * badge from the product's fields. BaseQuickAdapter inflates the row layout and calls convert,
 * which hands straight to bindPlusPrice. bindPlusPrice first picks one of three visual states from
 * defaultSelection. It then picks one of three price-text cases by comparing first-month, current
 * and original prices. Finally it shows or hides the recommendation badge.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.SubProductBean;
import com.welsafen.android.flying_lines.util.TypefaceUtils;

import java.util.List;

public class VipSubPlusAdapter  extends BaseQuickAdapter<SubProductBean.DataDTO.GoodsListDTO, BaseViewHolder> {

    /**
     * The list goes straight to BaseQuickAdapter, which inflates item_member_ship_price_plus for
     * each row and passes that row's holder and GoodsListDTO to convert.
     */
    public VipSubPlusAdapter(List data){
        super(R.layout.item_member_ship_price_plus,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubProductBean.DataDTO.GoodsListDTO item) {
        bindPlusPrice(helper, item);
    }


    /**
     * Views are recycled, so each state branch below writes the same six properties: two
     * backgrounds and four text colours. Each price case also sets the original-price text and
     * visibility. A branch that skipped one of these would keep whatever the previous product left
     * on the reused view.
     */
    protected void bindPlusPrice(BaseViewHolder holder, SubProductBean.DataDTO.GoodsListDTO bean) {

        TextView tv_price_type = holder.getView(R.id.tv_price_type);
        TextView tv_original_price = holder.getView(R.id.tv_original_price);
        TextView tv_price = holder.getView(R.id.tv_price);
        ConstraintLayout cl_member_ship = holder.getView(R.id.cl_member_ship);
        TextView tv_smaller = holder.getView(R.id.tv_smaller);
        ImageView iv_label = (ImageView) holder.getView(R.id.iv_label);
        TextView tv_label = (TextView) holder.getView(R.id.tv_label);


        TypefaceUtils.setTypeface(tv_price);
        TypefaceUtils.setTypeface(tv_original_price);
        TypefaceUtils.setTypeface(tv_price_type);

        // The selected flag follows defaultSelection alone, so a value of 2 also leaves the card
        // unselected; the backgrounds below are set explicitly either way.
        holder.getView(R.id.cl_member_ship).setSelected(bean.getDefaultSelection()==1);

        holder.setText(R.id.tv_name, bean.getName() + "");

        // A value of 1 is the highlighted plan and 2 is the greyed-out plan; any other value,
        // including 0, falls through to the ordinary unselected look.
        if (bean.getDefaultSelection()==1) {
            //选中状态
            cl_member_ship.setBackgroundResource(R.drawable.bg_vip_select);
            tv_smaller.setBackgroundResource(R.drawable.bg_light_purple_radius2);
            holder.setTextColor(R.id.tv_original_price, Color.parseColor("#AFA2E1"));
            holder.setTextColor(R.id.tv_name, Color.parseColor("#2A1853"));
            tv_price.setTextColor(Color.parseColor("#FF7B63DE"));
            tv_price_type.setTextColor(Color.parseColor("#FF7B63DE"));
        } else if (bean.getDefaultSelection()==2){
            //置灰状态
            cl_member_ship.setBackgroundResource(R.drawable.bg_vip_not_upgrade);
            tv_smaller.setBackgroundResource(R.drawable.bg_light_grey_radius2);
            holder.setTextColor(R.id.tv_original_price, Color.parseColor("#FFCCCCCC"));
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FFCCCCCC"));
            tv_price.setTextColor(Color.parseColor("#FFCCCCCC"));
            tv_price_type.setTextColor(Color.parseColor("#FFCCCCCC"));

        } else {
            //非选中状态
            cl_member_ship.setBackgroundResource(R.drawable.bg_vip_unselect);
            tv_smaller.setBackgroundResource(R.drawable.bg_light_purple_radius2);
            holder.setTextColor(R.id.tv_original_price, Color.parseColor("#AFA2E1"));
            holder.setTextColor(R.id.tv_name, Color.parseColor("#2A1853"));
            tv_price.setTextColor(Color.parseColor("#FFAFA2E1"));
            tv_price_type.setTextColor(Color.parseColor("#FFAFA2E1"));

        }

        // When the first-month price is lower than the regular price, the large figure shows the
        // first-month price. The line beneath reads "then $" plus originalPrice plus "/month". For
        // example, a first-month price of 0.99 against a price of 4.99 shows 0.99 above "then
        // $5.99/month" when the original is 5.99.
        if (bean.getFirstMonthPrice() < bean.getPrice()) {
            holder.setText(R.id.tv_price, bean.getFirstMonthPrice() + "");
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("then $"+bean.getOriginalPrice()+"/month");
        } else {
            // With no first-month discount, a price that differs from originalPrice still gets the
            // "then $…/month" line. Only an equal price shows the plan's desPlus text in its
            // place.
            if (bean.getPrice() != bean.getOriginalPrice()) {
                holder.setText(R.id.tv_price, bean.getPrice() + "");
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.setText("then $"+bean.getOriginalPrice()+"/month");
            } else {
                holder.setText(R.id.tv_price, bean.getPrice() + "");
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.setText(bean.getDesPlus());
            }
        }

        // The badge image and its text always change together; a null or empty recommendName hides
        // both, so a recycled row never keeps an old badge.
        if (!TextUtils.isEmpty(bean.getRecommendName())){
            iv_label.setVisibility(View.VISIBLE);
            tv_label.setVisibility(View.VISIBLE);
            tv_label.setText(bean.getRecommendName());
        } else {
            tv_label.setVisibility(View.GONE);
            iv_label.setVisibility(View.GONE);
        }
    }

}
