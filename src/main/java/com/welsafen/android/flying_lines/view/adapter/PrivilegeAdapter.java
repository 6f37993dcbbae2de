/*
 * Binds privilege entries into a row layout chosen by the caller. BaseQuickAdapter calls convert
 * for each visible row, and convert hands off to convertPrivilege to fill in a title and an icon.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;

import java.util.List;

public class PrivilegeAdapter extends BaseQuickAdapter<PrivilegeBean.DataDTO,BaseViewHolder> {

    public PrivilegeAdapter(int layoutResId, @Nullable List<PrivilegeBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeBean.DataDTO item) {
        convertPrivilege(helper,item);
    }

    /**
     * Puts the icon title in tv_privilege and has ImageLoadHelper load the icon URL into
     * iv_privilege, so the layout passed to the constructor must contain both ids.
     */
    protected void convertPrivilege(BaseViewHolder holder, PrivilegeBean.DataDTO bean) {
        holder.setText(R.id.tv_privilege,bean.getIconTitle());
        ImageView bookImage = holder.getView(R.id.iv_privilege);
        ImageLoadHelper.loadImage(bean.getIconUrl(),bookImage);
    }
}
