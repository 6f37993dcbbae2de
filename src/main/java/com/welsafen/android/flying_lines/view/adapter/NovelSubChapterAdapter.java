/*
 * Binds chapter purchase products into cells priced in dollars, adding a discount label and a
 * struck-through original price when the original price is higher than the current one. Cell
 * styling follows getDefaultSelection: 2 greys the texts, uses the unavailable background and
 * disables the cell; 1 uses the selected background; any other value uses the normal background.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;

import java.util.List;

public class NovelSubChapterAdapter extends BaseQuickAdapter<VipChapterProductBean.DataBean.GoodsListBean, BaseViewHolder> {
    public NovelSubChapterAdapter(List data) {
        super(R.layout.item_novel_chapter_sub, data);


    }


    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, VipChapterProductBean.DataBean.GoodsListBean o) {
        bindSubChapterItem(helper, o);
    }

    /**
     * 绑定item内容
     *
     * @param holder      控件容器
     * @param productBean 数据bean
     */
    @SuppressLint("CheckResult")
    protected void bindSubChapterItem(final BaseViewHolder holder, VipChapterProductBean.DataBean.GoodsListBean productBean) {
        holder.setText(R.id.tv_product_name, productBean.getName());
        // An original price of 5 and a price of 3 shows the discount label, the dollar price and
        // the struck-through original price, while equal prices show only the dollar price.
        if (productBean.getOriginalPrice() > productBean.getPrice()) {
            holder.setVisible(R.id.tv_discount, true);
            holder.setText(R.id.tv_discount, productBean.getDiscountString());

            holder.setText(R.id.tv_product_price, "$" + productBean.getPrice());
            TextView mOPrice = holder.getView(R.id.tv_original_price);
            mOPrice.setText("$" + productBean.getOriginalPrice());
            // setFlags replaces the paint's whole flag set with the strike-through flag.
            mOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            holder.setText(R.id.tv_product_price, "$" + productBean.getPrice());
        }
        ConstraintLayout view = holder.getView(R.id.cl_chapter_sub);

        TextView mTvProductPrice = holder.getView(R.id.tv_product_price);
        TextView mTvProductName = holder.getView(R.id.tv_product_name);





        int resId = R.drawable.bg_member_ship_price_normal;
        // State 2 marks an unavailable product, and the grey text colour is set only on this
        // branch.
        if (productBean.getDefaultSelection() == 2) {
            resId = R.drawable.bg_member_ship_price_unable;
            mTvProductName.setTextColor(Color.parseColor("#999999"));
            mTvProductPrice.setTextColor(Color.parseColor("#999999"));
        } else {
            if (productBean.getDefaultSelection() == 1) {

                resId = R.drawable.bg_member_ship_price_select;
            }


        }
        view.setBackground(mContext.getResources().getDrawable(resId));
        // The enabled state follows the same test, so only state 2 cells are disabled.
        view.setEnabled(productBean.getDefaultSelection() != 2);

    }


}
