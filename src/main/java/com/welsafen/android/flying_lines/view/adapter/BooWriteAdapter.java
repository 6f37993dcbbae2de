/*
 * Adapter over a raw list whose items are cast to String in convert and handed to bindWriteItem,
 * which looks up the cover, name, chapter and edit-date views of the caller-supplied layout.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;

import java.util.List;

public class BooWriteAdapter extends BaseQuickAdapter {

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any list element that is not a String throws ClassCastException here during binding.
        bindWriteItem(helper, (String) item);
    }

    public BooWriteAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    protected void bindWriteItem(BaseViewHolder helper, String bean) {

        ImageView ivPic = helper.getView(R.id.iv_book_pic);
        TextView tvName = helper.getView(R.id.tv_book_name);
        TextView tvChapter = helper.getView(R.id.tv_book_chapter);
        TextView tvEditDate = helper.getView(R.id.tv_edit_date);

    }


}
