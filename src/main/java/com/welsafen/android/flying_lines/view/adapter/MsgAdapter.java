/*
 * Binds the message list, where each MsgItemBean's item type picks both a layout and the fields
 * filled in. The constructor registers eight numbers: 0 update, 1 recommend, 2 top, 3 delete, with
 * 4 and 5 sharing the SP layout and 6 and 7 the voucher layout. bindMsgItem switches on the same
 * numbers, so a new type needs a layout here and a case below. Types 0–3 also load a book
 * thumbnail; the SP and voucher types show only time, title and body.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.MsgItemBean;
import com.welsafen.android.flying_lines.widget.CustomRatingBar;

import java.util.List;

public class MsgAdapter extends BaseMultiItemQuickAdapter {
    /**
     * The switch in bindMsgItem relies on these same numbers.
     */
    public MsgAdapter(List data) {
        super(data);
        this.addItemType(0, R.layout.item_msg_update);
        this.addItemType(1, R.layout.item_msg_recommend);
        this.addItemType(2, R.layout.item_msg_top);
        this.addItemType(3, R.layout.item_msg_delete);
        this.addItemType(4, R.layout.item_msg_sp);
        this.addItemType(5, R.layout.item_msg_sp);
        this.addItemType(6, R.layout.item_msg_voucher);
        this.addItemType(7, R.layout.item_msg_voucher);
    }

    @Override
    @SuppressLint("StringFormatMatches")
    protected void convert(BaseViewHolder helper, Object item) {
        MsgItemBean m = (MsgItemBean) item;
        bindMsgItem(helper, m);

    }


    /**
     * 消息页的Message绑定
     *
     * @param holder
     * @param m
     */
    @SuppressLint("StringFormatMatches")
    protected void bindMsgItem(BaseViewHolder holder, MsgItemBean m) {
        // Each case writes only to view ids found in its own layout, so the cases cannot be mixed.
        switch (m.getItemType()) {
            case 0:
                holder.setText(R.id.tv_msg_u_date, m.getTime());
                holder.setText(R.id.tv_book_name, m.getNovelTitle());
                // A row with chapter 12 titled "Return" reads "Update Chapter 12: Return".
                holder.setText(R.id.tv_update_chapter, "Update Chapter " + m.getBestNewChapter() + ": " + m.getChapterTitle());
                ImageView ivBookPic = holder.getView(R.id.iv_book_pic);
                ImageLoadHelper.loadImage(m.getThumb(), ivBookPic, R.mipmap.default_book_pic);

                break;

            case 1:
                holder.setText(R.id.tv_msg_r_date, m.getTime());
                holder.setText(R.id.tv_book_name, m.getNovelTitle());
                // The score is shown twice: as text here and as the rating bar's value below.
                holder.setText(R.id.tv_rating_num, m.getScore() + "");
                holder.setText(R.id.tv_recommend_content, m.getRecommend());

                CustomRatingBar ratingBarBook = holder.getView(R.id.rating_bar_book);
                ImageView ivBookPic2 = holder.getView(R.id.iv_book_pic);
                ratingBarBook.setRating(m.getScore());
                ImageLoadHelper.loadImage(m.getThumb(), ivBookPic2, R.mipmap.default_book_pic);
                break;

            case 2:
                holder.setText(R.id.tv_msg_t_date, m.getTime());
                // The title goes into tv_mgs_t and the body into tv_msg_t_title, with the comment
                // text under them.
                holder.setText(R.id.tv_mgs_t, m.getTitle());
                holder.setText(R.id.tv_msg_t_title, m.getBody());
                holder.setText(R.id.tv_comment, m.getCommentContent());


                ImageView ivBookPic3 = holder.getView(R.id.iv_book_pic);
                ImageLoadHelper.loadImage(m.getThumb(), ivBookPic3, R.mipmap.default_book_pic);
                break;

            case 3:
                // The delete layout uses the same pattern with its own ids, plus the comment text
                // and thumbnail.
                holder.setText(R.id.tv_msg_d_date, m.getTime());
                holder.setText(R.id.tv_mgs_d, m.getTitle());
                holder.setText(R.id.tv_msg_d_title, m.getBody());
                holder.setText(R.id.tv_comment, m.getCommentContent());

                ImageView ivBookPic4 = holder.getView(R.id.iv_book_pic);
                ImageLoadHelper.loadImage(m.getThumb(), ivBookPic4, R.mipmap.default_book_pic);
                break;
            // Types 4 and 5 share one layout and are bound the same way.
            case 4:
            case 5:
                holder.setText(R.id.tv_msg_sp_date, m.getTime());
                holder.setText(R.id.tv_mgs_sp, m.getTitle());
                holder.setText(R.id.tv_msg_sp_title, m.getBody());
                break;
            // Types 6 and 7 likewise share the voucher layout and binding.
            case 6:
            case 7:
                holder.setText(R.id.tv_msg_voucher_date, m.getTime());
                holder.setText(R.id.tv_mgs_voucher, m.getTitle());
                holder.setText(R.id.tv_msg_voucher_title, m.getBody());
                break;
            // An unlisted type binds nothing.
            default:
                break;


        }


    }


}
