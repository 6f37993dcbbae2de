/*
 * Shows the read-to-win lottery screen as a list of three rows: a prize grid with a play-count
 * tip, a book row, and the latest winning records. The rows are built from data that the
 * LuckDrawPresenter passes back through the ILuckDrawView callbacks. The fragment asks the
 * presenter to reload on every resume, after login, after a share result, when a countdown ends
 * and when the prize dialog closes; showReadData then rebuilds the whole list. A draw runs in two
 * steps: luckDraw stores the server result in resultLottery and starts the adapter animation at
 * that prize's position, and luckDrawBack later builds the prize dialog from the stored result.
 * Sharing opens a bottom sheet whose Facebook, Pinterest and Twitter buttons ask the presenter to
 * add share times and log a Firebase share event.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Activity;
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
import com.welsafen.android.flying_lines.bean.CategoryTagBookBean;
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
import com.welsafen.android.flying_lines.view.adapter.LuckReadRewardAdapter;
import com.welsafen.android.flying_lines.view.adapter.ReadLuckDrawAdapter;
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
 * Serves as the MVP view that the presenter reports to and as the adapter's callback for draw
 * clicks, countdowns, share and see-all taps. Every cast of mPresenter to LuckDrawPresenter relies
 * on createPresenter returning that type.
 */
public class ReadLuckDrawFragment extends BaseFragment<ILuckDrawView, LuckDrawPresenter> implements LuckReadRewardAdapter.OnLuckDrawCallback, ILuckDrawView {

    /**
     * Created in initData. It receives each new list from showReadData and also runs the draw
     * animation and shows the countdown text.
     */
    ReadLuckDrawAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created by the first onCountDown call and cancelled in onDestroy. While it is non-null,
     * onCountDown will not start another timer.
     */
    CustomCountDownTimer countDownTimer;
    /**
     * The bottom share sheet. It is kept so that onShare can replace one that is still showing and
     * shareSuccess can dismiss it.
     */
    private Dialog mDialog;
    /**
     * Created on each Facebook share click. onActivityResult forwards results to it so the
     * Facebook SDK can reach the registered callback.
     */
    CallbackManager callbackManager;
    /**
     * The latest draw result, written by luckDraw and read later by luckDrawBack and by the
     * dialog's OK button.
     */
    private ActivityJumpDataBean resultLottery;
    /**
     * The most recent bean from showReadData, stored even when it reports no data. onSeeAll reads
     * the prize activity's tag id from it.
     */
    private ReadLuckDrawDataBean mReadLuckDrawDataBean;


    @Override
    protected MvpPresenter createPresenter() {
        return createLuckDrawPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_read_luck_draw;
    }

