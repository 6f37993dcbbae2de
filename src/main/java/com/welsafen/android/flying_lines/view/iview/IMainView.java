/*
 * Declares the results an activity-bound main screen receives, bound to RxLifecycle ActivityEvent.
 * They cover payment, vouchers, sign-in, gifts, popups, user info, messages, rewards and other
 * main-screen data. Each result arrives through its own method, and the interface sets no order
 * between them. Several methods take no parameter and only signal that something finished.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.ActivityPopupBean;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.FloatWindowBean;
import com.welsafen.android.flying_lines.bean.GiftShowBean;
import com.welsafen.android.flying_lines.bean.GoogleOrderInfoBean;
import com.welsafen.android.flying_lines.bean.GooglePaySucBean;
import com.welsafen.android.flying_lines.bean.MainDialogBean;
import com.welsafen.android.flying_lines.bean.PayDefaultTab;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PayProductStyleBean;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.bean.TurkeyRecordBean;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.bean.UpdateRewardsBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.utils.PayScoreType;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IMainView extends BaseGeneralView<ActivityEvent> {

    /**
     * The pay type comes as a separate int next to the bean, as in
     * IFreeMembershipView.showPayPrepare.
     */
    void showPayPrepare(PayPrepareBean payPrepareBean, int payType);

    void showVoucherList(VoucherListBean voucherListBean);

    void showPayDefaultTab(PayDefaultTab payDefaultTab);

    void signInSuccess(SignInSucBean signInSucBean);

    void showPayProductStyleBean(PayProductStyleBean payProductStyleBean);

    /**
     * Receives a GooglePaySucBean.
     */
    void paySuccess(GooglePaySucBean googlePaySucBean);

    void RechargeDialog(ProductListBean productListBean);

    void showGiftData(GiftShowBean giftShowBean);

    void showActivityPopup(ActivityPopupBean activityPopupBean);

    /**
     * This method and updateProgressSuc below take no parameter, so the implementation learns only
     * that the step finished.
     */
    void addCollectionSuc();

    void updateProgressSuc();

    void showBindUserSource(BaseBean baseBean);

    /**
     * Takes the order bean together with the billing library's PayScoreType and ProductPay, so the
     * order and its payment details arrive in one call.
     */
    void showGoogleOrderInfo(GoogleOrderInfoBean googleOrderInfoBean, PayScoreType payScoreType, ProductPay productPay);

    void getUser(UserInfoBean userInfoBean);

    /**
     * Receives a single MainDialogBean.
     */
    void showMainDialog(MainDialogBean mainDialog);

    void showUpdateRewardBean(UpdateRewardsBean updateRewardsBean);

    /**
     * Same signature as IMsgView.showUnreadMessage, so one class can implement both with a single
     * method.
     */
    void showUnreadMessage(UnreadMessageBean unreadMessageBean);

    void showFloatWindow(FloatWindowBean floatWindowBean);

    void showTurkeyRecord(TurkeyRecordBean turkeyRecordBean);

    /**
     * Takes no parameter, so the implementation receives only the success signal.
     */
    void locationStatisticsSuccess();
}
