/*
 * Binds up to three home-module detail entries into item_mass_unlock_20_off rows, each showing a
 * cover, the book name and a formatted chapter count. convert delegates to bindMassUnlock20Item.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewHomeMassUnLock20OfFAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {


    public NewHomeMassUnLock20OfFAdapter(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
        super(R.layout.item_mass_unlock_20_off, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        this.bindMassUnlock20Item(helper, item);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at 3 and passes smaller counts through unchanged. For example, 1
        // stays 1 and 7 becomes 3.
        return super.getItemCount() < 3 ? super.getItemCount() : 3;
    }

    protected void bindMassUnlock20Item(BaseViewHolder holder, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {

        if (item.getNovel() != null) {
            BookItemBean novel = item.getNovel();
            NovelCoverView mCovereView = (NovelCoverView) holder.getView(R.id.iv_home_limit_free);
            // Uses the two-argument setNovelData overload with false, unlike the single-argument
            // call in the other row adapters here.
            mCovereView.setNovelData(novel, false);
            holder.setText(R.id.tv_book_name, novel.getName());
            // tv_see_numbers shows the total chapter number here, not the hot count. An entry with
            // no novel leaves the row untouched.
            holder.setText(R.id.tv_see_numbers, StringUtils.formatNum(novel.getTotalChapterNumber()));
        }
    }
}
