/*
 * Shows the latest winners as an endless list: getItemCount reports Integer.MAX_VALUE and each
 * layout position is mapped to a record by modulo, so the records repeat in order while scrolling.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.LatestWinningRecordsBean;

/**
 * 最新中奖记录的Adapter
 */
public class LuckWinnerAdapter extends BaseQuickAdapter {
    public LuckWinnerAdapter() {
        super(R.layout.item_luck_winner, null);
    }

    /**
     * 设置集合无限大
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // The real list size is hidden; bindWinnerItem maps every position back into the data.
        return Integer.MAX_VALUE;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindWinnerItem(holder, (LatestWinningRecordsBean.DataBean) item);
    }

    protected void bindWinnerItem(BaseViewHolder holder, LatestWinningRecordsBean.DataBean bean) {
        if (mData != null && mData.size() > 0) {
            // With 5 records, position 12 shows record 2, position 15 record 0.
            int realPos = holder.getLayoutPosition() % mData.size();
            LatestWinningRecordsBean.DataBean dataBean = (LatestWinningRecordsBean.DataBean) mData.get(realPos);
            // Record 0 gets the darker color, so each repeat of the list starts with a marked row;
            // with empty data nothing is bound.
            holder.setBackgroundColor(R.id.ll_luck_item, Color.parseColor(realPos == 0?"#BA820C" : "#D3940E"));
            // 加载头像
            ImageView ivAvatar = holder.getView(R.id.iv_user_avatar);
            ImageLoadHelper.loadImage(dataBean.getUserAvatar(), ivAvatar, R.mipmap.default_profile_avatar);
            holder.setText(R.id.tv_nickname, dataBean.getUserName());
            holder.setText(R.id.tv_fee, dataBean.getPrizeName());
        }

    }
}
