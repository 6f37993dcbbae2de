/*
 * Binds gift cells. A selected gift gets a highlighted background, the gift icon is loaded with a
 * placeholder, and the price is shown from the gift's score. Gifts with special type 1 also show a
 * help icon that opens a small popup tip.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.GiftListBean;
import com.welsafen.android.flying_lines.widget.popup.XUIPopup;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GiftListAdapter extends BaseQuickAdapter<GiftListBean.DataBean, BaseViewHolder> {

    public GiftListAdapter(int layoutResId, List<GiftListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, GiftListBean.DataBean item) {
        bindGiftItem(helper,item);
    }
    
    @SuppressLint("CheckResult")
    protected void bindGiftItem(BaseViewHolder helper, GiftListBean.DataBean item) {
        ConstraintLayout clayout = helper.getView(R.id.cl_gift_item);
        ImageView ivGiftHelp = helper.getView(R.id.iv_gift_help);
        ImageView ivGiftIcon = helper.getView(R.id.iv_gift_icon);
        TextView tvGiftPrice = helper.getView(R.id.tv_gift_price);

        // Resource 0 clears the background. Recycled cells need this so an earlier selection does
        // not carry over.
        if(item.isSelect()){

            clayout.setBackgroundResource(R.drawable.bg_gift_list_item);
        }else{
            clayout.setBackgroundResource(0);
        }

        // Only special type 1 shows the help icon. Every other value hides it with GONE, so it
        // takes no layout space.
        if(item.getSpecialType()==1){
            ivGiftHelp.setVisibility(View.VISIBLE);



            // A fresh popup and text view are built on every tap. The tip is 160 dp wide with 8 dp
            // padding and 12 sp white text, and is anchored on the help icon.
            ivGiftHelp.setOnClickListener(view -> {
                XUIPopup popup = new XUIPopup(mContext);
                TextView contentView = new TextView(mContext);
                contentView.setLayoutParams(popup.generateLayoutParam(UIUtil.dip2px(mContext, 160), ViewGroup.LayoutParams.WRAP_CONTENT));
                contentView.setBackgroundResource(R.drawable.pop_tip_show_bg);
                int padding = UIUtil.dip2px(mContext, 8);
                contentView.setPadding(padding, padding, padding, padding);
                contentView.setText("One more chapter will be updated in 24hrs for you.");
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                contentView.setTextColor(0xFFFFFFFF);

                popup.setContentView(contentView);
                popup.setOnDismissListener(() -> {
                });
                popup.setAnimStyle(3);
                popup.setPreferredDirection(1);
                popup.show(ivGiftHelp);
            });

        }else{
            ivGiftHelp.setVisibility(View.GONE);
        }

        ImageLoadHelper.loadImage(item.getImgs(),ivGiftIcon, R.mipmap.default_gift_icon);
        // The score is shown as a plain integer with no currency suffix.
        tvGiftPrice.setText(item.getScore()+"");
    }
}
