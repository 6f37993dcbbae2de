/*
 * Shows at most three limited-discount books. Each row gets the cover view, the name and the
 * category, and getItemCount caps the row count at three.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class HomeLimitDiscountAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

	public HomeLimitDiscountAdapter(List<BookItemBean> data) {
		super(R.layout.item_home_limit_discount, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, BookItemBean item) {
		bindLimitDiscountBook(helper, item);
	}

	@Override
	public int getItemCount() {
		// Takes the smaller of the base count and 3. For example, 5 items show 3 rows and 2 items
		// show 2 rows. The cap applies to the base adapter's full count, not just the data list.
		return super.getItemCount() < 3 ? super.getItemCount() : 3;
	}

	protected void bindLimitDiscountBook(BaseViewHolder helper, BookItemBean item) {
		NovelCoverView ivHomeLimitFree = helper.getView(R.id.iv_home_limit_free);
		TextView tvBookName = helper.getView(R.id.tv_book_name);
		TextView tvCategory = helper.getView(R.id.tv_book_category);

		ivHomeLimitFree.setNovelData(item);
		tvBookName.setText(item.getName());
		tvCategory.setText(item.getCategory());
	}
}
