/*
 * Runs the voting flow for one book, with a progress dialog while it loads. It fetches the book's
 * vote count, rank and vote status, then shows them in a bottom sheet. When a logged-in user taps
 * vote, it sends one vote. A successful vote fetches again with flag 1, so the sheet is rebuilt
 * with the count raised locally, and a score refresh event is posted. Reply status 607 opens a tip
 * dialog, and 711 opens a top-up dialog. The singleton keeps the current sheet and the last shown
 * count between calls, so both carry across books and activities.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.ui.DialogMaker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//投票
public class VoteDialogUtil {
    /**
     * The sheet currently shown. showVoteDialog dismisses it before building a new one, so this
     * instance keeps at most one vote sheet open.
     */
    private BaseNiceDialog voteDialog;
    /**
     * Created lazily on the first getInstance call. Because it is static, voteDialog and mOneType
     * live as long as the class stays loaded.
     */
    private static VoteDialogUtil ourInstance;


    /**
     * The last vote count written into the sheet. With flag 0 it takes the server value; with any
     * other flag it is raised by one. For example, a server reply of 41 with flag 0 shows and
     * stores 41, and the refetch after a vote shows and stores 42.
     */
    private int mOneType;

    /**
     * The preferences store named login_info. Both requests read their token from it under the key
     * cache:token.
     */
    private SPUtils instance = SPUtils.getInstance(MyApplication.getContext(), "login_info");

    private VoteDialogUtil() {

    }

    public static VoteDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new VoteDialogUtil();
        }
        return ourInstance;
    }


    /**
     * Loads vote data for bookId and passes flag through to showVoteDialog. The progress dialog is
     * made non-cancelable, so the user waits until onFinish dismisses it.
     */
    public void showVoteList(final FragmentActivity activity, final int bookId, final int flag) {
        // If the click guard reports a too-quick repeat, nothing is requested and no progress
        // dialog appears.
        if (!ClickUtils.isNoFastClick()) {
            return;
        }
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        // The request runs on a new thread, and callbacks are observed on the main thread because
        // they show toasts and dialogs.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getGiftAndVotes(bookId, instance.getString("cache:token")).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleVoteListResponse((GiftAndVoteBean) result);
                    }

                    // A null result does nothing at all. A status other than 200 shows the server
                    // message as a toast and opens no sheet.
                    protected void handleVoteListResponse(GiftAndVoteBean result) {
                        if (result != null) {
                            if (result.getStatus() != 200) {
                                ToastUtil.show(MyApplication.getContext(), result.getMessage());
                                return;
                            }
                            showVoteDialog(activity, bookId, result, flag);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int status) {
                        ToastUtil.show(MyApplication.getContext(), message);
                    }

                    @Override
                    protected void onFinish() {
                        // Checks isShowing first, so the dismiss call is skipped when no progress
                        // dialog is up.
                        if (DialogMaker.isShowing()) {
                            DialogMaker.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * @param flag 0表示使用服务器返回的票数，其他值表示在本地票数上加一
     */
    private void showVoteDialog(final FragmentActivity activity, final int bookId, final GiftAndVoteBean result, final int flag) {
        // Dismisses the earlier sheet, allowing state loss, so the sheet rebuilt after a vote
        // replaces the old one instead of stacking on top of it.
        if (voteDialog != null) {
            voteDialog.dismissAllowingStateLoss();
            voteDialog = null;
        }
        // A sheet as wide as the screen, anchored to the bottom with 0.5 dimming. Its views are
        // filled in convertView from the captured result and flag.
        voteDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_vote)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_dialog_close);
                        TextView tvVote = holder.getView(R.id.tv_to_vote);
                        TextView tvVoteTip = holder.getView(R.id.tv_vote_tip);
                        LinearLayout llVote = holder.getView(R.id.ll_vote);
                        TextView tvRankNo = holder.getView(R.id.tv_rank_no);
                        TextView tvVoteNum = holder.getView(R.id.tv_vote_num);
                        // With a null result the labels keep their layout defaults and no vote
                        // listener is attached, but the close button is still wired.
                        if (null != result) {
                            // Flag 0 trusts the server count. Any other flag shows mOneType plus
                            // one and ignores the count in this response, while rank and vote
                            // status still come from the response.
                            if (flag == 0) {
                                tvVoteNum.setText(result.getData().getVotes() + "");
                                mOneType = result.getData().getVotes();
                            } else {
                                tvVoteNum.setText((mOneType + 1) + "");
                                mOneType = mOneType + 1;
                            }
                            tvRankNo.setText("No." + result.getData().getRank());
                            // Already voted: the text is disabled and no click listener is added
                            // to llVote. Only the not-yet-voted branch makes the container
                            // clickable.
                            if (result.getData().isVoteStatus()) {
                                llVote.setBackgroundResource(R.mipmap.ic_btn_vote_finish);
                                tvVote.setEnabled(false);
                                tvVote.setText("Voted");
                                tvVoteTip.setVisibility(View.GONE);
                            } else {
                                llVote.setBackgroundResource(R.drawable.bg_pink_radius20);
                                tvVote.setEnabled(true);
                                tvVote.setText("Vote");
                                tvVoteTip.setVisibility(View.VISIBLE);
                                llVote.setOnClickListener(v -> {
                                    // Stores 3 under isInfoSplashActivity in the default store on
                                    // every tap, before the login check decides between voting and
                                    // login.
                                    SPUtils.getInstance(activity).put("isInfoSplashActivity", 3);
                                    SPUtils spUtils = SPUtils.getInstance(activity, "login_info");
                                    // Counts as logged in if the is_login flag is set or a
                                    // non-empty user id is stored. Otherwise the user is sent to
                                    // LoginActivity and no vote is sent.
                                    if (spUtils.getBoolean("cache:is_login")
                                            || !TextUtils.isEmpty(SPUtils.getInstance(activity, "login_info").getString("cache:user_id"))) {
                                        // goToVote is asynchronous, so both analytics events below
                                        // are logged as soon as the request starts, before any
                                        // reply and whatever its status.
                                        goToVote(activity, bookId);
                                        Bundle bundle = new Bundle();
                                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "投票");
                                        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "灵羽");
                                        bundle.putInt(FirebaseAnalytics.Param.VALUE, 1);
                                        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("Element", "VoteBtn");
                                        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_novel_vote", bundle1);
                                    } else {
                                        activity.startActivity(new Intent(activity, LoginActivity.class));
                                    }

                                });
                            }

                        }

                        ivClose.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext())) //设置宽度
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .show(activity.getSupportFragmentManager());

    }

    /**
     * 去投票
     */
    private void goToVote(final FragmentActivity activity, final int bookId) {
        // Sends a single vote (count argument 1) with the stored token. No progress dialog is
        // shown here, which is why onFinish is empty.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .goToVote(bookId, 1, instance.getString("cache:token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleGoToVoteResponse((BaseBean) result);
                    }

                    protected void handleGoToVoteResponse(BaseBean result) {
                        if (result != null) {
                            if (result.getStatus() != 200) {
                                // Status 607 opens the fixed tip dialog. Status 711 opens the
                                // top-up dialog with the server message as its text. Any other
                                // non-200 status only shows a toast.
                                if (result.getStatus() == 607) {
                                    showNotVoteDialog(activity);
                                } else if (result.getStatus() == 711) {
                                    showNoScoreVoteDialog(activity, result.getMessage());
                                } else {
                                    ToastUtil.show(MyApplication.getContext(), result.getMessage());
                                }

                                return;
                            }
                            // Refetches with flag 1, so the rebuilt sheet shows the previous count
                            // plus one along with the fresh rank and vote status. Nothing is
                            // refetched on failure, so the count stays unchanged.
                            showVoteList(activity, bookId, 1);
                            //投票成功之后刷新灵羽
                            RxBusTransport.getInstance().post(new RefreshScoreRx(2));
                        }
                    }

                    @Override
                    protected void onFailure(String message, int status) {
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
     * 无法投票的提示弹窗
     */
    private void showNotVoteDialog(final FragmentActivity activity) {
        // A centered tip whose text is the not_vote_tip string resource read as HTML. Confirm only
        // dismisses it. It is not stored in voteDialog, so it does not replace the vote sheet.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        TextView tvIntro = holder.getView(R.id.tv_intro);
                        tvIntro.setText(Html.fromHtml(activity.getString(R.string.not_vote_tip)));
                        tvConfirm.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(activity)) //设置宽度
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(activity.getSupportFragmentManager());
    }


    /*
     * 灵羽不够的弹窗--可去充值-----投票
     * */
    private void showNoScoreVoteDialog(final FragmentActivity activity, String score_name) {
        // score_name receives the server message from the 711 reply and is shown as is. Cancel
        // only closes the dialog.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_top_up)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        TextView tvIntro = holder.getView(R.id.tv_intro);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        tvIntro.setText(score_name);
                        tvConfirm.setOnClickListener(v -> {
                            // Reads the saved recharge id, defaulting to 0, and posts it in a
                            // DisCountRx on the event bus for whichever subscriber handles top-up.
                            // It then dismisses the dialog and logs one analytics event. Finally
                            // it posts a tracking event with fixed values for this top-up button.
                            int recharge_id = SPUtils.getInstance(activity, "login_info").getInt("recharge", 0);
                            RxBusTransport.getInstance().post(new DisCountRx(recharge_id));
                            dialog.dismiss();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("Element", "TopUpBtn");
                            FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_SP_topUp", bundle1);
                            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("novel read",
                                    "novel read", 51, "Bottom Top Up", 2,
                                    "阅读页投票灵羽充值点击", 1));


                        });
                        tvCancel.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(activity)) //设置宽度
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(activity.getSupportFragmentManager());
    }

}
