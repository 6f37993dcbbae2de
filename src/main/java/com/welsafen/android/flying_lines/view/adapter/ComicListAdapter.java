/*
 * Binds each chapter of a comic book to one list row: its title, translator, an optional notice
 * banner, and a nested vertical list of page images. A paid chapter that is still locked gets the
 * unlock panel. That panel shows the price, the balance cached in the "login_info" preferences,
 * single and batch unlock buttons with discount and event styling, and an optional VIP entry. Any
 * other chapter gets the bottom bar with a comment count. Both branches pick their own status
 * text, subscribe icon and recommendation views, so the shared tail code fills whichever panel is
 * showing. That tail adds a footer to the last row and a grid of at most three recommended books.
 * Taps on child views go to the adapter's item-child click listener, and recommended books open
 * the book details screen.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.UIUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.bisdialog.SubDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComicListAdapter extends BaseQuickAdapter {
    /**
     * Hosts the subscription dialog opened from the last row's subscribe icon.
     */
    private FragmentActivity activity;
    /**
     * Book-level data shared by every row: its VIP flag decides the VIP entry and its status
     * decides the footer text.
     */
    private BookItemBean bookItemBean;

    /**
     * The data list is expected to hold ChapterContentDataBean items, since convert casts each one
     * to that type.
     */
    public ComicListAdapter(List data, BookItemBean itemBean, FragmentActivity activity) {
        super(R.layout.item_comic_list, data);
        this.bookItemBean = itemBean;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object chapter) {
        bindChapter(helper, (ChapterContentDataBean) chapter);
    }

    /**
     * A null chapter leaves the recycled row untouched.
     */
    protected void bindChapter(BaseViewHolder helper, ChapterContentDataBean chapter) {
        if (chapter != null) {
            // Registers these views as child-click targets, so taps reach the listener set on this
            // adapter and not this class.
            helper.addOnClickListener(R.id.tv_send_gift,R.id.tv_vote,R.id.tv_share,R.id.ll_comment);
            helper.addOnClickListener(R.id.ll_auto_unlock);
            // For example, chapter 12 titled "Dawn" shows as "Chapter 12:Dawn".
            helper.setText(R.id.tv_chapter_title, "Chapter " + chapter.getCurrentChapterNumber() + ":" + chapter.getTitle());
            helper.setText(R.id.tv_chapter_translator, "Translator:" + chapter.getTranslator());
            // The banner is visible only when the notice text is non-empty.
            helper.setGone(R.id.ll_notify, !TextUtils.isEmpty(chapter.getNotifyMsg()));
            helper.setText(R.id.tv_gift_notify, chapter.getNotifyMsg());
            RecyclerView picRecycler = helper.getView(R.id.rv_comic_list_pic);
            // A new layout manager is set on every bind, because the same inner list is reused for
            // different chapters.
            picRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            ComicListItemAdapter adapter ;
            // These are assigned in each branch below, so the code after the branches works on
            // either the unlock panel's views or the bottom bar's views.
            LinearLayout llRecommnd;RecyclerView rvRecommd;TextView tvStatus;ImageView ivSubChapter;
            if (chapter.getIsPayment() == 1) {//是收费的 且未解锁
                if (!chapter.isUnlockStatus()) {
                    llRecommnd = helper.getView(R.id.ll_comic_unlock_recommend);
                    tvStatus = helper.getView(R.id.tv_comic_unlock_status);
                    ivSubChapter = helper.getView(R.id.iv_unlock_sub_chapter);
                    rvRecommd = helper.getView(R.id.rv_book_unlock_recommend);
                    // The false flag makes the page adapter report at most one page, so a locked
                    // chapter shows only its first image.
                    adapter = new ComicListItemAdapter(chapter.getComicChapterContent(), chapter.getNowTime(), false);
                    // Shows the unlock panel and hides the comment bar, the reverse of the
                    // unlocked branches.
                    helper.setGone(R.id.v_comic_list_unlock,true);
                    helper.setGone(R.id.v_comic_list_bottom,false);
                    ImageView ivAutoUnlock = helper.getView(R.id.iv_auto_chapter);
                    ivAutoUnlock.setSelected(chapter.isAutoUnLock());
                    // Appending an empty string turns the amount into text. A bare int would be
                    // read as a string resource id.
                    helper.setText(R.id.tv_chapter_pay_amount, chapter.getPaymentAmount() + "");
                    SPUtils spUtils = SPUtils.getInstance(mContext, "login_info");
                    // Balance, pass cards and VIP state all come from the cached login
                    // preferences, not from the chapter.
                    if (spUtils.getBoolean("cache:is_login")) {
                        int score = spUtils.getInt("cache:user_score");
                        helper.setText(R.id.tv_user_balance, score + "");
                        if (chapter.getPaymentAmount() <= score && spUtils.getInt("cache:passCardNum") > 0) {
                            helper.setText(R.id.tv_to_unlock, "Unlock single chapter");
                        } else {
                            helper.setText(R.id.tv_to_unlock, "Unlock single chapter");
                        }
                    } else {
                        // A logged-out user sees "--" in place of a balance.
                        helper.setText(R.id.tv_user_balance, "--");
                        helper.setText(R.id.tv_to_unlock, "Unlock single chapter");
                    }
                    helper.addOnClickListener(R.id.cl_comic_unlock);
                    // The VIP entry shows only when the book is marked VIP (1) and the cached user
                    // is not VIP. Its click is registered only when it is shown.
                    if (bookItemBean.getVipStatus() == 1 && spUtils.getInt("cache:userIsVip") != 1) {
                        helper.setGone(R.id.cl_reader_sub_vip,true);
                        helper.addOnClickListener(R.id.cl_reader_sub_vip);
                    } else {
                        helper.setGone(R.id.cl_reader_sub_vip,false);
                    }


                    TextView tvOrigin = helper.getView(R.id.tv_chapter_pay_amount_original);
                    // The struck-through original price appears only when the chapter is
                    // discounted (1). Otherwise that view is hidden.
                    if(chapter.getIsDiscount() == 1){
                        tvOrigin.setVisibility(View.VISIBLE);
                        tvOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        tvOrigin.setText(chapter.getOriginalPaymentAmount()+"");
                    }else{
                        tvOrigin.setVisibility(View.GONE);
                    }

                    // The new-user message appears only for a logged-out user, and only when the
                    // chapter carries a non-empty message.
                    if(!spUtils.getBoolean("cache:is_login") && !TextUtils.isEmpty(chapter.getNewUserVipFreeMes())){
                        helper.setGone(R.id.ll_mother_day_unlock,true);
                        TextView tvNewUser = helper.getView(R.id.tv_mother_day_slogan);
                        ViewUtil.adTvSpecialStyle(tvNewUser,chapter.getNewUserVipFreeMes(),true,0,0);
                    }else{
                        helper.setGone(R.id.ll_mother_day_unlock,false);
                    }

                    // The event styling needs all of these: the global "mother_day_unlock"
                    // preference set, non-null unlock info and data, and an activity name equal to
                    // "mother_day_unlock_batch". If any of them fails, the normal styling is
                    // applied.
                    if(SPUtils.getInstance(mContext).getBoolean("mother_day_unlock") && chapter.getUnlockMoreInfoBean() != null
                            && chapter.getUnlockMoreInfoBean().getData() != null
                            && "mother_day_unlock_batch".equals(chapter.getUnlockMoreInfoBean().getData().getActivityEnName())){
                        helper.setBackgroundRes(R.id.cl_comic_unlock ,R.drawable.bg_unlock_single_chapter_special);
                        helper.setTextColor(R.id.tv_chapter_pay_amount,mContext.getResources().getColor(R.color.single_unlock_text_special));
                        helper.setTextColor(R.id.tv_to_unlock,mContext.getResources().getColor(R.color.single_unlock_text_special));
                        helper.setBackgroundColor(R.id.v_single_line,mContext.getResources().getColor(R.color.single_unlock_v_line_special));
                        helper.setBackgroundColor(R.id.tv_chapter_pay_amount_original,mContext.getResources().getColor(R.color.single_unlock_text_original_special));
                        helper.setBackgroundRes(R.id.tv_off_batch,R.drawable.bg_unlock_off_special);

                    }else{
                        // Each style is written out in full in both branches, so a recycled row
                        // never keeps the other branch's colours.
                        helper.setBackgroundRes(R.id.cl_comic_unlock,R.drawable.bg_unlock_single_chapter);
                        helper.setTextColor(R.id.tv_chapter_pay_amount,mContext.getResources().getColor(R.color.tx_first_color));
                        helper.setTextColor(R.id.tv_to_unlock,mContext.getResources().getColor(R.color.tx_first_color));
                        helper.setBackgroundColor(R.id.v_single_line,mContext.getResources().getColor(R.color.single_unlock_v_line_normal));
                        helper.setBackgroundColor(R.id.tv_chapter_pay_amount_original,mContext.getResources().getColor(R.color.single_unlock_text_original_normal));
                        helper.setBackgroundRes(R.id.tv_off_batch,R.drawable.bg_unlock_off);

                    }


                    // The batch panel appears only when the unlock data exists and asks to be
                    // shown. Otherwise the whole root is hidden.
                    if (chapter.getUnlockMoreInfoBean() != null && chapter.getUnlockMoreInfoBean().getData() != null && chapter.getUnlockMoreInfoBean().getData().isShow()) {
                        helper.setGone(R.id.cl_comic_unlock_batch_root,true);
                        if (chapter.getUnlockMoreInfoBean().getData().isIsDiscount()) {
                            helper.setGone(R.id.tv_chapter_pay_amount_batch,true);
                            ((TextView) helper.getView(R.id.tv_chapter_pay_amount_batch)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            helper.setText(R.id.tv_chapter_pay_amount_batch, chapter.getUnlockMoreInfoBean().getData().getOriginalPrice() + "");
                            helper.setGone(R.id.tv_off_batch,true);
                            // For example, a discount of 20 shows "20% OFF", with the
                            // struck-through original price beside it.
                            helper.setText(R.id.tv_off_batch, chapter.getUnlockMoreInfoBean().getData().getDiscount() + "% OFF");
                        } else {
                            helper.setGone(R.id.tv_chapter_pay_amount_batch,false);
                            helper.setGone(R.id.tv_off_batch,false);
                        }

                        helper.setText(R.id.tv_chapter_pay_amount_batch_dis, chapter.getUnlockMoreInfoBean().getData().getPriceAfterDiscount() + "");
                        // For example, a chapters count of 5 gives "Unlock next 5 chapters".
                        helper.setText(R.id.tv_to_unlock_batch, "Unlock next " + chapter.getUnlockMoreInfoBean().getData().getChaptersNum() + " chapters");
                        helper.addOnClickListener(R.id.cl_comic_unlock_batch);

                        // In the event style the discount tag ends up hidden whatever the
                        // discount. In the normal style it is shown again only when the batch is
                        // discounted.
                        if(SPUtils.getInstance(mContext).getBoolean("mother_day_unlock") && "mother_day_unlock_batch".equals(chapter.getUnlockMoreInfoBean().getData().getActivityEnName())){
                            helper.setBackgroundRes(R.id.cl_comic_unlock_batch ,R.drawable.bg_unlock_batch_chapter_special);
                            helper.setTextColor(R.id.tv_chapter_pay_amount_batch_dis,mContext.getResources().getColor(R.color.batch_unlock_text_special));
                            helper.setTextColor(R.id.tv_chapter_pay_amount_batch,mContext.getResources().getColor(R.color.batch_unlock_text_original_special));
                            helper.setBackgroundColor(R.id.v_batch_line,mContext.getResources().getColor(R.color.batch_unlock_v_line_special));
                            helper.setTextColor(R.id.tv_to_unlock_batch,mContext.getResources().getColor(R.color.batch_unlock_text_special));
                            helper.setBackgroundRes(R.id.tv_off_batch,R.drawable.bg_unlock_off_special);
                            helper.setGone(R.id.tv_off_batch,false);
                        }else{
                            helper.setBackgroundRes(R.id.cl_comic_unlock_batch ,R.drawable.bg_unlock_batch_chapter);
                            helper.setTextColor(R.id.tv_chapter_pay_amount_batch,mContext.getResources().getColor(R.color.batch_unlock_text_original_normal));
                            helper.setBackgroundColor(R.id.v_batch_line,mContext.getResources().getColor(R.color.batch_unlock_v_line_normal));
                            helper.setTextColor(R.id.tv_to_unlock_batch,mContext.getResources().getColor(R.color.batch_unlock_text_normal));
                            helper.setBackgroundRes(R.id.tv_off_batch,R.drawable.bg_unlock_off);

                            if(chapter.getUnlockMoreInfoBean().getData().isIsDiscount()){
                                helper.setGone(R.id.tv_off_batch,true);
                                helper.setText(R.id.tv_off_batch, chapter.getUnlockMoreInfoBean().getData().getDiscount() + "% OFF");
                            }else{
                                helper.setGone(R.id.tv_off_batch,false);
                            }
                        }
                    } else {
                        helper.setGone(R.id.cl_comic_unlock_batch_root,false);
                    }
                } else {
                    // The true flag makes the page adapter show every page of the chapter.
                    adapter = new ComicListItemAdapter(chapter.getComicChapterContent(), chapter.getNowTime(), true);
                    helper.setGone(R.id.v_comic_list_unlock,false);
                    helper.setGone(R.id.v_comic_list_bottom,true);
                    helper.setText(R.id.tv_comment_btn, "Comment(" + chapter.getCommentNum() + ")");
                    llRecommnd = helper.getView(R.id.ll_recommend);
                    rvRecommd = helper.getView(R.id.rv_book_recommend);
                    tvStatus = helper.getView(R.id.tv_comic_status);
                    ivSubChapter = helper.getView(R.id.iv_sub_chapter);
                }
            } else {
                // Free chapters (payment flag other than 1) take the same bottom-bar layout as
                // unlocked paid ones.
                adapter = new ComicListItemAdapter(chapter.getComicChapterContent(), chapter.getNowTime(), true);
                helper.setGone(R.id.v_comic_list_unlock,false);
                helper.setGone(R.id.v_comic_list_bottom,true);
                helper.setText(R.id.tv_comment_btn, "Comment(" + chapter.getCommentNum() + ")");
                llRecommnd = helper.getView(R.id.ll_recommend);
                rvRecommd = helper.getView(R.id.rv_book_recommend);
                tvStatus = helper.getView(R.id.tv_comic_status);
                ivSubChapter = helper.getView(R.id.iv_sub_chapter);
            }

            picRecycler.setAdapter(adapter);
            // Only the row at the last data index gets the footer. With 10 chapters, position 9
            // shows it and positions 0 to 8 hide it.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                tvStatus.setVisibility(View.VISIBLE);
                // Status 1 means the book is finished, so the footer reads "The End" and the
                // subscribe icon is hidden. Any other status shows "coming soon" and the subscribe
                // icon.
                if(bookItemBean.getStatus() == 1){
                    ivSubChapter.setVisibility(View.GONE);
                    tvStatus.setText("—— The End ——");
                }else{
                    ivSubChapter.setVisibility(View.VISIBLE);
                    tvStatus.setText("—— New chapter is coming soon ——");
                    ivSubChapter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the chapter subscription offer for this book in the hosting
                            // activity.
                            SubDialogUtil.getInstance().showChapterSubProduct(activity, bookItemBean.getId());
                        }
                    });
                }
            } else {
                tvStatus.setVisibility(View.GONE);
                ivSubChapter.setVisibility(View.GONE);
            }
            // A null or empty recommendation list hides the whole recommendation section.
            if (chapter.getRecommend() != null && chapter.getRecommend().size() > 0) {
                llRecommnd.setVisibility(View.VISIBLE);
                rvRecommd.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Spacing is added only when the grid has no decoration at index 0, so rebinding a
                // recycled row does not stack spacing.
                if (rvRecommd.getItemDecorationCount() > 0) {
                    RecyclerView.ItemDecoration d0 = rvRecommd.getItemDecorationAt(0);
                    if (d0 == null) {
                        rvRecommd.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(mContext, 20), false));
                    }
                } else {
                    rvRecommd.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(mContext, 20), false));
                }
                // ComicRecommendAdapter caps the grid at three items, so one row of three columns
                // is filled.
                ComicRecommendAdapter recommendAdapter = new ComicRecommendAdapter(R.layout.inflate_book_recommend_item, chapter.getRecommend());
                rvRecommd.setAdapter(recommendAdapter);
                recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped book is wrapped in a one-element list, because the details
                        // screen takes its books as a Serializable list under the "books" extra.
                        // The local variable here shadows the field.
                        List<BookItemBean> books = new ArrayList<>();
                        BookItemBean bookItemBean = (BookItemBean) recommendAdapter.getItem(position);
                        books.add(bookItemBean);
                        Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                        intent.putExtra("books", (Serializable) books);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                llRecommnd.setVisibility(View.GONE);
            }
        }

    }


}
