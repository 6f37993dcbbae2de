/*
 * Binds each entry of a user's comment list into a recycler row through BaseQuickAdapter, which
 * calls convert for every row it shows and passes in that row's CommentReplyItemBean. An entry
 * with a positive common id is drawn as a reply. That row shows the replier's avatar, name and
 * level, the reply text, and a second line quoting the parent reply or a deleted notice. Any other
 * entry is drawn as a standalone comment with that second line hidden. Both forms show the book
 * image, a friendly time and the like count and state, and register taps on the delete, reply and
 * like buttons.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.CommentReplyItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<CommentReplyItemBean, BaseViewHolder> {
    public MyCommentAdapter(int layoutResId, List<CommentReplyItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentReplyItemBean item) {
        // All binding happens in bindCommentItem, which is protected and can be overridden on its
        // own.
        bindCommentItem(helper, item);
    }

    protected void bindCommentItem(BaseViewHolder helper, CommentReplyItemBean item) {
        ImageView userAvatar = helper.getView(R.id.civ_user_avatar);
        TextView userName = helper.getView(R.id.tv_user_name);
        ImageView commentPic = helper.getView(R.id.iv_book_pic);
        TextView commentContent = helper.getView(R.id.tv_comment_content);
        TextView commentReply = helper.getView(R.id.tv_reply_content);
        TextView commentDate = helper.getView(R.id.tv_comment_date);
        ImageView deleteComment = helper.getView(R.id.iv_comment_delete);
        ImageView toComment = helper.getView(R.id.iv_to_comment);
        ImageView commentLike = helper.getView(R.id.iv_comment_like);
        TextView commentLikeCount = helper.getView(R.id.tv_comment_like);
        ImageView userLevelImg = helper.getView(R.id.iv_user_level);

        // A null item skips all binding, including the click registrations at the end.
        if (item != null) {
            // A positive common id selects the reply form; zero or a negative id falls through to
            // the plain-comment branch.
            if (item.getCommonId() > 0) {
                ImageLoadHelper.loadImage(item.getReplyUserHeadimg(), userAvatar, R.mipmap.default_profile_avatar);
                ImageLoadHelper.loadImage(item.getNovelImg(), commentPic, R.mipmap.default_book_pic);

                // Concatenating with an empty string turns the creation time into text, the form
                // TimeUtils.friendlyTime takes.
                String time = "" + item.getCreateTime();
                commentDate.setText(TimeUtils.friendlyTime(time));
                userName.setText(item.getReplyUserNickname());
                // setImageLevel picks a level of the badge's drawable, so the numeric user level
                // chooses which badge image appears.
                userLevelImg.setImageLevel(item.getReplyUserLevel());
                // The comment_reply string resource is formatted with the parent replier's
                // nickname and the reply text, then parsed as HTML so markup in the resource is
                // rendered.
                commentContent.setText(Html.fromHtml(mContext.getString(R.string.comment_reply, item.getParentReplyUserNickname(), item.getReplyContent())));

                // Visibility is set in both branches because rows are recycled: a row last used
                // for a plain comment arrives with this line hidden.
                commentReply.setVisibility(View.VISIBLE);
                // When the quoted parent reply is marked deleted (status 1), a fixed notice
                // replaces its text in a distinct colour; the else branch resets the colour so a
                // recycled row does not keep it.
                if (item.getParentReplyDelStatus() == 1) {
                    commentReply.setText(mContext.getString(R.string.comment_delete));
                    commentReply.setTextColor(Color.parseColor("#89AEDC"));
                } else {
                    commentReply.setTextColor(Color.parseColor("#999999"));
                    // Reply type 1 quotes the parent text alone; any other type prefixes it with
                    // the parent nickname through the comment_say resource, rendered as HTML.
                    if (item.getReplyType() == 1) {
                        commentReply.setText(item.getParentReplyContent());
                    } else {
                        commentReply.setText(Html.fromHtml(mContext.getString(R.string.comment_say, item.getParentReplyUserNickname(), item.getParentReplyContent())));
                    }
                }
                commentLikeCount.setText(StringUtils.formatNum(item.getLikeCount()));
                if (item.getAuthorIslike() == 1) {
                    commentLike.setSelected(true);
                } else {
                    commentLike.setSelected(false);
                }
            } else {

                ImageLoadHelper.loadImage(item.getHeadImg(), userAvatar, R.mipmap.default_profile_avatar);
                ImageLoadHelper.loadImage(item.getNovelImg(), commentPic, R.mipmap.default_book_pic);

                String time = "" + item.getCreateTime();
                commentDate.setText(TimeUtils.friendlyTime(time));
                userName.setText(item.getNickName());
                userLevelImg.setImageLevel(item.getUserLevel());
                commentLikeCount.setText(StringUtils.formatNum(item.getLikeCount()));
                if (item.getAuthorIslike() == 1) {
                    commentLike.setSelected(true);
                } else {
                    commentLike.setSelected(false);
                }
                // Plain comments have no quoted parent, so the second line is removed from the
                // layout entirely.
                commentReply.setVisibility(View.GONE);

                // A deleted comment (status 1) shows the deletion notice instead of its content;
                // the other branch resets the colour so a recycled row does not keep the notice
                // colour.
                if (item.getDelStatus() == 1) {
                    commentContent.setText(mContext.getString(R.string.comment_delete));
                    commentContent.setTextColor(Color.parseColor("#89AEDC"));
                } else {
                    commentContent.setTextColor(Color.parseColor("#333333"));
                    commentContent.setText(item.getContent());
                }
            }

            // Passing these ids to BaseQuickAdapter routes taps on the buttons to the adapter's
            // item-child click listener, together with this row's position.
            helper.addOnClickListener(R.id.iv_comment_delete);
            helper.addOnClickListener(R.id.iv_to_comment);
            helper.addOnClickListener(R.id.iv_comment_like);
        }
    }

}
