/*
 * Binds one ranked row per home-module detail entry: cover, rank number, name, score, formatted
 * hot count and category flag. A rank badge background is chosen from the rank text. convert
 * delegates to bindPopularItem.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewHomePopularAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {

    public NewHomePopularAdapter(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
        super(R.layout.item_new_home_popular_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        bindPopularItem(helper, item);
    }

    protected void bindPopularItem(BaseViewHolder holder, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView mCovereView = holder.getView(R.id.iv_home_limit_free);
        ImageView mIvHomeLimitFree = holder.getView(R.id.iv_flag);
        // An entry with no novel leaves the row's views as previously bound.
        if (item.getNovel() != null) {
            BookItemBean novel = item.getNovel();
            mCovereView.setNovelData(novel);
            TextView view = holder.getView(R.id.tv_rank_num);
            // The rank shown is getSort() converted to text, and the badge choice below compares
            // that text rather than the number.
            view.setText(String.valueOf(novel.getSort()));
            holder.setText(R.id.tv_name, novel.getName());
            holder.setText(R.id.tv_score, String.valueOf(novel.getScore()));
            holder.setText(R.id.tv_see_numbers, StringUtils.formatNum(novel.getHot()));

            // Ranks "1", "2" and "3" get ic_new_home_popular_rank. Any other text, such as "4" or
            // "10", gets ic_new_home_popular_rank2.
            if (view.getText().equals("1") || view.getText().equals("2") || view.getText().equals("3")) {
                view.setBackgroundResource(R.mipmap.ic_new_home_popular_rank);
            } else {
                view.setBackgroundResource(R.mipmap.ic_new_home_popular_rank2);
            }
            holder.setGone(R.id.tv_category_flag, true);
            holder.setText(R.id.tv_category_flag, novel.getCategory());
        }

    }
}
