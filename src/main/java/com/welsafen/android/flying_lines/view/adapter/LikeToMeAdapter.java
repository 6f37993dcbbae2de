/*
 * Lists likes on the user's comments. Each row shows the liker's avatar, a line built from an HTML
 * string resource holding their name and the comment text, and a relative time. convert hands each
 * row to bindLikeItem.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.LikesBean;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.util.List;

public class LikeToMeAdapter extends BaseQuickAdapter<LikesBean.DataDTO.ListDTO, BaseViewHolder> {

    public LikeToMeAdapter(int layoutResId, @Nullable List<LikesBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LikesBean.DataDTO.ListDTO item) {
        // 绑定每条记录元素内容
        bindLikeItem(helper, item);

    }

    /**
     * 绑定每一个元素中的各个控件内容
     * @param helper
     * @param item
     */
    protected void bindLikeItem(@NonNull BaseViewHolder helper, LikesBean.DataDTO.ListDTO item) {
        // The view is looked up before the null check; a null item leaves all of the row's views
        // as they were.
        ImageView userAvatar = helper.getView(R.id.iv_user_avatar); // 用户头像

        // A null head image is replaced by an empty string before ImageLoadHelper runs, with
        // default_profile_avatar passed alongside. The like_to_me_comment resource takes the name
        // and the comment as format arguments, and Html.fromHtml turns its markup into styled
        // text. mContext is the base adapter's context.
        if (item != null) {
            // 用户头像
            ImageLoadHelper.loadImage(item.getUserHeadImg() == null ? "" : item.getUserHeadImg(), userAvatar,
                    R.mipmap.default_profile_avatar);
            // 评论内容
            helper.setText(R.id.tv_like_comment, Html.fromHtml(mContext.getString(R.string.like_to_me_comment, item.getUserName(), item.getCommentContent())));
            // 评论时间
            helper.setText(R.id.tv_like_date, TimeUtils.friendlyTime(item.getCreateTime()+""));
        }

    }
}
