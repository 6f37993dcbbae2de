/*
 * Binds book items into the item_new_home_bl_romance_layout row, showing the cover through
 * NovelCoverView, the name, and the hot count formatted by StringUtils.formatNum. The constructor
 * fixes the row layout, so only the list varies between instances.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewHomeBlRomanceAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {
	public NewHomeBlRomanceAdapter(@Nullable List<BookItemBean> data) {
		super(R.layout.item_new_home_bl_romance_layout, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, BookItemBean item) {
		bindBlRomanceItem(helper, item);
	}

	protected void bindBlRomanceItem(BaseViewHolder helper, BookItemBean bean) {
		NovelCoverView mNcImg = helper.getView(R.id.nc_img);
		mNcImg.setNovelData(bean);
		// BaseViewHolder setters return the holder, so both text fields are set in one chain.
		helper.setText(R.id.tv_name, bean.getName())
				.setText(R.id.tv_see_numbers, StringUtils.formatNum(bean.getHot()));
	}
}
