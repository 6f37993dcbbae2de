/*
 * Lists plain text lines, one string per row, in the layout_free_vip_info row layout.
 */
package com.welsafen.android.flying_lines.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;

import java.util.List;

public class FreeVipUserInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FreeVipUserInfoAdapter(@Nullable List<String> data) {
        super(R.layout.layout_free_vip_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindInfoText(helper, item);
    }

    protected void bindInfoText(BaseViewHolder helper, String text) {
        // The string goes straight into the tv_text view with no formatting. A null entry gives an
        // empty text view.
        helper.setText(R.id.tv_text, text);
    }
}
