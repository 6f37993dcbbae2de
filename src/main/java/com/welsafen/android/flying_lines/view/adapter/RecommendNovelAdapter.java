/*
 * Shows recommended chapters with a title, the translator and reformatted body text, and wires a
 * next-chapter button to a listener. setNewData trims the list before display, and convertChapter
 * uses each row's adapter position to decide whether the button appears.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.util.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows recommended chapters; the last entry of the received list is always dropped, and only the
 * last shown row shows the next-chapter button, which opens that dropped chapter.
 */
public class RecommendNovelAdapter extends BaseQuickAdapter<RecommendNovelsBean.DataBean.ChapterDataListBean,BaseViewHolder> {
    /**
     * Called when the next button is tapped; while it is null, taps do nothing.
     */
    OnClickNextChapter nextChapterListener;


    public void setOnClickNextChapter(OnClickNextChapter nextChapterListener) {
        this.nextChapterListener = nextChapterListener;
    }

    public RecommendNovelAdapter() {
        super(R.layout.adapter_recommend_novel);
    }

    @Override
    public void setNewData(@Nullable List<RecommendNovelsBean.DataBean.ChapterDataListBean> data) {
        // mData is cleared and refilled from data before trimming, so data.size() - 1 is the last
        // index of mData. An empty list stays empty, and nothing is removed.
        mData.clear();
        mData.addAll(data);
        if(!mData.isEmpty()){
            mData.remove(data.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendNovelsBean.DataBean.ChapterDataListBean item) {
        convertChapter(helper, item);
    }
    protected void convertChapter(BaseViewHolder holder, RecommendNovelsBean.DataBean.ChapterDataListBean chapter) {
        int position = holder.getAdapterPosition();
        // Both the next button and its background are shown only on the final row.
        holder.setGone(R.id.iv_next,position == getItemCount() - 1);
        holder.setGone(R.id.rl_next_bg,position == getItemCount() - 1);


        // The number comes before the title, e.g. chapter 5 titled "Dawn" shows "5: Dawn".
        holder.setText(R.id.tv_chapter_title, chapter.getCurrentChapterNumber()+": " + chapter.getTitle());
        holder.setText(R.id.tv_chapter_advance, "Translator: " + chapter.getTranslator());
        TextView tvContent = holder.getView(R.id.tv_content);
        // HTML is stripped and each newline is doubled. Then, in every "\n\n" pair, the second
        // newline is sized at 10 dp so paragraph gaps become short blank lines; e.g. "A\nB"
        // becomes "A\n\nB" with the span on index 2 to 3.
        String data = StringUtils.stripHtml(chapter.getContent()).replaceAll("\n", "\n\n");
        SpannableString spannable = new SpannableString(data);
        Pattern pattern = Pattern.compile("\n\n");
        Matcher matcher = pattern.matcher(data);
        while (matcher.find()) {
            spannable.setSpan(new AbsoluteSizeSpan(10, true), matcher.start() + 1, matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannable);
        // The listener is attached on every row, even though the button is only visible on the
        // last one.
        holder.getView(R.id.iv_next).setOnClickListener(v -> {
            if (nextChapterListener != null) {
                nextChapterListener.onNextChapter();
            }
        });

        tvContent.setTypeface(MyApplication.getContext().getReadTypeFace());
    }
    public interface OnClickNextChapter {
        void onNextChapter();
    }
}
