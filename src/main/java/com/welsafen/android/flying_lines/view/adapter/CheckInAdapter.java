/*
 * Binds one cell per day of the check-in strip. Each cell is fixed at a seventh of the screen
 * width less 100px. Today's date is large, bold and dark; its icon shows whether the user has
 * signed in, and the reward appears only while today is unsigned. Other days use a small grey
 * date: future days show the reward and a pending icon, and past days show an icon for signed or
 * missed.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.SignInListBean;
import com.welsafen.android.flying_lines.util.ScreenUtils;

import java.util.List;

public class CheckInAdapter extends BaseQuickAdapter {
    public CheckInAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each element must be a SignInListBean.SignInItemData, or the cast throws
        // ClassCastException.
        convertCheckIn(helper,(SignInListBean.SignInItemData) item);
    }

    /**
     * 签到item
     */

    protected void convertCheckIn(BaseViewHolder helper, SignInListBean.SignInItemData item){
        ConstraintLayout check_in_layout = helper.getView(R.id.cl_check_in);
        //设置checkin item的宽度
        check_in_layout.setMaxWidth((ScreenUtils.getScreenWidth(mContext)-100)/7);
        check_in_layout.setMinWidth((ScreenUtils.getScreenWidth(mContext)-100)/7);

        TextView tv_check_in_date = helper.getView(R.id.tv_check_in_date);
        ImageView iv_check_in = helper.getView(R.id.iv_check_in);
        TextView tv_check_in_score = helper.getView(R.id.tv_check_in_score);
        if(item!=null){
            tv_check_in_date.setText(item.getDate());

            // isToday is tested before isTodayAfter, so today's cell never takes the future-day
            // branch.
            if (item.isToday()){
                //今日
                if (item.isSignInStatus()){
                    //签到成功
                    iv_check_in.setImageResource(R.mipmap.check_in_state_2);
                    // Once today is signed, the reward text is hidden and the signed icon is
                    // shown.
                    tv_check_in_score.setVisibility(View.GONE);
                }else{
                    //未签到
                    iv_check_in.setImageResource(R.mipmap.check_in_state_4);
                    tv_check_in_score.setVisibility(View.VISIBLE);
                    tv_check_in_score.setTextColor(Color.WHITE);
                    tv_check_in_score.setText("+"+item.getScore());
                }

                // Both branches set colour, size and bold, so a recycled cell never keeps today's
                // large bold style on another day.
                tv_check_in_date.setTextColor(Color.parseColor("#2A1853"));
                // setTextSize with a single float is measured in sp, so today's date is 20sp
                // against 12sp for other days.
                tv_check_in_date.setTextSize(20);
                tv_check_in_date.getPaint().setFakeBoldText(true);
            }else{
                //非今日的日期
                tv_check_in_date.setTextColor(Color.parseColor("#999999"));
                tv_check_in_date.setTextSize(12);
                tv_check_in_date.getPaint().setFakeBoldText(false);

                // The dark reward colour is set for all non-today cells, but the text is shown
                // only in the future-day branch below.
                tv_check_in_score.setTextColor(Color.parseColor("#2A1853"));
                if (item.isTodayAfter()){
                    //今日之后 显示可得积分
                    tv_check_in_score.setVisibility(View.VISIBLE);
                    tv_check_in_score.setText("+"+item.getScore());
                    iv_check_in.setImageResource(R.mipmap.check_in_state_3);
                }else{
                    //今日之前 签到成功
                    if (item.isSignInStatus()){
                        iv_check_in.setImageResource(R.mipmap.check_in_state_2);
                    }else{
                        //今日之前 未签到
                        iv_check_in.setImageResource(R.mipmap.check_in_state_1);
                    }
                }
            }
        }
    }
}