    @Override
    protected void initView(View rootView) {
        // Switches the status bar to light mode so that dark icons show on this screen's light
        // title bar.
        StatusBarUtil.setLightMode(getActivity());
        // The right-hand "My Prize" button checks the cached login flag. When the flag is set, it
        // opens page 67 with pageType 2; otherwise it goes to login through onNotLogin.
        new TitleBuilder(rootView).setLeftImage(R.mipmap.ic_back_black).setTitleText("Read & Win").setRightTextColor(Color.parseColor("#046B6F")).setRightText("My Prize").setRightOnClickListener(v -> {
            SPUtils spUtils = SPUtils.getInstance(getActivity(), "login_info");
            boolean isLogin = spUtils.getBoolean("cache:is_login");
            if (isLogin) {
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 2);
                FgtActivity.startActivity(getActivity(), 67, bundle);
            } else {
                onNotLogin();
            }
        }).setTitleLineVisible(true).build();
        //记录列表的条目内滑动时不让父布局拦截事件
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (null != e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (null != child) {
                        int itemType = ((BaseViewHolder) rv.getChildViewHolder(child)).getItemViewType();
                        if (itemType == 3) {
                            ((ViewGroup) child).requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        // Both subscriptions are keyed by this fragment and removed together in onDestroy. A
        // MainRx of type 2 closes the host activity, a login success reloads the data, and errors
        // are dropped.
        RxBusTransport.getInstance().subscribe(this, MainRx.class,
                mainRx -> {
                    if (mainRx.getType() == 2) {
                        getActivity().finish();
                    }
                },
                throwable -> {
                });

        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class,
                loginSucRx -> {
                    ((LuckDrawPresenter) mPresenter).getReadLuckDrawData();
                },
                throwable -> {
                });

        // Shows the loading dialog before the first request. showReadData, showReadDataError and
        // getDataErr each hide it.
        showNetWorkDialog();

    }

    @Override
    protected void initData() {
        // Sets up a vertical list. The adapter reports taps back through this fragment as its
        // OnLuckDrawCallback.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ReadLuckDrawAdapter();
        adapter.setOnLuckDrawCallback(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so coming back from login, a prize page or a share app
        // refreshes the counts and prizes.
        super.onResume();
        ((LuckDrawPresenter) mPresenter).getReadLuckDrawData();
    }

    protected LuckDrawPresenter createLuckDrawPresenter() {
        return new LuckDrawPresenter();
    }

    @Override
    public void onNotLogin() {
        startIntent(LoginActivity.class);
    }

    @Override
    public void showData(LatestWinningRecordsBean latestWinningRecord, LotteryPrizesBean lotteryPrize, LotteryUserTimesBean userTimes) {

    }

    @Override
    public void onShare() {
        // Dismisses a share sheet that is still showing, so only one exists at a time.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new Dialog(getActivity(), R.style.custom_bottom_dialog);
        View contentView = View.inflate(getActivity(), R.layout.custom_share_view, null);
        contentView.findViewById(R.id.iv_share_facebook).setOnClickListener(this::onShareClick);
        contentView.findViewById(R.id.iv_share_pinterest).setOnClickListener(this::onShareClick);
        contentView.findViewById(R.id.iv_share_twitter).setOnClickListener(this::onShareClick);
        mDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //设置对话框位置
        window.setWindowAnimations(R.style.anim_bottom_menu); //设置窗口弹出动画
        WindowManager.LayoutParams params = window.getAttributes(); //获取对话框当前的参数值
        // The width is set to match parent after the bottom gravity is applied, so the sheet spans
        // the bottom of the screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        mDialog.show();
    }

    @Override
    public void onCountDown(long countDownTime) {
        // Any later countdown request is ignored once a timer exists, until onDestroy clears it.
        if (countDownTimer != null) {
            return;
        }
        // Counts down from countDownTime, with 1 passed as the second argument. Each tick pushes
        // hours, minutes and seconds to the adapter, and the day value is not used. When the count
        // finishes, the data is reloaded.
        countDownTimer = new CustomCountDownTimer(countDownTime, 1);
        countDownTimer.setCallback(new CustomCountDownTimer.OnCountDownCallback() {
            @Override
            public void onNext(long day, long hour, long minute, long second) {
                adapter.setCountDownTime(hour, minute, second);
            }

            @Override
            public void onComplete() {
                ((LuckDrawPresenter) mPresenter).getReadLuckDrawData();
            }
        });
        countDownTimer.start();
    }

    @Override
    public void onClickLuckDraw() {
        ((LuckDrawPresenter) mPresenter).getLotteryDoReading();
    }

    @Override
    public void onSeeAll() {
        // Opens page 49 with type 2 and the tag id of the current prize activity. This needs
        // showReadData to have stored a bean that holds prize data.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putInt("id", mReadLuckDrawDataBean.getLotteryPrizesTagBean().getLotteryPrizesBean().getActivity().getTagId());
        FgtActivity.startActivity(getActivity(), 49, bundle);
    }

    private static final String SHARE_PATH = "https://www.novel-site.example/lp/activity/read-draw";

    /**
     * The position argument is not used; the dialog is built only from resultLottery. Nothing is
     * shown when no draw result is stored or the result carries no prize.
     */
    @Override
    public void luckDrawBack(int position) {
        //弹出获奖提示框
        if (resultLottery != null) {
            if (resultLottery.getPrize() != null) {
                // The dialog is full screen width, half dimmed, centred, and cannot be closed by
                // tapping outside, so the user must use one of its two buttons.
                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_read_luck_draw)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                // Fills the prize image, with a default image while it loads, then
                                // the box title, description, prize name and prize content from
                                // the stored result.
                                ImageView ivReward = holder.getView(R.id.iv_reward);
                                ImageLoadHelper.loadImage(resultLottery.getBoxIconUrl(),ivReward, R.mipmap.default_image_bg);
                                holder.setText(R.id.tv_title, resultLottery.getBoxTitle());
                                holder.setText(R.id.tv_reward_detail, resultLottery.getBoxDes());
                                holder.setText(R.id.tv_reward_title, resultLottery.getBoxPrizeName());
                                holder.setText(R.id.tv_reward_content, resultLottery.getBoxPrizeContent());
                                int prizeType = resultLottery.getPrize().getPrizeType();
                                switch (prizeType) {
                                    case 1:
                                        holder.setText(R.id.tv_ok, "Enjoy Reading");
                                    case 3:
                                        holder.setText(R.id.tv_ok, "USE NOW");
                                    case 4:
                                        holder.setText(R.id.tv_ok, "USE NOW");
                                        holder.setText(R.id.tv_ok, "GET NOW");
                                        break;
                                    case 7:
                                        holder.setText(R.id.tv_ok, "GET NOW");
                                        break;
                                }
                                holder.setText(R.id.tv_ok, "USE NOW");
                                // Both buttons dismiss the dialog and then reload, so the
                                // remaining play count reflects the draw. The OK button also hands
                                // the result to toActivity.
                                holder.getView(R.id.tv_ok).setOnClickListener(v -> {
                                    dialog.dismiss();
                                    ((LuckDrawPresenter) mPresenter).getReadLuckDrawData();
                                    toActivity(resultLottery);
                                });
                                holder.getView(R.id.iv_close).setOnClickListener(v -> {
                                    //关闭
                                    dialog.dismiss();
                                    ((LuckDrawPresenter) mPresenter).getReadLuckDrawData();
                                });
                            }
                        })
                        .setWidth((int) (UIUtil.getScreenWidth(getActivity())))
                        .setDimAmount(0.5f)
                        .setAnimStyle(R.style.anim_center_menu)
                        .setPosition(Gravity.CENTER)
                        .setOutCancel(false)
                        .show(getActivity().getSupportFragmentManager());
            }
        }
    }


    /**
     * Passes the whole result to ActivityBtnJumpUtils, which picks the destination from it.
     */
    private void toActivity(ActivityJumpDataBean goReadData) {
        ActivityBtnJumpUtils.activityBtnJump(getContext(), goReadData);
    }


    private void onShareClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_facebook:
                // A new CallbackManager is created on each click and replaces the previous one, so
                // only the latest Facebook share reports back through onActivityResult.
                callbackManager = CallbackManager.Factory.create();
                ShareDialog shareDialog = new ShareDialog(this);

                // Only a successful Facebook share shows a toast and asks for an extra share time.
                // Cancel and error are ignored.
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        ToastUtil.show(MyApplication.getContext(), "Success");
                        //分享成功 增加次数
                        ((LuckDrawPresenter) mPresenter).addReadShareTimes();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });
                // The Facebook dialog opens only when the SDK reports that link content can be
                // shared. The analytics event below is logged either way.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(SHARE_PATH))
                            .build();
                    shareDialog.show(linkContent);
                }
                toShareUI("facebook分享", "幸运抽奖");
                break;
            case R.id.iv_share_pinterest:
                // Shares plain text to the Pinterest app only when its package is installed, using
                // request code 100, which onActivityResult checks. The share time is requested
                // right after the chooser opens, without waiting for a result.
                if (OSUtils.checkInstall("com.pinterest")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");  // 纯文本
                    intent.putExtra(Intent.EXTRA_TEXT, SHARE_PATH);
                    intent.setPackage("com.pinterest");
                    startActivityForResult(Intent.createChooser(intent, ""), 100);
                    ((LuckDrawPresenter) mPresenter).addReadShareTimes();
                    toShareUI("pinterest分享", "幸运抽奖");
                } else {
                    ToastUtil.show(MyApplication.getContext(), "Please install Pinterest");
                }
                break;
            case R.id.iv_share_twitter:
                // Building the URL can throw MalformedURLException. In that case the composer does
                // not open and no share time is requested, but the analytics event is still
                // logged.
                try {
                    new TweetComposer.Builder(getActivity())
                            .url(new URL(SHARE_PATH))
                            .show();

                    //增加次数
                    ((LuckDrawPresenter) mPresenter).addReadShareTimes();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                toShareUI("twitter分享", "幸运抽奖");
                break;
        }
    }

    private void toShareUI(String content, String item_id) {
        // Logs a Firebase "share" event: the content type names the channel and the item id names
        // the lottery activity.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("share", bundle);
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

    //分享成功
    @Override
    public void shareSuccess(LotteryUserTimesBean bean) {
        // Closes the share sheet, then reloads so the added share time shows in the tip.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        ToastUtil.show(getActivity().getApplicationContext(), "分享成功");
        ((LuckDrawPresenter) mPresenter).getReadLuckDrawData();
    }

    //分享失败
    @Override
    public void shareFailed(String shareLinkUrl) {
        // Reloads even on failure so the counts match the server. The share sheet is left open.
        ToastUtil.show(getActivity().getApplicationContext(), "分享失败");
        ((LuckDrawPresenter) mPresenter).getReadLuckDrawData();
    }

    //抽奖
    @Override
    public void luckDraw(LotteryActivityDoBean lotteryActivityDoBean) {
        // A result without data is ignored.
        if (lotteryActivityDoBean.getData() != null) {
            //活动状态，1进行中，2已结束
            if (lotteryActivityDoBean.getData().getActivityStatus() == 1) {
                //获取正常的抽奖结果
                resultLottery = lotteryActivityDoBean.getData();
                //抽到的奖id
                String prizeId = "" + lotteryActivityDoBean.getData().getPrize().getId();
                // The prize id is turned into a string for the adapter's lookup. A value of -1
                // means the prize is not in the grid, so no animation runs, even though
                // resultLottery has already been replaced.
                int position = adapter.getLuckDrawPosition(prizeId);
                if (position == -1) {
                    return;
                }
                adapter.startLuckDraw(position);
            } else if (lotteryActivityDoBean.getData().getActivityStatus() == 2) {
                // Activity statuses other than 1 and 2 do nothing.
                ToastUtil.showCustomToast(MyApplication.getContext(), "You’re late!");
            }
        }
    }


    @Override
    public void showReadData(ReadLuckDrawDataBean readLuckDrawDataBean) {
        // Hides the loader before the no-data check, so an empty answer leaves the current list on
        // screen.
        hideNetWorkDialog();
        mReadLuckDrawDataBean = readLuckDrawDataBean;
        if (readLuckDrawDataBean.isNoData()) {
            return;
        }
        List<LuckDrawMultiItemBean> itemBeans = new ArrayList<>();
        // The prize, book and record beans are read without null checks, so a bean that is not
        // marked as no-data must carry all three.
        LotteryPrizesBean lotteryPrizesBean = readLuckDrawDataBean.getLotteryPrizesTagBean().getLotteryPrizesBean();
        CategoryTagBookBean categoryTagBookBean = readLuckDrawDataBean.getLotteryPrizesTagBean().getCategoryTagBookBean();
        LatestWinningRecordsBean latestWinningRecordsBean = readLuckDrawDataBean.getLatestWinningRecordsBean();

        if (lotteryPrizesBean.getData() != null && !lotteryPrizesBean.getData().isEmpty()) {
            //选中第一个
            lotteryPrizesBean.getData().get(0).setChecked(true);
            //添加次数item
            ActivityJumpDataBean.PrizeBean prizeBean = new ActivityJumpDataBean.PrizeBean();
            // The times entry is built as a PrizeBean so it can sit in the same list as the real
            // prizes, carrying only the user's times bean.
            prizeBean.setTimesBean(readLuckDrawDataBean.getLotteryUserTimesBean());
            // The times entry is inserted at index 4 of the prize list, or at its end when there
            // are fewer than four prizes. The list belongs to the bean just received, and every
            // refresh builds a new one.
            lotteryPrizesBean.getData().add(Math.min(4, lotteryPrizesBean.getData().size()), prizeBean);
        }


        //根据登录状态自动获取次数文案
        LotteryUserTimesBean lotteryUserTimesBeanCopy = mReadLuckDrawDataBean.getLotteryUserTimesBean();
        // This placeholder text, with dashes, stays in place while the cached login flag is unset.
        String tips = "You've read for -- minutes and\n have -- times left to play.";
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        boolean isLogin = spUtils.getBoolean("cache:is_login");
        if (isLogin) {
            int times = lotteryUserTimesBeanCopy.getData().getTimes();
            int totalTimes = lotteryUserTimesBeanCopy.getData().getTotalTimes();
            int time = lotteryUserTimesBeanCopy.getData().getUserReadingDuration();
            // For example, totalTimes 5 and times 3 give remainNum 2. That is below 3, so the
            // first branch runs and the tip shows the reading minutes and the value of times.
            int remainNum = totalTimes - times;
            int shareTimes = lotteryUserTimesBeanCopy.getData().getShareTimes();

            if (remainNum < 3) {
                tips = "You've read for " + time + " minutes and\n" + " have " + times + " times left to play.";
            } else if (shareTimes == 0) {
                tips = "Oops! You have 0 time left to play.\n Share to get 1 extra time.";
            } else if (remainNum > 3) {
                tips = "Oops! You have 0 time left today.\n Come back to win tomorrow.";
            } else {
                tips = "You've read for " + time + " minutes and\n" + " have " + times + " times left to play.";
            }
        }

        // The tip is stored on the prize bean so that the prize row can show it.
        lotteryPrizesBean.setTips(tips);

        // Item types 1, 2 and 3 fix the row order as prizes, books, then records. Type 3 is also
        // the value the touch listener checks.
        itemBeans.add(new LuckDrawMultiItemBean(1, lotteryPrizesBean));
        itemBeans.add(new LuckDrawMultiItemBean(2, categoryTagBookBean));
        itemBeans.add(new LuckDrawMultiItemBean(3, latestWinningRecordsBean));

        // Replaces the adapter's previous list with the three freshly built rows.
        adapter.setNewData(itemBeans);

    }

    @Override
    public void showReadDataError(String msg, Object o) {
        hideNetWorkDialog();
        // Shows a "No network" empty view whose button repeats the same data request.
        adapter.setEmptyView(new EmptyView(this).setEmptyStringPrompt("No network").setEmptyImage(R.mipmap.show_no_network).setEmptyBtnPrompt("Reloading...", v -> {
            ((LuckDrawPresenter) mPresenter).getReadLuckDrawData();
        }).getView());
    }

    @Override
    public void getDataErr(String msg, Object o) {
        // Other request errors only hide the loader and leave the list as it is.
        hideNetWorkDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //回调 100为pinterest 分享界面
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Logger.i("分享成功" + data);
        } else {
            Logger.i("分享失败" + data);
        }
        // Forwarding the result lets the Facebook SDK deliver the share outcome to the callback
        // registered in onShareClick. callbackManager stays null until the first Facebook click.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both RxBus subscriptions and stops the timer, so no later tick or event reaches
        // the adapter or presenter through this fragment.
        RxBusTransport.getInstance().unSubscribe(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


}
