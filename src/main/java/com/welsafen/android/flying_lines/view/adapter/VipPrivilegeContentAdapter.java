/*
 * Pages through VIP privileges, building one detail page per PrivilegeBean.DataDTO with a
 * background image, a foreground image, a title, a description, a note and an optional button.
 * instantiateItem inflates each page anew, attaches it to the container and returns it as its own
 * key. destroyItem detaches it, and isViewFromObject matches pages to keys by identity, which is
 * the contract ViewPager relies on. The page count is read from the list on each call, so the list
 * must not be null.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.view.FgtActivity;

import java.util.List;

public class VipPrivilegeContentAdapter extends PagerAdapter {
    private List<PrivilegeBean.DataDTO> list;
    private Context context;

    public VipPrivilegeContentAdapter(Context context, List<PrivilegeBean.DataDTO> list){
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // If the list's size changes, notifyDataSetChanged must follow, since ViewPager checks
        // that the count it last saw has not changed behind its back.
        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PrivilegeBean.DataDTO dataDTO = list.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_privilege_content, null);
        ImageView iv_content = view.findViewById(R.id.iv_content);
        ImageView iv_content_content = view.findViewById(R.id.iv_content_content);
        ImageLoadHelper.loadImage(dataDTO.getBackgroundImgUrl(), iv_content);
        ImageLoadHelper.loadImage(dataDTO.getImgUrl(), iv_content_content);
        TextView tv_content_title = view.findViewById(R.id.tv_content_title);
        TextView tv_content_content = view.findViewById(R.id.tv_content_content);
        TextView tv_content_item = view.findViewById(R.id.tv_content_item);
        Button btn_content = view.findViewById(R.id.btn_content);
        // Jump type 0 hides the button; 1 and 2 set its text and open FgtActivity with 73 or 84
        // through the adapter's context; any other value shows the button with its layout text and
        // sets no click listener here.
        if(dataDTO.getImgButtonJumpType() == 0){
            btn_content.setVisibility(View.GONE);
        }else {
            btn_content.setVisibility(View.VISIBLE);
            if(dataDTO.getImgButtonJumpType() == 1){
                btn_content.setText("Check the VIP list");
                btn_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FgtActivity.startActivity(context, 73);
                    }
                });
            }else if(dataDTO.getImgButtonJumpType() == 2){
                btn_content.setText("Check the Advance list");
                btn_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FgtActivity.startActivity(context, 84);
                    }
                });
            }

        }
        tv_content_content.setText(dataDTO.getDes());
        tv_content_title.setText(dataDTO.getPrivilegesName());
        tv_content_item.setText(dataDTO.getNoteDes());
        // The page is added before it is returned because ViewPager expects instantiateItem to
        // place the view in the container itself.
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
