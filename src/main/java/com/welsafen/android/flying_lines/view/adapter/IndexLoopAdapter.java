/*
 * Feeds a list of redeem-code winners that seems endless. getItemCount reports Integer.MAX_VALUE,
 * and onBindViewHolder maps each position back into the data with a modulo. Each row shows the
 * winner's name, the code and an avatar, and its background alternates with the position.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.RedeemCodeItem;

import java.util.List;

public class IndexLoopAdapter extends RecyclerView.Adapter<IndexLoopAdapter.MyViewHolder> {


    /**
     * May be null or empty; in that case every bind returns early and rows stay blank.
     */
    private List<RedeemCodeItem> dataList;

    public IndexLoopAdapter(List<RedeemCodeItem> data) {
        this.dataList = data;
    }

    @NonNull
    @Override
    public IndexLoopAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false uses the parent only for layout params, because RecyclerView attaches the
        // view itself.
        View view = layoutInflater.inflate(R.layout.item_redeem_code_winner, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IndexLoopAdapter.MyViewHolder holder, int position) {
        // 无限轮播，position需要对数据数量取余
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        // With 3 items, positions 0, 3 and 6 all show item 0.
        RedeemCodeItem item = dataList.get(position % dataList.size());
        if (item == null) {
            return;
        }
        holder.tv_name.setText(item.getUserName());
        holder.tv_code.setText(item.getExchangeCodeName());
        ImageLoadHelper.loadImage(item.getUserAvatar(), holder.iv_avatar, R.mipmap.default_profile_avatar);
        // Parity comes from the adapter position, not the data index. With 3 items, item 0 is
        // white at position 0 but tinted at position 3.
        if (position % 2 == 0) {
            holder.ll_redeem_code.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.ll_redeem_code.setBackgroundColor(Color.parseColor("#FFFFF6F7"));
        }
    }

    @Override
    public int getItemCount() {
        // Reported even when the list is empty; binding then returns early.
        return Integer.MAX_VALUE;
    }

    /**
     * Views are looked up once per holder, so binding never repeats findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        private ImageView iv_avatar;
        public TextView tv_code;
        private LinearLayout ll_redeem_code;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_code = itemView.findViewById(R.id.tv_code);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            ll_redeem_code = itemView.findViewById(R.id.ll_redeem_code);
        }
    }
}
