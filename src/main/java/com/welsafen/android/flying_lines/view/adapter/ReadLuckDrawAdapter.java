/*
 * Builds a reading lottery page from three row kinds: type 1 is a prize grid, type 2 a horizontal
 * strip of novels, and type 3 an endlessly scrolling winners list with the rules text. The rows
 * share state through fields. Binding the prize row stores the activity that the winners row reads
 * for its rules date, and it creates the LuckReadRewardAdapter that setCountDownTime and
 * startLuckDraw forward to. getLuckDrawPosition expects the prize row to be first in the data. The
 * callback set here is passed to the prize grid and also fires for the novel strip's see-all link.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ActivityJumpDataBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.CategoryTagBookBean;
import com.welsafen.android.flying_lines.bean.LatestWinningRecordsBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesBean;
import com.welsafen.android.flying_lines.bean.LuckDrawMultiItemBean;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.widget.NoScrollRecyclerView;
import com.welsafen.android.flying_lines.widget.layoutmanager.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读抽奖
 */
public class ReadLuckDrawAdapter extends BaseMultiItemQuickAdapter<LuckDrawMultiItemBean, BaseViewHolder> {

    /**
     * Scroll duration handed to the winners list's layout manager, and reused to work out the
     * delay between automatic scroll steps.
     */
    private float scrollTime = 2000f;//滚动的时间
    /**
     * Index the winners list was last told to scroll to; it is reset to 0 on each winners bind and
     * raised by one per step.
     */
    private int mAnimPosi;
    /**
     * The most recently created scroll runnable; an older runnable that finds it no longer matches
     * this field stops reposting itself.
     */
    private Runnable mWinnerRunnable;

    private LuckReadRewardAdapter.OnLuckDrawCallback onLuckDrawCallback;
    private LotteryPrizesBean.ActivityBean activity;
    /**
     * Grid adapter for the prize row; it stays null until convertReward runs.
     */
    private LuckReadRewardAdapter luckRewardAdapter;

    public ReadLuckDrawAdapter() {
        super(null);
        addItemType(1, R.layout.item_read_luck_draw_reward);
        addItemType(2, R.layout.item_read_luck_draw_selelct_novel);
        addItemType(3, R.layout.item_read_luck_draw_winner);
    }

    public void setOnLuckDrawCallback(LuckReadRewardAdapter.OnLuckDrawCallback onLuckDrawCallback) {
        this.onLuckDrawCallback = onLuckDrawCallback;
    }

    /**
     * Forwards the countdown to the prize grid; calls made before the prize row has been bound are
     * dropped.
     */
    public void setCountDownTime(long endTime, long serverTime, long targetTimeGap) {
        if(luckRewardAdapter == null){
            return;
        }
        luckRewardAdapter.setCountDownTime(endTime,serverTime,targetTimeGap);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawMultiItemBean item) {
        convertLuckDraw(helper,item);
    }

    /**
     * Dispatches by item type. Any type other than 1 or 2 is treated as the winners row, and its
     * target is cast to LatestWinningRecordsBean.
     */
    protected void convertLuckDraw(BaseViewHolder holder, LuckDrawMultiItemBean bean) {
        if(bean.getItemType() == 1){
            convertReward(holder,bean);
        }else if(bean.getItemType() == 2){
            convertSelectNovel(holder,bean);
        }else{
            convertWinner(holder,bean);
        }

    }

