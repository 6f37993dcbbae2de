package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

/**
 * Reports at most three rows, limited by the data size.
 */
public class NewHomeMtlAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    public NewHomeMtlAdapter(@Nullable List<BookItemBean> data) {
        super(R.layout.item_new_home_mtl_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookItemBean item) {
        this.bindMtlItem(helper, item);
    }

    protected void bindMtlItem(BaseViewHolder helper, BookItemBean item) {
        NovelCoverView mCoverView = helper.getView(R.id.nc_img);
        mCoverView.setNovelData(item);
        helper.setText(R.id.tv_name, item.getName());
    }

    @Override
    public int getItemCount() {
        // Limit to the data size so the base adapter never fetches a missing index.
        return Math.min(3, getData().size());
    }

}
