/*
 * Binds home-module detail entries into the item_new_home_free_vip_library layout, using the same
 * cover, name and hot-count binding as NewHomeFreeVIPLibrary but with no row cap. It also holds a
 * selected index, whose setter rebinds every row, and an optional position callback.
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

public class NewHomeNewArrivaisAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {

    private int mSelectPosition = 0;

    private OnClickListener mOnClickListener;

    public NewHomeNewArrivaisAdapter(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
        super(R.layout.item_new_home_free_vip_library, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        bindNewArrivalItem(helper, item);
    }

    /**
     * Stores the index, then calls notifyDataSetChanged so RecyclerView rebinds every visible row.
     */
    public void setSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    protected void bindNewArrivalItem(BaseViewHolder holder, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView mCovereView = holder.getView(R.id.iv_home_free_vip_library_cover);
        // When there is no novel, the cover view is still fetched, but the row keeps whatever it
        // showed before.
        if (item.getNovel() != null) {
            mCovereView.setNovelData(item.getNovel());
            holder.setText(R.id.tv_book_name, item.getNovel().getName());
            holder.setText(R.id.tv_see_numbers, StringUtils.formatNum(item.getNovel().getHot()));
        }
    }

    /**
     * A single-method callback that takes a row position; setOnClickListener stores one instance,
     * replacing any earlier listener.
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}
