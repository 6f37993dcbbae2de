/*
 * Shows a bottom-sheet dialog for sending a gift to a user, then a centred success dialog once the
 * gift is accepted. showGiftList fetches the gift catalogue and that user's gift records in
 * parallel. Only when both report status 200 does it build the gift dialog. Picking a gift and
 * tapping the button either sends it through giveGift, opens login, or posts a top-up event,
 * depending on login state and balance. A successful send closes the gift dialog held in the
 * shared giftDialog field and opens the success dialog. All of this runs on one lazily created
 * shared instance.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.GiftListBean;
import com.welsafen.android.flying_lines.bean.rxbus.DiologSpRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.adapter.GiftListAdapter;
import com.welsafen.android.flying_lines.widget.CircleImageView;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

public class GiftDialogUtil {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static GiftDialogUtil ourInstance;
    /**
     * Preferences store named "login_info", opened once in the constructor and read here for the
     * token and cached user fields.
     */
    private SPUtils instance;
    /**
     * Gift dialog currently on screen, kept so that showRewardSuccessDialog can close it after a
     * successful send; that method then clears it to null.
     */
    private BaseNiceDialog giftDialog;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GiftDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new GiftDialogUtil();
        }
        return ourInstance;
    }

    private GiftDialogUtil() {
        instance = SPUtils.getInstance(MyApplication.getContext(), "login_info");
    }

    /**
     * 显示打赏会话
     */
    public void showGiftList(FragmentActivity activity, int Id, boolean isSpecialSection) {
        // The ClickUtils.isNoFastClick guard drops taps that arrive too soon after the previous
        // one, so repeated taps do not start several request pairs and progress dialogs.
        if (ClickUtils.isNoFastClick()) {
            // The progress dialog is made non-cancelable and stays up until onFinish removes it,
            // after success or failure alike.
            DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
            // zip waits until both requests have emitted, the gift list for type "1" and the gift
            // and vote records for Id sent with the cached token, then pairs them as
            // {giftListBean, giftAndVoteBean}; if either request fails, the combined stream fails
            // and onFailure runs instead.
            Observable.zip(ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getGiftList("1", Id),
                    ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getGiftAndVotes(Id, instance.getString("cache:token")),
                    new BiFunction<GiftListBean, GiftAndVoteBean, Object[]>() {
                        @Override
                        public Object[] apply(GiftListBean giftListBean, GiftAndVoteBean giftAndVoteBean) throws Exception {
                            if (giftAndVoteBean != null && giftListBean != null) {
                                return new Object[]{giftListBean, giftAndVoteBean};
                            }
                            return null;
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback<Object>() {

                        @Override
                        protected void onSuccess(Object val) {
                            handleGiftData((Object[]) val);
                        }

                        // Each bean's own status is checked separately, catalogue first; the first
                        // one that is not 200 shows its server message as a toast and no dialog
                        // opens.
                        protected void handleGiftData(Object[] val) {
                            if (val != null) {
                                GiftListBean giftListBean = (GiftListBean) val[0];
                                GiftAndVoteBean giftAndVoteBean = (GiftAndVoteBean) val[1];
                                if (giftAndVoteBean != null && giftListBean != null) {
                                    if (giftListBean.getStatus() != 200) {
                                        ToastUtil.show(MyApplication.getContext(), giftListBean.getMessage());
                                        return;
                                    }
                                    if (giftAndVoteBean.getStatus() != 200) {
                                        ToastUtil.show(MyApplication.getContext(), giftAndVoteBean.getMessage());
                                        return;
                                    }
                                    showGiftDialog(activity, Id, giftListBean, giftAndVoteBean, isSpecialSection);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(String msg, int code) {
                            ToastUtil.show(MyApplication.getContext(), msg);
                        }

                        @Override
                        protected void onFinish() {
                            // The check avoids dismissing when no progress dialog is showing.
                            if (DialogMaker.isShowing()) {
                                DialogMaker.dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    /**
     * 显示打赏会话
     */
    private void showGiftDialog(FragmentActivity activity, int receiveUserId, GiftListBean giftListBean, GiftAndVoteBean giftAndVoteBean, boolean isSpecialSection) {
        // One-element array so the click lambdas below can record the chosen gift, since a
        // captured local variable cannot be reassigned inside a lambda.
        final GiftListBean.DataBean[] dataBean = {null};
        giftDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_gift)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_dialog_close);
                        ViewFlipper vfGiftList = holder.getView(R.id.vf_gift_list);
                        RecyclerView rvGiftList = holder.getView(R.id.rv_gift_list);
                        CircleImageView ivUserHead = holder.getView(R.id.iv_user_head);
                        TextView tvUserBalance = holder.getView(R.id.tv_user_balance);
                        TextView tvSendConfirm = holder.getView(R.id.tv_send_confirm);
                        ivClose.setOnClickListener((v) -> dialog.dismiss());
                        // Gifts are laid out four per row, with 16dp spacing converted to pixels
                        // for the current screen density.
                        rvGiftList.setLayoutManager(new GridLayoutManager(activity, 4));
                        rvGiftList.addItemDecoration(new GridSpacingItemDecoration(4, UIUtil.dp2px(activity, 16), true));
                        // This local preferences handle shadows the field of the same name; the
                        // lambdas below read login state from it when they run, not when the
                        // dialog is built.
                        SPUtils instance = SPUtils.getInstance(MyApplication.getContext(), "login_info");

                        ImageLoadHelper.loadImage(instance.getString("cache:user_avatar"), ivUserHead, R.mipmap.default_profile_avatar);
                        // In a special section, every gift's specialType is set to 0 on the shared
                        // bean list. As a result, the success dialog later falls back to the
                        // normal wording for these gifts.
                        if (isSpecialSection) {
                            for (GiftListBean.DataBean bean : giftListBean.getData()) {
                                bean.setSpecialType(0);
                            }
                        }
                        GiftListAdapter adapter = new GiftListAdapter(R.layout.inflate_gift_item, giftListBean.getData());
                        rvGiftList.setAdapter(adapter);
                        // A tap selects exactly one gift: the loop marks the bean whose id matches
                        // as selected and clears the flag on every other bean, then refreshes the
                        // whole grid.
                        adapter.setOnItemClickListener((baseQuickAdapter, v, position) -> {
                            // The send button is enabled on every gift tap.
                            tvSendConfirm.setEnabled(true);
                            GiftListBean.DataBean item = (GiftListBean.DataBean) baseQuickAdapter.getItem(position);
                            for (GiftListBean.DataBean bean : giftListBean.getData()) {
                                if (bean.getId() == item.getId()) {
                                    bean.setSelect(true);
                                    dataBean[0] = item;
                                    // The button label is reconsidered only for a logged-in user,
                                    // meaning a non-empty cached user_id. Otherwise the tag stays
                                    // 2, set when the dialog was built, and a tap still leads to
                                    // login.
                                    if (!TextUtils.isEmpty(instance.getString("cache:user_id"))) {
                                        // The gift price is compared with the cached balance. With
                                        // a price of 50 and a balance of 30, the button becomes
                                        // "Top Up" with tag 3. With a price of 30 and a balance of
                                        // 30, the price is not greater, so it stays "Send" with
                                        // tag 1.
                                        if (item.getScore() > instance.getInt("cache:user_score")) {
                                            tvSendConfirm.setText("Top Up");
                                            tvSendConfirm.setTag(3);
                                        } else {
                                            tvSendConfirm.setText("Send");
                                            tvSendConfirm.setTag(1);
                                        }
                                    }
                                } else {
                                    bean.setSelect(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        });
                        // Subscribes to DiologSpRx events through RxBusTransport, with the
                        // activity passed in. On each event, the balance text is refreshed from
                        // the cached user_score. Errors from the bus are ignored.
                        RxBusTransport.getInstance().subscribe(activity, DiologSpRx.class, tilaoTixianActRx -> {
                            tvUserBalance.setText("Balance：" + instance.getInt("cache:user_score"));
                        }, throwable -> {
                        });
                        // Each gift record inflates one row with the sender name and gift name,
                        // and adds it to the ViewFlipper. With no records, the flipper stays
                        // empty.
                        if (giftAndVoteBean != null && giftAndVoteBean.getData().getGiftRecords() != null) {
                            for (GiftAndVoteBean.DataBean.GiftRecordsBean giftRecordsBean : giftAndVoteBean.getData().getGiftRecords()) {
                                View inflate = View.inflate(activity, R.layout.item_gift_list_looper, null);
                                TextView tvUserName = (TextView) inflate.findViewById(R.id.tv_user_name);
                                TextView tvUserGift = (TextView) inflate.findViewById(R.id.tv_user_gift);
                                tvUserName.setText(giftRecordsBean.getUserName());
                                tvUserGift.setText(giftRecordsBean.getGiftName());
                                vfGiftList.addView(inflate);
                            }
                        }
                        // The balance line is filled in only for a logged-in user. For a guest, it
                        // keeps whatever text the layout provides.
                        if (!TextUtils.isEmpty(instance.getString("cache:user_id"))) {
                            ImageLoadHelper.loadImage(instance.getString("cache:user_avatar"), ivUserHead, R.mipmap.default_profile_avatar);
                            tvUserBalance.setText("Balance：" + instance.getInt("cache:user_score"));
                        }
                        // Sets the button's starting state before any gift is picked. Because tag
                        // 1 or 2 is always set here, the Integer cast in the click handler always
                        // finds a value.
                        if (!TextUtils.isEmpty(instance.getString("cache:user_id"))) {
                            tvSendConfirm.setText("Send");
                            tvSendConfirm.setTag(1);
                        } else {
                            tvSendConfirm.setText("Sign In");
                            tvSendConfirm.setTag(2);
                        }

                        // Dispatches on the tag stored on the button: 1 means send the selected
                        // gift, 2 means go to login, and 3 means top up.
                        tvSendConfirm.setOnClickListener((v) -> {
                            int tag = (Integer) tvSendConfirm.getTag();
                            switch (tag) {
                                case 1:
                                    // With no gift picked yet, a Send tap does nothing. The
                                    // analytics events are logged as soon as the request is
                                    // started, before the server answers.
                                    if (dataBean[0] != null) {
                                        giveGift(activity, receiveUserId, dataBean[0], isSpecialSection);
                                        Bundle bundle = new Bundle();
                                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "送礼物");
                                        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "灵羽");
                                        bundle.putInt(FirebaseAnalytics.Param.VALUE, dataBean[0].getScore());
                                        FirebaseAnalytics.getInstance(activity)
                                                .logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);

                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("Element", "SendBtn");
                                        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_gifts_send", bundle1);
                                    }
                                    break;
                                case 2:
                                    //未登录去登陆
                                    SPUtils.getInstance(activity).put("isInfoSplashActivity", 3);
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                    dialog.dismiss();
                                    break;
                                case 3:
                                    //Gift Balance Insufficient 余额不足 去充值
                                    RxBusTransport.getInstance().post(new DisCountRx(instance.getInt("recharge", 0)));
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Element", "TopUpBtn");
                                    FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_SP_topUp", bundle);
                                    RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Send Gifts", "Send Gifts", 49, "Bottom Top Up", 2, "打赏灵羽充值点击", 1));
                                    break;
                            }
                        });
                        // Clears every selection flag on dismiss, since the same bean objects back
                        // the adapter and would otherwise still carry the last pick.
                        dialog.setOnDismissListener(() -> {
                            for (GiftListBean.DataBean bean : giftListBean.getData()) {
                                bean.setSelect(false);
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 给礼物
     */
    private void giveGift(FragmentActivity activity, int receiveUserId, GiftListBean.DataBean dataBean, boolean isSpecialSection) {
        // Sends a quantity of 1 of the chosen gift to receiveUserId, authorised by the cached
        // token, again on a background thread with results on the main thread.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .giveGift(receiveUserId, dataBean.getId(), 1, instance.getString("cache:token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {

                    @Override
                    protected void onSuccess(Object val) {
                        handleGiveGiftResult((BaseBean) val);
                    }

                    // A status other than 200 shows the server message as a toast. On 200, the
                    // success dialog opens and a RefreshScoreRx(1) event is posted so listeners
                    // can reload the balance. A null result does nothing.
                    protected void handleGiveGiftResult(BaseBean val) {
                        if (val != null) {
                            if (val.getStatus() != 200) {
                                ToastUtil.show(MyApplication.getContext(), val.getMessage());
                                return;
                            }
                            showRewardSuccessDialog(activity, dataBean, isSpecialSection);
                            RxBusTransport.getInstance().post(new RefreshScoreRx(1));
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ToastUtil.show(MyApplication.getContext(), msg);
                    }

                    // Left empty because this request shows no progress dialog that would need
                    // dismissing.
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * 打赏成功弹层
     */
    private void showRewardSuccessDialog(FragmentActivity activity, GiftListBean.DataBean dataBean, boolean isSpecialSection) {
        // Closes the gift dialog with dismissAllowingStateLoss, so the close is not rejected if
        // the activity state has already been saved. The field is then cleared so the closed
        // dialog is not held.
        if (giftDialog != null) {
            giftDialog.dismissAllowingStateLoss();
            giftDialog = null;
        }
        // Unlike the gift sheet, this dialog is centred on screen and only offers a confirm button
        // that dismisses it.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_reward_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        ImageView ivGiftImg = holder.getView(R.id.iv_gift_img);
                        TextView tvSendSuc = holder.getView(R.id.tv_send_gift_suc);
                        tvConfirm.setOnClickListener((v) -> {
                            dialog.dismiss();
                        });
                        if (dataBean != null) {
                            // The success text uses the special wording only when the chosen gift
                            // has specialType 1 and the dialog was opened outside a special section;
                            // every other case falls back to the normal wording.
                            if (dataBean.getSpecialType() == 1 && !isSpecialSection) {
                                tvSendSuc.setText(activity.getString(R.string.send_gift_special));
                            } else {
                                tvSendSuc.setText(activity.getString(R.string.send_gift_normal));
                            }
                            // Shows the gift's image, or the default gift icon while it loads or
                            // if it cannot be loaded.
                            ImageLoadHelper.loadImage(dataBean.getImgs(), ivGiftImg, R.mipmap.default_gift_icon);
                        }
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(activity.getSupportFragmentManager());
    }
}
