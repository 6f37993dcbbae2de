/*
 * Shows the header of a comment detail screen: the author's avatar, name, level badge and avatar
 * frame, the comment text, date, like count and like state, a pinned marker, an editor reply block
 * and a replies-count title. The constructor inflates the layout into this FrameLayout, binds the
 * child views through ButterKnife, and only then wires the like icon's click. Callers push a
 * CommentItemBean through setData, update the title with setReplyTotal, and register a like
 * handler with setClickListener. The click listener reads that handler only when a click happens.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.CommentItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;

public class CommentDetailsHeaderView extends FrameLayout {

    @BindView(R.id.iv_user_avatar)
    CircleImageView iv_user_avatar;//用户头像
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;//用户名称
    @BindView(R.id.tv_comment_like)
    TextView tv_comment_like;//点赞总数
    @BindView(R.id.iv_comment_like)
    ImageView iv_comment_like;//点赞图片
    @BindView(R.id.tv_comment_date)
    TextView tv_comment_date;//评论日期
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;//评论内容
    @BindView(R.id.tv_reply_list_title)
    TextView tv_reply_list_title;//回复列表标题
    @BindView(R.id.iv_user_level)
    ImageView iv_user_level;
    @BindView(R.id.iv_user_rank)
    ImageView iv_user_rank;

    @BindView(R.id.iv_comment_top)
    ImageView iv_comment_top;//置顶图片

    @BindView(R.id.cl_editor)
    ConstraintLayout cl_editor;//编辑回复区域
    @BindView(R.id.tv_editor_reply)
    TextView tv_editor_reply;//编辑回复内容

    /**
     * Read on every like click, so it may be set at any time after construction or left null;
     * while it is null, clicks do nothing.
     */
    private OnItemLikeListener mListener;
    private Context mContent;

    public CommentDetailsHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CommentDetailsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here. Inflating with this as root attaches the layout's views as
     * children. Binding must follow, because the views it looks up exist only after inflation, and
     * initView relies on iv_comment_like already being bound.
     */
    public CommentDetailsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContent = context;
        LayoutInflater.from(context).inflate(R.layout.custom_comment_reply_header, this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        this.iv_comment_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemLikeClick(v);
                }
            }
        });
    }

    /**
     * A null bean leaves every view as it was; otherwise most views are rewritten from the bean on
     * each call.
     */
    public void setData(CommentItemBean bean) {
        if (bean != null) {
            ImageLoadHelper.loadImage(bean.getHeadImg(), iv_user_avatar, R.mipmap.default_profile_avatar);
            tv_user_name.setText(bean.getNickName());
            tv_comment_content.setText(bean.getContent());
            // The count text is written only for a positive count, as formatted by
            // StringUtils.formatNum; zero or fewer likes leave the text untouched.
            if (bean.getLikeCount() > 0)
                tv_comment_like.setText(StringUtils.formatNum(bean.getLikeCount()));
            // setImageLevel picks the matching level of a level-list drawable, so the level number
            // selects the badge image.
            iv_user_level.setImageLevel(bean.getLevel());

            //头像框由 vip 标记和粉丝榜排名决定
            if (bean.getVipFlag() == 1) {//vip用户
                // VIP users always get a visible frame: ranks 1 to 3 pick the numbered VIP frame,
                // and any other rank gets the plain VIP frame.
                if (bean.getFanListRanking() == 1) {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_one_large_vip);
                } else if (bean.getFanListRanking() == 2) {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_two_large_vip);
                } else if (bean.getFanListRanking() == 3) {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_three_large_vip);
                } else {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_large_vip);
                }
            } else {
                // Non-VIP users get a frame only for ranks 1 to 3. Otherwise the view is INVISIBLE
                // rather than GONE, so it still keeps its space in the layout.
                if (bean.getFanListRanking() == 1) {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_one_large);
                } else if (bean.getFanListRanking() == 2) {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_two_large);
                } else if (bean.getFanListRanking() == 3) {
                    iv_user_rank.setVisibility(View.VISIBLE);
                    iv_user_rank.setImageResource(R.mipmap.ic_cm_avatar_three_large);
                } else {
                    iv_user_rank.setVisibility(View.INVISIBLE);
                }
            }
            tv_comment_date.setText(TimeUtils.friendlyTime(bean.getCreateTime()));
            // Selected only when getAuthorIslike() is exactly 1, which lets a state-list drawable
            // switch the like image; any other value shows the unselected state.
            iv_comment_like.setSelected(bean.getAuthorIslike() == 1);
            // Only a postWeight of exactly 1 shows the pinned marker; GONE also removes its space.
            iv_comment_top.setVisibility(bean.getPostWeight() == 1 ? VISIBLE : GONE);

            // The editor block appears only when a reply object exists and its content is
            // non-empty; a null reply, null text or empty text all hide it.
            if (bean.getCommentEditorReplyTO() != null && !TextUtils.isEmpty(bean.getCommentEditorReplyTO().getContent())) {
                cl_editor.setVisibility(View.VISIBLE);
                tv_editor_reply.setText(bean.getCommentEditorReplyTO().getContent());
            } else
                cl_editor.setVisibility(View.GONE);
        }
    }

    public void setClickListener(OnItemLikeListener listener) {
        this.mListener = listener;
    }

    public void setReplyTotal(int total) {
        // For example, a total of 12 gives "Replies(12)".
        tv_reply_list_title.setText("Replies(" + total + ")");
    }

    //点赞监听
    public interface OnItemLikeListener {
        /**
         * Receives the like icon view that was tapped.
         */
        void onItemLikeClick(View v);
    }
}
