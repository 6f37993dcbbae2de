/*
 * Shows at most three books in a quick-adapter list, each row binding a cover, the book name and a
 * formatted popularity count from one BookItemBean.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class HomeLimitFreeAdapter extends BaseQuickAdapter<BookItemBean,BaseViewHolder> {
    @Override
    public int getItemCount() {
        // Caps the row count at three and passes smaller counts through unchanged: five books give
        // 3 rows, and two books give 2.
        return super.getItemCount()<3?super.getItemCount():3;
    }

    public HomeLimitFreeAdapter(List<BookItemBean> data) {
        super(R.layout.item_home_limit_free, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookItemBean item) {
        bindLimitFreeItem(helper,item);
    }

    /**
     * The hot count goes through StringUtils.formatNum before it is shown, and every view id must
     * exist in item_home_limit_free.
     */
    protected void bindLimitFreeItem(@NonNull BaseViewHolder helper, BookItemBean item){
        NovelCoverView novelCoverView = helper.getView(R.id.iv_home_limit_free);
        TextView tv_title = helper.getView(R.id.tv_book_name);
        TextView tv_browse = helper.getView(R.id.tv_book_browse);

        novelCoverView.setNovelData(item);
        tv_title.setText(item.getName());
        tv_browse.setText(StringUtils.formatNum(item.getHot()));
    }
}
