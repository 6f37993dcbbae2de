/*
 * Shows free-VIP books as cover views only. Each row passes the whole book bean to NovelCoverView,
 * which draws it.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class HomeFreeVipListAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindFreeVipBook(helper,item);
    }

    public HomeFreeVipListAdapter(@Nullable List<BookItemBean> data) {
        super(R.layout.item_home_free_vip_list, data);
    }

    /**
     * No other fields are bound. Everything visible in a row comes from what NovelCoverView does
     * with the bean.
     */
    protected void bindFreeVipBook(BaseViewHolder helper, BookItemBean item) {
        NovelCoverView ivHomeLimitFree = helper.getView(R.id.iv_home_limit_free);
        ivHomeLimitFree.setNovelData(item);
    }
}
