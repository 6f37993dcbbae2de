/*
 * Pages through privilege icons, one page per list entry, each holding a single image loaded from
 * the entry's icon URL. Pages follow the same lifecycle as the privilege content pages: they are
 * inflated and attached in instantiateItem, returned as their own key, detached in destroyItem and
 * matched by identity.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;

import java.util.List;

public class VipPrivilegeTitleAdapter extends PagerAdapter {
    private List<PrivilegeBean.DataDTO> list;
    private Context context;

    public VipPrivilegeTitleAdapter(Context context, List<PrivilegeBean.DataDTO> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and a change in its size needs notifyDataSetChanged before
        // ViewPager sees the new count.
        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_privilege_title, null);
        ImageView iv_privilege_title = view.findViewById(R.id.iv_privilege_title);
        ImageLoadHelper.loadImage(list.get(position).getIconUrl(), iv_privilege_title);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
