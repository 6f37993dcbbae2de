/*
 * Places a tappable image at a random spot over an activity's window and runs two server flows
 * that each end in a popup. addRandomView creates an ImageView inside a full-window FrameLayout
 * attached to the decor view, or reuses it if it exists, then moves it to random coordinates and
 * wires its click to turkeyClaim. turkeyClaim and getGift follow the same pattern: show a
 * non-cancelable progress dialog, run the API call on a new thread, observe on the main thread,
 * and dismiss the progress dialog. On status 200 they post RxBus events and show a NiceDialog; any
 * other status, or a failure, shows a toast. Every popup attaches to the fragment manager of
 * AppManager's current activity when one exists, and falls back to the passed activity otherwise.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.selvenor.widget.LinearItemDecoration;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.TurkeyClaimBean;
import com.welsafen.android.flying_lines.bean.TurkeyClaimGiftBagBean;
import com.welsafen.android.flying_lines.bean.TurkeyRecordBean;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshTurkeyRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshWebViewRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.PrizeListAdapter;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public class RandomViewUtil {

    private RandomViewUtil() {
    }

    /**
     * A null record or activity returns with nothing changed. A record whose data is null hides
     * the image. hasTitle chooses which vertical band the image may land in. Calling again moves
     * the same image instead of adding a second one.
     */
    public static void addRandomView(FragmentActivity act, boolean hasTitle,
                                     TurkeyRecordBean turkeyRecordBean) {
        if (turkeyRecordBean == null || act == null) {
            return;
        }
        final TurkeyRecordBean.DataBean data = turkeyRecordBean
            .getData();
        /** Window DecorView */
        ViewGroup rootView = (ViewGroup) act.getWindow().getDecorView();
        // On the first call for a window this is null and the view is built below. Later calls
        // find that view by its id, so only one overlay exists per window.
        ImageView randomTurkey = rootView.findViewById(R.id.random_image_view);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(act);
        // These three sizes and viewSize are dp values converted to pixels: an 80dp title band, a
        // 60dp bottom navigation band and an 80dp square image.
        int titleHeight = AutoSizeUtils.dp2px(act, 80);
        int bottomNavigationViewHeight = AutoSizeUtils.dp2px(act, 60);
        int viewSize = AutoSizeUtils.dp2px(act, 80);
        Display display = act.getWindowManager().getDefaultDisplay();
        // setX and setY place the image's top-left corner, so subtracting viewSize keeps its right
        // and bottom edges on screen. For example, a 1080 px width with viewSize 240 gives
        // randomWidth in 0..839, so the right edge lands at 1079 at most. Each nextInt bound must
        // be positive or nextInt throws IllegalArgumentException.
        int screenWidth = display.getWidth() - viewSize;
        int screenHeight = display.getHeight() - viewSize;
        Random random = new Random();
        int randomWidth = random.nextInt(screenWidth);
        int randomHeight;
        if (hasTitle) {
            // With a title, Y falls below the status bar and the title band and at least the
            // bottom band above the screen's bottom edge. Example: height 1920, viewSize 240,
            // status bar 72, title 240, bottom 180 gives nextInt(1188)+312, so Y is 312..1499 and
            // the image's bottom stays at or above 1739.
            randomHeight = random.nextInt(screenHeight - statusBarHeight - titleHeight - bottomNavigationViewHeight)
                + statusBarHeight + titleHeight;
        } else {
            // Without a title, only the status bar is excluded, so Y ranges from statusBarHeight
            // up to screenHeight minus one.
            randomHeight = random.nextInt(screenHeight - statusBarHeight) + statusBarHeight;
        }
        if (randomTurkey == null) {
            // Built only on the first call. The full-size layer lets the image's X and Y be
            // measured from the top-left of the whole window rather than from the content area.
            FrameLayout frameLayout = new FrameLayout(act);
            frameLayout.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            randomTurkey = new ImageView(act);
            randomTurkey.setId(R.id.random_image_view);
            randomTurkey.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameLayout.addView(randomTurkey,
                new FrameLayout.LayoutParams(viewSize, viewSize));
            rootView.addView(frameLayout);
        }
        randomTurkey.setX(randomWidth);
        randomTurkey.setY(randomHeight);
        if (data != null) {
            ImageLoadHelper.loadImage(turkeyRecordBean.getData().getTurkeyImage(), randomTurkey);
            // Setting the listener again on each call means a tap always claims the id of the
            // latest record passed in.
            randomTurkey.setOnClickListener(view -> turkeyClaim(act, turkeyRecordBean.getData().getId()));
            randomTurkey.setVisibility(View.VISIBLE);
        } else {
            randomTurkey.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a claim for the given id. On status 200 it refreshes the turkey record and then shows
     * the result popup. The progress dialog shown first is dismissed in both the success and
     * failure paths, including when the success body is null.
     */
    private static void turkeyClaim(FragmentActivity act, String id) {
        DialogMaker.getInstance()
            .setCanCancelable(false)
            .showProgressDialog(act);
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
            .turkeyClaim(id)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiCallback() {

                @Override
                protected void onSuccess(Object o) {
                    // The callback delivers an untyped Object; this cast relies on turkeyClaim
                    // returning a TurkeyClaimBean.
                    handleClaimResult((TurkeyClaimBean) o);
                }

                protected void handleClaimResult(TurkeyClaimBean turkeyClaimBean) {
                    DialogMaker.dismissProgressDialog();
                    if (turkeyClaimBean != null) {
                        // Any status other than 200 counts as an error, and the server's message
                        // is shown as a toast.
                        if (turkeyClaimBean.getStatus() != 200) {
                            ToastUtil.show(MyApplication.getContext(), turkeyClaimBean.getMessage());
                        } else {
                            // The refresh event goes out before the popup is shown.
                            // refreshTurkeyRecord skips it while a dialog activity is current.
                            refreshTurkeyRecord();
                            showDialogActivityDo(act, turkeyClaimBean.getData());
                        }
                    }
                }

                @Override
                protected void onFailure(String message, int code) {
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.show(MyApplication.getContext(), message);
                }

                // Neither this hook nor onSubscribe does anything; cleanup happens in
                // handleClaimResult and onFailure.
                @Override
                protected void onFinish() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });
    }

    /**
     * A finishedStatus of 0 shows the more-prize layout, where a separate get-more button opens
     * the activity URL. Any other value shows the claim layout, where the confirm button itself
     * opens the URL. Both popups span the screen width, dim the background by half, sit centered
     * and ignore outside taps.
     */
    private static void showDialogActivityDo(final FragmentActivity act, final TurkeyClaimBean.DataBean dataBean) {
        if (dataBean.getFinishedStatus() == 0) {
            NiceDialog.init()
                .setLayoutId(R.layout.dialog_thanksgiving_activity_more_prize)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_content, dataBean.getPopupTextContent());
                        ImageView ivPrize1 = holder.getView(R.id.iv_prize_1);
                        ImageView ivPrize2 = holder.getView(R.id.iv_prize_2);
                        ImageLoadHelper.loadImage(dataBean.getPopupFragmentIcon(), ivPrize1);
                        // An exception here, such as when getPrize() returns null, is swallowed so
                        // the popup still shows with the second image left empty.
                        try {
                            ImageLoadHelper.loadImage(dataBean.getPrize().getPrizeIcon(), ivPrize2);
                        } catch (Exception ignored) {
                        }
                        // Close and confirm only dismiss. dismissAllowingStateLoss still works
                        // after the host's state has been saved.
                        holder.setOnClickListener(R.id.iv_close, view -> dialog.dismissAllowingStateLoss());
                        holder.setOnClickListener(R.id.tv_confirm, view -> dialog.dismissAllowingStateLoss());
                        holder.setOnClickListener(R.id.tv_get_more, view -> {
                            // The dialog is dismissed before WebActivity starts, so it is not left
                            // behind the new screen.
                            dialog.dismissAllowingStateLoss();
                            WebActivity.startActivity(act, dataBean.getActivityUrl());
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(act))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(
                    AppManager.getAppManager().currentActivity() != null ?
                        AppManager.getAppManager().currentActivity().getSupportFragmentManager() : act.getSupportFragmentManager()
                );
        } else {
            NiceDialog.init()
                .setLayoutId(R.layout.dialog_thanksgiving_activity_claim)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_content, dataBean.getPopupTextContent());
                        ImageView ivPrize1 = holder.getView(R.id.iv_prize_1);
                        ImageView ivPrize2 = holder.getView(R.id.iv_prize_2);
                        ImageLoadHelper.loadImage(dataBean.getPopupFragmentIcon(), ivPrize1);
                        ImageLoadHelper.loadImage(dataBean.getPrize().getPrizeIcon(), ivPrize2);
                        holder.setOnClickListener(R.id.iv_close, view -> dialog.dismissAllowingStateLoss());
                        holder.setOnClickListener(R.id.tv_confirm, view -> {
                            dialog.dismissAllowingStateLoss();
                            // Here confirm both dismisses the popup and opens the activity URL,
                            // unlike the more-prize layout, where confirm only dismisses.
                            WebActivity.startActivity(act, dataBean.getActivityUrl());
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(act))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(
                    AppManager.getAppManager().currentActivity() != null ?
                        AppManager.getAppManager().currentActivity().getSupportFragmentManager() : act.getSupportFragmentManager()
                );
        }
    }

    /**
     * Requests the gift bag with the same progress-dialog and threading pattern as turkeyClaim. On
     * status 200 it posts RefreshWebViewRx before showing the prize list.
     */
    public static void getGift(FragmentActivity act) {
        DialogMaker.getInstance()
            .setCanCancelable(false)
            .showProgressDialog(act);
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
            .turkeyGift()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiCallback() {

                @Override
                protected void onSuccess(Object o) {
                    // This cast relies on turkeyGift returning a TurkeyClaimGiftBagBean.
                    handleGiftResult((TurkeyClaimGiftBagBean) o);
                }

                protected void handleGiftResult(TurkeyClaimGiftBagBean bagBean) {
                    DialogMaker.dismissProgressDialog();
                    if (bagBean != null) {
                        if (bagBean.getStatus() != 200) {
                            ToastUtil.show(MyApplication.getContext(), bagBean.getMessage());
                        } else {
                            //刷新webview
                            RxBusTransport.getInstance()
                                .post(new RefreshWebViewRx());
                            // showPrizeListDialog shows nothing when the returned data has no
                            // prizes, so a successful call can end with only the web view refresh.
                            showPrizeListDialog(act, bagBean.getData());
                        }
                    }
                }

                @Override
                protected void onFailure(String message, int code) {
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.show(MyApplication.getContext(), message);
                }

                @Override
                protected void onFinish() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });
    }

    /**
     * Returns without showing anything when the data, or its prize list, is null or empty.
     * Otherwise it lists the prizes vertically in a RecyclerView with 8dp spacing inside a
     * full-width, centered dialog.
     */
    public static void showPrizeListDialog(final FragmentActivity act,
                                           final TurkeyClaimGiftBagBean.DataBean dataBean) {
        if (dataBean == null || dataBean.getPrizes() == null || dataBean.getPrizes().isEmpty()) {
            return;
        }
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_thanksgiving_activity)
            .setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                    holder.setText(R.id.tv_content, dataBean.getPopupTextContent());
                    RecyclerView recyclerView = holder.getView(R.id.rv_prize);
                    recyclerView.addItemDecoration(
                        new LinearItemDecoration(
                            0, UIUtil.dp2px(act, 8.0f))
                    );
                    // The decoration is added each time convertView runs, so the spacing depends
                    // on this running once per view.
                    recyclerView.setLayoutManager(new LinearLayoutManager(act));
                    PrizeListAdapter adapter = new PrizeListAdapter();
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(dataBean.getPrizes());
                    holder.setOnClickListener(R.id.iv_close, view -> dialog.dismissAllowingStateLoss());
                    holder.setOnClickListener(R.id.tv_confirm, view -> {
                        dialog.dismissAllowingStateLoss();
                        // Posts MainRx built with 2, then asks AppManager to finish back to the
                        // main activity. Prize type 1 below repeats this exact pair.
                        RxBusTransport.getInstance().post(new MainRx(2));
                        AppManager.getAppManager().finishToMainActivity();
                    });
                    // Reacts to taps by prizeType. Type 1 behaves like confirm. Type 3 opens
                    // FgtActivity with 52 and tabSelect 0. Type 4 opens it with 49, type 2 and the
                    // tag id. Any other type does nothing, and the dialog stays open in every
                    // case.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        TurkeyClaimGiftBagBean.DataBean.PrizesBean prizesBean
                            = (TurkeyClaimGiftBagBean.DataBean.PrizesBean) adapter.getItem(position);
                        if (prizesBean == null) {
                            return;
                        }
                        int prizeType = prizesBean.getPrizeType();
                        switch (prizeType) {
                            case 1:
                                RxBusTransport.getInstance().post(new MainRx(2));
                                AppManager.getAppManager().finishToMainActivity();
                                break;
                            case 3:
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("tabSelect", 0);
                                FgtActivity.startActivity(act, 52, bundle1);
                                break;
                            case 4:
                                Bundle bundle2 = new Bundle();
                                bundle2.putInt("type", 2);
                                // Integer.valueOf throws NumberFormatException unless getTagId()
                                // holds a decimal integer, and throws NumberFormatException for
                                // null as well.
                                bundle2.putInt("id", Integer.valueOf(dataBean.getTagId()));
                                FgtActivity.startActivity(act, 49, bundle2);
                                break;
                            default:
                                break;
                        }
                    });
                }
            })
            .setWidth(UIUtil.getScreenWidth(act))
            .setDimAmount(0.5f)
            .setAnimStyle(R.style.anim_center_menu)
            .setPosition(Gravity.CENTER)
            .setOutCancel(false)
            .show(
                AppManager.getAppManager().currentActivity() != null ?
                    AppManager.getAppManager().currentActivity().getSupportFragmentManager() : act.getSupportFragmentManager()
            );
    }

    /**
     * Posts RefreshTurkeyRx only while AppManager reports that the current activity is not a
     * dialog activity; otherwise the call does nothing.
     */
    public static void refreshTurkeyRecord() {
        if (!AppManager.getAppManager().isDialogActivity()) {
            RxBusTransport.getInstance()
                .post(new RefreshTurkeyRx());
        }
    }
}
