/*
 * Lists ranked books in item_ranking_list_adapter, taking the shown rank number from the row's
 * layout position rather than from the data. Each bind sets the cover, name, score and category,
 * toggles the VIP and early-access flags, and picks a corner badge from the book's ranking value.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

public class RankingListAdapter extends BaseQuickAdapter<BookItemBean,BaseViewHolder> {
    private String mRankingType;

    public RankingListAdapter() {
        super(R.layout.item_ranking_list_adapter);
    }

    public void setRankingType(String rankingType) {
        mRankingType = rankingType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        convertRanking(helper,item);
    }

    protected void convertRanking(BaseViewHolder holder, BookItemBean bean) {
        NovelCoverView bookImage = holder.getView(R.id.nv_img);
        bookImage.setNovelData(bean);
        TextView positionTv = holder.getView(R.id.tv_position);
        // The number is the zero-based layout position plus one. Only the first row uses
        // color_selector, and every later row uses grey; e.g. row 0 shows "01" in color_selector
        // and row 11 shows "12" in grey.
        int position = holder.getLayoutPosition();
        if (holder.getLayoutPosition() == 0) {
            position += 1;
            positionTv.setTextColor(mContext.getResources().getColor(R.color.color_selector));
        } else if (holder.getLayoutPosition() == 1) {
            position += 1;
            positionTv.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
        } else if (holder.getLayoutPosition() == 2) {
            position += 1;
            positionTv.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
        } else {
            position += 1;
            positionTv.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
        }
        positionTv.setText(position > 9 ? String.valueOf(position):"0"+position);
        holder.setText(R.id.tv_name, bean.getName())
                .setText(R.id.tv_score, String.valueOf(bean.getScore()))
                .setText(R.id.tv_category, bean.getCategory());

        /*根据vip状态展示标记*/
        if(bean.getVipStatus() == 1){//是vip
            // setGone's second argument means visible here. A VIP book shows tv_vip_flag, and
            // shows tv_adv_flag only when firstLookStatus is 1; a non-VIP book hides both.
            holder.setGone(R.id.tv_vip_flag,true);
            if(bean.getFirstLookStatus() == 1){
                holder.setGone(R.id.tv_adv_flag,true);
            }else{
                holder.setGone(R.id.tv_adv_flag,false);
            }
        }else{//不是vip
            holder.setGone(R.id.tv_vip_flag,false);
            holder.setGone(R.id.tv_adv_flag,false);
        }

        /*根据ranking展示角标*/
        ImageView iv_ranking = holder.getView(R.id.iv_ranking);
        // A ranking of 0 hides both badge views. Rankings 1 and 2 hide the text badge and show
        // iv_ranking with their own mipmap. Any other value leaves both views as they are.
        switch (bean.getRanking()){
            case 0:
                holder.setGone(R.id.tv_ranking,false);
                holder.setGone(R.id.iv_ranking,false);
                break;
            case 1:
                holder.setGone(R.id.tv_ranking,false);
                holder.setGone(R.id.iv_ranking,true);
                ImageLoadHelper.loadImage("",iv_ranking,R.mipmap.ic_ranking_sheng);
                break;
            case 2:
                holder.setGone(R.id.tv_ranking,false);
                holder.setGone(R.id.iv_ranking,true);
                ImageLoadHelper.loadImage("",iv_ranking,R.mipmap.ic_ranking_jiang);
                break;
            default:
                break;
        }
    }
}
