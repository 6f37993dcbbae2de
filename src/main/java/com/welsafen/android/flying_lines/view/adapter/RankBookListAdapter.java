/*
 * Renders ranked books in a layout chosen by the caller, filling in cover, name, category,
 * translator, a count and a rank marker on each row. convert passes straight to convertRankBook,
 * which picks the count from the book's rank basis and the marker from its ranking.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.TypefaceUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class RankBookListAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    public RankBookListAdapter(int layoutResId, List<BookItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        convertRankBook(helper, item);
    }

    @SuppressLint("CheckResult")
    protected void convertRankBook(BaseViewHolder holder, BookItemBean bean) {
        // All eight views are looked up by id, so the layout given to the constructor must define
        // every one of them.
        ImageView ivRank = holder.getView(R.id.iv_book_rank);
        TextView tvRankNo = holder.getView(R.id.tv_rank_no);
        NovelCoverView ivBookPic = holder.getView(R.id.iv_book_pic);
        TextView tvBookName = holder.getView(R.id.tv_book_name);
        TextView tvBookTag = holder.getView(R.id.tv_book_tag);
        TextView tvBookTranslator = holder.getView(R.id.tv_book_translator);
        TextView tvRankBy = holder.getView(R.id.tv_book_rank_by);
        TextView tvRankNum = holder.getView(R.id.tv_book_rank_num);


        ivBookPic.setNovelData(bean);
        tvBookName.setText(bean.getName());
        tvBookTag.setText(bean.getCategory());
        tvBookTranslator.setText(bean.getTranslatorName());
        // A rankBy of 1 shows the number of gifts received, and any other value shows the vote
        // count; the label text follows the same choice.
        if (bean.getRankBy() == 1) {
            tvRankNum.setText(bean.getRewardsNumber() + "");
            tvRankBy.setText("Gifts");
        } else {
            tvRankNum.setText(bean.getVoteNumber() + "");
            tvRankBy.setText("Votes");
        }
        TypefaceUtils.setTypeface(tvRankNum);
        // Places 1 to 3 get a medal image instead of a number; INVISIBLE rather than GONE keeps
        // the hidden view's space, so rows stay aligned.
        if (bean.getRanking() == 1) {
            tvRankNo.setVisibility(View.INVISIBLE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.mipmap.ic_rank_one);
        } else if (bean.getRanking() == 2) {
            ivRank.setImageResource(R.mipmap.ic_rank_two);
            tvRankNo.setVisibility(View.INVISIBLE);
            ivRank.setVisibility(View.VISIBLE);
        } else if (bean.getRanking() == 3) {
            ivRank.setImageResource(R.mipmap.ic_rank_three);
            tvRankNo.setVisibility(View.INVISIBLE);
            ivRank.setVisibility(View.VISIBLE);
        } else {
            // Any other ranking shows a two-digit number instead, e.g. 7 becomes "07" and 12 stays
            // "12", and the medal view is hidden.
            ivRank.setImageResource(R.mipmap.ic_rank_one);
            tvRankNo.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.INVISIBLE);
            tvRankNo.setText(String.format("%02d",bean.getRanking()));
            TypefaceUtils.setTypeface(tvRankNo);
        }

    }
}
