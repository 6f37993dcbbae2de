/*
 * Binds a lottery screen list of two row types: type 1 is a prize grid, and type 3 or any other
 * type is a scrolling list of recent winners plus the rules text. The reward bind stores the
 * activity and the newest grid adapter. These later feed the rules text, the countdown and the
 * start of a draw. The winner bind starts a main-thread loop that smooth-scrolls an endless winner
 * list one step at a time and pauses while that list is detached from the window. Each winner bind
 * cancels the previous loop before posting its own, so one loop runs at a time.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ActivityJumpDataBean;
import com.welsafen.android.flying_lines.bean.LatestWinningRecordsBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesBean;
import com.welsafen.android.flying_lines.bean.LuckDrawMultiItemBean;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.widget.NoScrollRecyclerView;
import com.welsafen.android.flying_lines.widget.layoutmanager.ScrollLinearLayoutManager;

import java.util.List;

public class LuckDrawAdapter extends BaseMultiItemQuickAdapter<LuckDrawMultiItemBean, BaseViewHolder> {

    /**
     * Passed to ScrollLinearLayoutManager and reused to pace the ticker, so changing it alters
     * both the scroll speed and the gap between steps.
     */
    private float scrollTime = 2000;
    /**
     * Set by convertReward. The winner row reads it for the rules date, so the rules show "--"
     * until a reward row has been bound.
     */
    private LotteryPrizesBean.ActivityBean activity;
    /**
     * Scroll target that only grows. The winner list reports Integer.MAX_VALUE items and wraps its
     * data by modulo, so any value here is a valid position.
     */
    private int mAnimPosi;
    /**
     * The ticker, its view and its listener are assigned together, so when mTickerRunnable is
     * non-null the other two are set as well, which the cleanup in convertWinner relies on.
     */
    private Runnable mTickerRunnable;
    private View mTickerView;
    private View.OnAttachStateChangeListener mTickerAttachListener;
    /**
     * Grid adapter from the latest reward bind; setCountDownTime and startLuckDraw forward to it.
     */
    LuckRewardAdapter luckRewardAdapter;
    /**
     * Kept here so that each new grid adapter created in convertReward receives it.
     */
    private LuckRewardAdapter.OnLuckDrawCallback onLuckDrawCallback;

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawMultiItemBean item) {
        convertItem(helper, item);
    }

    public LuckDrawAdapter() {
        super(null);
        // Type ids must match getItemType of the beans; convertItem routes 1 to the prize grid and
        // every other type to the winner row.
        addItemType(1, R.layout.item_luck_draw_reward);
        addItemType(3, R.layout.item_luck_draw_winner);
    }

    public void setOnLuckDrawCallback(LuckRewardAdapter.OnLuckDrawCallback onLuckDrawCallback) {
        this.onLuckDrawCallback = onLuckDrawCallback;
    }

    public void setCountDownTime(long hour, long minus, long seconds) {
        // Before any reward row is bound there is no grid adapter, and the countdown is dropped.
        if (luckRewardAdapter == null) {
            return;
        }
        luckRewardAdapter.setCountDownTime(hour, minus, seconds);
    }

    protected void convertItem(BaseViewHolder helper, LuckDrawMultiItemBean item) {
        switch (item.getItemType()) {
            case 1:
                convertReward(helper, item);
                break;

            case 3:
            default:
                convertWinner(helper, item);
                break;
        }

    }

    /**
     * 中奖名单
     */
    @SuppressLint("StringFormatInvalid")
    private void convertWinner(BaseViewHolder helper, LuckDrawMultiItemBean item) {
        LatestWinningRecordsBean bean = item.getTarget();
        // A fresh adapter and layout manager on each bind point the list at the current winners.
        LuckWinnerAdapter adapter = new LuckWinnerAdapter(bean.getData());
        NoScrollRecyclerView winnerRecyclerView = helper.getView(R.id.winner_recyclerview);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(mContext);
        linearLayoutManager.setScrollTime(scrollTime);
        winnerRecyclerView.setLayoutManager(linearLayoutManager);
        winnerRecyclerView.setNestedScrollingEnabled(false);
        winnerRecyclerView.setAdapter(adapter);
        TextView textView = helper.getView(R.id.tv_lottery_rule);
        if (activity != null) {
            ViewUtil.firstRowSuspension(mContext.getString(R.string.luck_draw_rules, activity.getRulesDate()),
                    textView, 16);
        } else {
            ViewUtil.firstRowSuspension(mContext.getString(R.string.luck_draw_rules, "--"),
                    textView, 16);
        }
        // Self-reposting ticker loop; each bind of the winner item replaces the previous loop,
        // which advances mAnimPosi.
        if (mTickerRunnable != null) {
            // Without this removal, each rebind would leave an extra loop reposting itself
            // alongside the new one.
            MainHandler.getInstance().removeCallbacks(mTickerRunnable);
            mTickerView.removeOnAttachStateChangeListener(mTickerAttachListener);
        }
        Runnable ticker = new Runnable() {
            @Override
            public void run() {
                if (!ViewCompat.isAttachedToWindow(winnerRecyclerView)) {
                    // The loop pauses while the list is off the window and restarts on attach.
                    MainHandler.getInstance().removeCallbacks(this);
                    return;
                }
                mAnimPosi++;
                winnerRecyclerView.smoothScrollToPosition(mAnimPosi);
                // The delay is (scrollTime / densityDpi) times the pixels in 62 dp. If dp2px
                // scales by densityDpi/160, then at 480 dpi that is 2000 / 480 * 186 = 775 ms,
                // about the same on any density.
                DisplayMetrics displayMetrics = MyApplication.getContext().getResources().getDisplayMetrics();
                int scrollSize = UIUtil.dp2px(mContext, 62);
                MainHandler.getInstance().postDelayed(this, (long) ((scrollTime / displayMetrics.densityDpi) * scrollSize));
            }
        };
        mTickerRunnable = ticker;
        mTickerView = winnerRecyclerView;
        mTickerAttachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before posting keeps a single pending ticker even if attach fires while
                // one is already queued.
                MainHandler.getInstance().removeCallbacks(ticker);
                MainHandler.getInstance().post(ticker);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detaching stops the loop; reattaching restarts it from the current mAnimPosi.
                MainHandler.getInstance().removeCallbacks(ticker);
            }
        };
        winnerRecyclerView.addOnAttachStateChangeListener(mTickerAttachListener);
        // Posted at once rather than waiting for attach, since the row may already be on the
        // window when it is bound.
        MainHandler.getInstance().post(ticker);
    }

    /**
     * 抽奖奖品
     */
    private void convertReward(BaseViewHolder helper, LuckDrawMultiItemBean item) {
        LotteryPrizesBean bean = item.getTarget();
        activity = bean.getActivity();
        helper.setText(R.id.tv_luck_tips, bean.getTips());
        RecyclerView recyclerView = helper.getView(R.id.reward_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Only the decoration at index 0 is removed, so the grid keeps a single spacing decoration
        // across rebinds instead of stacking gaps.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // 5 dp spacing for the 3 columns set above.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, UIUtil.dp2px(mContext, 5), false);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        // Replaced on each reward bind, so the countdown and startLuckDraw reach only the grid
        // from the most recent bind.
        luckRewardAdapter = new LuckRewardAdapter(activity);
        luckRewardAdapter.setOnLuckDrawCallback(onLuckDrawCallback);
        recyclerView.setAdapter(luckRewardAdapter);
        luckRewardAdapter.setNewData(bean.getData());

    }

    public void startLuckDraw(int targetId) {
        // Forwards the target to the grid adapter from the latest reward bind.
        luckRewardAdapter.startLuckDraw(targetId);
    }

    /**
     * 获取列表中中奖的位置
     */
    public int getLuckDrawPosition(String targetId) {
        int posi = -1;
        // An empty id or an empty list returns -1 without reading any data.
        if (TextUtils.isEmpty(targetId) || mData.isEmpty()) {
            return posi;
        }
        //获取首个元素的奖品集合
        LotteryPrizesBean bean = mData.get(0).getTarget();
        for (int i = 0; i < bean.getData().size(); i++) {
            // Ids are compared as strings: targetId "12" against prizes with ids 7, 12 and 30
            // gives 1, the first match; with no match the result stays -1.
            if (TextUtils.equals(targetId, ((ActivityJumpDataBean.PrizeBean) bean.getData().get(i)).getId() + "")) {
                posi = i;
                break;
            }
        }
        return posi;
    }

    public class LuckWinnerAdapter extends RecyclerView.Adapter<WinnerViewHolder> {
        private List<LatestWinningRecordsBean.DataBean> dataList;

        public LuckWinnerAdapter(List<LatestWinningRecordsBean.DataBean> dataBeanList) {
            dataList = dataBeanList;
        }

        @NonNull
        @Override
        public WinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WinnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luck_winner, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WinnerViewHolder holder, int position) {
            if (dataList != null && dataList.size() > 0) {
                // Modulo maps the huge position range onto the records, so with 5 records position
                // 12 binds record 2. A null or empty list binds nothing, and the row keeps its
                // inflated content.
                LatestWinningRecordsBean.DataBean dataBean = dataList.get(position % dataList.size());
                if (dataBean != null) {
                    holder.tv_fee.setText(dataBean.getPrizeName());
                    holder.tv_nickname.setText(dataBean.getUserName());
                    ImageLoadHelper.loadImage(dataBean.getUserAvatar(), holder.iv_avatar, R.mipmap.default_profile_avatar);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Reported as effectively endless so the ticker can keep scrolling forward without
            // reaching an end.
            return Integer.MAX_VALUE;
        }
    }

    public class WinnerViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_nickname;
        public TextView tv_fee;
        private ImageView iv_avatar;

        public WinnerViewHolder(View itemView) {
            super(itemView);
            // Views are found once per inflated row and reused on every bind.
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_fee = itemView.findViewById(R.id.tv_fee);
            iv_avatar = itemView.findViewById(R.id.iv_user_avatar);
        }
    }


}
