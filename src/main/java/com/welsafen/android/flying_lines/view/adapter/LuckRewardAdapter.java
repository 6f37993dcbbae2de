/*
 * Renders the prize grid and animates a draw by moving one checked highlight around the outer
 * eight cells. The middle cell, data index 4, acts as the control: START, share button or restore
 * countdown. startLuckDraw stores the target and sends the first message to LuckDrawHandler. Each
 * handled message checks one cell, rebinds the list and schedules the next step, until the target
 * has been passed enough times; stopDraw then reports rewardPos through OnLuckDrawCallback. The
 * starting flag is shared by the START click listener and startLuckDraw, so both do nothing while
 * the highlight is moving.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.ActivityJumpDataBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesBean;
import com.welsafen.android.flying_lines.util.SPUtils;

import java.lang.ref.WeakReference;

/**
 * 奖品列表的适配器RecyclerView
 */
public class LuckRewardAdapter extends BaseQuickAdapter {

    /**
     * 奖品的位置及顺位组合
     */
    private static final int[] TURN_POS = {0, 1, 2, 5, 8, 7, 6, 3};
    /**
     * Tag for draw-step messages; handleMessage ignores any message with another what value.
     */
    private static final int MSG_WHAT = 100;
    /**
     * Milliseconds between two highlight steps, passed to sendMessageDelayed for every step after
     * the first.
     */
    private static final long DELAY = 100L;
    /**
     * Times the highlight may pass the target before stopping; with 2 it stops on its third
     * arrival there.
     */
    private static final int MAX_CROSS_COUNT = 2;
    /**
     * 抽奖结果的位置
     */
    private int rewardPos;
    /**
     * 次数恢复的倒计时
     */
    private long hour, minus, seconds;
    /**
     * 活动信息
     */
    private LotteryPrizesBean.ActivityBean activityBean;
    /**
     * 是否开始了
     */
    private boolean starting;

    /**
     * Starts with no data; activityBean decides whether the middle cell is an active or a greyed
     * START.
     */
    public LuckRewardAdapter(LotteryPrizesBean.ActivityBean activityBean) {
        super(R.layout.item_luck_reward, null);
        this.activityBean = activityBean;
    }

    /**
     * Every cell's bind writes the three digits, so the whole list is rebound; values below 10 get
     * a leading zero, e.g. 7 minutes shows as "07".
     */
    public void setCountDownTime(long hour, long minus, long seconds) {
        this.hour = hour;
        this.minus = minus;
        this.seconds = seconds;
        notifyDataSetChanged();
    }

    /**
     * onClickLuckDraw and onNotLogin come from a START tap when no draw runs, onShare from the
     * share view, onCountDown from a bind where the remain view shows, and luckDrawBack with
     * rewardPos when the animation ends.
     */
    public interface OnLuckDrawCallback {
        void onClickLuckDraw();

        void onNotLogin();

        void onShare();

        void onCountDown(long leftTodaySeconds);

        void luckDrawBack(int position);
    }

    private OnLuckDrawCallback onLuckDrawCallback;

    public void setOnLuckDrawCallback(OnLuckDrawCallback callback) {
        this.onLuckDrawCallback = callback;
    }

