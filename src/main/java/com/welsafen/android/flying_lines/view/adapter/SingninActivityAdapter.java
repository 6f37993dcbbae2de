/*
 * Binds each day of a sign-in row: the date text plus a checked or unchecked icon, with the text
 * colour changed to match the checked state.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.SignInSucBean;

import java.util.List;

public class SingninActivityAdapter extends BaseQuickAdapter<SignInSucBean.SignInSucData.DataListItem, BaseViewHolder> {
    public SingninActivityAdapter(int layoutResId, @Nullable List datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInSucBean.SignInSucData.DataListItem item) {
        bindSignInItem(helper,item);
    }
    protected void bindSignInItem(BaseViewHolder helper ,SignInSucBean.SignInSucData.DataListItem item){
        helper.setText(R.id.tv_singnin_item,item.getDate());
        TextView tv_singnin_item =helper.getView(R.id.tv_singnin_item);
        ImageView tv_singnin_item_img =helper.getView(R.id.iv_singnin_item);
        // Both branches set the icon and the colour because the holder is reused. Checked gets the
        // checked-in icon and the dark colour #FF012B15, and unchecked gets the other icon and the
        // grey #FF939393 (both ARGB).
        if(item.isIsChecked()){
            tv_singnin_item_img.setImageResource(R.mipmap.ic_singnin_checked_in);//选中
            tv_singnin_item.setTextColor(Color.parseColor("#FF012B15"));
        }else{
            tv_singnin_item_img.setImageResource(R.mipmap.ic_singnin_checked_in_not);//未选中
            tv_singnin_item.setTextColor(Color.parseColor("#FF939393"));
        }
    }
}
