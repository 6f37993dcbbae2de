/*
 * Binds one fan ranking entry per row: a two-digit rank in a custom typeface, the avatar with a
 * default placeholder, the user name and the total score.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.FansListBean;
import com.welsafen.android.flying_lines.util.TypefaceUtils;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<FansListBean.DataBean.FansRankingsBean,BaseViewHolder> {

    public FansListAdapter(int layoutResId, List<FansListBean.DataBean.FansRankingsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FansListBean.DataBean.FansRankingsBean item) {
        bindFansRanking(helper,item);
    }
    
    @SuppressLint("CheckResult")
    protected void bindFansRanking(BaseViewHolder helper, FansListBean.DataBean.FansRankingsBean item) {

        // The views are looked up before the null check. A null item leaves them showing whatever
        // the recycled row was last bound with.
        TextView tvFansRank = helper.getView(R.id.tv_fans_rank);
        ImageView userAvatar = helper.getView(R.id.iv_user_avatar);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvFansScore = helper.getView(R.id.tv_fans_score);

        if(item!=null){

            // %02d pads single digits, so rank 7 shows as "07" and rank 12 stays "12".
            tvFansRank.setText(String.format("%02d",item.getRanking()));
            TypefaceUtils.setTypeface(tvFansRank);
            ImageLoadHelper.loadImage(item.getUserAvatar(), userAvatar, R.mipmap.default_profile_avatar);
            tvUserName.setText(item.getUserName());
            tvFansScore.setText(item.getTotalScore()+"");
        }
        
    }
}
