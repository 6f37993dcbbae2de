/*
 * Shows gift-bag prizes in the fixed item_prize_list layout, with a prize name and its icon on
 * each row; convert passes every bind to convertPrize.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.ImageView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.TurkeyClaimGiftBagBean;

public class PrizeListAdapter extends BaseQuickAdapter<TurkeyClaimGiftBagBean.DataBean.PrizesBean,BaseViewHolder> {

    public PrizeListAdapter() {
        super(R.layout.item_prize_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TurkeyClaimGiftBagBean.DataBean.PrizesBean item) {
        convertPrize(helper, item);
    }

    /**
     * Writes the prize name to tv_name and loads the prize icon URL into iv_image through
     * ImageLoadHelper, replacing whatever a recycled row showed.
     */
    protected void convertPrize(BaseViewHolder holder, TurkeyClaimGiftBagBean.DataBean.PrizesBean bean) {
        holder.setText(R.id.tv_name,bean.getPrizeName());
        ImageView bookImage = holder.getView(R.id.iv_image);
        ImageLoadHelper.loadImage(bean.getPrizeIcon(),bookImage);
    }
}
