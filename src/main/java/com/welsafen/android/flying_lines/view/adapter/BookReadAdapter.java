/*
 * Shows books being read with a caller-supplied layout: convert casts each raw item to
 * BookItemBean and bindReadItem loads the thumbnail, sets the name and fills a progress bar from
 * the reading progress.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;

import java.util.List;

public class BookReadAdapter extends BaseQuickAdapter {

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Elements that are not BookItemBean throw ClassCastException here.
        bindReadItem(helper, (BookItemBean) item);
    }

    public BookReadAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    protected void bindReadItem(BaseViewHolder helper, BookItemBean bean) {

        ImageView ivPic = helper.getView(R.id.iv_book_pic);
        ProgressBar pbRead = helper.getView(R.id.pb_read);
        TextView tvName = helper.getView(R.id.tv_book_name);

        // A null item leaves the row with whatever a recycled view held.
        if (bean != null) {
            //书籍图标
            ImageLoadHelper.loadImage(bean.getThumb(), ivPic, R.mipmap.default_book_pic);
            tvName.setText(bean.getName());
            // Progress is scaled by 100 and truncated, so 0.427 becomes 42; the bar's own maximum
            // limits how full it looks.
            pbRead.setProgress((int)(bean.getReadingProgress()*100.0F));

        }
    }
}
