/*
 * Lists numbered rows for a dialog and highlights one selected row. Each row's text is its 1-based
 * position, not its string item. The row at mSelectPosition gets a light background and all other
 * rows get white.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;

import java.util.ArrayList;
import java.util.List;

public class ThreeFreeVipDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Filled by setList; the rows themselves are bound from the base adapter's own data list.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Defaults to 0, so the first row is highlighted until setSelectPosition is called.
     */
    private int mSelectPosition;

    public ThreeFreeVipDialogAdapter() {
        super(R.layout.layout_three_free_vip_dialog_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindDialogItem(helper, item);
    }

    /**
     * 绑定项
     */
    protected void bindDialogItem(BaseViewHolder helper, String item){
        // Example: the third row has position 2 and shows "3".
        helper.setText(R.id.tv_text,String.valueOf(helper.getAdapterPosition()+1));
        if(helper.getAdapterPosition() == mSelectPosition){
            helper.getView(R.id.tv_text).setBackgroundColor(Color.parseColor("#FDF5EB"));
        }else{
            helper.getView(R.id.tv_text).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Copies the given list into mList, or leaves it empty for null, then redraws all rows.
     */
    public void setList(List<String> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is removed and the new one is
     * drawn.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
