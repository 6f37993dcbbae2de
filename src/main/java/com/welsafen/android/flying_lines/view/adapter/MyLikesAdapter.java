/*
 * Binds each like record into a recycler row: BaseQuickAdapter calls convert for each visible row,
 * and convert hands off to bindLikeItem. The row shows the liked comment's author avatar, name and
 * level, the book image, the comment text, a friendly time and the like count and state. It also
 * registers the like and reply buttons for item-child clicks.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.LikesItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.util.List;

public class MyLikesAdapter extends BaseQuickAdapter<LikesItemBean, BaseViewHolder> {
    public MyLikesAdapter(int layoutResId, List<LikesItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    @SuppressLint({"CheckResult", "StringFormatMatches"})
    protected void convert(BaseViewHolder helper, LikesItemBean item) {
        bindLikeItem(helper, item);
    }

    @SuppressLint({"CheckResult", "StringFormatMatches"})
    protected void bindLikeItem(BaseViewHolder helper, LikesItemBean item) {
        ImageView userAvatar = helper.getView(R.id.civ_user_avatar);
        TextView userName = helper.getView(R.id.tv_user_name);
        ImageView commentPic = helper.getView(R.id.iv_book_pic);
        TextView commentContent = helper.getView(R.id.tv_comment_content);
        TextView commentDate = helper.getView(R.id.tv_comment_date);
        ImageView toComment = helper.getView(R.id.iv_to_comment);
        ImageView commentLike = helper.getView(R.id.iv_comment_like);
        TextView commentLikeCount = helper.getView(R.id.tv_comment_like);
        ImageView userLevelImg = helper.getView(R.id.iv_user_level);

        if (item != null) {
            ImageLoadHelper.loadImage(item.getCommentUserHeadimg(), userAvatar, R.mipmap.default_profile_avatar);
            ImageLoadHelper.loadImage(item.getNovelImg(), commentPic, R.mipmap.default_book_pic);

            // Comment type 1 shows the text as is; any other type formats it with the replied-to
            // nickname through the comment_reply resource and renders the result as HTML.
            if (item.getCommentType() == 1) {
                commentContent.setText(item.getCommentContent());
            } else {
                commentContent.setText(Html.fromHtml(mContext.getString(R.string.comment_reply, item.getReplyUserNickname(), item.getCommentContent())));
            }

            userName.setText(item.getCommentUserNickname());
            // The creation time is turned into a string because TimeUtils.friendlyTime takes text.
            String time = "" + item.getCreateTime();
            commentDate.setText(TimeUtils.friendlyTime(time));
            commentLikeCount.setText(StringUtils.formatNum(item.getLikeCount()));
            // The like icon is selected only when the flag equals 1, so 0 or any other value shows
            // it unselected.
            commentLike.setSelected(item.getAuthorIslike() == 1);
            userLevelImg.setImageLevel(item.getCommentUserLevel());
        }
        // These are registered even when the item is null, so the buttons report taps to the
        // adapter's item-child click listener in every case.
        helper.addOnClickListener(R.id.iv_comment_like);
        helper.addOnClickListener(R.id.iv_to_comment);

    }

}
