/*
 * Binds home-module detail entries into rows showing a cover, a book name and a formatted hot
 * count, and shows at most three rows. convert passes each entry to bindFreeVipLibraryItem.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewHomeFreeVIPLibrary extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {

    public NewHomeFreeVIPLibrary(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
        super(R.layout.item_new_home_free_vip_library, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        bindFreeVipLibraryItem(helper, item);
    }

    @Override
    public int getItemCount() {
        // Caps whatever total the base class reports at 3, and smaller totals pass through
        // unchanged. For example, five entries show three rows and two entries show two.
        return super.getItemCount() < 3 ? super.getItemCount() : 3;
    }

    protected void bindFreeVipLibraryItem(BaseViewHolder holder, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView mCovereView = holder.getView(R.id.iv_home_free_vip_library_cover);
        // The cover view is looked up before the check. An entry without a novel leaves the row's
        // cover and texts as they were.
        if (item.getNovel() != null) {
            mCovereView.setNovelData(item.getNovel());
            holder.setText(R.id.tv_book_name, item.getNovel().getName());
            holder.setText(R.id.tv_see_numbers, StringUtils.formatNum(item.getNovel().getHot()));
        }
    }
}
