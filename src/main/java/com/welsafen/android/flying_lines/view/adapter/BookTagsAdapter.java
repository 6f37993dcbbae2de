/*
 * Binds category tags, writing each tag's name into the item text view and leaving null items
 * untouched.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.CategoryTagItemBean;

import java.util.List;

public class BookTagsAdapter extends BaseQuickAdapter {

    public BookTagsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element must be a CategoryTagItemBean, or the cast throws ClassCastException.
        convertTag(helper,(CategoryTagItemBean) item);
    }

    protected void convertTag(BaseViewHolder helper, CategoryTagItemBean item){
        if (item!=null){
            helper.setText(R.id.tv_book_tags,item.getName());
        }
    }
}
