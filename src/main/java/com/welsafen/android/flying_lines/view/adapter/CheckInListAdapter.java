/*
 * Binds the daily entries of a sign-in result list. Each entry shows a green tree icon when the
 * day is checked and a grey one otherwise, followed by its date text.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.SignInSucBean;

import java.util.List;

public class CheckInListAdapter extends BaseQuickAdapter {
    public CheckInListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each element must be a SignInSucBean.SignInSucData.DataListItem, or the cast throws
        // ClassCastException.
        convertCheckInItem(helper,(SignInSucBean.SignInSucData.DataListItem) item);
    }

    /**
     * 签到item
     */
    @SuppressLint("CheckResult")
    protected void convertCheckInItem(BaseViewHolder helper, SignInSucBean.SignInSucData.DataListItem item){
        ImageView iv_check_in = helper.getView(R.id.iv_check_in);
        TextView tv_check_in_date = helper.getView(R.id.tv_check_in_date);

        if (item!=null){
            // The icon depends only on isIsChecked: true gives the green tree, false gives the
            // grey one. A null item leaves both views as they were.
            iv_check_in.setImageResource(item.isIsChecked()?(R.mipmap.ic_christmas_tree_green):(R.mipmap.ic_christmas_tree_gray));
            tv_check_in_date.setText(item.getDate());
        }
    }
}
