/*
 * Binds date entries into check-in cells that take one of three looks. A checked date shows the
 * checked icon and a bold dark date, and hides the score. An unchecked entry for today shows its
 * own icon, a pink "+score" and a bold dark date. Any other unchecked date shows a third icon, a
 * grey "+score" and regular grey date text.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.DateListBean;

import java.util.List;

public class OffLineCheckInListAdapter extends BaseQuickAdapter {
    /**
     * The caller supplies the layout, which must hold iv_check_in, tv_check_in_score and
     * tv_check_in_date.
     */
    public OffLineCheckInListAdapter(int layoutResId, List data) {
        super(layoutResId, data);


    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // Every list entry is cast to DateListBean, so the list must hold only that type.
        DateListBean item = (DateListBean) o;
        bindCheckInItem(helper, item);


    }

    /**
     * 绑定item内容
     *
     * @param holder      控件容器
     * @param dateListBean 数据bean
     */
    @SuppressLint("CheckResult")
    protected void bindCheckInItem(final BaseViewHolder holder, DateListBean dateListBean) {

        ImageView mIvCheckIn = holder.getView(R.id.iv_check_in);
        TextView mTvCheckInScore = holder.getView(R.id.tv_check_in_score);
        TextView mTvCheckInData = holder.getView(R.id.tv_check_in_date);
        // A null entry leaves all three views as they were.
        if(dateListBean!=null){
            mTvCheckInData.setText(dateListBean.getDate());
            if (dateListBean.isIsChecked()) {
                // 已签到
                mIvCheckIn.setImageResource(R.mipmap.check_in_state_2);
                // setFakeBoldText on the paint thickens the current typeface; each branch sets or
                // clears it, so a recycled row takes the right weight.
                mTvCheckInData.getPaint().setFakeBoldText(true);
                mTvCheckInData.setTextColor(Color.parseColor("#2A1853"));
                mTvCheckInScore.setVisibility(View.GONE);

            } else {
                // 未签到
                if (dateListBean.isIsToday()) {
                    // 当日签到
                    mIvCheckIn.setImageResource(R.mipmap.check_in_state_5);
                    // A date score of 10 shows as "+10".
                    mTvCheckInScore.setText("+" + dateListBean.getDateScore());
                    mTvCheckInScore.setTextColor(Color.parseColor("#FE6E95"));

                    mTvCheckInData.getPaint().setFakeBoldText(true);
                    mTvCheckInData.setTextColor(Color.parseColor("#2A1853"));
                    mTvCheckInScore.setVisibility(View.VISIBLE);
                }else{
                    mIvCheckIn.setImageResource(R.mipmap.check_in_state_3);
                    mTvCheckInData.getPaint().setFakeBoldText(false);
                    mTvCheckInScore.setText("+" + dateListBean.getDateScore());
                    mTvCheckInScore.setTextColor(Color.parseColor("#999999"));
                    mTvCheckInData.setTextColor(Color.parseColor("#999999"));
                    mTvCheckInScore.setVisibility(View.VISIBLE);
                }
            }
        }


    }

}
