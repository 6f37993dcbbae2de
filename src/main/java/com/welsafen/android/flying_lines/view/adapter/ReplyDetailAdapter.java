/*
 * Binds one comment reply per row: avatar, nickname, relative time, level image, a fan-rank badge,
 * the reply text, like state and count, and an optional editor reply block. convert only delegates
 * to bindReplyItem, so a subclass can override that method to change the row. The author id given
 * at construction is compared on every bind with the logged-in user id from the "login_info"
 * preferences to decide whether the delete action is shown. Taps on the reply, like, delete and
 * report views are registered as child clicks, so whatever child-click listener is set on this
 * adapter handles them.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.CommentReplyItemBean;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.util.List;

public class ReplyDetailAdapter extends BaseQuickAdapter<CommentReplyItemBean, BaseViewHolder> {
    /**
     * Author id of the comment these replies belong to; it is used only to decide whether delete
     * is visible.
     */
    private int commentUserId;

    public ReplyDetailAdapter(int layoutResId, List data, int commentUserId) {
        super(layoutResId, data);
        this.commentUserId = commentUserId;
    }

    @SuppressLint({"CheckResult", "StringFormatMatches"})
    @Override
    protected void convert(BaseViewHolder helper, CommentReplyItemBean item) {
        bindReplyItem(helper, item);
    }

    @SuppressLint({"CheckResult", "StringFormatMatches"})
    protected void bindReplyItem(BaseViewHolder helper, CommentReplyItemBean item) {
        ImageView ivReplyUserAvatar = helper.getView(R.id.iv_reply_user_avatar);
        ImageView ivUserRank = helper.getView(R.id.iv_user_rank);
        TextView tvReplyUserName = helper.getView(R.id.tv_reply_user_name);
        ImageView ivReplyLike = helper.getView(R.id.iv_reply_comment_like);
        TextView tvReplyDate = helper.getView(R.id.tv_reply_comment_date);
        TextView tvReplyContent = helper.getView(R.id.tv_reply_comment_content);
        TextView tvReplyLike = helper.getView(R.id.tv_reply_comment_like);
        TextView tvReplyDelete = helper.getView(R.id.tv_reply_comment_delete);
        ImageView ivReplyUserLevel = helper.getView(R.id.iv_reply_user_level);
        View lineX = helper.getView(R.id.v_lineX);
        if (item != null) {
            ImageLoadHelper.loadImage(item.getReplyUserHeadimg(), ivReplyUserAvatar, R.mipmap.default_profile_avatar);
            tvReplyUserName.setText(item.getReplyUserNickname());
            tvReplyDate.setText(TimeUtils.friendlyTime("" + item.getCreateTime()));
            ivReplyUserLevel.setImageLevel(item.getReplyUserLevel());
            // VIP flag 1 picks the VIP image set and any other value picks the plain set; fan
            // ranks 1, 2 and 3 each get their own image. A VIP outside the top three still gets
            // the generic VIP badge, while a non-VIP outside the top three gets none. Every branch
            // sets visibility because rows are recycled and an earlier bind may have hidden the
            // view.
            if (item.getVipFlag() == 1) {
                if (item.getFanListRanking() == 1) {
                    ivUserRank.setVisibility(View.VISIBLE);
                    ivUserRank.setImageResource(R.mipmap.ic_cm_avatar_one_large_vip);
                } else if (item.getFanListRanking() == 2) {
                    ivUserRank.setVisibility(View.VISIBLE);
                    ivUserRank.setImageResource(R.mipmap.ic_cm_avatar_two_large_vip);
                } else if (item.getFanListRanking() == 3) {
                    ivUserRank.setVisibility(View.VISIBLE);
                    ivUserRank.setImageResource(R.mipmap.ic_cm_avatar_three_large_vip);
                } else {
                    ivUserRank.setVisibility(View.VISIBLE);
                    ivUserRank.setImageResource(R.mipmap.ic_cm_avatar_large_vip);
                }
            } else {
                if (item.getFanListRanking() == 1) {
                    ivUserRank.setVisibility(View.VISIBLE);
                    ivUserRank.setImageResource(R.mipmap.ic_cm_avatar_one_large);
                } else if (item.getFanListRanking() == 2) {
                    ivUserRank.setVisibility(View.VISIBLE);
                    ivUserRank.setImageResource(R.mipmap.ic_cm_avatar_two_large);
                } else if (item.getFanListRanking() == 3) {
                    ivUserRank.setVisibility(View.VISIBLE);
                    ivUserRank.setImageResource(R.mipmap.ic_cm_avatar_three_large);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space in the layout, so the
                    // rest of the row does not shift.
                    ivUserRank.setVisibility(View.INVISIBLE);
                }
            }
            // Type 1 shows the text as is; any other type fills the comment_reply format with the
            // parent reply's nickname and the text, then parses the result as HTML.
            if (item.getReplyType() == 1) {
                tvReplyContent.setText(item.getReplyContent());
            } else {  //回复他人的回复，带上被回复者昵称
                tvReplyContent.setText(Html.fromHtml(mContext.getString(R.string.comment_reply, item.getParentReplyUserNickname(), item.getReplyContent())));
            }
            // Both branches set the selected state so a reused row does not keep the like state of
            // an earlier item.
            if (item.getAuthorIslike() == 1) {
                ivReplyLike.setSelected(true);
            } else {
                ivReplyLike.setSelected(false);
            }
            // A count of zero or less clears the text so a reused row shows no stale number;
            // positive counts go through StringUtils.formatNum.
            if (item.getLikeCount() > 0) {
                tvReplyLike.setText(StringUtils.formatNum(item.getLikeCount()));
            } else {
                tvReplyLike.setText("");
            }
        }
        //当前登录用户id与评论作者id相同时，显示删除
        if (Integer.parseInt(SPUtils.getInstance(mContext, "login_info").getString("cache:user_id", "-1")) != commentUserId) {
            tvReplyDelete.setVisibility(View.GONE);
        } else {
            tvReplyDelete.setVisibility(View.VISIBLE);
        }
        // BaseQuickAdapter passes taps on these ids to its item child click listener together with
        // the row position.
        helper.addOnClickListener(R.id.iv_to_reply_comment);
        helper.addOnClickListener(R.id.iv_reply_comment_like);
        helper.addOnClickListener(R.id.tv_reply_comment_delete);
        helper.addOnClickListener(R.id.tv_reply_comment_report);

        // The editor block shows only when the editor reply object exists and its content is not
        // empty. setGone with true makes the block visible and false hides it, and the text is set
        // only in the visible case.
        if (item.getCommentEditorReplyTO() != null && !TextUtils.isEmpty(item.getCommentEditorReplyTO().getContent())) {
            helper.setGone(R.id.cl_editor, true);
            helper.setText(R.id.tv_editor_reply, item.getCommentEditorReplyTO().getContent());
        } else {
            helper.setGone(R.id.cl_editor, false);
        }
    }
}
