/*
 * Sends a tapped gender choice through GenderPresenter and waits for selectGenderSuc. Only then is
 * the value cached and the next onboarding screen opened in place of this one. selectedGender
 * carries the choice from the tap to the success callback, so after two quick taps the value
 * cached is whichever was tapped last. Errors are ignored, which leaves the screen open for
 * another tap.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.flying_lines.presenter.GenderPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.IGenderView;

/**
 * Onboarding step: the user picks Male (1) or Female (0). The choice is sent to the server; once
 * it is saved it is cached as cache:user_gender and the like-tag step (id 20) opens in its place.
 */
public class SelectGenderFragment extends MySupportFragment<IGenderView, GenderPresenter> implements IGenderView {
    /**
     * Opened on the login_info store in initData; the token is read from it and the gender is
     * written to it.
     */
    private SPUtils spUtils;
    /**
     * Last tapped value; the success callback caches this value, not anything taken from the
     * server answer.
     */
    private int selectedGender;

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_gender;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new GenderPresenter();
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.cl_gender_male).setOnClickListener(v -> selectGender(1));
        view.findViewById(R.id.cl_gender_female).setOnClickListener(v -> selectGender(0));
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");
    }

    private void selectGender(int gender) {
        selectedGender = gender;
        ChangeUserInfoRe re = new ChangeUserInfoRe();
        re.setGender(gender);
        ((GenderPresenter) mPresenter).changUserInfo(re, spUtils.getString("cache:token"));
    }

    @Override
    public void selectGenderSuc(BaseBean baseBean) {
        spUtils.put("cache:user_gender", selectedGender);
        // Finishing the host activity means Back does not return to the gender choice.
        FgtActivity.startActivity(getContext(), 20);
        getActivity().finish();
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
        ToastUtil.show(getContext(), msg);
    }
}
