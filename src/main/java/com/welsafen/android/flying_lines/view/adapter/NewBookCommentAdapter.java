/*
 * Binds a book's featured reviews into recycler rows. For each review it picks a rank badge from
 * the VIP flag and fan-list ranking, and fills in the avatar, name, level, time, foldable content,
 * like and reply counts and the pinned marker. The delete button is shown only when the review's
 * user id matches the logged-in id read from shared preferences. An editor reply block appears
 * when it has text, and taps on like, reply, delete and report go to the adapter's item-child
 * click listener.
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
import com.welsafen.android.flying_lines.bean.SelectedCommentsBean;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.widget.textview.FoldTextView;

import java.util.List;

public class NewBookCommentAdapter extends BaseQuickAdapter<SelectedCommentsBean.DataDTO.FeaturedReviewsDTO, BaseViewHolder> {

    public NewBookCommentAdapter(int layoutResId, List<SelectedCommentsBean.DataDTO.FeaturedReviewsDTO> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, SelectedCommentsBean.DataDTO.FeaturedReviewsDTO item) {
        bindBookComment(helper, item);
    }

    @SuppressLint("CheckResult")
    protected void bindBookComment(BaseViewHolder helper, SelectedCommentsBean.DataDTO.FeaturedReviewsDTO item) {

        ImageView userAvatar = helper.getView(R.id.iv_user_avatar);
        ImageView userRank = helper.getView(R.id.iv_user_rank);
        TextView userName = helper.getView(R.id.tv_user_name);
        ImageView commentLike = helper.getView(R.id.iv_comment_like);
        TextView commentDate = helper.getView(R.id.tv_comment_date);
        FoldTextView commentContent = helper.getView(R.id.tv_comment_content);
        TextView commentLikeCount = helper.getView(R.id.tv_comment_like);
        TextView goComment = helper.getView(R.id.tv_go_comment);
        ImageView commentTop = helper.getView(R.id.iv_comment_top);
        TextView commentDelete = helper.getView(R.id.tv_comment_delete);
        ImageView userLevelImg = helper.getView(R.id.iv_user_level);
        if (null != item) {
            // VIP reviewers always get a badge: ranks 1, 2 and 3 take the ranked VIP image, and
            // any other rank takes the plain VIP image.
            if (item.getVipFlag() == 1) {
                userRank.setVisibility(View.VISIBLE);
                if (item.getFanListRanking() == 1) {
                    userRank.setImageResource(R.mipmap.ic_cm_avatar_one_large_vip);
                } else if (item.getFanListRanking() == 2) {
                    userRank.setImageResource(R.mipmap.ic_cm_avatar_two_large_vip);
                } else if (item.getFanListRanking() == 3) {
                    userRank.setImageResource(R.mipmap.ic_cm_avatar_three_large_vip);
                } else {
                    userRank.setImageResource(R.mipmap.ic_cm_avatar_large_vip);
                }
            } else {
                // Non-VIP reviewers get a badge only for ranks 1 to 3; otherwise it is made
                // INVISIBLE, which unlike GONE keeps its space in the layout. Each branch sets
                // visibility, so a recycled row never keeps an earlier badge.
                if (item.getFanListRanking() == 1) {
                    userRank.setVisibility(View.VISIBLE);
                    userRank.setImageResource(R.mipmap.ic_cm_avatar_one_large);
                } else if (item.getFanListRanking() == 2) {
                    userRank.setVisibility(View.VISIBLE);
                    userRank.setImageResource(R.mipmap.ic_cm_avatar_two_large);
                } else if (item.getFanListRanking() == 3) {
                    userRank.setVisibility(View.VISIBLE);
                    userRank.setImageResource(R.mipmap.ic_cm_avatar_three_large);
                } else {
                    userRank.setVisibility(View.INVISIBLE);
                }
            }

            ImageLoadHelper.loadImage(item.getHeadImg(), userAvatar, R.mipmap.default_profile_avatar);
            userName.setText(item.getNickName());
            userLevelImg.setImageLevel(item.getLevel());

            if (!TextUtils.isEmpty(item.getCreateTime() + "")) {
                commentDate.setText(TimeUtils.friendlyTime(item.getCreateTime() + ""));
            }

            String comment = item.getContent();
            if (!TextUtils.isEmpty(comment)) {
                commentContent.setText(comment);
            }

            if (item.getAuthorIslike() == 1) {
                commentLike.setSelected(true);
            } else {
                commentLike.setSelected(false);
            }

            // A count of zero or less shows an empty label rather than a number; for example a
            // like count of 0 leaves the text blank, while a positive count goes through
            // formatNum.
            if (item.getLikeCount() > 0) {
                commentLikeCount.setText(StringUtils.formatNum(item.getLikeCount()));
            } else {
                commentLikeCount.setText("");
            }

            // The reply count follows the same rule: only positive counts are shown.
            if (item.getCommentReplyNumber() > 0) {
                goComment.setText(StringUtils.formatNum(item.getCommentReplyNumber()));
            } else {
                goComment.setText("");
            }

            commentTop.setVisibility(item.getPostWeight() == 1 ? View.VISIBLE : View.GONE);//1是置顶，0是非置顶

            // The logged-in user id is stored as text in the login_info preferences and parsed
            // here; if none is stored, the default "-1" is parsed. A stored value that is not an
            // integer makes parseInt throw NumberFormatException.
            final int userId = Integer.parseInt(SPUtils.getInstance(mContext, "login_info").getString("cache:user_id", "-1"));
            // The delete button appears only on the viewer's own reviews; for example a stored id
            // of 42 shows it only on items whose user id is 42.
            if (userId != item.getUserId()) {
                commentDelete.setVisibility(View.GONE);
            } else {
                commentDelete.setVisibility(View.VISIBLE);
            }
            // Registering these ids routes taps on them to the adapter's item-child click
            // listener, together with this row's position.
            helper.addOnClickListener(R.id.iv_comment_like);
            helper.addOnClickListener(R.id.tv_go_comment);
            helper.addOnClickListener(R.id.tv_comment_delete);
            helper.addOnClickListener(R.id.tv_comment_report);
            // setGone with true shows the editor block, and it is shown only when an editor reply
            // exists with non-empty text. Otherwise it is hidden, so a recycled row is reset
            // either way.
            if (null != item.getCommentEditorReplyTO() && !TextUtils.isEmpty(item.getCommentEditorReplyTO().getContent())) {
                helper.setGone(R.id.cl_editor, true);
                helper.setText(R.id.tv_editor_reply, item.getCommentEditorReplyTO().getContent());
            } else {
                helper.setGone(R.id.cl_editor, false);
            }
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
