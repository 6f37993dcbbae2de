/*
 * A gift-pack pop-up the user can claim or dismiss. Tapping the gift asks GiftPresenter to claim
 * it with the token stored under "cache:token". The IGiftView callbacks below are how the request
 * reports back: a network dialog is shown and hidden around it, messages appear as toasts, and
 * showGiftReward ends the screen.
 */
package com.welsafen.android.flying_lines.view;

import android.content.Context;
import android.content.Intent;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.bean.GiftRewardBean;
import com.welsafen.android.flying_lines.presenter.GiftPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.iview.IGiftView;

/**
 * Gift pack pop-up: tapping the gift claims it for the signed-in user (POST /giftPack/claim); the
 * dialog closes once the claim has succeeded. Close dismisses it without claiming.
 */
public class DialogGiftActivity extends MySupportActivity<IGiftView, GiftPresenter> implements IGiftView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_gift;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        // mPresenter is held as the base type, hence the cast. The token is read when the tap
        // happens, not when the screen opens.
        findViewById(R.id.iv_gift).setOnClickListener(v ->
                ((GiftPresenter) mPresenter).getGiftReward(SPUtils.getInstance(this).getString("cache:token")));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected MvpPresenter initPresenter() {
        return new GiftPresenter();
    }

    @Override
    public void showGiftReward(GiftRewardBean bean) {
        // The reward contents are not displayed; a successful claim only closes the dialog.
        finish();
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
    public void getDataErr(String msg, Object o) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public static void startDialogActivity(Context context) {
        Intent intent = new Intent(context, DialogGiftActivity.class);
        // Lets callers without an Activity context open the pop-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
