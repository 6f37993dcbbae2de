/*
 * Binds book items into recycler rows. Each row shows the name; the hot, chapter and subscriber
 * counts through formatNum; the score and category; an extra category label chosen by the original
 * flag; and the cover through NovelCoverView. A single fixed tag id switches the row to an off-tag
 * marker and a different cover call.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewBookListAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {
    public NewBookListAdapter(int layoutResId, List<BookItemBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindBookItem(helper, item);
    }

    @SuppressLint("CheckResult")
    protected void bindBookItem(BaseViewHolder helper, BookItemBean item) {
        NovelCoverView coverImage = helper.getView(R.id.iv_book_pic);
        TextView bookName = helper.getView(R.id.tv_book_name);
        TextView ratingNum = helper.getView(R.id.tv_rating_num);
        TextView bookCategory = helper.getView(R.id.tv_book_category);
        TextView bookBrowseNum = helper.getView(R.id.tv_book_browse_num);
        TextView bookCollectionNum = helper.getView(R.id.tv_book_collection_num);
        TextView bookChapterNum = helper.getView(R.id.tv_book_chapter_num);
        View mView = helper.getView(R.id.view_book_category);
        TextView mCategoryId = helper.getView(R.id.tv_book_category_2);
        bookName.setText(item.getName());
        bookBrowseNum.setText(StringUtils.formatNum(item.getHot()));
        bookChapterNum.setText(StringUtils.formatNum(item.getTotalChapterNumber()));
        bookCollectionNum.setText(StringUtils.formatNum(item.getSubscribers()));
        // Appending an empty string turns the score into text, so setText receives text rather
        // than a number.
        ratingNum.setText(item.getScore() + "");
        bookCategory.setText(item.getCategory());

        // Original flag 3 shows the "MTL" label and flag 4 the "Horror&Mystery" label, each with
        // its divider view; any other value hides both. Every branch sets both visibilities, so a
        // recycled row never keeps a stale label.
        if (item.getIsOriginal() == 3) {
            mView.setVisibility(View.VISIBLE);
            mCategoryId.setVisibility(View.VISIBLE);
            mCategoryId.setText("MTL");
        } else if(item.getIsOriginal() == 4){
            mView.setVisibility(View.VISIBLE);
            mCategoryId.setVisibility(View.VISIBLE);
            mCategoryId.setText("Horror&Mystery");
        }else {
            mView.setVisibility(View.GONE);
            mCategoryId.setVisibility(View.GONE);
        }

        // For this tag id, setGone with true shows the off-tag marker and the cover is bound
        // through the two-argument setNovelData with false. Every other tag hides the marker and
        // uses the one-argument form.
        if (item.getTagId() == 1246) {//下架该tagId的标签，固定写死
            helper.setGone(R.id.iv_off_tag, true);
            coverImage.setNovelData(item, false);
        } else {
            helper.setGone(R.id.iv_off_tag, false);
            coverImage.setNovelData(item);
        }
    }


}
