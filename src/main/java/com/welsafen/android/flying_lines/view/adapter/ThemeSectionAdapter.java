/*
 * Binds book cards for a theme section using the fixed layout item_theme_section_layout. Each card
 * shows the cover through NovelCoverView, the score, name and category, and counts for hot,
 * chapters and subscribers, each formatted by StringUtils.formatNum. A second tag after the author
 * line appears for only two values of isOriginal.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

public class ThemeSectionAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {
    public ThemeSectionAdapter() {
        super(R.layout.item_theme_section_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindThemeItem(helper, item);
    }

    /**
     * 绑定项
     */
    protected void bindThemeItem(BaseViewHolder helper, BookItemBean item) {
        ((NovelCoverView) helper.getView(R.id.nv_img)).setNovelData(item);
        // tv_author receives the category, not an author name.
        helper.setText(R.id.tv_score, String.valueOf(item.getScore()))
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_author, item.getCategory())
                .setText(R.id.tv_see_numbers, StringUtils.formatNum(item.getHot()))
                .setText(R.id.tv_chapter_numbers, StringUtils.formatNum(item.getTotalChapterNumber()))
                .setText(R.id.tv_collection_numbers, StringUtils.formatNum(item.getSubscribers()));
        View view_author = helper.getView(R.id.view_author);
        TextView tv_author_2 = helper.getView(R.id.tv_author_2);
        // isOriginal 3 shows "MTL" and 4 shows "Horror&Mystery", and both also show the divider
        // view. Any other value hides both views, which also clears a tag left on a reused row.
        if (item.getIsOriginal() == 3) {
            view_author.setVisibility(View.VISIBLE);
            tv_author_2.setVisibility(View.VISIBLE);
            tv_author_2.setText("MTL");
        } else {
            if (item.getIsOriginal() == 4) {
                view_author.setVisibility(View.VISIBLE);
                tv_author_2.setVisibility(View.VISIBLE);
                tv_author_2.setText("Horror&Mystery");
            } else {
                view_author.setVisibility(View.GONE);
                tv_author_2.setVisibility(View.GONE);
            }
        }
    }
}
