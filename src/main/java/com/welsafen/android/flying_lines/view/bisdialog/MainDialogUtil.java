/*
 * Shows the app's popup dialogs: an update prompt, a delayed promotional activity box, the result
 * of acting on that box, a singles-day dialog and its prize claim. A lazily created single
 * instance holds three pieces of state: the delay timer, the activity box dialog and the item now
 * pending or showing. An activity box goes from showActivityBoxDialog, which waits for both its
 * delay and its image download, to showDialog. A tap there can lead to doActivityBox and then
 * showDialogActivityDo, which closes the box before showing the result. The item field blocks a
 * second box until a dismiss, a failed image load or a found login screen clears it.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.BaseActivity;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ActivityBoxListBean;
import com.welsafen.android.flying_lines.bean.ActivityJumpDataBean;
import com.welsafen.android.flying_lines.bean.CustomUpdateBean;
import com.welsafen.android.flying_lines.bean.HomeActivityDoBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.bean.SinglesAwardBoxBean;
import com.welsafen.android.flying_lines.bean.rxbus.BannerJumpRx;
import com.welsafen.android.flying_lines.bean.rxbus.BuriedPointDeepLinkRx;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.constants.FragmentID;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.ActivityBtnJumpUtils;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.DeviceUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.CustomDialogActivity;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.MainActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.frgment.DialogSingleFragment;
import com.welsafen.android.flying_lines.view.frgment.DialogSinglePrizeFragment;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class MainDialogUtil {

    /**
     * Built on the first getInstance call and kept afterwards, so the timer, dialog and pending
     * item below carry over between calls.
     */
    private static MainDialogUtil ourInstance = null;

    /**
     * Bound to the "login_info" store; its "cache:user_id" value goes into each per-user cache
     * key, and an empty value counts as logged out when the box is tapped.
     */
    private SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");

    /**
     * Delays the activity box; each new box cancels and replaces it, so only the newest scheduled
     * task can fire.
     */
    private Timer mActivityTimer;
    /**
     * Kept so a newly scheduled box or an action result dialog can dismiss the box already on
     * screen.
     */
    private BaseNiceDialog activityBoxDialog;
    /**
     * Non-null while a box is waiting or showing, and any other box is skipped meanwhile; the
     * dismiss listener, a failed image load or an open login screen sets it back to null.
     */
    public HomeActivityItem mHomeActivityItem;


    private  MainDialogUtil() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static MainDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new MainDialogUtil();
        }
        return ourInstance;
    }

    /**
     * Tapping update opens the server's download URL, or the Play Store page for this package when
     * that URL is empty; the close area shows only when the update is optional.
     */
    public void showUpdateDialog(FragmentActivity activity, CustomUpdateBean.UpdateInfo updateInfo) {

        // Shown on the foreground activity's fragment manager when there is one, otherwise on the
        // passed activity; setOutCancel(false) stops a tap outside from closing it.
        NiceDialog.init().setLayoutId(R.layout.xupdate_dialog_app).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        LinearLayout llClose = holder.getView(R.id.ll_close);
                        holder.setOnClickListener(R.id.btn_update, v -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (!TextUtils.isEmpty(updateInfo.getAppDownloadUrl())) {
                                intent.setData(Uri.parse(updateInfo.getAppDownloadUrl()));
                            } else {
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                            }
                            // Starts nothing when no installed app can handle the URI, so a tap
                            // never throws ActivityNotFoundException.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        });
                        // Forced update: with a last must-update code of 120 and an installed
                        // version of 115, the close area is hidden and the only way out is the
                        // update button.
                        if (updateInfo.getLastMustUpdateVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())) {
                            llClose.setVisibility(View.GONE);
                        } else {
                            llClose.setVisibility(View.VISIBLE);
                            holder.setOnClickListener(R.id.iv_close, v -> dialog.dismiss());
                        }
                        holder.setText(R.id.tv_update_info, updateInfo.getUpdateContent());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show((AppManager.getAppManager().currentActivity() == null) ? activity.getSupportFragmentManager() :
                        AppManager.getAppManager().currentActivity().getSupportFragmentManager());
    }

    /**
     * 显示活动弹窗
     */
    public void showActivityBoxDialog(ActivityBoxListBean.DataBean dataBean) {
        // An empty box list shows nothing.
        if (dataBean.getActivityBoxList().size() <= 0) {
            return;
        }
        // Checks run against the foreground activity, because the box is shown there.
        FragmentActivity currentActivity = AppManager.getAppManager().currentActivity();
        if (currentActivity == null) return;

        // Allowed screens are book details, the reader, an FgtActivity whose id is in
        // SINGLE_DIALOG_POPUP, and MainActivity on tab 0, 1 or 2; anywhere else the call returns.
        boolean isCheck = Arrays.asList(NewBookDetailsActivity.class, ReadActivity.class).
                contains(currentActivity.getClass());
        if (!isCheck) {
            if (currentActivity instanceof FgtActivity) {
                FgtActivity activity = (FgtActivity) currentActivity;
                isCheck = Arrays.asList(FragmentID.SINGLE_DIALOG_POPUP).contains(activity.getId());
            }
        }
        // Exact class match, so a MainActivity subclass does not qualify, unlike the instanceof
        // check for FgtActivity.
        if (!isCheck && currentActivity.getClass() == MainActivity.class) {
            int position = ((MainActivity) currentActivity).getPosition();
            isCheck = (position == 0 || position == 1 || position == 2);
        }
        if (!isCheck) {
            return;
        }
        // Only the first item that is marked shown and not yet cached for the current time is
        // handled; the method returns after it even when a box is already pending and nothing gets
        // scheduled.
        for (HomeActivityItem item : dataBean.getActivityBoxList()) {
            if (item.isShow()) {

                // The key joins the activity id and user id; the cached value is the formatted
                // server time. The box is skipped while both strings match, so it shows once for
                // each new server time value.
                String nowTimeStr = TimeUtils.millis2String(dataBean.getNowTime());
                String cacheKey = "cache:activity_now_time_" + item.getActivityId() + spUtils.getString("cache:user_id");
                Logger.i(cacheKey);
                if (!nowTimeStr.equals(SPUtils.getInstance(currentActivity).getString(cacheKey))) {

                    // A box already waiting or showing blocks this one; the return below still
                    // ends the loop.
                    if (mHomeActivityItem == null) {
                        // Dismisses a leftover box dialog before a new item takes its place.
                        if (getActivityBoxDialog() != null) {
                            getActivityBoxDialog().dismissAllowingStateLoss();
                            setActivityBoxDialog(null);
                        }
                        mHomeActivityItem = item;

                        // [0]: image loaded, [1]: delay elapsed
                        boolean[] flags = new boolean[2];

                        // Cancelling the old timer stops its pending task from showing an item
                        // this one replaced.
                        if (getActivityTimer() != null) {
                            getActivityTimer().cancel();
                            setActivityTimer(null);
                        }
                        setActivityTimer(new Timer());
                        // The delay is in seconds; a delayTime of 3 schedules the task after 3000
                        // ms.
                        getActivityTimer().schedule(new TimerTask() {
                            @Override
                            public void run() {

                                // Posted from the Timer's background thread to the main thread.
                                // The dialog is shown only
                                // if the image has already finished downloading; otherwise this
                                // sets flags[1] so the image callback shows it. Whichever of the
                                // two finishes last shows the dialog, so it appears no earlier
                                // than the delay and never before its image is ready.
                                currentActivity.runOnUiThread(() -> {
                                    if (flags[0]) {
                                        // With a login screen anywhere in the stack the box is
                                        // dropped; the guard is cleared and the cache is left
                                        // unwritten, so a later call can show it again.
                                        if (AppManager.getAppManager().findActivity(LoginActivity.class)) {
                                            mHomeActivityItem = null;
                                            return;
                                        }
                                        // Writes the cache just before showing, so this server
                                        // time counts as seen only for a box that was actually
                                        // displayed.
                                        SPUtils.getInstance(currentActivity).put(cacheKey, nowTimeStr);
                                        showDialog(currentActivity, item);
                                    } else {
                                        flags[1] = true;
                                    }
                                });

                            }
                        }, item.getDelayTime() * 1000);

                        // Downloads the image without showing it so the dialog can show it at
                        // once; showDialog later loads the same URL into its ImageView.
                        ImageLoadHelper.loadImageDownloadOnly(item.getImgUrl(), new SimpleTarget() {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                // Marks the image ready; if the delay has already passed, this
                                // callback shows the box instead of the timer.
                                flags[0] = true;
                                if (flags[1]) {
                                    if (AppManager.getAppManager().findActivity(LoginActivity.class)) {
                                        mHomeActivityItem = null;
                                        return;
                                    }
                                    SPUtils.getInstance(currentActivity).put(cacheKey, nowTimeStr);
                                    showDialog(currentActivity, item);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Clears the guard only if it still points to this item, so a
                                // failure from a replaced item leaves a newer pending one in
                                // place.
                                if (mHomeActivityItem == item) {
                                    mHomeActivityItem = null;
                                }
                            }
                        });
                    }
                    // Ends the method after the first eligible item whether or not a box was
                    // scheduled.
                    return;
                }
            }
        }
    }

    /**
     * Posts a display event, then shows the box with its image; a tap on the root runs the action
     * for the item's content type, and the close icon dismisses it.
     */
    private void showDialog(FragmentActivity activity, HomeActivityItem item) {
        RxBusTransport.getInstance().post(new BuriedPointDeepLinkRx("show_index_popup_window"));

        // The dismiss listener clears mHomeActivityItem, so any way the box closes lets the next
        // box through.
        activityBoxDialog = NiceDialog.init().setLayoutId(R.layout.inflate_dialog_custom).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                ConstraintLayout constraintLayout = holder.getView(R.id.cl_root);
                ImageView ivImg = holder.getView(R.id.iv_activity_img);
                ImageView ivClose = holder.getView(R.id.iv_close);
                ImageLoadHelper.loadImage(item.getImgUrl(), ivImg);
                ivClose.setOnClickListener(v -> dialog.dismiss());
                constraintLayout.setOnClickListener(v -> {
                    // Logged out: the login screen always opens; for any content type except 20 a
                    // BannerJumpRx is posted first and the box closes, while type 20 leaves it
                    // open.
                    if (TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                        if (item.getContentType() != 20) {
                            RxBusTransport.getInstance().post(new BannerJumpRx(item));
                            dialog.dismissAllowingStateLoss();
                        }
                        activity.startActivity(new Intent(activity, LoginActivity.class));

                    } else {
                        // Content type 0 is an in-app activity action; it needs a positive
                        // activity id and a non-empty English name, and otherwise asks the user to
                        // update the app.
                        if (item.getContentType() == 0) {
                            if (item.getActivityId() > 0 && !TextUtils.isEmpty(item.getEnName())) {
                                doActivityBox(activity, item.getJumpToUrl());
                            } else {
                                ToastUtil.showCustomToast(MyApplication.getContext(), "Please update the latest version of the app!");
                            }
                        } else {
                            // Any other type jumps through BannerUtil, closes the box and logs a
                            // click; the click's description is the type's target description, or
                            // the jump URL when that is empty.
                            BannerUtil.bannerJump(item, activity);
                            dialog.dismissAllowingStateLoss();
                            String targetDes = TargetType.getTargetDes(item.getContentType());
                            String s = TextUtils.isEmpty(targetDes) ? item.getJumpToUrl() : targetDes;
                            EventClickAnalytics.clickAnalytics(new EventClickBean("HOME_EJECT_WINDOW", "1", TargetType.getTargetType(item.getContentType()), s));
                            RxBusTransport.getInstance().post(new BuriedPointDeepLinkRx("click_index_popup_window"));
                        }
                    }
                });

            }
        }).setOnDismissListener(() -> mHomeActivityItem = null)
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu).setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(activity.getSupportFragmentManager());
        // Saved so showDialogActivityDo or the next box can dismiss it.
        setActivityBoxDialog(activityBoxDialog);
    }

    /**
     * Sends the box's jump URL to the server on a new thread and handles the reply on the main
     * thread; the box stays open until a result dialog replaces it.
     */
    private void doActivityBox(FragmentActivity activity, String jumpUrl) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .doActivityBox(jumpUrl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // onSuccess is taken to carry a HomeActivityDoBean; a null bean does
                        // nothing.
                        HomeActivityDoBean bean = (HomeActivityDoBean) o;
                        handleActivityBoxResult(bean);

                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        // A transport or API error only shows its message; the box stays open.
                        ToastUtil.show(MyApplication.getContext(), errorMsg);

                    }

                    @Override
                    protected void onFinish() {

                    }

                    protected void handleActivityBoxResult(HomeActivityDoBean bean) {
                        if (bean != null) {
                            // Any status other than 200 shows the server message in place of the
                            // result dialog.
                            if (bean.getStatus() != 200) {
                                ToastUtil.show(MyApplication.getContext(), bean.getMessage());
                                return;
                            }
                            showDialogActivityDo(activity, bean.getData());
                        }
                    }
                });
    }


    /**
     * Shows the action result with a title, styled content, a prize icon and two buttons; it
     * closes the activity box first, whose dismiss listener then clears the pending item.
     */
    private void showDialogActivityDo(FragmentActivity activity, ActivityJumpDataBean dataBean) {

        if (getActivityBoxDialog() != null) {
            getActivityBoxDialog().dismissAllowingStateLoss();
            setActivityBoxDialog(null);
        }

        // Shown on the foreground activity when there is one, otherwise on the passed activity, in
        // the same way as the update dialog.
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_activity_do).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.tv_title, dataBean.getBoxTitle());
                TextView tvContent = holder.getView(R.id.tv_content);
                ImageView ivIcon = holder.getView(R.id.iv_activity_do_icon);

                // Empty content leaves tv_content as the layout defines it; otherwise ViewUtil
                // styles it with the orange colour and size 16.
                if (!TextUtils.isEmpty(dataBean.getBoxContent())) {
                    ViewUtil.adTvSpecialStyle(tvContent, dataBean.getBoxContent(),
                            true, Color.parseColor("#FF8D0F"),
                            16);
                }
                // The right button only closes this dialog.
                holder.setOnClickListener(R.id.tv_right, v -> {
                    dialog.dismissAllowingStateLoss();
                });
                // Prize types 1 to 4 each pick a matching icon; a null prize or any other type
                // keeps the layout's default image.
                if (dataBean.getPrize() != null) {
                    switch (dataBean.getPrize().getPrizeType()) {
                        case 1:
                            ivIcon.setImageResource(R.mipmap.ic_act_do_1);
                            break;
                        case 2:
                            ivIcon.setImageResource(R.mipmap.ic_act_do_2);
                            break;
                        case 3:
                            ivIcon.setImageResource(R.mipmap.ic_act_do_3);
                            break;
                        case 4:
                            ivIcon.setImageResource(R.mipmap.ic_act_do_4);
                            break;
                    }
                }
                TextView tvLeft = holder.getView(R.id.tv_left);
                // ActivityBtnJumpUtils sets the left button's label from the same data that
                // activityBtnJump uses below, so label and action stay in step.
                ActivityBtnJumpUtils.activityBtnText(tvLeft, dataBean);
                holder.setOnClickListener(R.id.tv_left, v -> {
                    ActivityBtnJumpUtils.activityBtnJump(activity, dataBean);
                    dialog.dismissAllowingStateLoss();
                });
            }
        })
                .setWidth(UIUtil.getScreenWidth(activity))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu).setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show((AppManager.getAppManager().currentActivity() != null) ? AppManager.getAppManager().currentActivity().getSupportFragmentManager() :
                        activity.getSupportFragmentManager());

    }


    /**
     * Read and replaced by showActivityBoxDialog when it schedules a new box.
     */
    public Timer getActivityTimer() {
        return mActivityTimer;
    }

    public void setActivityTimer(Timer mActivityTimer) {
        this.mActivityTimer = mActivityTimer;
    }

    /**
     * Null when no box dialog is held; showActivityBoxDialog and showDialogActivityDo dismiss it
     * and then null it.
     */
    public BaseNiceDialog getActivityBoxDialog() {
        return activityBoxDialog;
    }

    public void setActivityBoxDialog(BaseNiceDialog activityBoxDialog) {
        this.activityBoxDialog = activityBoxDialog;
    }

    // =================== singlesAwardBox ===================

    public void showSingleDayDialog(BaseActivity activity, SinglesAwardBoxBean.DataBean data) {
        // Filters screens like showActivityBoxDialog, but MainActivity qualifies only on tab 0 or
        // 1; the dialog then opens from the passed activity, not the foreground one.
        FragmentActivity currentActivity = AppManager.getAppManager().currentActivity();
        if (currentActivity == null) return;

        boolean isCheck = Arrays.asList(NewBookDetailsActivity.class, ReadActivity.class).
                contains(currentActivity.getClass());

        if (!isCheck) {
            if (currentActivity instanceof FgtActivity) {
                FgtActivity activityIn = (FgtActivity) currentActivity;
                isCheck = Arrays.asList(FragmentID.SINGLE_DIALOG_POPUP).contains(activityIn.getId());
            }
        }
        if (!isCheck && currentActivity.getClass() == MainActivity.class) {
            int position = ((MainActivity) currentActivity).getPosition();
            // Narrower than the activity box check, which also allows tab 2.
            isCheck = (position == 0 || position == 1);
        }
        if (!isCheck) {
            return;
        }
        // DialogSingleFragment receives the data as a Serializable under "extra:target_bundle".
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra:target_bundle", data);
        CustomDialogActivity.showCustomDialog(activity, DialogSingleFragment.class, bundle);

    }


    /**
     * Shows a non-cancelable progress dialog, then claims the singles-day prize; each exit path
     * closes the progress dialog, and the isShowing check makes repeated closing harmless.
     */
    public void handlerSingleDayPrizeClick(FragmentActivity activity) {
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .singlesReceiveAwardDo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // onSuccess is taken to carry a LotteryActivityDoBean.
                        LotteryActivityDoBean bean = (LotteryActivityDoBean) o;
                        handlePrizeResult(bean);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        // Closes the progress dialog before the toast, so the message is not
                        // hidden behind it.
                        if (DialogMaker.isShowing()) {
                            DialogMaker.dismissProgressDialog();
                        }
                        ToastUtil.show(MyApplication.getContext(), errorMsg);
                    }

                    @Override
                    protected void onFinish() {
                        // Repeats the close for paths that reach onFinish with the progress dialog
                        // still showing.
                        if (DialogMaker.isShowing()) {
                            DialogMaker.dismissProgressDialog();
                        }
                    }

                    protected void handlePrizeResult(LotteryActivityDoBean bean) {
                        if (DialogMaker.isShowing()) {
                            DialogMaker.dismissProgressDialog();
                        }
                        // A null bean, or one with null data, shows nothing, not even the server
                        // message, even when its status is not 200.
                        if (bean != null && bean.getData() != null) {
                            if (bean.getStatus() != 200) {
                                ToastUtil.show(MyApplication.getContext(), bean.getMessage());
                                return;
                            }
                            // The whole response bean, status and message included, goes to
                            // DialogSinglePrizeFragment under the same key the singles-day dialog
                            // uses.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra:target_bundle", bean);
                            CustomDialogActivity.showCustomDialog(activity, DialogSinglePrizeFragment.class, bundle);
                        }
                    }
                });

    }

}
