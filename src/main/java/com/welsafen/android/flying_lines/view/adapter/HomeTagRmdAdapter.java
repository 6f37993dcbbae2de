/*
 * Binds tag-recommendation rows, one BookItemBean per row: a cover, the name, a formatted
 * popularity count and a rating shown both as stars and as the raw score.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.CustomRatingBar;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class HomeTagRmdAdapter extends BaseQuickAdapter<BookItemBean,BaseViewHolder> {
    /**
     * The layout is fixed here, so callers supply only the data list.
     */
    public HomeTagRmdAdapter(List<BookItemBean> data) {
        super(R.layout.item_home_tag_reommend_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookItemBean item) {
        bindTagRecommendItem(helper,item);
    }

    /**
     * The star bar gets StringUtils.formatScore(score), while rating_bar_num shows the unformatted
     * score, so the two can differ in form. The hot count passes through StringUtils.formatNum.
     */
    protected void bindTagRecommendItem(@NonNull BaseViewHolder helper, BookItemBean item){
        NovelCoverView novelCoverView = helper.getView(R.id.iv_book_img);
        TextView tv_title = helper.getView(R.id.tv_book_name);
        TextView tv_browse = helper.getView(R.id.tv_book_browse);
        TextView rating_bar_num = helper.getView(R.id.rating_bar_num);
        CustomRatingBar rating_bar = helper.getView(R.id.rating_bar);

        novelCoverView.setNovelData(item);
        tv_title.setText(item.getName());
        tv_browse.setText(StringUtils.formatNum(item.getHot()));
        rating_bar.setRating(StringUtils.formatScore(item.getScore()));
        rating_bar_num.setText(item.getScore()+"");
    }
}
