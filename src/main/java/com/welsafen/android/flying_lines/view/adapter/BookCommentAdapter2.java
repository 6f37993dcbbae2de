/*
 * Binds book comments with a caller-supplied layout: each row shows the author's avatar, name,
 * level and rank badge, the relative post time, content, like and reply counts, a pinned marker
 * and an optional editor reply. The delete action is shown only when the comment belongs to the
 * logged-in user, whose id is read from the "login_info" store on every bind. Like, reply, delete
 * and report are registered as child click targets for the host screen to handle.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.CommentItemBean;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.widget.textview.FoldTextView;

import java.util.List;

public class BookCommentAdapter2 extends BaseQuickAdapter<CommentItemBean, BaseViewHolder> {

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CommentItemBean item) {
        bindCommentItem(helper, item);
    }


    public BookCommentAdapter2(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @SuppressLint("CheckResult")
    protected void bindCommentItem(BaseViewHolder helper, CommentItemBean bean) {
        ImageView ivAvatar = helper.getView(R.id.iv_user_avatar);
        ImageView ivRank = helper.getView(R.id.iv_user_rank);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        ImageView ivLike = helper.getView(R.id.iv_comment_like);
        TextView tvTime = helper.getView(R.id.tv_comment_date);
        FoldTextView tvContent = helper.getView(R.id.tv_comment_content);
        TextView tvLike = helper.getView(R.id.tv_comment_like);
        TextView tvGo = helper.getView(R.id.tv_go_comment);
        TextView tvDelete = helper.getView(R.id.tv_comment_delete);
        ImageView ivTop = helper.getView(R.id.iv_comment_top);
        ImageView ivLevel = helper.getView(R.id.iv_user_level);

        // A null item leaves the whole row unbound.
        if (bean != null) {
                //排名样式
            if (bean.getVipFlag() == 1) {
                ivRank.setVisibility(View.VISIBLE);
                if (bean.getFanListRanking() == 1) {
                    ivRank.setImageResource(R.mipmap.ic_cm_avatar_one_large_vip);
                } else if (bean.getFanListRanking() == 2) {
                    ivRank.setImageResource(R.mipmap.ic_cm_avatar_two_large_vip);
                } else if (bean.getFanListRanking() == 3) {
                    ivRank.setImageResource(R.mipmap.ic_cm_avatar_three_large_vip);
                } else {
                    ivRank.setImageResource(R.mipmap.ic_cm_avatar_large_vip);
                }
            } else {
                // Non-VIP authors get a badge only for ranks 1 to 3; INVISIBLE rather than GONE
                // keeps the badge's space so the avatar layout does not shift.
                if (bean.getFanListRanking() == 1) {
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.mipmap.ic_cm_avatar_one_large);
                } else if (bean.getFanListRanking() == 2) {
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.mipmap.ic_cm_avatar_two_large);
                } else if (bean.getFanListRanking() == 3) {
                    ivRank.setVisibility(View.VISIBLE);
                    ivRank.setImageResource(R.mipmap.ic_cm_avatar_three_large);
                } else {
                    ivRank.setVisibility(View.INVISIBLE);
                }
            }
            ImageLoadHelper.loadImage(bean.getHeadImg(), ivAvatar, R.mipmap.default_profile_avatar);
            tvUserName.setText(bean.getNickName());

                // The level picks a drawable level on the image, so the level drawable decides
                // which picture each value shows.
                ivLevel.setImageLevel(bean.getLevel());


            if(!TextUtils.isEmpty(bean.getCreateTime()+""))
            tvTime.setText(TimeUtils.friendlyTime(bean.getCreateTime()+""));
            //内容
            String content = bean.getContent();
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }
            // Like state reflects getAuthorIslike() == 1; any other value shows the unselected
            // icon.
            if (bean.getAuthorIslike() == 1) {
                ivLike.setSelected(true);
            } else {
                ivLike.setSelected(false);
            }
            // Zero or negative counts show blank text instead of "0"; positive counts are
            // shortened by the number formatter.
            if (bean.getLikeCount() > 0) {
                tvLike.setText(StringUtils.formatNum(bean.getLikeCount()));
            } else {
                tvLike.setText("");
            }
            //回复数
            if (bean.getCommentReplyNumber() > 0) {
                tvGo.setText(StringUtils.formatNum(bean.getCommentReplyNumber()));
            } else {
                tvGo.setText("");
            }

            // A post weight of exactly 1 marks the comment as pinned.
            ivTop.setVisibility(bean.getPostWeight() == 1 ? View.VISIBLE : View.GONE);
            // A missing stored id falls back to "-1", which matches no comment with a real user
            // id; a stored value that is not an integer makes parseInt throw.
            int userId = Integer.parseInt(SPUtils.getInstance(mContext, "login_info").getString("cache:user_id", "-1"));
            if (userId != bean.getUserId()) {
                tvDelete.setVisibility(View.GONE);
            } else {
                tvDelete.setVisibility(View.VISIBLE);
            }
            // These ids route taps to the adapter's child click listener, so the listed views need
            // these ids in the layout.
            helper.addOnClickListener(R.id.iv_comment_like);
            helper.addOnClickListener(R.id.tv_go_comment);
            helper.addOnClickListener(R.id.tv_comment_delete);
            helper.addOnClickListener(R.id.tv_comment_report);

            // The editor block appears only when a reply object exists with non-empty content;
            // otherwise it is removed from layout.
            if(bean.getCommentEditorReplyTO()!=null&&!TextUtils.isEmpty(bean.getCommentEditorReplyTO().getContent())) {
                helper.setGone(R.id.cl_editor, true);
                helper.setText(R.id.tv_editor_reply, bean.getCommentEditorReplyTO().getContent());
            }else{
                helper.setGone(R.id.cl_editor, false);
            }
        }


    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
