/*
 * Shows a gift pop-up whose image comes from the imageUrl argument, with a placeholder chosen by
 * the pack record type. Tapping the image asks the presenter for the pack reward if the user is
 * logged in, or opens login otherwise. showPackReward then opens the prize screen and getDataErr
 * opens the prize error screen, and each closes this one. Closing may lead on to the invite dialog
 * when an invite code is cached, and back presses are consumed.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.GetPackRewardBean;
import com.welsafen.android.flying_lines.bean.PackRecordType;
import com.welsafen.android.flying_lines.presenter.DialogNewUserRegisterPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.CustomDialogActivity;
import com.welsafen.android.flying_lines.view.DialogInviteActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.iview.IDialogNewUserRegisterView;

public class DialogNewUserRegisterFragment extends MySupportFragment<IDialogNewUserRegisterView, DialogNewUserRegisterPresenter> implements IDialogNewUserRegisterView {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_activity)
    ImageView iv_activity;
    /**
     * Read once in initView, so a login made while this screen is open does not change it.
     */
    boolean isLogin;
    /**
     * Expected as text of the form "code,number"; onClick splits it on the comma.
     */
    String inviteCode;
    String imageUrl;
    @Override
    protected int getLayout() {
        return R.layout.dialog_new_user_gift;
    }

    @Override
    protected void initView(View view) {
        isLogin = SPUtils.getInstance(getActivity(),"login_info").getBoolean("cache:is_login");
        inviteCode = SPUtils.getInstance(getActivity()).getString("cache:dialog_invite_code");
        // Arguments are read without a null check, so the fragment must be started with imageUrl
        // and packRecordType set, as showPackReward does for the next screen.
        imageUrl = getArguments().getString("imageUrl");
        int popbg = PackRecordType.create(getArguments().getInt("packRecordType")).getPopbg();
        ImageLoadHelper.loadImage(imageUrl,iv_activity,popbg);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MvpPresenter createPresenter() {
        return createDialogNewUserRegisterPresenter();
    }

    protected DialogNewUserRegisterPresenter createDialogNewUserRegisterPresenter() {
        return new DialogNewUserRegisterPresenter();
    }

    @OnClick({R.id.iv_close,R.id.iv_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                // Only for a logged-in user with a cached code: "abc,5" opens the invite dialog
                // with "abc" and 5. The code needs a comma and an integer after it.
                if(isLogin && !TextUtils.isEmpty(inviteCode)){
                    String[] args = inviteCode.split(",");
                    DialogInviteActivity.startDialogActivity(getActivity(),args[0],Integer.parseInt(args[1]));
                }
                break;
            case R.id.iv_activity:
                if (isLogin) {
                    ((DialogNewUserRegisterPresenter) mPresenter).getPackReward();
                } else {
                    startIntent(LoginActivity.class);
                    getActivity().finish();
                }
                break;
        }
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
    public void getDataErr(String msg, Object data) {
        // The error message reaches DialogPrizeErrorFragment under the "dialog_msg" key.
        Bundle bundle = new Bundle();
        bundle.putString("dialog_msg",msg);
        CustomDialogActivity.showCustomDialog(getActivity(), DialogPrizeErrorFragment.class, bundle);
        getActivity().finish();
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes back presses, so this screen closes only through its own taps
        // and callbacks.
        return true;
    }

    @Override
    public void showPackReward(GetPackRewardBean bean) {
        // The next dialog receives the same two keys that initView reads here.
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl",bean.getData().getBoxUrl());
        bundle.putInt("packRecordType",bean.getData().getPackRecordType());
        CustomDialogActivity.showCustomDialog(getActivity(), DialogPrizeGotItFragment.class, bundle);
        getActivity().finish();
    }

}
