/*
 * Runs a lucky-draw page: a RecyclerView fed by LuckDrawAdapter with a prize-grid item and a
 * winning-records item, filled by LuckDrawPresenter.loadPageData through showData. A draw goes
 * from the adapter's onClickLuckDraw callback to the presenter's activityLotteryDo. The presenter
 * answers in luckDraw, which stores the result in resultLottery and starts the adapter animation.
 * The adapter's luckDrawBack callback then builds the reward dialog from that stored result.
 * Sharing goes through a bottom sheet whose buttons report to the presenter's addShareTimes. The
 * page reloads on login events, share results, countdown completion and the no-network retry, and
 * onDestroy releases the bus subscriptions and the timer.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.BaseFragment;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ActivityJumpDataBean;
import com.welsafen.android.flying_lines.bean.LatestWinningRecordsBean;
import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesBean;
import com.welsafen.android.flying_lines.bean.LotteryUserTimesBean;
import com.welsafen.android.flying_lines.bean.LuckDrawMultiItemBean;
import com.welsafen.android.flying_lines.bean.ReadLuckDrawDataBean;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.presenter.LuckDrawPresenter;
import com.welsafen.android.flying_lines.util.ActivityBtnJumpUtils;
import com.welsafen.android.flying_lines.util.CustomCountDownTimer;
import com.welsafen.android.flying_lines.util.OSUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.adapter.LuckDrawAdapter;
import com.welsafen.android.flying_lines.view.adapter.LuckRewardAdapter;
import com.welsafen.android.flying_lines.view.iview.ILuckDrawView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 幸运抽奖Fragment
 */
