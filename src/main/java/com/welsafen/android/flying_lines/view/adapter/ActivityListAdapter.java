/*
 * Shows one activity entry per row, loading the item's image into the picture view with a default
 * placeholder and putting its name in the title view; the layout is supplied by the caller.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.ActivityItemBean;

import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter<ActivityItemBean, BaseViewHolder> {



    public ActivityListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityItemBean item) {
        bindActivityItem(helper, item);
    }

    /**
     * The placeholder resource stands in while the image loads or when it cannot be loaded.
     */
    protected void bindActivityItem(BaseViewHolder helper, ActivityItemBean bean) {

        ImageView ivImg = helper.getView(R.id.iv_activity_img);
        TextView tvTitle = helper.getView(R.id.tv_activity_title);


        ImageLoadHelper.loadImage(bean.getImg(), ivImg, R.mipmap.default_category_tag_pic);
        tvTitle.setText(bean.getName());


    }


}
