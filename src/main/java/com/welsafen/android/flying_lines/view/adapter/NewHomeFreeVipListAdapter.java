/*
 * Fills item_home_free_vip_list rows with one cover per detail entry, for every entry the base
 * adapter reports, with no row cap. convert delegates to bindFreeVipListItem.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

//首页免费VIP列表
public class NewHomeFreeVipListAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {

    public NewHomeFreeVipListAdapter(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
        super(R.layout.item_home_free_vip_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        bindFreeVipListItem(helper, item);
    }

    protected void bindFreeVipListItem(BaseViewHolder holder, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView mCovereView = (NovelCoverView) holder.getView(R.id.iv_home_limit_free);
        // Only the cover is set, and the entry's novel is passed on exactly as returned, null
        // included. How a null novel renders is left to NovelCoverView.
        mCovereView.setNovelData(item.getNovel());
    }
}
