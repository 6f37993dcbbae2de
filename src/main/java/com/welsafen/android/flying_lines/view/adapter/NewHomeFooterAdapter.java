/*
 * Fills item_new_home_footer_layout rows from BookItemBean items through BaseQuickAdapter, with
 * convert handing each row to bindFooterItem.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewHomeFooterAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    public NewHomeFooterAdapter(@Nullable List<BookItemBean> data) {
        super(R.layout.item_new_home_footer_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookItemBean item) {
        bindFooterItem(helper, item);
    }

    /**
     * A null item leaves the row's views as previously bound. Otherwise it sets the cover, the
     * name, the description passed through StringUtils.stripHtml, the score, and the hot count
     * formatted by StringUtils.formatNum. The category goes into the tv_author view. The method is
     * protected, so a subclass can override the binding.
     */
    protected void bindFooterItem(BaseViewHolder holder, BookItemBean item) {
        if (item != null) {
            NovelCoverView mCovereView = (NovelCoverView) holder.getView(R.id.iv_home_limit_free);
            mCovereView.setNovelData(item);
            holder.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_text, StringUtils.stripHtml(item.getDescription()))
                    .setText(R.id.tv_score, String.valueOf(item.getScore()))
                    .setText(R.id.tv_see_numbers, StringUtils.formatNum((item.getHot())))
                    .setText(R.id.tv_author, item.getCategory());
        }
    }
}
