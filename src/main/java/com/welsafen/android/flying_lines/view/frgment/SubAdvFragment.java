/*
 * Shows the advanced-chapter subscription plans from a VipChapterProductBean as a two-column grid
 * and lets the user pick one to buy or upgrade to. initInfo must supply that bean before initData
 * runs, because initData, the confirm handler and the tip dialog all read it. initData marks each
 * plan against the user's current plan through defaultSelection: 2 means a plan with fewer
 * chapters, which cannot be picked; 1 means the selected plan; 0 means unselected. A simulated
 * item click then sets the confirm button. On confirm, the code checks login and the VIP flag, may
 * show a replacement warning, then requests a payment preparation and posts ToPayRx on the RxBus.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.ui.DialogMaker;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.Client;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.rxbus.DimissDialogRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.ToPayRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.presenter.SubAdvancePresenter;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.adapter.NovelSubChapterAdapter;
import com.welsafen.android.flying_lines.view.iview.ISubAdvanceView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 *          !!!!  单独提出来的高级章节购买界面  !!!!
 * */
public class SubAdvFragment extends MySupportFragment<ISubAdvanceView, SubAdvancePresenter> implements ISubAdvanceView {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Set only through initInfo. A null value here makes initData fail on its first line.
     */
    private VipChapterProductBean mParam1;

