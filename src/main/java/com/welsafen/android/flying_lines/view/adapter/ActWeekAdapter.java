/*
 * Binds the weekly reading activity card: the constructor registers item type 1 with its layout
 * and reads the login flag once, and convert passes each item to bindWeekItem. For type-1 items,
 * bindWeekItem sets the action button's text and enabled state from the activity status, lights
 * five milestone icons and labels from the minutes read, and builds a styled reading-time line. It
 * also shows or hides the tip row and registers the button as a child click target. Items of any
 * other type are left unbound.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ActWeekItemBean;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.ViewUtil;

import java.util.List;

public class ActWeekAdapter extends BaseMultiItemQuickAdapter<ActWeekItemBean, BaseViewHolder> {

    /**
     * Login state read from the "login_info" store in the constructor only, so a later login or
     * logout shows up only in a new adapter instance.
     */
    boolean isLogin ;

    @Override
    protected void convert(BaseViewHolder helper, ActWeekItemBean item) {
        bindWeekItem(helper, item);
    }

    public ActWeekAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_act_week1);
        // Without this registration the multi-item base class has no layout for type 1, and
        // bindWeekItem only handles type 1.
        isLogin= SPUtils.getInstance(MyApplication.getContext(),"login_info").getBoolean("cache:is_login");
    }

    protected void bindWeekItem(BaseViewHolder helper, ActWeekItemBean bean) {
        if (bean.getItemType() == 1) {
            ImageView iv1 = helper.getView(R.id.iv_week1_time_1);
            ImageView iv2 = helper.getView(R.id.iv_week1_time_2);
            ImageView iv3 = helper.getView(R.id.iv_week1_time_3);
            ImageView iv4 = helper.getView(R.id.iv_week1_time_4);
            ImageView iv5 = helper.getView(R.id.iv_week1_time_5);

            TextView tv1 = helper.getView(R.id.tv_week1_time_1);
            TextView tv2 = helper.getView(R.id.tv_week1_time_2);
            TextView tv3 = helper.getView(R.id.tv_week1_time_3);
            TextView tv4 = helper.getView(R.id.tv_week1_time_4);
            TextView tv5 = helper.getView(R.id.tv_week1_time_5);

            // Status 1 means the activity is running and the button is clickable; any reading time
            // switches the label from the join prompt to continue reading.
            if (bean.getActivityStatus() == 1) {
                helper.setEnabled(R.id.tv_act_week_btn, true);
                if(bean.getMins()>0) {
                    helper.setText(R.id.tv_act_week_btn, "Continue reading");
                }else{
                    helper.setText(R.id.tv_act_week_btn, "LOGIN & JOIN NOW");
                }

            } else if (bean.getActivityStatus() == 2) {  //已结束
                helper.setEnabled(R.id.tv_act_week_btn, false);
                helper.setText(R.id.tv_act_week_btn, "You’re late!");
            } else { //即将开始
                helper.setEnabled(R.id.tv_act_week_btn, false);
                helper.setText(R.id.tv_act_week_btn, "Coming Soon");
            }

            ViewUtil.adTvSpecialStyle(helper.getView(R.id.tv_week_slogan),bean.getMessage(), true,  Color.parseColor("#2EB38A"), 15);
            helper.setText(R.id.tv_week_time, bean.getTotalTime());

            // Icons and labels share thresholds: any minutes lights the first, then 100, 200, 300
            // and 400 light the rest, so 250 minutes lights the first three.
            iv1.setSelected(bean.getMins() > 0);
            iv2.setSelected(bean.getMins() >= 100);
            iv3.setSelected(bean.getMins() >= 200);
            iv4.setSelected(bean.getMins() >= 300);
            iv5.setSelected(bean.getMins() >= 400);

            tv1.setSelected(bean.getMins() > 0);
            tv2.setSelected(bean.getMins() >= 100);
            tv3.setSelected(bean.getMins() >= 200);
            tv4.setSelected(bean.getMins() >= 300);
            tv5.setSelected(bean.getMins() >= 400);

            String tempTime;
            // A logged-out user sees "--" instead of the minute count, even when the item carries
            // minutes.
            if(!isLogin) {
                tempTime="--";
            }else{
                tempTime=bean.getMins()+"";
            }
            String tempStr="Your current reading time: "+tempTime+" mins";
            Spannable span = new SpannableString(tempStr);
            // The fixed prefix holds no digits or dashes, so the first match is always the
            // inserted value; for 120 the span covers "120" only, not " mins".
            int startIndexTemp=tempStr.indexOf(tempTime);
            int endIndex=tempStr.indexOf(tempTime)+tempTime.length();
            ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#FB7C47"));
            span.setSpan(colorSpan, startIndexTemp, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            StyleSpan timeSpan = new StyleSpan(Typeface.BOLD);//加粗
            span.setSpan(timeSpan, startIndexTemp, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Spans the value in orange, bold and 17 dp text, the true flag meaning the size is in
            // density-independent pixels.
            AbsoluteSizeSpan clickSpan=new AbsoluteSizeSpan(17,true);
            span.setSpan(clickSpan,startIndexTemp,endIndex,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            TextView mTvSero=helper.getView(R.id.tv_week1_time_total);
            mTvSero.setText(span);

            // An empty or null tip hides the whole tip row; otherwise the row is shown with the
            // tip text.
            if (TextUtils.isEmpty(bean.getTips())) {
                helper.setGone(R.id.ll_week_tip, false);
            } else {
                helper.setGone(R.id.ll_week_tip, true);
                helper.setText(R.id.tv_week_tips, bean.getTips());
            }


            // Button taps go through the adapter's child click listener, so the host screen
            // decides what happens per status.
            helper.addOnClickListener(R.id.tv_act_week_btn);
        }
    }


}
