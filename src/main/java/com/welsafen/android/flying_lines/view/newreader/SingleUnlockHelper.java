/*
 * Decides how one locked chapter can be unlocked, then either unlocks it at once or lets the user
 * pick a method in a bottom dialog. toUnlockSingleChapter reads the cached balance, pass-card
 * count and ad-voucher count from the "login_info" store and builds a list of methods. It also
 * preloads a rewarded ad when the ad option is offered. When more than one method is available,
 * showUnlockMethod lists them in a RecyclerView. Its confirm button routes the chosen method to
 * the caller's UnlockSingleChapterCallback, a top-up event on the RxBus, or a rewarded ad.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.UIUtil;
import com.selvenor.ui.DialogMaker;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.RewardedAdType;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.util.GoogleAdsUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.adapter.UnlockMethodAdapter;
import com.welsafen.android.flying_lines.view.adapter.UnlockMethodAdapter.UnlockMethod;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：单章解锁帮助类
 */
public class SingleUnlockHelper {

    /**
     * Shared instance, created by getInstance on first use and returned on every later call.
     */
    private static SingleUnlockHelper instance;
    /**
     * Preference store holding the cached user figures that both methods read; it is opened once,
     * when the singleton is built.
     */
    SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(),"login_info");

    private SingleUnlockHelper() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SingleUnlockHelper getInstance() {
        if (instance == null) {
            instance = new SingleUnlockHelper();
        }
        return instance;
    }

    /**
     * Exactly one of SP Balance (type 2) or Top Up (type 1) is always added, so the list is never
     * empty. A pass card (type 3) is added when at least one is cached, and rewarded ads (type 4)
     * only when vouchers exist and the balance is short. Example: balance 10, price 30, 2 cards,
     * no vouchers gives [Top Up, Pass Card] and opens the dialog. Balance 50, price 30, no cards
     * gives only [SP Balance], and the callback runs at once with type 1.
     */
    public void toUnlockSingleChapter(FragmentActivity activity, int currentChapter, int currentPrice, UnlockSingleChapterCallback callback) {
        List<UnlockMethod> methods = new ArrayList<>();

        // 方式类型：1充值，2SP余额，3通行卡，4激励广告
        if (spUtils.getInt("cache:user_score") >= currentPrice) {
            // The balance covers the price, so the chapter can be paid from SP; every method
            // starts unselected.
            methods.add(new UnlockMethod(2, currentPrice, false,"SP Balance"));
        } else {
            methods.add(new UnlockMethod(1, currentPrice, false,"Top Up (Lacking SP)"));
        }
        if (spUtils.getInt("cache:passCardNum")>0) {
            methods.add(new UnlockMethod(3, 1, false,"Use Pass Card"));
        }
        if (spUtils.getInt("cache:userAdsVoucherNum")>0 && spUtils.getInt("cache:user_score")<currentPrice) {
            methods.add(new UnlockMethod(4, 1, false,"View Rewarded Ads"));
            // Starts loading the rewarded ad now so it can be ready when the user confirms type 4
            // in the dialog; no load callback is passed here.
            GoogleAdsUtils.getInstance().loadAds(activity, RewardedAdType.READ_UN_LOCK, null);
        }
        // With a single option no choice is shown and the caller gets type 1, whether that option
        // is SP Balance or Top Up.
        if (methods.size() > 1) {
            showUnlockMethod(activity, currentChapter, currentPrice, methods, callback);
        } else {
            callback.unLockCurrentChapter(currentChapter, currentPrice, 1);
        }


    }

    /**
     * Shows the method list as a full-width bottom sheet over a half-dimmed background; every user
     * action is wired inside convertView.
     */
    private void showUnlockMethod(FragmentActivity activity, int currentChapter, int currentPrice, List<UnlockMethod> methods, UnlockSingleChapterCallback callback) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_unlock_voucher)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final TextView bt_ok = holder.getView(R.id.tv_confirm);
                        final RecyclerView mRvUnlockMethod = holder.getView(R.id.rv_unlock_method);
                        // The close icon only dismisses the dialog; no callback is made.
                        holder.setOnClickListener(R.id.iv_dialog_close,
                                v -> dialog.dismiss());

                        mRvUnlockMethod.setLayoutManager(new LinearLayoutManager(activity));
                        UnlockMethodAdapter adapter = new UnlockMethodAdapter(methods);
                        mRvUnlockMethod.setAdapter(adapter);
                        // Marks the tapped method selected and clears the others by comparing
                        // method types, so one type is selected at a time. The confirm button
                        // turns pink and is enabled once any method is tapped.
                        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                            UnlockMethod Method = adapter.getItem(position);
                            for (UnlockMethod method:methods) {
                                if (method.getMethodType() == Method.getMethodType()) {
                                    method.setSelect(true);
                                    bt_ok.setBackgroundResource(R.drawable.bg_pink_radius20);
                                    bt_ok.setEnabled(true);
                                } else {
                                    method.setSelect(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        });

                        // Acts on each selected method in the adapter's data; since selection is
                        // exclusive by type, one branch runs per confirm.
                        bt_ok.setOnClickListener(view -> {
                            for (UnlockMethod method:adapter.getData()) {
                                if (method.isSelect()) {
                                    if (method.getMethodType() == 1) {
                                        // Top up leaves the dialog open and posts a DisCountRx
                                        // carrying the cached "recharge" value, or 0 if absent,
                                        // for RxBus subscribers.
                                        RxBusTransport.getInstance().post(new DisCountRx(spUtils.getInt("recharge", 0)));
                                    }else if (method.getMethodType() == 2) {
                                        // For SP balance the dialog is dismissed first and the
                                        // caller then unlocks with type 1; the pass-card branch
                                        // below passes type 2 and dismisses after the callback.
                                        dialog.dismissAllowingStateLoss();
                                        callback.unLockCurrentChapter(currentChapter, currentPrice, 1);
                                    } else if(method.getMethodType() == 3) {
                                        callback.unLockCurrentChapter(currentChapter, currentPrice, 2);
                                        dialog.dismissAllowingStateLoss();
                                    } else if (method.getMethodType() == 4) {
                                        final boolean[] isSuccess = {false};
                                        // Shows the ad preloaded in toUnlockSingleChapter; the
                                        // unlock happens only in onUserEarnedReward, so an ad
                                        // closed without a reward leaves the chapter locked and
                                        // the dialog open.
                                        GoogleAdsUtils.getInstance().showGoogleAds(
                                                activity,
                                                RewardedAdType.READ_UN_LOCK,
                                                new OnUserEarnedRewardListener() {
                                                    @Override
                                                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                                        isSuccess[0] = true;
                                                        // After the reward the caller unlocks by ad, and a
                                                        // non-cancelable progress dialog is shown before the
                                                        // unlock dialog closes. The user property marks the
                                                        // user as having earned a rewarded ad.
                                                        callback.unLockChapterByAd(currentChapter);
                                                        DialogMaker.getInstance()
                                                                .setCanCancelable(false)
                                                                .showProgressDialog(activity);
                                                        dialog.dismissAllowingStateLoss();
                                                        FirebaseAnalytics.getInstance(activity).setUserProperty("rewarded_ads_user", "1");
                                                    }
                                                },
                                                new GoogleAdsUtils.MyLoadCallback() {

                                                    @Override
                                                    public void loadAdStart() {
                                                        // While the ad loads the screen is blocked by a
                                                        // non-cancelable progress dialog; both finish and
                                                        // failure remove it, checking isShowing first.
                                                        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
                                                    }

                                                    @Override
                                                    public void loadAdFinish() {
                                                        if (DialogMaker.isShowing()) {
                                                            DialogMaker.dismissProgressDialog();
                                                        }
                                                    }

                                                    @Override
                                                    public void loadAdFailed() {
                                                        if (DialogMaker.isShowing()) {
                                                            DialogMaker.dismissProgressDialog();
                                                        }
                                                    }
                                                }

                                        );
                                    }
                                }
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(activity))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .show(activity.getSupportFragmentManager());
    }





    /**
     * Type 1 is passed for SP-balance unlocks and for the single-option path, type 2 for pass
     * cards; ad unlocks go through unLockChapterByAd instead.
     */
    public interface UnlockSingleChapterCallback{
        //解锁当前章节
        void unLockCurrentChapter(int currentChapter, int currentPrice, int type);
        //看广告
        void unLockChapterByAd(int currentChapter);

    }


}
