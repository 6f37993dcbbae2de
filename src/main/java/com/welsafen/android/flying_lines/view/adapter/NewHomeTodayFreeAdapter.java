/*
 * Binds novel entries into cells showing a cover, the novel name and a formatted hot count, and
 * never shows more than three cells whatever the list size.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewHomeTodayFreeAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {
    public NewHomeTodayFreeAdapter(@Nullable List data) {
        super(R.layout.item_new_home_today_free_layout, data);


    }

    @Override
    public int getItemCount() {
        // A list of five shows its first three entries, a list of two shows both, and an empty
        // list shows nothing.
        return super.getItemCount() < 3 ? super.getItemCount() :3;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean o) {
        bindFreeItem(helper, o);
    }



    /**
     * 绑定item内容
     *
     * @param holder   控件容器
     * @param itemBean 数据bean
     */
    protected void bindFreeItem(final BaseViewHolder holder, final NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean itemBean) {
        NovelCoverView mIvThemeImg = holder.getView(R.id.iv_home_limit_free);

        // An entry with no novel leaves the cover and both texts unchanged.
        if(itemBean.getNovel() != null){
            // Uses the two-argument setNovelData with false, where the theme, trending and
            // top-picks adapters use the one-argument form.
            mIvThemeImg.setNovelData(itemBean.getNovel(),false);
            holder.setText(R.id.tv_book_name, itemBean.getNovel().getName());
            holder.setText(R.id.tv_see_numbers, StringUtils.formatNum(itemBean.getNovel().getHot()));

        }


    }
}
