/*
 * Binds SP purchase products into a list of price rows. Each row shows the SP amount, any extra SP
 * and the price, with the original price struck through when the two differ, plus badges for hot
 * and first-purchase products. The row's rounded background depends on its position. A promotion
 * image named from the score and multiple replaces the extra-SP and percentage texts when such a
 * mipmap exists; otherwise those texts are shown.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.util.TypefaceUtils;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter {
    public PayAdapter(int layoutResId, List data) {
        super(layoutResId, data);


    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        ProductListBean.DataBean mDataBean = (ProductListBean.DataBean) o;
        bindPayItem(helper, mDataBean);
    }

    /**
     * 绑定item内容SP商品数据展示
     *
     * @param holder      控件容器
     * @param mDataBean 数据bean
     */
    @SuppressLint("CheckResult")
    protected void bindPayItem(final BaseViewHolder holder, ProductListBean.DataBean mDataBean) {
        LinearLayout mllPayList = holder.getView(R.id.ll_pay_list);
        // Backgrounds by position: row 0 gets rounded top corners, row 5 gets rounded bottom
        // corners only when it is also the last row, and row 4 gets a plain white background. With
        // six products that gives top, unchanged, unchanged, unchanged, plain, bottom, and rows 1
        // to 3 are not touched here.
        if (holder.getPosition() == 0) {
            mllPayList.setBackgroundResource(R.drawable.bg_white_topradius8);
        } else if (holder.getPosition() == 5 && holder.getPosition() == getData().size() - 1) {
            mllPayList.setBackgroundResource(R.drawable.bg_white_bottomradius8);

        } else {
            if (holder.getPosition() == 4) {
                mllPayList.setBackgroundResource(R.drawable.bg_white);
            }
        }
        ImageView mIvProductImg = holder.getView(R.id.iv_product_img);
        ImageView mIvProductActBG = holder.getView(R.id.iv_product_act);
        TextView mTvProductAmount = holder.getView(R.id.tv_product_amount);
        TextView mTvProductExtra = holder.getView(R.id.tv_product_extra);
        TextView mTvProductPrice = holder.getView(R.id.tv_product_price);
        TextView mTvProductPriceOriginal = holder.getView(R.id.tv_product_price_original);
        // The strike-through flag is set on every bind; whether the original price is seen at all
        // is decided below.
        mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView mIvProductHot = holder.getView(R.id.iv_product_hot);
        ImageView mIvProductFirstPurchase = holder.getView(R.id.iv_product_first_purchase);

        TextView mTvProductAct = holder.getView(R.id.tv_product_act);
        if (mDataBean != null) {

            mTvProductAmount.setText(mDataBean.getScore() + "");
            TypefaceUtils.setTypeface(mTvProductAmount);
            // An extra score of 50 shows "+50 SP", and zero or less clears the text.
            if (mDataBean.getExtraScore() > 0) {
                mTvProductExtra.setText("+" + mDataBean.getExtraScore() + " SP");
            } else {
                mTvProductExtra.setText("");
            }
            TypefaceUtils.setTypeface(mTvProductExtra);
            mTvProductPrice.setText(mDataBean.getAmount() + "");

            mTvProductPriceOriginal.setText(mDataBean.getOriginalPrice() + "");
            // Equal amount and original price hide the struck price, so only products whose amount
            // differs from the original price show it.
            if(mDataBean.getAmount()==mDataBean.getOriginalPrice()){
                mTvProductPriceOriginal.setVisibility(View.GONE);
            }else{
                mTvProductPriceOriginal.setVisibility(View.VISIBLE);
            }
            TypefaceUtils.setTypeface(mTvProductPrice);
            // Goods type 101 never shows the hot badge, even when recommended, and gets the
            // first-purchase badge instead.
            if (mDataBean.getRecommend() == 1 && mDataBean.getGoodsType() != 101) {
                mIvProductHot.setVisibility(View.VISIBLE);
            } else {
                mIvProductHot.setVisibility(View.GONE);
            }
            if (mDataBean.getGoodsType() == 101) {
                mIvProductFirstPurchase.setVisibility(View.VISIBLE);
                mTvProductPrice.setTextColor(Color.parseColor("#2A1853"));

            } else {
                mIvProductFirstPurchase.setVisibility(View.GONE);
                mTvProductPrice.setTextColor(Color.parseColor("#2A1853"));

            }
            if (mDataBean.getExtraScoreMultiple() > 0) {//判断价格活动类型  没有活动类型 直接显示活动占比
                // With score 500 and multiple 2 the name is act_ic_pay_500_2, looked up among
                // mipmap resources; getIdentifier returns 0 when no such resource exists.
                String actBG = "act_ic_pay_" + mDataBean.getScore() + "_" + mDataBean.getExtraScoreMultiple();
                int resId = mContext.getResources().getIdentifier(actBG, "mipmap", mContext.getPackageName());
                // A found image replaces both the extra-SP text and the percentage label. When
                // none is found, this falls back to the same text display used when there is no
                // multiple.
                if (resId > 0) {

                    mTvProductExtra.setVisibility(View.GONE);
                    mTvProductAct.setVisibility(View.GONE);
                    mIvProductActBG.setVisibility(View.VISIBLE);
                    mIvProductActBG.setImageResource(resId);
                } else {
                    mTvProductExtra.setVisibility(View.VISIBLE);
                    if (mDataBean.getGiveawayPercentage() > 0) {
                        mTvProductAct.setVisibility(View.VISIBLE);
                        // A giveaway percentage of 20 shows "20% Extra".
                        mTvProductAct.setText(mDataBean.getGiveawayPercentage() + "% Extra");
                    } else {
                        mTvProductAct.setVisibility(View.GONE);

                    }
                    mIvProductActBG.setVisibility(View.GONE);
                }

            } else {
                mTvProductExtra.setVisibility(View.VISIBLE);

                if (mDataBean.getGiveawayPercentage() > 0) {
                    mTvProductAct.setVisibility(View.VISIBLE);
                    mTvProductAct.setText(mDataBean.getGiveawayPercentage() + "% Extra");
                } else {
                    mTvProductAct.setVisibility(View.GONE);

                }
                mIvProductActBG.setVisibility(View.GONE);
            }
        }


    }

}
