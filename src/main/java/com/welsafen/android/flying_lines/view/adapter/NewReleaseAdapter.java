/*
 * Binds book items into rows showing a cover, the name, the latest chapter line and the category,
 * using a layout chosen by the caller.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewReleaseAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {
    /**
     * The layout passed in must contain the four view ids read in bindReleaseItem, since each view
     * is used without a null check.
     */
    public NewReleaseAdapter(int layoutResId, List data) {
        super(layoutResId, data);


    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, BookItemBean o) {
        bindReleaseItem(helper, o);
    }

    /**
     * 绑定item内容
     *
     * @param holder   控件容器
     * @param bookBean 数据bean
     */
    @SuppressLint("CheckResult")
    protected void bindReleaseItem(final BaseViewHolder holder, BookItemBean bookBean) {
        NovelCoverView mIvBookPic = holder.getView(R.id.iv_book_pic);
        TextView mTvBookName = holder.getView(R.id.tv_book_name);
        TextView mTvBookChapter = holder.getView(R.id.tv_home_release_chapter);
        TextView mTVBookCategory = holder.getView(R.id.tv_book_category);
        // The book bean is used without a null check, so every list entry must be non-null.
        mIvBookPic.setNovelData(bookBean);
        mTvBookName.setText(bookBean.getName());
        // Built as "Chapter N: title", so latest chapter 12 titled Dawn gives "Chapter 12: Dawn".
        mTvBookChapter.setText("Chapter " + bookBean.getLatestChapterNumber() + ": " + bookBean.getLatestChapterTitle());
        mTVBookCategory.setText(bookBean.getCategory());


    }

}
