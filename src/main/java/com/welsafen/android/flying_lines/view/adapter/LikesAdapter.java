/*
 * Binds each vote message row: the novel cover, the comment text, the like count and, when there
 * are likes, two views of the same avatar URL list. A horizontal row shows at most num avatars,
 * overlapped by a negative right offset. An eight-column grid shows them all. iv_avatar_spread
 * swaps the row for the grid, and the fold icon on the grid's last cell swaps back. The two nested
 * adapters read num and the offset fields from the enclosing instance.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.MsgVoteBean;

import java.util.List;

public class LikesAdapter extends BaseQuickAdapter<MsgVoteBean.MsgVoteItemBean, BaseViewHolder> {

    /**
     * Pixel gap put to the right of and above each grid avatar except the last, since
     * getItemOffsets writes raw pixels into outRect.
     */
    private int spreadOffset = 5;
    /**
     * Negative right offset in pixels, so each folded avatar slides 10 px under its right-hand
     * neighbour.
     */
    private int foldOffset = -10;

    /**
     * Cap on avatars in the folded row; above it the expand button stays visible.
     */
    private int num = 10;

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgVoteBean.MsgVoteItemBean item) {
        bindVoteLikes(baseViewHolder, item);
    }

    public LikesAdapter(int layoutResId, @Nullable List<MsgVoteBean.MsgVoteItemBean> data) {
        super(layoutResId, data);
    }

    /**
     * 给点赞中的item赋值
     */
    @SuppressLint("CheckResult")
    protected void bindVoteLikes(BaseViewHolder baseViewHolder, final MsgVoteBean.MsgVoteItemBean item) {
        // Views are looked up on every bind because rows are recycled and each bind must overwrite
        // what the previous item left.
        ImageView iv_book_pic = baseViewHolder.getView(R.id.iv_book_pic);
        TextView tv_like_comment = baseViewHolder.getView(R.id.tv_like_comment);
        TextView tv_like_num = baseViewHolder.getView(R.id.tv_like_num);
        RecyclerView rv_likes_avatar_fold = baseViewHolder.getView(R.id.rv_likes_avatar_fold);
        RecyclerView rv_likes_avatar_spread = baseViewHolder.getView(R.id.rv_likes_avatar_spread);
        ImageView iv_avatar_spread = baseViewHolder.getView(R.id.iv_avatar_spread);
        ConstraintLayout cl_likes_avatar = baseViewHolder.getView(R.id.cl_likes_avatar);
        // The cover is loaded with a corner value of 6, falling back to default_book_pic.
        ImageLoadHelper.loadCornerImage(item.getNovelThumb(), iv_book_pic,
                6, R.mipmap.default_book_pic);
        tv_like_comment.setText(item.getContent());
        // A zero or negative count hides the whole avatar area and leaves the label as plain
        // "Likes".
        if (item.getVoteNumber() > 0) {
            cl_likes_avatar.setVisibility(View.VISIBLE);
            // No separator is added, so a count of 12 shows "Likes12".
            tv_like_num.setText("Likes" + item.getVoteNumber());
            if (item.getVoteAvatar() != null) {
                // A new layout manager and adapter are set on each bind, so the nested lists show
                // the current item's avatars.
                LinearLayoutManager io = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                rv_likes_avatar_fold.setLayoutManager(io);
                VoteFoldAvatarAdapter foldAvatarAdapter = new VoteFoldAvatarAdapter(R.layout.item_msg_like_avatar_flod, item.getVoteAvatar());
                rv_likes_avatar_fold.setAdapter(foldAvatarAdapter);
                // Guarded by the count so that rebinding a recycled row does not stack another
                // decoration.
                if (rv_likes_avatar_fold.getItemDecorationCount() == 0) {
                    rv_likes_avatar_fold.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                                   @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Every avatar but the last gets the negative offset; with 3 avatars,
                            // positions 0 and 1 overlap the next one while position 2 keeps its
                            // full width.
                            if (parent.getChildPosition(view) != item.getVoteAvatar().size() - 1) {
                                outRect.right = foldOffset;
                            }
                        }
                    });
                }
                final VoteSpreadAvatarAdapter spreadAvatarAdapter = new VoteSpreadAvatarAdapter(R.layout.item_msg_like_avatar_spread, item.getVoteAvatar());
                // Eight columns, so 20 avatars lay out as rows of 8, 8 and 4.
                rv_likes_avatar_spread.setLayoutManager(new GridLayoutManager(mContext, 8));
                rv_likes_avatar_spread.setAdapter(spreadAvatarAdapter);
                if (rv_likes_avatar_spread.getItemDecorationCount() == 0) {
                    rv_likes_avatar_spread.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                                   @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // The same last-item exception as the folded row; the other grid cells
                            // get spacing on both the right and top edges.
                            if (parent.getChildPosition(view) != item.getVoteAvatar().size() - 1) {
                                outRect.right = spreadOffset;
                                outRect.top = spreadOffset;
                            }
                        }
                    });
                }
                // Fired by the fold icon that VoteSpreadAvatarAdapter registers as a child click.
                // It collapses back to the row and shows the expand button again, whatever the
                // avatar count.
                spreadAvatarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    rv_likes_avatar_spread.setVisibility(View.GONE);
                    rv_likes_avatar_fold.setVisibility(View.VISIBLE);
                    iv_avatar_spread.setVisibility(View.VISIBLE);
                });
                //如果item的AvatarSet大于num个，则后面始终有一个向下的按钮
                if (item.getVoteAvatar().size() > num) {
                    iv_avatar_spread.setVisibility(View.VISIBLE);
                } else {
                    iv_avatar_spread.setVisibility(View.GONE);
                }

                //展开点赞人头像
                iv_avatar_spread.setOnClickListener(v -> {
                    rv_likes_avatar_spread.setVisibility(View.VISIBLE);
                    rv_likes_avatar_fold.setVisibility(View.GONE);
                    iv_avatar_spread.setVisibility(View.GONE);
                });
            }

        } else {
            cl_likes_avatar.setVisibility(View.GONE);
            tv_like_num.setText("Likes");
        }
    }


    /**
     * 给向下展开的头像adapter赋值
     */
    public class VoteSpreadAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public VoteSpreadAvatarAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            convertSpreadAvatar(helper, item);
        }

        /**
         * 给向下展开的头像赋值
         */
        protected void convertSpreadAvatar(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv_likes_fold);
            //如果这行是最后一个的item，显示叠起的按钮，否则显示头像
            if (helper.getPosition() == getData().size() - 1) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
                ImageButton imageButton = helper.getView(R.id.iv_avatar);
                ImageLoadHelper.loadImage(item, imageButton, R.mipmap.default_profile_avatar);
            }

            // Registered on every cell, but only the last cell's icon is visible, so only that
            // cell can reach the parent's child-click listener.
            helper.addOnClickListener(R.id.iv_likes_fold);
        }
    }

    /**
     * 点赞叠起来的头像
     */
    public class VoteFoldAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public VoteFoldAvatarAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            convertFoldAvatar(helper, item);
        }

        /**
         * 给收起来的头像赋值
         */
        protected void convertFoldAvatar(BaseViewHolder helper, String item) {
            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            // Each folded cell loads its own URL, falling back to default_profile_avatar.
            ImageLoadHelper.loadImage(item, iv_avatar, R.mipmap.default_profile_avatar);
        }

        //重写获取个数，如果大于num个只显示num个
        @Override
        public int getItemCount() {
            // With 15 avatars this returns 10, so only the first ten URLs are ever bound in the
            // row.
            if (getData().size() > num) {
                return num;
            }
            return super.getItemCount();
        }
    }

}
