/*
 * Binds chapter purchase products into cells that show the product name and use its score as the
 * price. Each cell is styled by getDefaultSelection: 2 greys out the texts, uses the unavailable
 * background and disables the cell; 1 uses the orange selected background; any other value uses
 * the grey normal background.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;

import java.util.List;

/**
 * 使用sp购买章节的商品adapter
 */
public class NovelSpSubChapterAdapter extends BaseQuickAdapter<VipChapterProductBean.DataBean.GoodsListBean, BaseViewHolder> {
    public NovelSpSubChapterAdapter(List data) {
        super(R.layout.item_novel_chapter_sp_sub, data);


    }


    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, VipChapterProductBean.DataBean.GoodsListBean o) {
        bindSpSubChapterItem(helper, o);
    }

    /**
     * 绑定item内容
     *
     * @param holder      控件容器
     * @param productBean 数据bean
     */
    @SuppressLint("CheckResult")
    protected void bindSpSubChapterItem(final BaseViewHolder holder, VipChapterProductBean.DataBean.GoodsListBean productBean) {
        holder.setText(R.id.tv_product_name, productBean.getName());
        // Concatenating with an empty string turns the score into a CharSequence for the text
        // setter.
        holder.setText(R.id.tv_product_price, "" + productBean.getScore());
        ConstraintLayout view = holder.getView(R.id.cl_chapter_sub);

        TextView mTvProductPrice = holder.getView(R.id.tv_product_price);
        TextView mTvProductName = holder.getView(R.id.tv_product_name);

        // Default background, kept when getDefaultSelection is neither 1 nor 2, for example 0.
        int resId = R.drawable.bg_member_ship_price_normal_gary;
        if (productBean.getDefaultSelection() == 2) {
            resId = R.drawable.bg_member_ship_price_unable;
            mTvProductName.setTextColor(Color.parseColor("#999999"));
            mTvProductPrice.setTextColor(Color.parseColor("#999999"));
        } else {
            if (productBean.getDefaultSelection() == 1) {

                resId = R.drawable.bg_member_ship_price_select_orange;
            }


        }
        view.setBackground(mContext.getResources().getDrawable(resId));
        // Disabled only in state 2, so the cell's enabled state matches its greyed look, while
        // states 0 and 1 stay enabled.
        view.setEnabled(productBean.getDefaultSelection() != 2);

    }


}
