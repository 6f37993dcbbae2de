/*
 * Binds each row of the mentions list: replier avatar, rounded book cover, level badge, relative
 * creation time with nickname, and either the reply text or a deleted notice whose wording depends
 * on the topic type.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.MentionsToMeBean;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.util.List;

/**
 * 提到我的消息列表适配器
 */

public class MentionToMeAdapter extends BaseQuickAdapter {
    /**
     * Layout and initial rows come from the caller; every item must be a ListDTO for the cast in
     * convert.
     */
    public MentionToMeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        MentionsToMeBean.DataDTO.ListDTO listDTO = (MentionsToMeBean.DataDTO.ListDTO) item;
        bindMentionItem(holder, listDTO);
    }

    protected void bindMentionItem(BaseViewHolder holder, MentionsToMeBean.DataDTO.ListDTO listDTO) {
        ImageView ivAvatar = holder.getView(R.id.iv_user_avatar);
        ImageView ivBookPic = holder.getView(R.id.iv_book_pic);
        // The level number is set as the image's drawable level, so the drawable shows whatever
        // that level maps to.
        ImageView ivLevel = holder.getView(R.id.iv_user_level);
        TextView deleteView = holder.getView(R.id.tv_mentions_deleted);
        TextView tvContent = holder.getView(R.id.tv_comment_content);
        // 加载头像
        ImageLoadHelper.loadImage(listDTO.getReplyUserHeadimg(), ivAvatar, R.mipmap.default_profile_avatar);
        // 加载书的封面
        ImageLoadHelper.loadCornerImage(listDTO.getNovelImg(), ivBookPic,  5,R.mipmap.default_book_pic);
        // 加载等级
        ivLevel.setImageLevel(listDTO.getReplyUserLevel());
        // 加载日期和名字
        holder.setText(R.id.tv_comment_date, "commented " + TimeUtils.friendlyTime(listDTO.getCreateTime() + "")).
                setText(R.id.tv_user_name, listDTO.getReplyUserNickname());
        // delStatus 是否删除 1：已删除
        if (listDTO.getDelStatus().intValue() == 1) {
            // The content is made INVISIBLE rather than GONE, so it keeps its space while the
            // notice shows.
            deleteView.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.INVISIBLE);
            // topicType为1时是书评中的@
            if (listDTO.getTopicType() == 1) {
                // Topic type 1 is a review mention; every other type is reported as a comment.
                deleteView.setText("Review deleted");

            } else {
                deleteView.setText("Comment deleted");
            }
            
        } else {
            // Both visibilities are set again here because a recycled holder may come from a
            // deleted row.
            tvContent.setText(listDTO.getReplyContent());
            deleteView.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);

        }

    }

}
