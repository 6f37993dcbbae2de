/*
 * Shows a small grid of novel entries taken from the list after its first element, each cell with
 * a cover, the novel name, a formatted hot count and the score. getItemCount caps the count, and
 * bindSectionItem reads mData directly at the holder's layout position plus one instead of using
 * the item the library passes in, so the two methods must keep the same one-entry offset.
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

public class NewHomeThemeSectuionAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {
    public NewHomeThemeSectuionAdapter(@Nullable List data) {
        super(R.layout.item_new_home_theme_section_layout, data);


    }

    /**
     * Worked values: five entries give min(3, 4) = 3 cells, two entries give 1, and one entry or
     * an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        // Entry 0 is drawn in the header card, so the grid shows the entries after it, at most
        // three rows.
        return Math.max(0, Math.min(3, super.getItemCount() - 1));
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean o) {
        bindSectionItem(helper, o);
    }



    /**
     * 绑定item内容
     *
     * @param holder   控件容器
     * @param itemBean 数据bean
     */
    protected void bindSectionItem(final BaseViewHolder holder, final NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean itemBean) {
        NovelCoverView mIvThemeImg = holder.getView(R.id.nc_img);
        if(mData!=null&&mData.size()>0){
            // Layout position 0 reads entry 1, so with entries A, B, C, D the cells show B, C and
            // D; the itemBean argument is not read.
            int position=holder.getLayoutPosition()+1;
            // Clamps the shifted index into the list.
            if(position>mData.size()-1){
                position=mData.size()-1;
            }
            if(position<0){
                position=0;
            }
            // A null entry, or one without a novel, leaves the cell's views as they were.
            if(mData.get(position)!=null&&mData.get(position).getNovel() != null){
                NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean itemBeanPosition= mData.get(position);
                BookItemBean novel = itemBeanPosition.getNovel();
                mIvThemeImg.setNovelData(novel);
                holder.setText(R.id.tv_book_name, novel.getName())
                        .setText(R.id.tv_see_numbers, StringUtils.formatNum(novel.getHot()))
                        .setText(R.id.tv_score, String.valueOf(novel.getScore()));
            }
        }


    }
}
