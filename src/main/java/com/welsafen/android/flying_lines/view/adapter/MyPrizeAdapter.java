/*
 * Shows a user's prize records in the fixed item_my_prize row layout; each row gets the prize
 * icon, the prize name and its creation time formatted to the minute.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.widget.ImageView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.MyWinningRecordsBean;
import com.welsafen.android.flying_lines.util.TimeUtils;

import java.text.SimpleDateFormat;

public class MyPrizeAdapter extends BaseQuickAdapter<MyWinningRecordsBean.DataBean, BaseViewHolder> {
    /**
     * One formatter is shared by every bind; the pattern yields a year-month-day date followed by
     * a 24-hour hour and minute.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public MyPrizeAdapter() {
        // No initial list is given, so rows appear only after data is supplied to the base
        // adapter.
        super(R.layout.item_my_prize, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWinningRecordsBean.DataBean item) {
        bindPrizeItem(helper, item);
    }

    protected void bindPrizeItem(BaseViewHolder helper, MyWinningRecordsBean.DataBean dataBean) {
        ImageView prize = helper.getView(R.id.iv_image);
        ImageLoadHelper.loadImage(dataBean.getIcon(), prize, R.mipmap.default_image_bg);
        helper.setText(R.id.tv_name, dataBean.getPrizeName());
        helper.setText(R.id.tv_time, TimeUtils.millis2String(dataBean.getCreateTime(), simpleDateFormat));
    }
}
