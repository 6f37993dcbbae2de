/*
 * Binds home module detail entries into the item_new_home_complete_layout row. Each entry holds a
 * novel, and the row shows that novel's cover, score, name and formatted hot count.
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

public class NewHomeCompleteAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {
	public NewHomeCompleteAdapter(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
		super(R.layout.item_new_home_complete_layout, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
		bindCompleteItem(helper, item);
	}

	protected void bindCompleteItem(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean bean) {
		NovelCoverView mNcImg = helper.getView(R.id.nc_img);
		// Entries without a novel skip binding entirely, so none of the row's views are set for
		// them.
		if (bean.getNovel() != null) {
			BookItemBean item = bean.getNovel();
			mNcImg.setNovelData(item);
			// String.valueOf turns the score into text, so setText receives text rather than a
			// number.
			helper.setText(R.id.tv_score, String.valueOf(item.getScore()))
					.setText(R.id.tv_name, item.getName())
					.setText(R.id.tv_see_numbers, StringUtils.formatNum(item.getHot()));
		}
	}
}
