/*
 * Shows system messages with a title, a time and a body; changeText sets every occurrence of the
 * message's novel title in the body in italics.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.SystemItemBean;

import java.util.List;

public class SystemAdapter extends BaseQuickAdapter<SystemItemBean, BaseViewHolder> {
    public SystemAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemItemBean item) {
        bindSystemItem(helper, item);
    }

    /**
     * 绑定消息列表项
     */
    protected void bindSystemItem(BaseViewHolder helper, SystemItemBean item) {
        helper.setText(R.id.tv_system_title, item.getTitle()).setText(R.id.tv_system_time, item.getTime());
        helper.setText(R.id.tv_system_content, changeText(item.getBody(), item.getNovelTitle()));
    }

    /**
     * 正文中出现的书名设为斜体
     */
    public SpannableStringBuilder changeText(String s, String bookName) {
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // Every start position is tried, so overlapping occurrences each get their own span. The
        // match is case-sensitive because regionMatches gets ignoreCase false. Example: body "New
        // chapter of Dawn" and book name "Dawn" match at index 15, so characters 15 to 19 become
        // italic.
        for (int i = 0; i < s.length(); i++) {
            if (s.regionMatches(false, i, bookName, 0, bookName.length())) {
                // The span sets only the italic style; a null family, size 0 and null colours
                // leave those properties unchanged.
                TextAppearanceSpan redSpan = new TextAppearanceSpan(null, android.graphics.Typeface.ITALIC, 0, null, null);
                builder.setSpan(redSpan, i, i + bookName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return builder;
    }
}
