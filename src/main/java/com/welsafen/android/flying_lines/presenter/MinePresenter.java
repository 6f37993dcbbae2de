/*
 * Backs a user profile screen with four independent requests spread over three models: user info,
 * invite-reward check, banner jump target and free VIP info. Each request is bound to the
 * fragment's DESTROY event and uses the no-argument callback constructor. On failure every method
 * sends the message and extra object to getDataErr and also shows the message as a toast. On
 * success each forwards its bean, with null or empty results filtered out in some methods.
 */
package com.welsafen.android.flying_lines.presenter;

import android.util.Log;

import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.InviteBean;
import com.welsafen.android.flying_lines.bean.MineBannerJumpBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.model.InviteModel;
import com.welsafen.android.flying_lines.model.LoginModel;
import com.welsafen.android.flying_lines.model.VoucherModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IMineView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MinePresenter extends BaseGeneralPresenter<IMineView> {

    /**
     * LoginModel serves getUser, InviteModel serves the invite check and the banner jump, and
     * VoucherModel serves the free VIP info.
     */
    LoginModel loginModel = new LoginModel();
    InviteModel inviteModel = new InviteModel();
    VoucherModel voucherModel=new VoucherModel();

    //获取用户信息
    public void getUser(String token){
        loginModel.getUser(token,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<UserInfoBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(UserInfoBean userInfoBean) {
                // The error-level log fires only when both the bean and its data are non-null, so
                // it is skipped for a response without data.
                if (userInfoBean !=null){
                    if (userInfoBean.getData()!=null)
                        Log.e("333+",userInfoBean.getStatus()+userInfoBean.getData().toString());
                }
                getView().showUserInfo(userInfoBean);
                // After the data is shown, the bean's own message is toasted, so a successful
                // fetch also shows a toast.
                getView().showToast(userInfoBean.getMessage());
            }

            @Override
            public void onGFailure(String msg, Object o) {
            getView().getDataErr(msg,o);
                getView().showToast(msg);

            }
        });

    }

    //检测是否满足邀请好友工资抽奖次数
    public void checkInviteReward(String token){
        inviteModel.checkInviteReward(token,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InviteBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(InviteBean inviteBean) {
                // The invite result is forwarded as is, with no null check.
                getView().showInviteBean(inviteBean);

            }

            @Override
            public void onGFailure(String msg, Object o) {
            getView().getDataErr(msg,o);
                getView().showToast(msg);

            }
        });

    }

    //获取横幅跳转信息
    public void getMineBannerJump(){
        inviteModel.getMineBannerJump(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<MineBannerJumpBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(MineBannerJumpBean mineBannerJumpBean) {
                // Only the first banner entry is used; for example, with a list of three entries
                // only index 0 reaches the view, while a null list, an empty list or a null first
                // entry produces no view call.
                if(mineBannerJumpBean.getData()!=null&&mineBannerJumpBean.getData().size()>0&&mineBannerJumpBean.getData().get(0)!=null){
                    getView().getMineBannerJump(mineBannerJumpBean.getData().get(0));
                }

            }

            @Override
            public void onGFailure(String msg, Object o) {
                getView().getDataErr(msg,o);
                getView().showToast(msg);
            }
        });

    }

    //获取免费VIP信息
    public void getUserVipInfoData(){
        voucherModel.getFreeVipInfo(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<FreeVipInfoBean>() {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSuccess(FreeVipInfoBean freeVipInfoBean) {
                // A null VIP bean is dropped without notifying the view.
                if(freeVipInfoBean!=null){
                    getView().getUserVipInfoData(freeVipInfoBean);
                }

            }

            @Override
            public void onGFailure(String msg, Object o) {
                getView().getDataErr(msg,o);
                getView().showToast(msg);
            }
        });

    }

}
