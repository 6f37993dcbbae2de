/*
 * Binds books that offer chapters ahead of release, one row each, with cover, name, score,
 * popularity, category and the count of early chapters. setTotal supplies the full result count so
 * that the last loaded row can tell whether more rows follow.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class VipAdvanceBookAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    public VipAdvanceBookAdapter(List data) {
        super(R.layout.item_read_advance_book, data);
    }

    /**
     * Zero means no total was set, so only position decides the bottom line; e.g. with 10 rows
     * loaded and mTotal 25, position 9 keeps its line because 25 > 10, while with mTotal 0 it
     * loses it since 9 < 9 is false.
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


        NovelCoverView ivBook = helper.getView(R.id.iv_book_pic);
        ivBook.setNovelData(bookBean);

        helper.setText(R.id.tv_book_name,bookBean.getName());
        helper.setText(R.id.rating_bar_book,bookBean.getScore()+"");
        helper.setText(R.id.tv_book_browse_num, StringUtils.formatNum(bookBean.getHot()));
        helper.setText(R.id.tv_book_category, bookBean.getCategory()+"");
        String ch = "ch";
        // Plural only above one: 1 gives "1 ch. ahead", 3 gives "3 chs. ahead", and 0 gives "0 ch.
        // ahead".
        if( bookBean.getFirstLookMaxChapterNum()>1 )
            ch = "chs";
        helper.setText(R.id.tv_chapter_ahead, bookBean.getFirstLookMaxChapterNum()+" "+ch+". ahead");
        // Registers a child click, delivered through the adapter's item-child click listener
        // rather than as a row click.
        helper.addOnClickListener(R.id.iv_more_plan);
    }
}
