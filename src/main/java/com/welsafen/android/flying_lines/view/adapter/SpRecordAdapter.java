/*
 * Binds one points history entry: a description, the creation time formatted as "yyyy-MM-dd
 * HH:mm", and a signed amount. Type 1 entries are gains shown with "+", and all other types are
 * spending shown with "-". Gains whose execute type is not 2 use a second layout area that also
 * shows an expiry date.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.SpRecordBean;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class SpRecordAdapter extends BaseQuickAdapter<SpRecordBean.DataBean.ListBean, BaseViewHolder> {

    public SpRecordAdapter(int layoutResId, List datas) {
        super(layoutResId, datas);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, SpRecordBean.DataBean.ListBean item) {
        bindRecordItem(helper, item);
    }

    /**
     * 绑定项
     */
    @SuppressLint("CheckResult")
    protected void bindRecordItem(BaseViewHolder helper, SpRecordBean.DataBean.ListBean item) {
        ConstraintLayout clSpExpiration = helper.getView(R.id.cl_sp_expiration);//带过期时间的SP显示的View
        TextView recordName = helper.getView(R.id.tv_record_name);
        TextView recordData = helper.getView(R.id.tv_record_data);
        TextView recoredNum1 = helper.getView(R.id.tv_record_num1);
        TextView recoredNum2 = helper.getView(R.id.tv_record_num2);
        TextView expirationTime = helper.getView(R.id.tv_expiration_time); //过期时间
        if (item != null) {
            recordName.setText(item.getDescription());
            recordData.setText(TimeUtils.millis2String(item.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            // Type 1 with execute type 2 shows "+score" in the first number. Type 1 with any other
            // execute type hides that number and shows "+score" with the expiry in the expiration
            // block. Any other type shows "-score"; example: score 30 and type 2 give "-30".
            if (item.getType() == 1) {
                //类型 1获得，其余为消费
                if (item.getExecuteType() == 2) {
                    // Each branch sets both views' visibility because a reused row may still show
                    // the other layout.
                    clSpExpiration.setVisibility(View.GONE);
                    recoredNum1.setVisibility(View.VISIBLE);
                    recoredNum1.setText("+" + item.getScore());
                } else {
                    clSpExpiration.setVisibility(View.VISIBLE);
                    recoredNum1.setVisibility(View.GONE);
                    recoredNum2.setText(("+" + item.getScore()));
                    // An expiry of zero or less clears the text; a positive time is shown after
                    // "Expire ".
                    if (item.getExpirationTime() > 0) {
                        expirationTime.setText("Expire " + TimeUtils.millis2String(item.getExpirationTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                    } else {
                        expirationTime.setText("");
                    }
                }
            } else {   //消费类型
                clSpExpiration.setVisibility(View.GONE);
                recoredNum1.setVisibility(View.VISIBLE);
                recoredNum1.setText(("-" + item.getScore()));
            }
        }
    }
}
