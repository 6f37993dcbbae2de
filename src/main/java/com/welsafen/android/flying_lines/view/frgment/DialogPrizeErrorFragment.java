/*
 * Shows a dialog whose intro text comes from the "dialog_msg" fragment argument and whose confirm
 * button may open an invite dialog before closing the host activity. initView reads a cached
 * invite string from shared preferences and fills the text. onClick later relies on that cached
 * value, so initView must have run first. A presenter is created, but every view callback it could
 * call is empty here. Back presses are consumed, so the confirm button is the only way out.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.GetPackRewardBean;
import com.welsafen.android.flying_lines.presenter.DialogNewUserRegisterPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.DialogInviteActivity;
import com.welsafen.android.flying_lines.view.iview.IDialogNewUserRegisterView;

public class DialogPrizeErrorFragment extends MySupportFragment<IDialogNewUserRegisterView, DialogNewUserRegisterPresenter> implements IDialogNewUserRegisterView {

    @BindView(R.id.tv_intro)
    TextView tvIntro;

    /**
     * Cached "cache:dialog_invite_code" value read in initView; when it is null or empty, confirm
     * just closes the dialog.
     */
    String inviteCode;



    @Override
    protected MvpPresenter createPresenter() {
        return createNewUserPresenter();
    }

    @Override
    protected void initView(View v) {
        inviteCode = SPUtils.getInstance(getActivity()).getString("cache:dialog_invite_code");
        tvIntro.setText(getArguments().getString("dialog_msg"));

    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayout() {
        return R.layout.dialog_dialog_prize_error;
    }


    /**
     * Factory used by createPresenter; a subclass can override it to supply a different presenter.
     */
    protected DialogNewUserRegisterPresenter createNewUserPresenter() {
        return new DialogNewUserRegisterPresenter();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String errText, Object object) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showPackReward(GetPackRewardBean responseBean) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so the dialog stays on screen.
        return true;
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Stored value is "code,type"
                if (!TextUtils.isEmpty(inviteCode)) {
                    // Example: "ABC,2" splits into "ABC" and "2", which are passed on as the code
                    // and the int 2.
                    String[] split = inviteCode.split(",");
                    DialogInviteActivity.startDialogActivity(getActivity(), split[0], Integer.parseInt(split[1]));
                }
                // Runs whether or not an invite dialog was started, closing this dialog's host
                // activity.
                getActivity().finish();
                break;
        }
    }

}