    /**
     * Each bind builds a new horizontal adapter for the novel strip from the CategoryTagBookBean's
     * novel list.
     */
    private void convertSelectNovel(BaseViewHolder holder, LuckDrawMultiItemBean bean){
        /*初始化数据*/
        CategoryTagBookBean categoryTagBookBean = (CategoryTagBookBean) bean.getTarget();
        RecyclerView recyclerView = holder.getView(R.id.select_novel_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Removing the first decoration before adding one keeps the spacing from stacking up when
        // a recycled row is bound again.
        if(recyclerView.getItemDecorationCount() > 0){
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(mContext,10),0));
        LuckSelectNovelAdapter luckSelectNovelAdapter = new LuckSelectNovelAdapter();
        recyclerView.setAdapter(luckSelectNovelAdapter);
        // A tap opens NewBookDetailsActivity with a one-element list under the "books" extra; a
        // null item does nothing.
        luckSelectNovelAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean bookItemBean = luckSelectNovelAdapter.getItem(position);
            if(bookItemBean != null){
                Intent intent =new Intent(mContext, NewBookDetailsActivity.class);
                ArrayList<BookItemBean> bookList = new ArrayList<>();
                bookList.add(bookItemBean);
                intent.putExtra("books",bookList);
                mContext.startActivity(intent);
            }
        });
        luckSelectNovelAdapter.setNewData(categoryTagBookBean.getData().getNovelTOS().getList());

        /*查看全部*/
        holder.getView(R.id.tv_see_all).setOnClickListener(v -> {
            if(onLuckDrawCallback != null){
                onLuckDrawCallback.onSeeAll();
            }
        });
    }

    private void convertWinner(BaseViewHolder holder, LuckDrawMultiItemBean bean){
        /*初始化recyclerview*/
        LatestWinningRecordsBean target = (LatestWinningRecordsBean) bean.getTarget();
        // The winners adapter wraps the record list from the target. ScrollLinearLayoutManager
        // receives scrollTime for its smooth scrolls, and nested scrolling is turned off for this
        // list.
        LuckWinnerAdapter luckWinnerAdapter = new LuckWinnerAdapter(target.getData());
        NoScrollRecyclerView winnerRecycler = holder.getView(R.id.winner_recyclerview);
        ScrollLinearLayoutManager slLayoutManager = new ScrollLinearLayoutManager(mContext);
        slLayoutManager.setScrollTime(scrollTime);
        winnerRecycler.setLayoutManager(slLayoutManager);
        winnerRecycler.setNestedScrollingEnabled(false);
        winnerRecycler.setAdapter(luckWinnerAdapter);
        /*抽奖规则*/
        TextView tv_lottery_rule = holder.getView(R.id.tv_lottery_rule);
        // Without a stored activity, for example when this row binds before the prize row, the
        // rules text shows "--" in place of the rules date.
        if(activity != null){
            ViewUtil.firstRowSuspension(mContext.getString(R.string.luck_read_draw_rules,activity.getRulesDate()),tv_lottery_rule,16);
        }else{
            ViewUtil.firstRowSuspension(mContext.getString(R.string.luck_read_draw_rules,"--"),tv_lottery_rule,16);
        }

        /*循环滚动中奖列表*/
        mAnimPosi = 0;
        // Each step scrolls one row further and reposts itself on the list. A runnable from an
        // earlier bind ends at its next step, because the field now holds this newer one.
        mWinnerRunnable = new Runnable() {
            @Override
            public void run() {
                if (winnerRecycler == null || mWinnerRunnable != this) {
                    MainHandler.getInstance().removeCallbacks(this);
                } else {
                    mAnimPosi++;
                    winnerRecycler.smoothScrollToPosition(mAnimPosi);

                    // The delay is scrollTime divided by the screen dpi, times the 62 dp row
                    // height in pixels; e.g. at 440 dpi, if dp2px gives 170, then 2000 / 440 * 170
                    // is about 772 ms.
                    int densityDpi = (MyApplication.getContext().getResources().getDisplayMetrics().densityDpi);
                    int messageHeight = UIUtil.dp2px(mContext,62);
                    long time = (long) (scrollTime / densityDpi * messageHeight);

                    winnerRecycler.postDelayed(this, time);
                }
            }
        };
        // The first step is queued with no delay; later steps wait the computed delay.
        winnerRecycler.post(mWinnerRunnable);
    }

    /**
     * Binding the prize row stores its activity and creates a fresh luckRewardAdapter with the
     * callback, so later calls to setCountDownTime and startLuckDraw reach this grid.
     */
    private void convertReward(BaseViewHolder holder, LuckDrawMultiItemBean bean){
        /*初始化数据*/
        LotteryPrizesBean lotteryPrizesBean = (LotteryPrizesBean) bean.getTarget();
        /*活动信息*/
        activity = lotteryPrizesBean.getActivity();
        /*提示*/
        holder.setText(R.id.tv_luck_tips,lotteryPrizesBean.getTips());

        /*初始化recyclerview*/
        RecyclerView recyclerView = holder.getView(R.id.reward_recyclerview);
        // Prizes sit in a three-column grid with 5 dp gaps; the old decoration is removed first so
        // that rebinds do not add the spacing twice.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        if(recyclerView.getItemDecorationCount() > 0){
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(mContext, 5), false));

        luckRewardAdapter = new LuckReadRewardAdapter(activity);
        luckRewardAdapter.setOnLuckDrawCallback(onLuckDrawCallback);
        recyclerView.setAdapter(luckRewardAdapter);
        luckRewardAdapter.setNewData(lotteryPrizesBean.getData());
    }

    /**
     * Needs the prize row to have been bound already, since luckRewardAdapter is only created
     * there.
     */
    public void startLuckDraw(int position){
        luckRewardAdapter.startLuckDraw(position);
    }

    /**
     * Finds the index of the prize whose id, as a string, equals boxId; e.g. boxId "12" matches
     * the prize with id 12. An empty boxId, no data or no match gives -1. The first data item must
     * be the prize row, because its target is cast to LotteryPrizesBean.
     */
    public int getLuckDrawPosition(String boxId ){
        int position = -1;
        if(TextUtils.isEmpty(boxId) || mData.isEmpty()){
            return -1;
        }
        LuckDrawMultiItemBean luckDrawMultiItemBean = mData.get(0);
        LotteryPrizesBean target = (LotteryPrizesBean) luckDrawMultiItemBean.getTarget();
        List<ActivityJumpDataBean.PrizeBean> prizeBeans = target.getData();
        for (int i = 0; i < prizeBeans.size(); i++) {
            ActivityJumpDataBean.PrizeBean prizeBean = prizeBeans.get(i);
            if(TextUtils.equals(boxId,prizeBean.getId()+"")){
                position = i;
                break;
            }
        }
        return position ;
    }

    /**
     * 中奖人信息
     */
    //ViewHolder类
    public class WinnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_avatar;
        public TextView tv_nickname;
        public TextView tv_fee;

        /**
         * Looks up the nickname, prize text and avatar views once per inflated row.
         */
        public WinnerViewHolder(View view) {
            super(view);
            tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            tv_fee = (TextView) view.findViewById(R.id.tv_fee);
            iv_avatar = (ImageView) view.findViewById(R.id.iv_user_avatar);
        }
    }

    //Adapter类
    public class LuckWinnerAdapter extends RecyclerView.Adapter<WinnerViewHolder> {
        private List<LatestWinningRecordsBean.DataBean> dataList;

        //构造方法，传入数据
        public LuckWinnerAdapter(List<LatestWinningRecordsBean.DataBean> dataList) {
            this.dataList = dataList;
        }

        //重写的方法
        @NonNull
        @Override
        public WinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_luck_winner, parent, false);
            WinnerViewHolder viewHolder = new WinnerViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull WinnerViewHolder holder, int position) {
            // A null or empty list binds nothing. Otherwise positions wrap by modulo, e.g. with 5
            // records, position 7 shows record 2.
            if (dataList != null && dataList.size()>0){
                //取模循环取数据，实现无限滚动
                LatestWinningRecordsBean.DataBean dataBean = dataList.get(position%dataList.size());
                if(dataBean != null){
                    holder.tv_fee.setText(dataBean.getPrizeName());
                    holder.tv_nickname.setText(dataBean.getUserName());
                    ImageLoadHelper.loadImage(dataBean.getUserAvatar(),holder.iv_avatar,R.mipmap.default_profile_avatar);
                }
            }

        }

        /**
         * Reports Integer.MAX_VALUE items so the list never ends; onBindViewHolder maps each
         * position back onto the records.
         */
        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }
    }

    public class LuckSelectNovelAdapter extends BaseQuickAdapter<BookItemBean,BaseViewHolder> {

        public LuckSelectNovelAdapter() {
            super(R.layout.item_read_luck_select_novel, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookItemBean item) {
            convertNovel(helper,item);
        }

        /**
         * Shows the thumbnail, passing default_book_pic to ImageLoadHelper, plus the name, and
         * shows the comic mark only for books of type 2.
         */
        protected void convertNovel(BaseViewHolder holder, BookItemBean bean) {
            ImageView ivBook = holder.getView(R.id.iv_book);
            ImageLoadHelper.loadImage(bean.getThumb(),ivBook,R.mipmap.default_book_pic);
            holder.setGone(R.id.iv_comic,bean.getType() == 2);
            holder.setText(R.id.tv_name,bean.getName());
        }
    }

}
