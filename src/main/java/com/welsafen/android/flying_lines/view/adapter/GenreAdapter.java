/*
 * Binds genre tiles showing a name and a background image. The row at adapter position 0 loads its
 * image from the bean's integer image value, and all other rows load their cover image URL, each
 * with a default genre picture as placeholder.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.CategoryTagItemBean;

import java.util.List;

public class GenreAdapter extends BaseQuickAdapter<CategoryTagItemBean, BaseViewHolder> {

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CategoryTagItemBean item) {
        bindGenre(helper,item);
    }

    public GenreAdapter(int layoutResId, List<CategoryTagItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemCount() {
        // Reports one more row than the data list holds.
        return mData.size() + 1;
    }

    @SuppressLint("CheckResult")
    protected void bindGenre(BaseViewHolder helper, CategoryTagItemBean item) {

        ImageView ivBookBg = helper.getView(R.id.iv_book_genre_bg);
        TextView tvGenreTitle = helper.getView(R.id.tv_genre_title);

        if (item != null) {
            // The first position uses getImage().intValue(), so that bean must carry a non-null
            // image value. Later positions use the cover image string.
            if (helper.getPosition() == 0) {
                tvGenreTitle.setText(item.getName());
                ImageLoadHelper.loadImage(item.getImage().intValue(), ivBookBg, R.mipmap.default_genre_pic);
            } else {

                tvGenreTitle.setText(item.getName());
                ImageLoadHelper.loadImage(item.getCoverImg(), ivBookBg, R.mipmap.default_genre_pic);
            }
        }
    }
}
