/*
 * Main-screen presenter that forwards the view's requests to several backend models and sends each
 * outcome back to the IMainView attached through BaseGeneralPresenter. Each public method makes
 * exactly one model call, handing it the input, a lifecycle binding that ends the request when the
 * activity is destroyed, and an anonymous GeneralApiCallback whose onGSuccess and onGFailure call
 * back into getView(). The seven model fields are the only state, created with the presenter and
 * shared by all its calls. Failure handling differs from method to method: some report to
 * getDataErr and toast, some do only one of these, and some drop the error. The Google payment
 * methods pass ProductPay and PayScoreType through, so the view gets them back with the server's
 * answer.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.ActivityPopupBean;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.FloatWindowBean;
import com.welsafen.android.flying_lines.bean.GiftShowBean;
import com.welsafen.android.flying_lines.bean.GooglePaySucBean;
import com.welsafen.android.flying_lines.bean.GoogleOrderInfoBean;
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
import com.welsafen.android.flying_lines.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.flying_lines.bean.rxbus.UpgradeRx;
import com.welsafen.android.flying_lines.model.BookModel;
import com.welsafen.android.flying_lines.model.BuriedPointModel;
import com.welsafen.android.flying_lines.model.ConfigModel;
import com.welsafen.android.flying_lines.model.MainModel;
import com.welsafen.android.flying_lines.model.PayModel;
import com.welsafen.android.flying_lines.model.ReadModel;
import com.welsafen.android.flying_lines.model.ScoreModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.iview.IMainView;
import com.welsafen.billing.GoogleBilling;
import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.utils.PayScoreType;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainPresenter extends BaseGeneralPresenter<IMainView> {

    /**
     * One instance per backend area, created when the presenter is built and reused for every
     * request; the fields are package-private and never reassigned here.
     */
    MainModel mainModel = new MainModel();
    ScoreModel scoreModel=new ScoreModel();
    ReadModel readModel = new ReadModel();
    BookModel bookModel=new BookModel();
    ConfigModel configModel = new ConfigModel();
    PayModel payModel = new PayModel();
    BuriedPointModel buriedPointModel = new BuriedPointModel();


    public void getGift(String requestData){
        // bindUntilEvent(ActivityEvent.DESTROY) is the RxLifecycle transformer that cuts the
        // request off once the activity is destroyed, so a reply that arrives later does not reach
        // the callback; every method in this class passes the same binding.
        mainModel.getGift(requestData,getView().bindUntilEvent(ActivityEvent.DESTROY),new GeneralApiCallback<GiftShowBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(GiftShowBean data) {
                getView().showGiftData(data);
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                // Failures take the common path here: the view gets the message and error code
                // through getDataErr and also shows the message as a toast.
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void getActivityPopup(String requestData,String type){
        // Same flow as getGift, except the popup type is forwarded alongside requestData to select
        // which popup the model asks for.
        mainModel.getActivityPopup(requestData,type,getView().bindUntilEvent(ActivityEvent.DESTROY),new GeneralApiCallback<ActivityPopupBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ActivityPopupBean data) {
                getView().showActivityPopup(data);
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void toSignIn(String requestData){
        // Sign-in goes through the score model rather than the main model; a successful result is
        // handed to signInSuccess unchanged.
        scoreModel.toSignIn(requestData,getView().bindUntilEvent(ActivityEvent.DESTROY),new GeneralApiCallback<SignInSucBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(SignInSucBean data) {
                getView().signInSuccess(data);
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }





    public void addFirebaseToken(String requestData,String firebaseToken){
        // Success is ignored, so the view learns nothing when the token registers.
        mainModel.addFirebaseToken(requestData,firebaseToken,getView().bindUntilEvent(ActivityEvent.DESTROY),new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean data) {

            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                // Failure is reported only through getDataErr, with no toast, so a failed token
                // upload stays out of sight for the user.
                getView().getDataErr(message,errorCode);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }





    /**
     * 修改阅读进度
     */
    public void updateProgress(UpdateReadProgressRe requestBody,String request2){
        // requestBody and request2 are passed to the read model as they are; the view hears only
        // about success, because onGFailure is empty and a failed progress update is dropped.
        readModel.updateProgress(requestBody,request2,getView().bindUntilEvent(ActivityEvent.DESTROY),new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean data) {
                getView().updateProgressSuc();

            }

            @Override
            public void onGFailure(String message,Object errorCode) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void addCollection(Integer bookId,String requestData){
        // bookId is boxed, so a null Integer is passed on to the model as is; on success the view
        // is told through addCollectionSuc without any returned data.
        bookModel.addCollection(bookId,requestData,getView().bindUntilEvent(ActivityEvent.DESTROY),new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean data) {
                getView().addCollectionSuc();
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });

    }

    public void addOpenRecord(){
        // Takes no input and discards the success result; only a failure reaches the view, through
        // both getDataErr and a toast.
        mainModel.addOpenRecord(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean data) {

            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void floatingWindow(){
        // The model's getActivityFloatingWindow result goes straight to showFloatWindow, with no
        // null check before the view sees it.
        mainModel.getActivityFloatingWindow(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<FloatWindowBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(FloatWindowBean data) {
                getView().showFloatWindow(data);
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    public void updateReward(){
        // Like floatingWindow, the reward data goes to the view without a null check, and failures
        // use both getDataErr and a toast.
        mainModel.updateReward(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UpdateRewardsBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(UpdateRewardsBean data) {
                getView().showUpdateRewardBean(data);
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }



    /**
     * Reports a finished purchase to the server. The raw json string becomes the request body and
     * orderId travels separately, while pay is only read on the error path to acknowledge its
     * purchase token.
     */
    public void paySuccess(final String json, final ProductPay pay,String orderId,final PayScoreType type){
        DialogPyte pyte;
        // The dialog mode for the callback is chosen by purchase type: a NORMAL purchase gets
        // DialogPyte.Always and any other PayScoreType gets DialogPyte.NO.
        if (type == PayScoreType.NORMAL){
            pyte = DialogPyte.Always;
        }else {
            pyte = DialogPyte.NO;
        }
        // OkHttp's RequestBody.create sends the string unchanged with an application/json content
        // type, so json must already be a complete JSON document.
        payModel.paySuccess(RequestBody.create(MediaType.parse("application/json"),json),orderId,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<GooglePaySucBean>(pyte) {
            @Override
            public void onGSuccess(GooglePaySucBean data) {
                // A null body with a success status is ignored rather than passed to the view.
                if (data != null){
                    getView().paySuccess(data);
                }
            }

            @Override
            public void onGFailure(String message, Object errorCode) {
                // The cast unboxes errorCode, so it must hold an Integer here. Code 1001 skips the
                // normal error report: an UpgradeRx event is posted on the RxBus and the purchase
                // token from pay is acknowledged with GoogleBilling, which needs pay.purchase to
                // be non-null.
                if ((int) errorCode == 1001){
                    RxBusTransport.getInstance().post(new UpgradeRx());
                    GoogleBilling.getInstance().acknowledgePurchase(pay.purchase.getPurchaseToken());
                }else {
                    // For any code other than 1001, the failure is shown the usual way through
                    // getDataErr and a toast.
                    getView().getDataErr(message, errorCode);
                    getView().showToast(message);
                }
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void replenishOrderRecord(String orderId, String productId, String productPrice, String currency, String purchaseToken){
        // All five purchase values are forwarded unchanged to the pay model; the success result is
        // discarded and only failures reach the view.
        payModel.replenishOrderRecord(orderId,productId,productPrice,currency,purchaseToken,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean data) {

            }

            @Override
            public void onGFailure(String message, Object errorCode) {
                getView().getDataErr(message, errorCode);
                getView().showToast(message);

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void bindUserSource(int sourceType,String userId,String remark){
        // The server field names are the map keys; sourceType is boxed as an Integer, so it stays
        // a number rather than a string in the body.
        Map<String,Object> map = new HashMap<>();
        map.put("remark",remark);   // str	用户来源备注
        map.put("userId",userId);   // str	用户标识 userId
        map.put("sourceType",sourceType);   // int	用户来源类型
        // getDufRequestBody from the base presenter turns the map into the request body; the
        // server's reply is then passed to showBindUserSource as received.
        mainModel.bindUserSource(getDufRequestBody(map),getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean data) {
                getView().showBindUserSource(data);
            }

            @Override
            public void onGFailure(String message, Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }



    public void getGoogleOrderInfo(PayScoreType type, ProductPay pay){
        // Google Play Billing marks one-time products with the sku type "inapp"; those get
        // orderType 1, and any other sku type, including null, gets 2.
        int orderType;
        if ("inapp".equals(pay.skuType)){
            orderType = 1;
        }else {
            orderType = 2;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("orderType",orderType);
        map.put("packageName",pay.purchase.getPackageName());
        // Only the first sku of the purchase is sent, so getSkus() must not be empty; a purchase
        // that holds several skus reports only its first one here.
        map.put("productId",pay.purchase.getSkus().get(0));
        map.put("token",pay.purchase.getPurchaseToken());
        payModel.getGoogleOrderInfo(getDufRequestBody(map), getView().bindUntilEvent(ActivityEvent.DESTROY),new GeneralApiCallback<GoogleOrderInfoBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(GoogleOrderInfoBean data) {
                // type and pay are captured from the call and returned with the server's order
                // info, so the view can carry on with the same purchase without storing it
                // elsewhere.
                getView().showGoogleOrderInfo(data,type,pay);
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void getPayDefaultTab(){
        // The default pay tab comes from the main model, not the pay model; failures are reported
        // with both getDataErr and a toast.
        mainModel.getPayDefaultTab(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<PayDefaultTab>(DialogPyte.NO) {
            @Override
            public void onGSuccess(PayDefaultTab data) {
                getView().showPayDefaultTab(data);
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void getMainDialog(){
        // A failure here calls only getDataErr, with no toast, unlike most methods in this class.
        mainModel.getMainDialog(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<MainDialogBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(MainDialogBean data) {
                getView().showMainDialog(data);
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
            }


            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void getTurkeyRecord(){
        // Handled the same way as getMainDialog: data goes to showTurkeyRecord and a failure
        // reaches only getDataErr.
        mainModel.getTurkeyRecord(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<TurkeyRecordBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(TurkeyRecordBean data) {
                getView().showTurkeyRecord(data);
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
            }


            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }




    /**
     * 位置统计API
     */
    public void locationStatistics(Map<String,Object> map){
        // The caller builds the whole map; the callback uses GeneralApiCallback's no-argument
        // constructor instead of passing a DialogPyte, unlike most methods here.
        buriedPointModel.locationStatistics(getDufRequestBody(map),getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(){

            @Override
            public void onGSuccess(BaseBean data) {
                // The view is told only that the call worked; the returned BaseBean itself is not
                // passed on, and a null result sends nothing.
                if (data != null){
                    getView().locationStatisticsSuccess();
                }
            }

            @Override
            public void onGFailure(String message,Object errorCode) {
                getView().getDataErr(message,errorCode);
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * 获取未读消息
     */
    public void getUnreadMessage(){
        // Unread-message failures are dropped silently, since onGFailure is empty, and a null
        // success body is skipped by the check below.
        mainModel.getUnreadMessage(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UnreadMessageBean>(DialogPyte.NO) {

            @Override
            public void onGSuccess(UnreadMessageBean data) {
                if (data != null){
                    getView().showUnreadMessage(data);
                }
            }

            @Override
            public void onGFailure(String message, Object errorCode) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }



    public void getUser(String userId){
        // The model method keeps its name getUsre; the callback uses the no-argument constructor,
        // and both a failure and a null result leave the view untouched.
        mainModel.getUsre(userId,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<UserInfoBean>() {
            @Override
            public void onGSuccess(UserInfoBean data) {
                if (data != null){
                    getView().getUser(data);
                }
            }

            @Override
            public void onGFailure(String message, Object errorCode) {

            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });

    }



    /**
     * 充值弹窗
     *
     */
    public void RechargeDialog(float price){
        // The float price is forwarded to the read model, which returns a product list for the
        // recharge dialog; failure goes to getDataErr only.
        readModel.RechargeDialog(price,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<ProductListBean>() {
            @Override
            public void onGSuccess(ProductListBean data) {
                if (data != null){
                    getView().RechargeDialog(data);
                }
            }

            @Override
            public void onGFailure(String message, Object errorCode) {
                getView().getDataErr(message,errorCode);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });

    }


    public void getAvailableVouchers(){
        // Voucher failures only toast the message and do not call getDataErr, so the view's error
        // handling is not triggered.
        readModel.getAvailableVouchers(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<VoucherListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(VoucherListBean data) {
                if (data != null){
                    getView().showVoucherList(data);
                }
            }

            @Override
            public void onGFailure(String message, Object errorCode) {
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


    public void getProductStyle(){
        // Same handling as getAvailableVouchers: a non-null style bean goes to the view, and a
        // failure only shows a toast.
        readModel.getProductStyle(getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<PayProductStyleBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(PayProductStyleBean data) {
                if (data != null){
                    getView().showPayProductStyleBean(data);
                }
            }

            @Override
            public void onGFailure(String message, Object errorCode) {
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });

    }

    public void payPrepare(final int payType, String productId, String orderSource){
        // The fourth argument is fixed at 1 for every call from this presenter, and the callback
        // uses DialogPyte.Always. payType is final so the success callback can hand it back to
        // showPayPrepare with the prepared order.
        readModel.payPrepare(payType, productId, orderSource,1, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<PayPrepareBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(PayPrepareBean data) {
                if (data != null){
                    getView().showPayPrepare(data,payType);
                }
            }

            @Override
            public void onGFailure(String message, Object errorCode) {
                // A failed prepare only shows a toast; getDataErr is not called, so the view's
                // error path does not run for this request.
                getView().showToast(message);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }


}
