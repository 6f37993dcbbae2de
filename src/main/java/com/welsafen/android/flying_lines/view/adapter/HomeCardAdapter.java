/*
 * Binds a book card showing cover, name, category and rating. The star bar gets the score after
 * StringUtils.formatScore, while the number beside it shows the score unchanged.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.CustomRatingBar;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class HomeCardAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindBookCard(helper, item);
    }

    public HomeCardAdapter(List<BookItemBean> data) {
        super(R.layout.item_home_card, data);
    }

    protected void bindBookCard(BaseViewHolder helper, BookItemBean item) {
        NovelCoverView ivHomeCard = helper.getView(R.id.iv_home_card);
        TextView tvHomeCardName = helper.getView(R.id.tv_home_card_name);
        TextView tvHomeCardIntro = helper.getView(R.id.tv_home_card_intro);
        TextView tvRatingNum = helper.getView(R.id.rating_bar_num);
        CustomRatingBar ratingBar = helper.getView(R.id.rating_bar_home_card);

        ivHomeCard.setNovelData(item);
        tvHomeCardName.setText(item.getName());
        tvHomeCardIntro.setText(item.getCategory());
        // The bar and the label read the same score, but only the bar's value goes through
        // formatScore, so the two can differ in form.
        ratingBar.setRating(StringUtils.formatScore(item.getScore()));
        tvRatingNum.setText(item.getScore()+"");
    }
}
