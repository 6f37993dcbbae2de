/*
 * Fills a grid of recommended books with a cover and a name, sizing each cover from the screen
 * width. It reports at most three items, so only the first three books in the list are ever shown.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class ComicRecommendAdapter extends BaseQuickAdapter {

    public ComicRecommendAdapter(int resId, List list) {
        super(resId, list);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void convert(BaseViewHolder holder, Object o) {
        bindRecommendBook(holder, (BookItemBean) o);
    }

    @SuppressLint("CheckResult")
    protected void bindRecommendBook(BaseViewHolder helper, BookItemBean item) {

        NovelCoverView cover = helper.getView(R.id.iv_recommend_book_pic);
        TextView name = helper.getView(R.id.tv_recommend_book_name);
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        // The cover width is the screen width minus two 40dp margins, divided by three. For
        // example, a 1080-pixel screen where 40dp is 120 pixels gives (1080 − 240) / 3 = 280.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 40) * 2) / 3;
        cover.setLayoutParams(layoutParams);
        // A null book keeps the new cover width but leaves the previous name and cover in place.
        if (item != null) {
            name.setText(item.getName());
            cover.setNovelData(item);
        }
    }

    @Override
    public int getItemCount() {

        // The count is capped at three. For example, a list of 5 books reports 3, and a list of 2
        // reports 2.
        int count = super.getItemCount();
        return count < 3 ? count : 3;
    }
}
