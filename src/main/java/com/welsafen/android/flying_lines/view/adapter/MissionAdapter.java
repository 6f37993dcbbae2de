/*
 * Binds daily mission rows in two modes. A mission with an icon URL gets its reward name, a
 * Completed/Complete button and its own click listener, which navigates through BannerUtil or to
 * login and then notifies OnClickListener. Any other mission is styled by its type (16 pass card,
 * 14 invite) with a score label, and its button tap goes to the adapter's child click listener
 * through addOnClickListener.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.DailyMissionsBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.TypefaceUtils;
import com.welsafen.android.flying_lines.view.LoginActivity;

import java.util.List;

/**
 * 任务列表的Adapter
 */

public class MissionAdapter extends BaseQuickAdapter<DailyMissionsBean.DailyMissionsItem, BaseViewHolder> {
    /**
     * Layout and initial rows come from the caller.
     */
    public MissionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyMissionsBean.DailyMissionsItem item) {
        bindMissionItem(holder, item);
    }

    protected void bindMissionItem(BaseViewHolder holder, DailyMissionsBean.DailyMissionsItem item) {
        // 初始化控件
        TextView tvTitle = holder.getView(R.id.tv_mission_title);
        TextView tvSp = holder.getView(R.id.tv_mission_sp);
        ImageView ivIcon = holder.getView(R.id.iv_mission_icon);
        TextView tvOperate = holder.getView(R.id.tv_mission_operate);
        // A null item binds nothing, so the recycled views keep their old content.
        if (item != null) {
            tvTitle.setText(item.getName());
            // 有图标地址时以这个ICON为准, 按配置跳转
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                // 1. 加载图片, 设置SP
                ImageLoadHelper.loadImage(item.getIconUrl(), ivIcon);
                // Configured missions show the reward name, e.g. "+" then the name, instead of a
                // score.
                tvSp.setText("+" + item.getRewardName());
                // Status 1 greys the button, but the click listener below is set either way.
                if (item.getCompleteStatus() == 1) {
                    tvOperate.setText("Completed");
                    tvOperate.setBackgroundResource(R.drawable.btn_operate_un_enable);
                } else {
                    tvOperate.setText("Complete");
                    tvOperate.setBackgroundResource(R.drawable.bg_pink_radius4);
                }
                // The mission's jump type and content are wrapped in a HomeActivityItem so
                // BannerUtil can route them.
                HomeActivityItem activityItem = new HomeActivityItem();
                activityItem.setContentType(item.getJumpType());
                activityItem.setTitle(item.getName());
                activityItem.setJumpToUrl(item.getJumpContent());
                // The listener replaces whatever a previous binding of this recycled view set.
                tvOperate.setOnClickListener(v -> {
                    boolean isLoginAccount = SPUtils.getInstance(mContext, "login_info").getBoolean("cache:is_login");
                    // Logged-in users go to the configured target; others are sent to
                    // LoginActivity.
                    if (isLoginAccount) {
                        //跳转相应的界面
                        BannerUtil.bannerJump(activityItem, mContext);
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    // The adapter's listener is told after either navigation.
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                });
                // Returning here skips the typeface, the type-based texts and addOnClickListener,
                // so these rows never fire the adapter's child click event.
                return;
            }

            // Type 16 is the pass-card mission; every other type here shows an SP score and the
            // plume icon.
            if (item.getType() == 16) {
                ivIcon.setImageResource(R.mipmap.ic_pass_card_task);
                // 2. 设置SP
                tvSp.setText("+" + item.getScore() + " " + "Pass Card");
            } else {
                // 2. 设置SP
                tvSp.setText("+" + item.getScore() + " " + "SP");
                // 1. 加载图片
                ivIcon.setImageResource(R.mipmap.profile_plume_icon);
            }
            // 3. 设置字体样式
            TypefaceUtils.setTypeface(tvSp);
            // 如果是邀请按钮, 则是邀请
            if (item.getType() == 14) {
                // Invite missions always read "Invite", whatever their completion status.
                tvOperate.setText("Invite");
                tvOperate.setBackgroundResource(R.drawable.bg_pink_radius4);
            } else {
                // 4. 设置操作文字
                if (item.getCompleteStatus() == 1) {
                    // 2. 操作按钮: completed, 置灰,
                    tvOperate.setText("Completed");
                    tvOperate.setBackgroundResource(R.drawable.btn_operate_un_enable);
                } else if (item.getType() == 16) {
                    // An unfinished pass-card mission reads "View Now" instead of "Complete".
                    tvOperate.setText("View Now");
                    tvOperate.setBackgroundResource(R.drawable.bg_pink_radius4);
                } else {
                    // 1. 操作按钮: complete
                    tvOperate.setText("Complete");
                    tvOperate.setBackgroundResource(R.drawable.bg_pink_radius4);
                }
            }
            // 3. 点击操作按钮
            holder.addOnClickListener(R.id.tv_mission_operate);
        }

    }

    /**
     * Only rows with an icon URL call this listener.
     */
    public interface OnClickListener {
        void onClick();
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
