/*
 * Binds free books for members, one row each: cover, name, score, category, an optional second
 * tag, and view, subscriber and chapter counts. setTotal gives the full result count so that the
 * last loaded row keeps its bottom line when more rows remain.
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

public class VipFreeBookAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    public VipFreeBookAdapter(List data) {
        super(R.layout.item_vip_free_book_list, data);
    }

    /**
     * Same rule as the advance list: zero means no total, e.g. with 10 rows loaded and a total of
     * 25 position 9 keeps its line, and with a total of 0 the line is gone.
     */
    private int mTotal;

    public void setTotal(int total) {
        mTotal = total;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindBook(helper, item);
    }

    @SuppressLint("CheckResult")
    protected void bindBook(final BaseViewHolder helper, BookItemBean bookBean) {

        // Bottom line is hidden on the last item unless more items remain beyond the loaded data
        if( mTotal==0 )
            helper.setGone(R.id.v_bottom_line, helper.getAdapterPosition() < mData.size()-1 );
        else
            helper.setGone(R.id.v_bottom_line, helper.getAdapterPosition() < mData.size()-1 || mTotal>mData.size() );

        NovelCoverView ivBook = helper.getView(R.id.iv_book_img);
        TextView tvBookName = helper.getView(R.id.tv_book_name);
        TextView tvRatingNum = helper.getView(R.id.tv_rating_num);
        TextView tvbookCategory = helper.getView(R.id.tv_book_category);
        View view = helper.getView(R.id.view_book_category);
        TextView tvbookShowMtl = helper.getView(R.id.tv_book_category_2);
        ivBook.setNovelData(bookBean);
        tvBookName.setText(bookBean.getName());
        tvRatingNum.setText(bookBean.getScore()+"");
        tvbookCategory.setText(bookBean.getCategory());


        // isOriginal picks a second tag: 3 shows "MTL", 4 shows "Horror&Mystery", and any other
        // value hides both the divider view and the tag, which a row recycled from a tagged book
        // needs.
        if(bookBean.getIsOriginal() == 3){
            view.setVisibility(View.VISIBLE);
            tvbookShowMtl.setVisibility(View.VISIBLE);
            tvbookShowMtl.setText("MTL");
        }else if (bookBean.getIsOriginal() == 4){
            view.setVisibility(View.VISIBLE);
            tvbookShowMtl.setVisibility(View.VISIBLE);
            tvbookShowMtl.setText("Horror&Mystery");
        }else {
            view.setVisibility(View.GONE);
            tvbookShowMtl.setVisibility(View.GONE);
        }
        // All three counts go through StringUtils.formatNum, so their display format is decided
        // there, not here.
        helper.setText(R.id.tv_book_browse_num, StringUtils.formatNum(bookBean.getHot()));
        helper.setText(R.id.tv_book_collection_num, StringUtils.formatNum(bookBean.getSubscribers()));
        helper.setText(R.id.tv_book_chapter_num, StringUtils.formatNum(bookBean.getTotalChapterNumber()));
    }
}