public class LuckDrawFragment extends BaseFragment<ILuckDrawView, LuckDrawPresenter> implements LuckRewardAdapter.OnLuckDrawCallback, ILuckDrawView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created anew on each Facebook share click and fed activity results in onActivityResult, so
     * Facebook's share callback can fire; it stays null until the first Facebook share.
     */
    CallbackManager callbackManager;
    LuckDrawAdapter luckDrawAdapter;
    //分享地址
    private static final String SHARE_PATH = "https://www.app-host.example/lp/activity/lucky-draw";
    //倒计时器
    CustomCountDownTimer countDownTimer;
    /**
     * Result of the last draw with activity status 1, set in luckDraw before the animation starts
     * and read in luckDrawBack when it ends; null until such a draw.
     */
    private ActivityJumpDataBean resultLottery;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to the protected factory below, so a subclass can supply a different
        // presenter.
        return newLuckDrawPresenter();
    }

    protected LuckDrawPresenter newLuckDrawPresenter() {
        return new LuckDrawPresenter();
    }

    public void onViewClicked(View view) {
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        // The "My Prize" action opens FgtActivity page 67 with pageType 1 only when the cached
        // login flag is true; otherwise it goes through onNotLogin to the login screen.
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black).setTitleText("Lucky Draw")
                .setRightTextColor(Color.parseColor("#FA2372")).setRightText("My Prize").setRightOnClickListener(v -> {
                    //跳转我的奖品
                    if (SPUtils.getInstance(getActivity(), "login_info").getBoolean("cache:is_login")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("pageType", 1);
                        FgtActivity.startActivity(getActivity(), 67, bundle);
                    } else {
                        onNotLogin();
                    }
                }).setTitleLineVisible(true)  //是否显示分割线
                .build();

        // For rows of view type 3, which is the winning-records item built in showData, the child
        // asks its parents not to intercept the gesture, so it can handle its own scrolling inside
        // the outer list. Returning false always lets the event continue to the children.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (null != e) {
                    View childUnder = rv.findChildViewUnder(e.getX(), e.getY());
                    if (childUnder != null) {
                        BaseViewHolder viewHolder = (BaseViewHolder) rv.getChildViewHolder(childUnder);
                        switch (viewHolder.getItemViewType()) {
                            case 3:
                                ViewGroup vg = (ViewGroup) childUnder;
                                vg.requestDisallowInterceptTouchEvent(true);
                                break;
                        }
                    }
                }
                //false后才可以继续分发事件
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // A MainRx event of type 2 finishes the host activity; other types are ignored.
        RxBusTransport.getInstance().subscribe(this, MainRx.class, mainRx -> {
            if(mainRx.getType() == 2){
                //关闭当前界面
                getActivity().finish();
            }
        }, throwable -> {

        });

        // After a login the whole page is reloaded, so draw counts and prizes reflect the new
        // user.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            //登录成功刷新当前页面
            ( (LuckDrawPresenter) mPresenter).loadPageData();
        }, throwable -> {

        });

    }

    @Override
    protected void initData() {
        // The adapter and its callback are installed before loadPageData, so showData and the
        // adapter callbacks already have an adapter to work with.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        luckDrawAdapter = new LuckDrawAdapter();
        luckDrawAdapter.setOnLuckDrawCallback(this);
        recyclerView.setAdapter(luckDrawAdapter);
        ( (LuckDrawPresenter) mPresenter).loadPageData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_luck_draw;
    }

    @Override
    public void onNotLogin() {
        //未登录跳转登录
        startIntent(LoginActivity.class);
    }

    //底部分享弹框
    private Dialog mDialog;

    @Override
    public void onShare() {
        // Any sheet still showing is dismissed first, so mDialog only ever holds the latest share
        // sheet.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new Dialog(getActivity(), R.style.custom_bottom_dialog);
        View view = View.inflate(getActivity(), R.layout.custom_share_view, null);
        // All three icons route to onShareClick, which picks the channel by view id.
        view.findViewById(R.id.iv_share_facebook).setOnClickListener(v -> {
            onShareClick(v);
        });
        view.findViewById(R.id.iv_share_pinterest).setOnClickListener(v -> {
            onShareClick(v);
        });
        view.findViewById(R.id.iv_share_twitter).setOnClickListener(v -> {
            onShareClick(v);
        });
        mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The window is set up after the content is added. Gravity BOTTOM plus MATCH_PARENT width
        // makes the sheet span the screen width at the bottom edge.
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_menu);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        mDialog.show();
    }

    /**
     * 倒计时
     * @param countDownTime
     */
    @Override
    public void onCountDown(long countDownTime) {
        //防止多次执行
        if(countDownTimer != null){
            // Only the first call creates a timer. countDownTimer is cleared only in onDestroy, so
            // later calls, including those from reloads, return here without restarting it.
            return;
        }
        countDownTimer = new CustomCountDownTimer(countDownTime, 1);
        countDownTimer.setCallback(new CustomCountDownTimer.OnCountDownCallback() {
            @Override
            public void onNext(long dayTime, long hourTime, long minuteTime, long secondTime) {
                // Only hours, minutes and seconds reach the adapter; the day part is not passed
                // on.
                luckDrawAdapter.setCountDownTime( hourTime, minuteTime, secondTime);
            }

            // When the countdown ends, the page data is fetched again.
            @Override
            public void onComplete() {
                //刷新页面数据
                ( (LuckDrawPresenter) mPresenter).loadPageData();
            }
        });
        countDownTimer.start();
    }

    /**
     * 点击抽奖
     */
    @Override
    public void onClickLuckDraw() {
        //点击抽奖
        ( (LuckDrawPresenter) mPresenter).activityLotteryDo();
    }

    /**
     * 动画结束回调查看结果
     * @param position
     */
    @Override
    public void luckDrawBack(int position) {
        //奖励信息存在
        if(resultLottery != null && resultLottery.getPrize() != null){
            // The dialog opens only when the stored draw result has a prize. Its icon, title,
            // description and content all come from resultLottery.
            NiceDialog.init()
                    .setLayoutId(R.layout.inflate_dailog_luck_reward)     // 布局ID
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                            ImageView imageView = (ImageView) holder.getView(R.id.iv_reward_image);
                            ImageLoadHelper.loadImage(resultLottery.getBoxIconUrl(), imageView, R.mipmap.default_image_bg);
                            holder.setText(R.id.tv_box_title, resultLottery.getBoxTitle());
                            holder.setText(R.id.tv_reward_detail, resultLottery.getBoxDes());
                            holder.setText(R.id.tv_reward_name, resultLottery.getBoxContent());
                            //布局根据prizeType控制
                            switch (resultLottery.getPrize().getPrizeType()){
                                case 1:
                                    holder.setText(R.id.tv_ok, "READ NOVELS");
                                    break;
                                case 2:
                                    holder.setText(R.id.tv_ok, "READ NOW");
                                    break;
                                case 3:
                                case 4:
                                    holder.setText(R.id.tv_ok, "USE NOW");
                                    break;
                            }
                            // OK dismisses the dialog, reloads the page and then jumps by the
                            // stored result through ActivityBtnJumpUtils. The close button below
                            // only dismisses and reloads.
                            holder.getView(R.id.tv_ok).setOnClickListener(v ->{
                                niceDialog.dismiss();
                                //查询状态
                                ((LuckDrawPresenter) mPresenter).loadPageData();
                                //根据抽奖类型跳转活动
                                toActivity(resultLottery);
                            });

                            holder.getView(R.id.iv_close).setOnClickListener(v ->{
                                niceDialog.dismiss();
                                //查询状态
                                ((LuckDrawPresenter) mPresenter).loadPageData();
                            });
                        }
                    })
                    .setWidth(UIUtil.getScreenWidth(getActivity()))
                    .setDimAmount(0.5f)     // 黑色背景透明度
                    .setAnimStyle(R.style.anim_center_menu)
                    .setPosition(17)
                    .setOutCancel(false)     // 点击弹窗外面不可取消
                    .show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * 抽奖成功跳转对应页面
     * @param bean
     */
    private void toActivity(ActivityJumpDataBean bean) {
        ActivityBtnJumpUtils.activityBtnJump(getContext(), bean);
    }

    /**
     * 分享点击事件
     *
     * @param view
     */
    private void onShareClick(View view) {
        // Each channel logs a Firebase share event through toShareUI, except that Pinterest logs
        // only when the app is installed.
        switch (view.getId()) {
            case R.id.iv_share_facebook:    //facebook分享
                //创建分享接口实例对象
                callbackManager = CallbackManager.Factory.create();

                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        // Here share times are added only after Facebook reports success. Cancel
                        // and error do nothing.
                        ToastUtil.show(MyApplication.getContext(), "Success");
                        //分享成功，通知后台
                        ( (LuckDrawPresenter) mPresenter).addShareTimes();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                    }
                });
                // The link dialog opens only if Facebook can show link content; the analytics
                // event below is logged either way.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(SHARE_PATH))
                            .build();
                    shareDialog.show(linkContent);
                }
                toShareUI("facebook分享", "幸运抽奖");
                break;
            case R.id.iv_share_pinterest:
                // The Pinterest share is limited to the Pinterest package, and request code 100 is
                // what onActivityResult checks. addShareTimes is called right after the chooser
                // opens, not on a reported result.
                if (OSUtils.checkInstall("com.pinterest")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, SHARE_PATH);
                    intent.setPackage("com.pinterest");
                    startActivityForResult(Intent.createChooser(intent, ""), 100);
                    //通知后台分享次数
                    ( (LuckDrawPresenter) mPresenter).addShareTimes();
                    toShareUI("pinterest分享", "幸运抽奖");
                } else {
                    //弹toast
                    ToastUtil.show(MyApplication.getContext(), "Please install Pinterest");
                }
                break;
            case R.id.iv_share_twitter:
                // If building the URL throws, addShareTimes is skipped but the analytics event
                // after the catch is still logged.
                try {
                    TweetComposer.Builder builder = new TweetComposer.Builder(getActivity())
                            .url(new URL(SHARE_PATH));
                    builder.show();
                    //通知后台分享次数
                    ( (LuckDrawPresenter) mPresenter).addShareTimes();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                toShareUI("twitter分享", "幸运抽奖");
                break;
        }
    }

    /**
     * Logs the standard Firebase SHARE event, with the channel label as content type and the page
     * label as item id.
     */
    private void toShareUI(String type, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void showData(LatestWinningRecordsBean winningRecordsBean, LotteryPrizesBean lotteryPrizesBean, LotteryUserTimesBean lotteryUserTimesBean) {
        // If any of the three responses is missing, the adapter keeps its current data.
        if(winningRecordsBean == null || lotteryPrizesBean == null || lotteryUserTimesBean == null){
            return;
        }
        // The list always gets two items: view type 1 for the prize grid with tips, and view type
        // 3 for the winning records.
        List<LuckDrawMultiItemBean> data = new ArrayList<>();
        //抽奖信息
        if (lotteryPrizesBean.getData() != null && !lotteryPrizesBean.getData().isEmpty()) {
            //默认选中第一个
            lotteryPrizesBean.getData().get(0).setChecked(true);
            //展示时间信息
            ActivityJumpDataBean.PrizeBean prizeBean = new ActivityJumpDataBean.PrizeBean();
            // The inserted cell is an empty PrizeBean carrying only the user-times data. The first
            // prize is marked checked before insertion, so with 8 prizes the cell lands at index 4
            // and the list grows to 9; with 2 prizes it lands at index 2.
            prizeBean.setTimesBean(lotteryUserTimesBean);
            // A timer and draw-count cell is placed at index 4 of the prize list, or at its end
            // when there are fewer than four prizes.
            lotteryPrizesBean.getData().add(Math.min(4, lotteryPrizesBean.getData().size()), prizeBean);
        }
        //根据剩余次数和分享次数显示提示
        String tips;
        // With 0 draws left, a share count above 0 gives the come-back-tomorrow tip and a share
        // count of 0 gives the share-for-one-more tip. Any other count, or missing times data,
        // gives the default tip.
        if (lotteryUserTimesBean.getData() != null && lotteryUserTimesBean.getData().getTimes() == 0) {
            tips = lotteryUserTimesBean.getData().getShareTimes() > 0 ? "Oops! You have 0 time left today. Come back to win tomorrow." : "Oops! You have 0 time left, share the game to get 1 extra time.";
        } else {
            tips = "Play Lucky Draw, Win Lucky Gifts!";
        }
        lotteryPrizesBean.setTips(tips);
        data.add(new LuckDrawMultiItemBean(1, lotteryPrizesBean));
        data.add(new LuckDrawMultiItemBean(3, winningRecordsBean));

        // The whole adapter list is replaced, so each reload rebuilds both items from scratch.
        luckDrawAdapter.setNewData(data);
    }

    @Override
    public void showReadData(ReadLuckDrawDataBean readLuckDrawDataBean) {
    }

    @Override
    public void showReadDataError(String msg, Object tag) {

    }

    @Override
    public void shareSuccess(LotteryUserTimesBean lotteryUserTimesBean) {
        //分享成功关闭弹窗
        if(mDialog != null){
            // The share sheet is closed only on success; the page is then reloaded to pick up the
            // new draw count.
            mDialog.dismiss();
            mDialog = null;
        }
        ToastUtil.show(getActivity().getApplicationContext(), "分享成功" );
        ( (LuckDrawPresenter) mPresenter).loadPageData();
    }

    @Override
    public void shareFailed(String msg) {
        // A failed share leaves the sheet open but still reloads the page.
        ToastUtil.show(getActivity().getApplicationContext(), "分享失败" );
        ( (LuckDrawPresenter) mPresenter).loadPageData();
    }

    @Override
    public void luckDraw(LotteryActivityDoBean lotteryActivityDoBeanBack) {
        //对应动画开始抽奖
        if(lotteryActivityDoBeanBack.getData() != null){
            // Status 1 stores the result before looking up its cell. Status 2 shows a "late"
            // toast, and any other status does nothing.
            if(lotteryActivityDoBeanBack.getData().getActivityStatus() == 1){
                //保存抽奖结果
                resultLottery = lotteryActivityDoBeanBack.getData();
                //选中 type 对应动画类型的
                String type = ""+lotteryActivityDoBeanBack.getData().getPrize().getId();
                int luckDrawPosition = luckDrawAdapter.getLuckDrawPosition(type);
                // If the adapter has no cell for that prize, startLuckDraw is not called, although
                // resultLottery has already been replaced.
                if(luckDrawPosition == -1){
                    return;
                }
                luckDrawAdapter.startLuckDraw(luckDrawPosition);
            }else if(lotteryActivityDoBeanBack.getData().getActivityStatus() == 2){
                //手慢啦
                ToastUtil.showCustomToast(MyApplication.getContext(), "You’re late!");
            }
        }
    }

    @Override
    public void getDataErr(String msg, Object tag) {
        //暂无网络
        EmptyView emptyView = new EmptyView(this);
        // The retry button reloads the page data; the empty view is handed to the adapter below.
        emptyView.setEmptyStringPrompt("No network")
                .setEmptyImage(R.mipmap.show_no_network)
                .setEmptyBtnPrompt("Reloading...", view -> {
                    //重新加载页面数据
                    ( (LuckDrawPresenter) mPresenter).loadPageData();
                });
        luckDrawAdapter.setEmptyView(emptyView.getView());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 with result -1 logs success. Every other combination, including results
        // meant for Facebook, logs failure.
        if (requestCode == 100 && resultCode == -1 ) {
            Logger.i("分享成功" + data);
        }else {
            Logger.i("分享失败"+data);
        }
        // Facebook results only reach the share callback through this forward, and only after at
        // least one Facebook share has created the manager.
        if(callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bus subscriptions are dropped and the timer cancelled, so neither calls back into the
        // destroyed fragment.
        RxBusTransport.getInstance().unSubscribe(this);
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
