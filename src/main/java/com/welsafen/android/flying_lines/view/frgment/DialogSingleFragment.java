/*
 * Shows an award-box promotion image. A tap on the root sends a logged-out user to login, or else
 * calls the presenter's getSingleActivity. initView takes a SinglesAwardBoxBean.DataBean from the
 * "extra:target_bundle" argument and loads its image. When showPrize is called, the result is
 * forwarded in a new bundle to DialogSinglePrizeFragment, shown through CustomDialogActivity, and
 * this host activity closes. Errors become a toast. Back presses are consumed, leaving the close
 * icon and showPrize as the ways out.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.bean.SinglesAwardBoxBean;
import com.welsafen.android.flying_lines.presenter.DialogSinglePresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.CustomDialogActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.iview.ISingleActivityView;
import com.welsafen.android.flying_lines.widget.RadiusImageView;

public class DialogSingleFragment extends MySupportFragment<ISingleActivityView, DialogSinglePresenter> implements ISingleActivityView {

    /**
     * Box data read from the arguments in initView; only its image URL is used here.
     */
    SinglesAwardBoxBean.DataBean awardBox;

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.iv_activity_img)
    RadiusImageView ivActivityImg;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected MvpPresenter createPresenter() {
        return createSinglePresenter();
    }

    @Override
    protected void initView(View v) {
        awardBox = (SinglesAwardBoxBean.DataBean) getArguments().getSerializable("extra:target_bundle");
        ImageLoadHelper.loadImage(awardBox.getBoxImgUrl(), ivActivityImg);

    }

    @Override
    protected void initData() {


    }


    @Override
    protected int getLayout() {
        return R.layout.inflate_dialog_custom;
    }


    protected DialogSinglePresenter createSinglePresenter() {
        return new DialogSinglePresenter();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String errText, Object object) {
        // Shown with the application context rather than the fragment's activity.
        ToastUtil.show(MyApplication.getContext(), errText);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showPrize(LotteryActivityDoBean data) {

        Bundle bundle = new Bundle();
        // Uses the same "extra:target_bundle" key that DialogSinglePrizeFragment reads in its
        // initView.
        bundle.putSerializable("extra:target_bundle", data);
        CustomDialogActivity.showCustomDialog(getActivity(), DialogSinglePrizeFragment.class, bundle);
        // Finishing after the call above replaces this dialog with the prize dialog.
        getActivity().finish();
    }

    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    @OnClick({R.id.cl_root, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_root:
                // The login flag is read from the "login_info" preferences file.
                if (!SPUtils.getInstance(getActivity(), "login_info").getBoolean("cache:is_login")) {
                    // This dialog stays open for logged-out users, so they can tap again after
                    // logging in.
                    startIntent(LoginActivity.class);
                } else {
                    ((DialogSinglePresenter) mPresenter).getSingleActivity();
                }
                break;
            case R.id.iv_close:
                // The close icon finishes the host activity without contacting the presenter.
                getActivity().finish();
                break;
        }
    }
}