    @BindView(R.id.rv_chapter_sub_product2)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.scl_view)
    NestedScrollView scl_view;

    private NovelSubChapterAdapter mAdapter;

    /**
     * The login_info preferences, read for the login flag, the VIP flag and the request token.
     */
    private SPUtils instance = SPUtils.getInstance(MyApplication.getContext(), "login_info");

    /**
     * goodsList holds every plan and carries the selection state shown by the adapter. userGoods
     * is the plan the user already owns, or null when there is none.
     */
    private List<VipChapterProductBean.DataBean.GoodsListBean> goodsList;
    private VipChapterProductBean.DataBean.GoodsListBean userGoods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sub_adv;
    }

    @Override
    protected SubAdvancePresenter createPresenter() {
        return new SubAdvancePresenter();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        userGoods = mParam1.getData().getUserGoods();   //当前谷歌票据拥有的高级章节
        goodsList = mParam1.getData().getGoodsList();   //所有高级章节
        // Position of the plan to auto-select once the grid is built. It stays 0 when the user
        // owns no plan or no plan matches.
        int index = 0;
        if (userGoods != null) {                        //已经有高级章节
            for (int i = 0; i < goodsList.size(); i++) {
                VipChapterProductBean.DataBean.GoodsListBean bean = goodsList.get(i);
                // Plans with fewer chapters than the owned one are locked, so an upgrade can only
                // move to more chapters.
                if (userGoods.getChapterNumber() > bean.getChapterNumber()) {
                    bean.setDefaultSelection(2);
                } else if (userGoods.getId() == bean.getId()
                        || userGoods.getChapterNumber() == bean.getChapterNumber()) {
                    // A plan matches the owned one by id or by equal chapter count.
                    bean.setDefaultSelection(1);
                    // The plan after the owned one gets pre-selected, clamped to the last index.
                    // With 4 plans and the owned one at position 1, index is 2. If the owned one
                    // is at position 3, 4 is clamped to 3.
                    index = goodsList.indexOf(bean) + 1;
                    if (index > goodsList.size() - 1) {
                        index = goodsList.size() - 1;
                    }
                } else {
                    bean.setDefaultSelection(0);
                }
            }
        }else {                                          //无高级章节, 默认选中第一个
            if (goodsList.size() > 0) {
                goodsList.get(0).setDefaultSelection(1);
            }
        }

        mAdapter = new NovelSubChapterAdapter(goodsList);
        // Shown in place of the grid when the plan list is empty.
        mAdapter.setEmptyView(new EmptyView(getActivity()).setEmptyImage(R.mipmap.no_vip_chapter_product).getView());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, UIUtil.dp2px(MyApplication.getContext(), 15), UIUtil.dp2px(MyApplication.getContext(), 10), false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        // Clicking a locked plan does nothing. Any other click makes the clicked plan the only one
        // marked 1 and redraws the grid before the button is updated.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VipChapterProductBean.DataBean.GoodsListBean bean = mAdapter.getData().get(position);
            if (bean.getDefaultSelection() == 2) {
                return;
            }
            for (VipChapterProductBean.DataBean.GoodsListBean data : goodsList) {
                // Locked plans keep state 2 whatever is clicked.
                if (data.getDefaultSelection() == 2) {

                } else if (bean.getId() == data.getId()) {
                    data.setDefaultSelection(1);
                } else {
                    data.setDefaultSelection(0);
                }
            }
            mAdapter.notifyDataSetChanged();

            // With no owned plan, the button keeps its layout default. The same holds when the
            // owned plan's client is neither Android nor iOS.
            if (userGoods != null) {
                // The user's own plan is shown as the current privilege, with the button greyed
                // out and disabled.
                if (bean.getId() == userGoods.getId() || bean.getChapterNumber() == userGoods.getChapterNumber()) { //已购章节
                    tv_confirm.setText("Your privilege: " + bean.getName());
                    tv_confirm.setTextColor(ContextCompat.getColor(getActivity(), R.color.tx_first_color));
                    tv_confirm.setBackgroundResource(R.drawable.bg_grey_radius25);
                    tv_confirm.setEnabled(false);
                } else {
                    // An upgrade is enabled only when the owned plan came from the Android client.
                    // An iOS-owned plan disables the button and points the user to that device.
                    Client client = Client.getInstance(userGoods.getClient());
                    if (Client.ANDROID.equals(client)) {
                        tv_confirm.setText("Upgrade to " + bean.getChapterNumber() + " advanced chs. now");
                        tv_confirm.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_first_color));
                        tv_confirm.setBackgroundResource(R.drawable.bg_blue_radius25);
                        tv_confirm.setEnabled(true);
                    } else if (Client.IOS.equals(client)) {
                        tv_confirm.setText("Please upgrade in your Apple device");
                        tv_confirm.setTextColor(ContextCompat.getColor(getActivity(), R.color.tx_first_color));
                        tv_confirm.setBackgroundResource(R.drawable.bg_grey_radius25);
                        tv_confirm.setEnabled(false);
                    }
                }
            }
        });

        // Fires the click handler on the pre-computed index so the selection and button match on
        // first display. If the user owns the last plan, the clamp makes index point at that plan
        // itself, so the button shows "Your privilege".
        if (mAdapter.getData().size() > 0 && index < mAdapter.getData().size()) {
            mAdapter.getOnItemClickListener().onItemClick(mAdapter, mRecyclerView, index);
        }

        initListener();
    }

    /**
     * Wires the confirm button. goodsList, userGoods and mParam1 must already be set by initData.
     */
    public void initListener() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isNoFastClick()) {
                    // This flag is written before any branch, the login redirect included.
                    SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                    if (!instance.getBoolean("cache:is_login")) {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                        // A user who is not logged in goes to login and the surrounding dialog is
                        // closed. The early return also skips the tracking event below.
                        RxBusTransport.getInstance().post(new DimissDialogRx());
                        return;
                    }

                    // A user without the VIP flag is sent to the VIP dialog instead of buying a
                    // plan.
                    if (instance.getInt("cache:userIsVip") != 1) {
                        showSubVip(getActivity());
                    } else {
                        // An empty plan list returns before the tracking event is posted.
                        if (goodsList.size() < 1) {
                            return;
                        }

                        // Acts on each plan marked 1. After the click handling, only the clicked
                        // plan holds that state.
                        for (VipChapterProductBean.DataBean.GoodsListBean bean : goodsList) {
                            if (bean.getDefaultSelection() == 1) {
                                // An owned plan bought with score first gets a warning that it
                                // will be replaced. Otherwise the purchase starts at once, passing
                                // the stored purchase token so the new plan can replace the old
                                // one.
                                if (userGoods != null && userGoods.isScoreBuy()) {
                                    showSubTip(getActivity(), userGoods, bean.getId());
                                } else {
                                    toSubProduct(getActivity(), bean.getId(), userGoods, mParam1.getData().getUserGooglePurchaseToken());
                                }
                            }
                        }
                    }

                    // Tracking event, posted for non-VIP users as well as for purchase attempts.
                    RxBusTransport.getInstance()
                            .post(new NewHomeFragmentBuriedRx("advance privilege", "advance privilege", 52,
                                    "Subscribe Advance", 2, "抢先看订阅点击", 1));

                }
            }
        });

    }

    public static SubAdvFragment newInstance() {
        return new SubAdvFragment();
    }

    public void initInfo(VipChapterProductBean mParam1) {
        this.mParam1 = mParam1;
    }

    /**
     * Full-screen, dimmed dialog whose confirm button leads to the VIP screen. Touching outside
     * the dialog closes it.
     */
    private void showSubVip(FragmentActivity activity) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_to_sub_vip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            // Dismissing with state loss avoids an exception if the activity state
                            // was already saved. The dialog is closed before the next screen opens
                            // and the host dialog is told to close.
                            dialog.dismissAllowingStateLoss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("tabSelect", 1);
                            FgtActivity.startActivity(activity, 52, bundle);
                            RxBusTransport.getInstance().post(new DimissDialogRx());
                            RxBusTransport.getInstance()
                                    .post(new NewHomeFragmentBuriedRx("advance privilege", "advance privilege", 44,
                                            "Purchased VIP", 2, "VIP订阅点击", 1));
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(activity))
                .setHeight(UIUtil.getScreenHeight(activity))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(true)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Shows a non-cancelable progress dialog and asks the server to prepare payment for productId.
     * On success it hands the prepared order to the payment handler through ToPayRx.
     */
    private void toSubProduct(FragmentActivity activity, int productId, VipChapterProductBean.DataBean.GoodsListBean bean, String purchaseToken) {
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // The request runs on a new thread and results are observed on the main thread, so the
        // callbacks can update the UI.
        apiServices.payPrepare(productId, instance.getString("cache:token"), 1, "", 3)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        handlePayPrepare((PayPrepareBean) o);
                    }

                    // Stops quietly on a null response or null data. A status other than 200 stops
                    // and shows the server's message.
                    protected void handlePayPrepare(PayPrepareBean payPrepare) {
                        if (payPrepare == null) {
                            return;
                        }

                        if (payPrepare.getStatus() != 200) {
                            ToastUtil.show(MyApplication.getContext(), payPrepare.getMessage());
                            return;
                        }

                        if (payPrepare.getData() == null) {
                            return;
                        }

                        // Marks the order as a subscription and records which plan was chosen.
                        payPrepare.getData().setSkuType("subs");
                        payPrepare.getData().setGoodId(productId);
                        // An old token is attached only when one exists, so a first-time purchase
                        // sends no token to replace.
                        if (!TextUtils.isEmpty(purchaseToken)) {
                            payPrepare.getData().setOldSku(purchaseToken);
                        }
                        RxBusTransport.getInstance().post(new ToPayRx(payPrepare));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    protected void onFailure(String errMsg, int code) {
                        ToastUtil.show(MyApplication.getContext(), errMsg);
                    }

                    @Override
                    protected void onFinish() {
                        if (DialogMaker.isShowing()) {
                            DialogMaker.dismissProgressDialog();
                        }
                        RxBusTransport.getInstance().post(new DimissDialogRx());
                    }
                });
    }

    /**
     * Warns that the currently owned chapters, valid until the given time, will be replaced by the
     * new plan, and lets the user go ahead or back out.
     */
    private void showSubTip(FragmentActivity activity, VipChapterProductBean.DataBean.GoodsListBean goods, int productId) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // validTimestamp is treated as milliseconds and formatted by TimeUtils.
                        String time = TimeUtils.millis2String(goods.getValidTimestamp());
                        String intro = "You have " + goods.getChapterNumber() + " unlocked advanced chapters until " + time + ".\nNote if you subscribe this new plan, the " + goods.getChapterNumber() + " unlocked advanced chapters will be replaced directly.";

                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        TextView tvIntro = holder.getView(R.id.tv_intro);

                        // The buttons are relabelled: the tv_confirm view reads "Not now" and
                        // backs out, while the tv_cancel view reads "Subscribe" and goes ahead.
                        tvConfirm.setText("Not now");
                        tvCancel.setText("Subscribe");
                        tvIntro.setText(intro);

                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            dialog.dismissAllowingStateLoss();
                            RxBusTransport.getInstance().post(new DimissDialogRx());
                        });

                        holder.setOnClickListener(R.id.tv_cancel, v -> {
                            dialog.dismissAllowingStateLoss();
                            // Continuing goes through the same payment preparation as a direct
                            // purchase, using the stored purchase token.
                            toSubProduct(getActivity(), productId, userGoods, mParam1.getData().getUserGooglePurchaseToken());
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(activity))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * These view callbacks do nothing. Feedback for purchases comes from toSubProduct's own toast
     * and progress dialog.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String msg, Object data) {

    }
}
