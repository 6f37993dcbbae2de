/*
 * Binds every entry in the list, with no cap on the count, into a cell showing the novel's cover,
 * its name and its hot count formatted by StringUtils.formatNum.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewHomeTrendingAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {
    public NewHomeTrendingAdapter(@Nullable List data) {
        super(R.layout.item_new_home_trending_layout, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean o) {
        bindTrendingItem(helper, o);
    }



    /**
     * 绑定item内容
     *
     * @param holder   控件容器
     * @param itemBean 数据bean
     */
    protected void bindTrendingItem(final BaseViewHolder holder, final NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean itemBean) {
        NovelCoverView mIvTrendingCover = holder.getView(R.id.nc_img);
        // An entry whose novel is null is skipped, so the cover and texts keep their previous
        // contents.
        if(itemBean.getNovel() != null){
            BookItemBean novel = itemBean.getNovel();
            mIvTrendingCover.setNovelData(novel);
            // setText returns the holder, so the name and hot count are set in one chained call.
            holder.setText(R.id.tv_book_name, novel.getName())
                    .setText(R.id.tv_see_numbers, StringUtils.formatNum(novel.getHot()));

        }


    }
}
