/*
 * Binds rows of a support conversation list: a fixed rounded logo, the label "Ticket" plus the
 * item id, the relative time and text of the last reply, an unread badge and a completed marker.
 * convert delegates to bindServiceItem, and a null item leaves the row's views as they were.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.ServiceItemBean;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {

    public ServiceAdapter(int layoutResId, @Nullable List datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        bindServiceItem(helper, item);
    }

    /**
     * 绑定客服列表项
     */
    protected void bindServiceItem(BaseViewHolder helper, ServiceItemBean item) {
        ImageView iv_service_to_me = helper.getView(R.id.iv_service_to_me);
        TextView tv_service_unread = helper.getView(R.id.tv_service_unread);
        if (item != null) {
            // The same resource is used as the image and as the placeholder, with corner radius
            // 20.
            ImageLoadHelper.loadCornerImage(R.mipmap.about_logo, iv_service_to_me, 20, R.mipmap.about_logo);
            helper.setText(R.id.tv_service_id, "Ticket " + item.getId()).setText(R.id.tv_service_time, TimeUtils.friendlyTime("" + item.getLastReplyTime())).setText(R.id.tv_service_content, item.getLastReplyContent());
            // A count of 0 hides the badge, counts up to 99 show the number, and larger counts
            // show "···". Example: 7 shows "7" and 120 shows "···".
            if (item.getUnreadCount() != 0) {
                tv_service_unread.setVisibility(View.VISIBLE);
                if (item.getUnreadCount() <= 99) {
                    tv_service_unread.setText(item.getUnreadCount() + "");
                } else {
                    tv_service_unread.setText("···");
                }
            } else {
                tv_service_unread.setVisibility(View.GONE);
            }
            TextView tv_service_completed = helper.getView(R.id.tv_service_completed);
            // Handle state 0 hides the completed marker; any other value shows it.
            if (item.getHandleState() == 0) {
                tv_service_completed.setVisibility(View.GONE);
            } else {
                tv_service_completed.setVisibility(View.VISIBLE);
            }
        }
    }
}