    /**
     * Each item must be a PrizeBean; any other type fails the cast.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPrizeItem(holder, (ActivityJumpDataBean.PrizeBean) item);
    }


    /**
     * 绑定数据的方法
     *
     * @param holder
     * @param prizeBean
     */
    protected void bindPrizeItem(BaseViewHolder holder, ActivityJumpDataBean.PrizeBean prizeBean) {
        // The position comes from an equals-based search of the data, not from the holder, so the
        // first matching bean wins and a bean not in the list gives -1.
        int pos = mData.indexOf(prizeBean);
        // A recycled holder may still show another cell's views, so all four start hidden;
        // setGone(id, false) hides, and the branches below show only the one that applies.
        holder.setGone(R.id.ll_check, false);
        holder.setGone(R.id.ll_start_view, false);
        holder.setGone(R.id.ll_share_view, false);
        holder.setGone(R.id.ll_remain, false);
        // 初始化START 的View
        LinearLayout llStartView = holder.getView(R.id.ll_start_view);
        //如果是中间那个
        if (pos == 4) {
            // Only status 1 counts as an active activity; any other status or a null bean gives
            // the greyed, disabled START.
            if (activityBean != null && activityBean.getActivityStatus() == 1) {
                if (prizeBean.getTimesBean() != null && prizeBean.getTimesBean().getData() != null) {
                    // With draws left the START button is active; with none, shareTimes picks the
                    // countdown view over the share button.
                    if (prizeBean.getTimesBean().getData().getTimes() > 0) {
                        // 1. 中间有次数, 那么显示START,可以点击
                        llStartView.setVisibility(View.VISIBLE);
                        holder.setBackgroundRes(R.id.ll_start_view, R.mipmap.ic_luck_reward_check);
                        holder.setText(R.id.tv_start, "START");
                        llStartView.setEnabled(true);

                    } else {
                        // 2. 中间没有次数, 但是还有分享也, 显示等待恢复的倒计时
                        if (prizeBean.getTimesBean().getData().getShareTimes() > 0) {
                            // Showing this view is what later makes the bind report the remaining
                            // seconds through onCountDown.
                            holder.setGone(R.id.ll_remain, true);

                        } else {
                            // 3. 中间显示分享按钮, 分享获得次数
                            holder.setGone(R.id.ll_share_view, true);
                        }
                    }
                } else {
                    // 别的本应该不会出现, 出现则给它还是展示START, 避免控件都不出现
                    llStartView.setVisibility(View.VISIBLE);
                    // A missing times bean or payload still shows an active START, so the middle
                    // cell is never left empty.
                    holder.setBackgroundRes(R.id.ll_start_view, R.mipmap.ic_luck_reward_check);
                    holder.setText(R.id.tv_start, "START");
                    llStartView.setEnabled(true);
                }

            } else {
                // 活动未开始, 页面展示成一个按钮START, 但是置灰不可点击
                llStartView.setVisibility(View.VISIBLE);
                // Same text but the no-start background and disabled, so its click listener never
                // fires.
                holder.setBackgroundRes(R.id.ll_start_view, R.mipmap.ic_luck_reward_no_start);
                holder.setText(R.id.tv_start, "START");
                llStartView.setEnabled(false);
            }
        } else {
            // 非中间位置显示奖品选中框
            holder.setGone(R.id.ll_check, true);
        }
        // 设置数字
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        // A value of 12 stays "12"; only single digits are padded.
        String minutesStr = minus < 10 ? "0" + minus : "" + minus;
        String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
        holder.setText(R.id.tv_hour, hourStr);
        holder.setText(R.id.tv_minus, minutesStr);
        holder.setText(R.id.tv_seconds, secondsStr);

        // The checked flag set by LuckDrawHandler picks the highlight, so only the current step's
        // cell looks selected.
        holder.setBackgroundRes(R.id.ll_check, prizeBean.isChecked() ? R.drawable.bg_luck_reward_check
                : R.drawable.bg_luck_reward_uncheck);
        ImageView ivIcon = holder.getView(R.id.iv_reward);
        // The default image stays in place until the icon loads or if it fails.
        ImageLoadHelper.loadImage(prizeBean.getPrizeIcon(), ivIcon, R.mipmap.default_image_bg);
        holder.setText(R.id.tv_name, prizeBean.getPrizeName());


        // The listener is attached on every bind; only the middle cell ever shows this view.
        llStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果已经开始抽奖了, 那么点击不会起作用
                if (starting) {
                    return;
                }
                // 点击START, 判断是否登录, 分别通知回调
                boolean isLoginAccount = SPUtils.getInstance(mContext, "login_info").getBoolean("cache:is_login");
                // Login state is read from the "login_info" preferences at tap time, not cached.
                if (isLoginAccount) {
                    // 已经登录, 那么开始抽奖数字滑动
                    if (onLuckDrawCallback != null) {
                        // Only the callback is told; the highlight does not move until
                        // startLuckDraw is called with the result position.
                        onLuckDrawCallback.onClickLuckDraw();
                    }

                } else {
                    // 没有登录, 通知回调
                    if (onLuckDrawCallback != null) {
                        onLuckDrawCallback.onNotLogin();
                    }
                }
            }
        });
        // 点击分享
        holder.getView(R.id.ll_share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //触发分享的点击回调
                if (onLuckDrawCallback != null) {
                    // The share view is only visible on the middle cell when no draws and no share
                    // times remain.
                    onLuckDrawCallback.onShare();
                }
            }
        });

        // 更新倒计时, 如果今日没有机会了, 那么展示剩余时间倒计时, 将剩余秒数回调出去
        if (holder.getView(R.id.ll_remain).getVisibility() == View.VISIBLE) {
            // Visibility was set earlier in this same bind, so only the middle cell in the
            // countdown state reports; it repeats on every rebind, including each animation step.
            if (onLuckDrawCallback != null) {
                long leftTodaySeconds = getLeftTodaySeconds();
                onLuckDrawCallback.onCountDown(leftTodaySeconds);
            }
        }

    }

    /**
     * 获取今日剩余的秒
     *
     * @return
     */
    private long getLeftTodaySeconds() {
        // Only the first item with a times bean is consulted; the method returns 0 when none has
        // one.
        for (Object item : mData) {
            ActivityJumpDataBean.PrizeBean prizeBean = (ActivityJumpDataBean.PrizeBean) item;
            if (prizeBean.getTimesBean() != null) {
                return prizeBean.getTimesBean().getData().getLeftTodaySeconds();
            }
        }
        return 0;
    }

    /**
     * 滚动经过中奖位置的次数
     */
    private int mCrossCount;

    /**
     * 开启抽奖
     *
     * @param rewardPos
     */
    public void startLuckDraw(int rewardPos) {
        // A second call during a running draw is ignored and does not change the target.
        if (starting) {
            return;
        }
        this.rewardPos = rewardPos;
        // The pass count restarts so each draw needs the same number of laps.
        mCrossCount = 0;
        starting = true;
        // The first step, ring index 0 (grid cell 0), is shown immediately.
        sendMsg(0, 0);
    }


    /**
     * The handler runs its messages on the thread that created the adapter, as a no-argument
     * Handler uses the current Looper.
     */
    private LuckDrawHandler handler = new LuckDrawHandler(this);

    /**
     * 抽奖动起来
     */
    private static class LuckDrawHandler extends Handler {

        LuckRewardAdapter adapter;

        public LuckDrawHandler(LuckRewardAdapter adapter) {
            WeakReference weakReference = new WeakReference(adapter);
            this.adapter = (LuckRewardAdapter) weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the ring index 0–7, which TURN_POS maps to a grid cell.
            if (msg.what == MSG_WHAT && adapter != null) {
                int count = (int) msg.obj;
                //获取顺位的真实位置
                int position = TURN_POS[count];
                //将所有数据选中状态都取消掉
                for (Object bean : adapter.getData()) {
                    ((ActivityJumpDataBean.PrizeBean) bean).setChecked(false);
                }
                //选中指定item
                ((ActivityJumpDataBean.PrizeBean) adapter.getData().get(position)).setChecked(true);
                adapter.notifyDataSetChanged();
                //判断是否跑完顺时针两圈了，如果是就停下抽奖
                if (adapter.rewardPos == position) {
                    // Example with rewardPos 5 (ring index 3): it reaches the target at steps 4,
                    // 12 and 20; the first two raise the count to 1 and 2, and the third stops
                    // with cell 5 checked, about 1.9 s after the start.
                    if (adapter.mCrossCount == MAX_CROSS_COUNT) {
                        // 如果达到最大滚动的次数,就结束抽奖
                        adapter.stopDraw();
                        return;
                    }
                    adapter.mCrossCount++;

                }

                //如果到最后一个，就从新回到第一个
                int index = count + 1 >= TURN_POS.length ? 0 : count + 1;

                // The ring index wraps from 7 back to 0, so the highlight runs clockwise around
                // the outer cells.
                adapter.sendMsg(index, DELAY);
            }
        }
    }


    /**
     * 停止抽奖
     */
    private void stopDraw() {
        // Clearing the flag lets START taps and startLuckDraw work again; the winning cell stays
        // checked until the next step clears it.
        starting = false;
        if (onLuckDrawCallback != null) {
            onLuckDrawCallback.luckDrawBack(rewardPos);
        }
    }

    /**
     * 发送消息
     *
     * @param pos
     * @param delay
     */
    private void sendMsg(int pos, long delay) {
        // Message.obtain reuses pooled messages; the ring index is boxed into obj.
        Message message = Message.obtain();
        message.obj = pos;
        message.what = MSG_WHAT;
        handler.sendMessageDelayed(message, delay);
    }


}
