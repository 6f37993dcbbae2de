/*
 * Shows recommended books as an endless looping list: the item count is Integer.MAX_VALUE and
 * positions wrap around the real data with modulo. getItem and getItemViewType both reduce the
 * position, so the same few books repeat as the user scrolls. Each row shows the cover, name,
 * formatted popularity count and category.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class BookDialogRmdAdapter extends BaseQuickAdapter {

    
    public Context context = mContext;


    public BookDialogRmdAdapter(List data) {
        super(R.layout.item_book_dialog_rmd_list, data);
    }

    /**
     * Position 12 over 5 books returns the book at index 2; an empty list makes the modulo divide
     * by zero and throw.
     */
    @Override
    @Nullable
    public BookItemBean getItem(int position) {
        return (BookItemBean) getData().get(position % getData().size());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDialogItem(helper, (BookItemBean) item);
    }


    /**
     * Headers are counted so wrapped positions land inside the real header-plus-data range; the
     * zero guard keeps an empty adapter from dividing by zero.
     */
    @Override
    public int getItemViewType(int position) {
        int realCount = getHeaderLayoutCount() + getData().size();
        return super.getItemViewType(position % (realCount <= 0 ? 1 : realCount));
    }

    /**
     * Reported as practically endless so the list can keep scrolling while binding repeats the
     * real items.
     */
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }


    protected void bindDialogItem(BaseViewHolder helper, BookItemBean bean) {
        NovelCoverView ivPic = helper.getView(R.id.iv_book_img);
        TextView tvName = helper.getView(R.id.tv_book_name);
        TextView tvClick = helper.getView(R.id.tv_book_browse);
        TextView tvLabel = helper.getView(R.id.tv_book_category);


        ivPic.setNovelData(bean);
        tvName.setText(bean.getName());
        tvClick.setText(StringUtils.formatNum(bean.getHot()));
        // Concatenating with "" turns a null category into the text "null" rather than throwing.
        tvLabel.setText("" + bean.getCategory());
    }
}
