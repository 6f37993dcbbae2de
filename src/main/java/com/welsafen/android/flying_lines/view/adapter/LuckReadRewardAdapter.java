/*
 * Drives a nine-cell read-to-win lottery grid. Eight ring cells show prizes with a highlight
 * frame, and the cell at index 4 is the start button, whose label and state come from the activity
 * status and the prize's draw counts. startLuckDraw begins a Handler loop that lights ring cells
 * in TURN_POS order every 100 ms and rebinds the grid at each step. The loop stops the third time
 * it lights the winning cell and reports through OnLuckDrawCallback. The starting flag blocks a
 * second draw and start clicks while a spin runs, and the countdown set by setCountDownTime
 * appears on every cell.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.ActivityJumpDataBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesBean;
import com.welsafen.android.flying_lines.util.SPUtils;

import java.lang.ref.WeakReference;

public class LuckReadRewardAdapter extends BaseQuickAdapter<ActivityJumpDataBean.PrizeBean, BaseViewHolder> {

    /**
     * Data index of the winning cell, not a TURN_POS index; it must be one of the eight ring
     * indices for the loop to end.
     */
    private int rewardPos;
    //抽奖时依次点亮的位置顺序，沿九宫格外圈转动
    private static final int[] TURN_POS = new int[]{
            0, 1, 2, 5, 8, 7, 6, 3
    };
    /**
     * Tags the spin step messages so the handler ignores any other message.
     */
    private static final int MSG_WHAT = 100;
    /**
     * Milliseconds between spin steps.
     */
    private static final long DELAY = 100;
    /**
     * Countdown parts, zero-padded on each bind and set only through setCountDownTime.
     */
    private long hour;
    private long minus;
    private long seconds;

    /**
     * Number of passes over the winning cell before the spin stops on it.
     */
    private static final int MAX_CROSS_COUNT = 2;
    /**
     * Reset to 0 by startLuckDraw and raised by the handler each time the winning cell lights
     * without stopping.
     */
    private int mCrossCount;
    /**
     * True from startLuckDraw until stopDraw.
     */
    private boolean starting;
    private OnLuckDrawCallback onLuckDrawCallback;
    /**
     * Created with the adapter, so it runs on the Looper of the thread that builds the adapter,
     * which must have one.
     */
    private LuckDrawHandler handler = new LuckDrawHandler(this);
    private LotteryPrizesBean.ActivityBean activityBean;

    @Override
    protected void convert(BaseViewHolder helper, ActivityJumpDataBean.PrizeBean item) {
        convertPrizeItem(helper, item);
    }

    public LuckReadRewardAdapter(LotteryPrizesBean.ActivityBean activityBean) {
        // Starts with no data; the prize list is supplied later through the base adapter.
        super(R.layout.item_read_luck_reward, null);
        this.activityBean = activityBean;
    }


    public void setCountDownTime(long hour, long minus, long seconds) {
        this.hour = hour;
        this.minus = minus;
        this.seconds = seconds;
        // Rebinds every cell so all the timer texts show the new values.
        notifyDataSetChanged();
    }

    public void setOnLuckDrawCallback(OnLuckDrawCallback onLuckDrawCallback) {
        this.onLuckDrawCallback = onLuckDrawCallback;
    }

    protected void convertPrizeItem(BaseViewHolder helper, ActivityJumpDataBean.PrizeBean item) {
        // indexOf finds the first equal item, so a cell's role depends on its place in mData;
        // index 4 is the one position TURN_POS never lights.
        int index = mData.indexOf(item);
        helper.setGone(R.id.iv_seven_day, item.getPrizeType() == 7);
        // All four optional sections are hidden first because views are recycled; each branch
        // below turns on just one of them.
        helper.setGone(R.id.ll_check, false);
        helper.setGone(R.id.ll_start_view, false);
        helper.setGone(R.id.ll_share_view, false);
        helper.setGone(R.id.ll_remain, false);

        LinearLayout ll_start_view = helper.getView(R.id.ll_start_view);
        if (index == 4) {
            //抽奖按钮
            if (activityBean != null && activityBean.getActivityStatus() == 1) {
                // With no draw counts yet, the button offers START with dark text.
                if (item.getTimesBean() == null || item.getTimesBean().getData() == null) {
                    helper.setGone(R.id.ll_start_view, true);
                    helper.setBackgroundRes(R.id.ll_start_view, R.mipmap.cj_but1);
                    helper.setText(R.id.tv_start, "START");
                    helper.setTextColor(R.id.tv_start, Color.parseColor("#004747"));
                    ll_start_view.setEnabled(true);
                } else {
                    // Any remaining draws above zero also offer START.
                    if (item.getTimesBean().getData().getTimes() > 0) {
                        helper.setGone(R.id.ll_start_view, true);
                        helper.setBackgroundRes(R.id.ll_start_view, R.mipmap.cj_but1);
                        helper.setText(R.id.tv_start, "START");
                        ll_start_view.setEnabled(true);
                    } else {
                        int readTimes = item.getTimesBean().getData().getTimes();
                        // With no draws left, the used count picks the prompt. totalTimes 2 and
                        // times 0 give 2, below 3, so the cell shows "Read to Win". totalTimes 3
                        // gives 3, and then a positive shareTimes shows the remaining-time view
                        // while zero shows "Share to Win".
                        int alreadyReadTimes = (item.getTimesBean().getData().getTotalTimes() - readTimes);
                        if (alreadyReadTimes < 3) {
                            helper.setGone(R.id.ll_share_view, true);
                            TextView textView = helper.getView(R.id.tv_share_to_win);
                            textView.setText("Read to Win");
                        } else {
                            if (item.getTimesBean().getData().getShareTimes() > 0) {
                                helper.setGone(R.id.ll_remain, true);
                            } else {
                                helper.setGone(R.id.ll_share_view, true);
                                TextView textView = helper.getView(R.id.tv_share_to_win);
                                textView.setText("Share to Win");
                            }
                        }
                    }
                }
            } else {
                // Reached with status other than 1; a null activityBean also reaches here and
                // shows the closed state.
                String text = activityBean != null && activityBean.getActivityStatus() == 0 ? "Coming Soon" : "You're late!";
                helper.setGone(R.id.ll_start_view, true);
                helper.setBackgroundRes(R.id.ll_start_view, R.mipmap.ic_luck_reward_no_start);
                helper.setText(R.id.tv_start, text);
                helper.setTextColor(R.id.tv_start, Color.parseColor("#ffffff"));
                ll_start_view.setEnabled(false);
            }
        } else {
            // Ring cells show only the prize frame.
            helper.setGone(R.id.ll_check, true);
        }

        // Values below 10 get a leading zero: 7 becomes "07", while 12 stays "12".
        String hour_format = hour < 10 ? "0" + hour : hour + "";
        String minus_format = minus < 10 ? "0" + minus : minus + "";
        String seconds_format = seconds < 10 ? "0" + seconds : seconds + "";

        helper.setText(R.id.tv_hour, hour_format);
        helper.setText(R.id.tv_minus, minus_format);
        helper.setText(R.id.tv_seconds, seconds_format);

        // The highlight follows isChecked, which the spin loop sets on one cell per step.
        helper.setBackgroundRes(R.id.ll_check, item.isChecked() ? R.drawable.bg_read_luck_reward_check : R.drawable.bg_read_luck_reward_uncheck);

        ImageView image = helper.getView(R.id.iv_reward);
        ImageLoadHelper.loadImage(item.getPrizeIcon(), image, R.mipmap.default_image_bg);

        helper.setText(R.id.tv_name, item.getPrizeName());

        // Listeners are set on every bind. Start clicks are ignored while a spin runs, and the
        // login flag read from login_info picks onClickLuckDraw or onNotLogin.
        helper.getView(R.id.ll_start_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (starting) {
                    return;
                }
                boolean isLogin = SPUtils.getInstance(mContext, "login_info").getBoolean("cache:is_login");
                if (isLogin) {
                    if (onLuckDrawCallback != null)
                        onLuckDrawCallback.onClickLuckDraw();
                } else {
                    if (onLuckDrawCallback != null)
                        onLuckDrawCallback.onNotLogin();
                }
            }
        });
        helper.getView(R.id.ll_share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = helper.getView(R.id.tv_share_to_win);
                // The label set during binding doubles as the state, so renaming either string
                // changes which callback fires.
                if (TextUtils.equals(textView.getText().toString(), "Read to Win")) {
                    if (onLuckDrawCallback != null)
                        onLuckDrawCallback.onSeeAll();
                } else {
                    if (onLuckDrawCallback != null)
                        onLuckDrawCallback.onShare();
                }
            }
        });
        // ll_remain is visible only on the start cell in its remaining-time state, so onCountDown
        // fires on each rebind of that cell, including every setCountDownTime call and every spin
        // step.
        if (helper.getView(R.id.ll_remain).getVisibility() == View.VISIBLE) {
            //显示剩余时间时，通知开始倒计时
            if (onLuckDrawCallback != null) {
                long leftMillisecond = getLeftTodaySeconds();
                onLuckDrawCallback.onCountDown(leftMillisecond);
            }
        }
    }

    private long getLeftTodaySeconds() {
        long leftMillisecond = 0;
        // Takes the value from the first prize that has a TimesBean, or 0 when none does.
        for (ActivityJumpDataBean.PrizeBean prizeBean : mData) {
            if (prizeBean.getTimesBean() != null) {
                leftMillisecond = prizeBean.getTimesBean().getData().getLeftTodaySeconds();
                break;
            }
        }
        return leftMillisecond;
    }

    public void startLuckDraw(int rewardPos) {
        // Ignored while a spin is running, so rewardPos and the pass count cannot change mid-spin.
        if (starting) {
            return;
        }
        this.rewardPos = rewardPos;
        this.mCrossCount = 0;
        starting = true;
        // The first step lights TURN_POS[0] at once.
        sendMsg(0, 0);
    }
    /**
     * 停止抽奖，抽中商品
     */
    private void stopDraw() {
        // Cleared before the callback so that the callback can start another draw.
        starting = false;
        if (onLuckDrawCallback != null) {
            onLuckDrawCallback.luckDrawBack(rewardPos);
        }
    }

    private void sendMsg(int pos, long delay) {
        Message message = Message.obtain();
        // pos is boxed into obj and unboxed by the handler.
        message.obj = pos;
        message.what = MSG_WHAT;
        handler.sendMessageDelayed(message, delay);
    }


    private static class LuckDrawHandler extends Handler {
        LuckReadRewardAdapter adapter;

        public LuckDrawHandler(LuckReadRewardAdapter adapter) {
            WeakReference<LuckReadRewardAdapter> mWeakReference = new WeakReference<>(adapter);
            this.adapter = mWeakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT) {
                if (adapter == null) {
                    return;
                }

                int pos = (int) msg.obj;

                // pos walks 0 to 7 through TURN_POS, and index 8 is lit, so the data list needs at
                // least 9 items.
                int turnIndex = TURN_POS[pos];
                // Clearing every cell before checking one keeps exactly one highlight.
                for (ActivityJumpDataBean.PrizeBean prizeBean : adapter.getData()) {
                    prizeBean.setChecked(false);
                }
                adapter.getData().get(turnIndex).setChecked(true);
                adapter.notifyDataSetChanged();

                //转过中奖位置MAX_CROSS_COUNT次后，再转到中奖位置时停止
                if (adapter.rewardPos == turnIndex) {

                    // With rewardPos 5 (TURN_POS index 3), the cell lights at steps 3, 11 and 19.
                    // The first two raise mCrossCount to 1 and 2, and the third stops the spin
                    // 1900 ms after the start.
                    if (adapter.mCrossCount == MAX_CROSS_COUNT) {
                        adapter.stopDraw();
                        return;
                    } else {
                        adapter.mCrossCount++;
                    }

                }

                // Wraps 7 back to 0 to keep circling the ring.
                int targetPosition = pos + 1;
                if (targetPosition >= TURN_POS.length) {
                    targetPosition = 0;
                }
                adapter.sendMsg(targetPosition, DELAY);


            }
        }
    }

    public interface OnLuckDrawCallback {
        /**
         * action logic after luck draw
         *
         * @param rewardPos prize index
         */
        void luckDrawBack(int rewardPos);

        /**
         * start button clicked by a logged-in user
         */
        void onClickLuckDraw();

        /**
         * remaining time shown, start the countdown
         */
        void onCountDown(long leftMillisecond);

        /**
         * Called by the start button when the login_info flag is false.
         */
        void onNotLogin();

        /**
         * Called by the share view when its label is not "Read to Win".
         */
        void onShare();

        /**
         * Called by the share view when its label is "Read to Win".
         */
        void onSeeAll();
    }

}
