/*
 * Binds subscription plans as price cards. Each card takes its colours and background from the
 * item's default-selection code. It then uses one of three price layouts: a first-month offer, a
 * price that differs from the original, or a plain price with a descriptive note. The recommend
 * label's visibility depends on a different recommend value in the plain case than in the other
 * two.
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

public class VipSubAdapter extends BaseQuickAdapter<SubProductBean.DataDTO.GoodsListDTO, BaseViewHolder> {


    public VipSubAdapter(List dataList) {
        super(R.layout.item_member_ship_price, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubProductBean.DataDTO.GoodsListDTO item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(BaseViewHolder helper, SubProductBean.DataDTO.GoodsListDTO item ) {
        TextView tvPriceName = helper.getView(R.id.tv_price_type);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        TextView tvPrice = helper.getView(R.id.tv_price);
        ConstraintLayout clMemberShip = helper.getView(R.id.cl_member_ship);
        ImageView ivLabel = helper.getView(R.id.iv_label);
        TextView tvLabel = helper.getView(R.id.tv_label);

        // 设置对应字体样式
        TypefaceUtils.setTypeface(tvPrice);
        TypefaceUtils.setTypeface(tvOriginalPrice);
        TypefaceUtils.setTypeface(tvPriceName);

        // Position 0 is always labelled as the first-month trial, whatever name the server sent;
        // every other row shows getName, and a null name prints "null" because of the string
        // concatenation.
        if (helper.getPosition() == 0) {
            helper.setText(R.id.tv_name, "1st Month Trial");
        } else {
            helper.setText(R.id.tv_name, item.getName() + "");
        }
        // Code 1 draws the selected card, 2 the greyed card and anything else the unselected card;
        // every branch sets all four colours, so a recycled card keeps none from its last item.
        if (item.getDefaultSelection() == 1) {
            clMemberShip.setBackgroundResource(R.drawable.bg_vip_select);
            helper.setTextColor(R.id.tv_original_price, Color.parseColor(("#AFA2E1")));
            helper.setTextColor(R.id.tv_name, Color.parseColor(("#2A1853")));
            tvPrice.setTextColor(Color.parseColor(("#FF7B63DE")));
            tvPriceName.setTextColor(Color.parseColor(("#FF7B63DE")));
        } else if (item.getDefaultSelection() == 2) {
            clMemberShip.setBackgroundResource(R.drawable.bg_vip_not_upgrade);
            helper.setTextColor(R.id.tv_original_price, Color.parseColor(("#FFCCCCCC")));
            helper.setTextColor(R.id.tv_name, Color.parseColor(("#FFCCCCCC")));
            tvPrice.setTextColor(Color.parseColor(("#FFCCCCCC")));
            tvPriceName.setTextColor(Color.parseColor(("#FFCCCCCC")));

        } else {
            clMemberShip.setBackgroundResource(R.drawable.bg_vip_unselect);
            helper.setTextColor(R.id.tv_original_price, Color.parseColor(("#AFA2E1")));
            helper.setTextColor(R.id.tv_name, Color.parseColor(("#2A1853")));
            tvPrice.setTextColor(Color.parseColor(("#FFAFA2E1")));
            tvPriceName.setTextColor(Color.parseColor(("#FFAFA2E1")));
        }
// 首月开通
        if (item.getFirstMonthPrice() < item.getPrice()) {
            // Example: first-month price 1, price 5 and original price 8 put the first-month value
            // in tv_price and "then $8/month" beneath it; the label shows only when recommend is
            // 1.
            helper.setText(R.id.tv_price, "" + item.getFirstMonthPrice());

            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("then $" + item.getOriginalPrice() + "/month");
            helper.setGone(R.id.iv_label, item.getRecommend() == 1);
            helper.setGone(R.id.tv_label, item.getRecommend() == 1);
//          此处是显示数据servier返回过来的，不写死
            if (!TextUtils.isEmpty(item.getRecommendName())) {
                helper.setText(R.id.tv_label, item.getRecommendName());
            }
        } else {
            // Reached when the first-month price is not below the price; a price that differs from
            // the original gets the same "then $…/month" line and the same label rule.
            if (item.getPrice() != item.getOriginalPrice()) {
                helper.setText(R.id.tv_price, "" + item.getPrice());

                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText("then $" + item.getOriginalPrice() + "/month");
                helper.setGone(R.id.iv_label, item.getRecommend() == 1);
                helper.setGone(R.id.tv_label, item.getRecommend() == 1);
//              此处是显示数据servier返回过来的，不写死
                if (!TextUtils.isEmpty(item.getRecommendName())) {
                    helper.setText(R.id.tv_label, item.getRecommendName());
                }
            } else {
                // When the price equals the original, the second line carries getDesDayPrice
                // instead, and the label needs recommend 2 plus a non-empty name.
                helper.setText(R.id.tv_price, "" + item.getPrice());
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText(item.getDesDayPrice());

                if (item.getRecommend() == 2) {
                    if (!TextUtils.isEmpty(item.getRecommendName())) {
                        ivLabel.setVisibility(View.VISIBLE);
                        tvLabel.setVisibility(View.VISIBLE);
                        tvLabel.setText(item.getRecommendName());
                    } else {
                        ivLabel.setVisibility(View.GONE);
                        tvLabel.setVisibility(View.GONE);
                    }
                } else {
                    ivLabel.setVisibility(View.GONE);
                    tvLabel.setVisibility(View.GONE);
                }
            }
        }
    }


}
