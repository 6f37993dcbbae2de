/*
 * Binds latest-update rows from BookItemBean: a cover, the name, a rating shown as stars and as
 * text, and the newest chapter line. The caller chooses the layout, which must contain every id
 * looked up in bindLatestUpdateItem.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.CustomRatingBar;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class LatestUpdateAdapter extends BaseQuickAdapter<BookItemBean,BaseViewHolder> {

    public LatestUpdateAdapter(int layoutResId, @Nullable List<BookItemBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookItemBean item) {
        bindLatestUpdateItem(helper,item);
    }

    @SuppressLint("CheckResult")
    protected void bindLatestUpdateItem(@NonNull BaseViewHolder helper, BookItemBean item){
        NovelCoverView novelCoverView = helper.getView(R.id.iv_book_pic);
        TextView tv_book_name = helper.getView(R.id.tv_book_name);
        CustomRatingBar ratingBar = helper.getView(R.id.rating_bar_book);
        TextView tv_book_rating = helper.getView(R.id.tv_rating_num);
        TextView tv_update_chapter = helper.getView(R.id.tv_book_chapter);

        novelCoverView.setNovelData(item);
        tv_book_name.setText(item.getName());

        ratingBar.setRating(StringUtils.formatScore(item.getScore()));
        tv_book_rating.setText(item.getScore()+"");
        // Joins the number and title with fixed separators: chapter 5 titled Return reads
        // "Chapter: 5: Return".
        tv_update_chapter.setText("Chapter: "+item.getLatestChapterNumber()+": "+item.getLatestChapterTitle());
    }
}
