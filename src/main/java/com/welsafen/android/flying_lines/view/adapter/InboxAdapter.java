/*
 * Binds inbox messages into clickable rows showing the title, content and a relative time. A row
 * also gets an optional image loaded with Glide and a VIEW DETAILS label, shown only for jump
 * types that lead somewhere. Its background is white or grey depending on the read state. convert
 * hands each row to bindInboxItem, which asks panduan whether to show the label. The Context
 * passed to the constructor is used only for Glide.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.InboxBean;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.util.List;

public class InboxAdapter extends BaseQuickAdapter<InboxBean.DataDTO, BaseViewHolder> {

    /**
     * Passed in apart from the data list and used as the Glide request context.
     */
    private Context context;

    public InboxAdapter(@Nullable List<InboxBean.DataDTO> data, Context context) {
        super(R.layout.item_inbox_clickable, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InboxBean.DataDTO item) {
        // 绑定每条记录元素内容
        bindInboxItem(helper, item);

    }

    /**
     * 绑定每一个元素中的各个控件内容
     * @param helper
     * @param item
     */
    protected void bindInboxItem(@NonNull BaseViewHolder helper, InboxBean.DataDTO item) {
        // Each setText returns the holder, so the calls chain. createTime is turned into a string
        // by concatenation before TimeUtils.friendlyTime formats it.
        helper.setText(R.id.tv_inbox_item_title,item.getTitle())
               .setText(R.id.tv_inbox_item_content,item.getContent())
                .setText(R.id.tv_inbox_item_time, TimeUtils.friendlyTime(item.getCreateTime()+""));
        TextView viewDetails = helper.getView(R.id.tv_inbox_item_viewdetails);
        viewDetails.setText("VIEW DETAILS");

        // Visibility is set in both branches because rows are recycled, and a view reused from
        // another message must not keep its old state.
        if (panduan(item.getJumpType())) {
            viewDetails.setVisibility(View.VISIBLE);
        }else {
            viewDetails.setVisibility(View.GONE);
        }

        ImageView inboxItem = helper.getView(R.id.iv_inbox_item);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            inboxItem.setVisibility(View.VISIBLE);

            // Loading runs only for a non-empty URL, and the same view is hidden otherwise, so a
            // recycled row never shows an empty image slot.
            Glide.with(context).load(item.getImgUrl()).into(inboxItem);
        }else { // 没url就隐藏view，这时即使没图展出也不会占位置
            inboxItem.setVisibility(View.GONE);
        }

        ConstraintLayout constraintLayout = helper.getView(R.id.cl_item_inbox);
        // Only a reading status of exactly 0 gives white; any other value gets the grey
        // background.
        if (item.getReadingStatus() == 0) {
            // 白色背景
            constraintLayout.setBackgroundColor(Color.WHITE);
        } else {
            // 灰色背景
            constraintLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

    }

    /**
     * This is a constant variable, so panduan can use it as a case label.
     */
    private final  int WEBVIEW = 15;

    /**
     * 根据跳转状态类型，判断是否要显示VIEW DETAILS
     * @param jumpType
     * @return
     */
    private boolean panduan(Integer jumpType) {
        // Starts as false, so any jump type without a case, such as 5, 10 or 19, hides the label.
        boolean isShowDetails = false;
        // jumpType is an Integer that the switch unboxes, so it must not be null; a null throws
        // NullPointerException.
        switch (jumpType) {
            case 0: // 没有跳转
                break;
            case 1: // 跳到积分
                isShowDetails =  true;
                break;
            case 2: // 跳转商城
                isShowDetails =  true;
                break;
            case 3: // 跳转到抽卡活动页面
                isShowDetails =  true;
                break;
            case 4: // 跳转到永久充值页面
                isShowDetails =  true;
                break;
            case 6: // 跳转书籍
                isShowDetails =  true;
                break;
            case 7: // 跳转到章节
                isShowDetails =  true;
                break;
            case 8: // 跳转到immerse今日书籍
                isShowDetails =  true;
                break;
            case 9: // 跳转到immerse历史页面
                isShowDetails =  true;
                break;
            case 11: // 富文本跳转
                isShowDetails =  true;
                break;
            case 12: // 禁止至看书
                isShowDetails =  true;
                break;
            case 13: // 禁止至看书(信箱重复)
                isShowDetails =  true;
                break;
            case 14: // 永久vip跳转活动页
                isShowDetails =  true;
                break;
            case WEBVIEW: // 跳转的页面
                isShowDetails =  true;
                break;
            case 16: // 跳转keyword搜索
                isShowDetails =  true;
                break;
            // Cases 17, 18, 100 and 102 have no comment but also show the label.
            case 17:
                isShowDetails =  true;
                break;
            case 18:
                isShowDetails =  true;
                break;
            case 100:
                isShowDetails =  true;
                break;
            case 102:
                isShowDetails =  true;
                break;
        }
        return isShowDetails;
    }


}
