/*
 * Shows the purchase page: a product list, an optional voucher picker, an optional activity banner
 * and a server-driven style block. initData hides the scroll root and calls loadData, which asks
 * the presenter for products, vouchers and page style. The answers come back through the view
 * callbacks, which reveal the root and fill the views. The chosen voucher is kept in goodsType
 * (price multiplier) and discountCardId. showVoucherList and the voucher dialog set both and
 * reload products with the new multiplier, and a product tap passes discountCardId into
 * payPrepare, whose result is posted on the Rx bus as a ToPayRx.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.ActivityPopupBean;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PayProductStyleBean;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.bean.rxbus.PaySuccessRx;
import com.welsafen.android.flying_lines.bean.rxbus.ToPayRx;
import com.welsafen.android.flying_lines.presenter.PurchasePresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.PayAdapter;
import com.welsafen.android.flying_lines.view.iview.IPurchaseView;
import com.welsafen.android.flying_lines.widget.ObservableScrollView;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 购买灵羽
 */
public class PurchaseFragment extends MySupportFragment<IPurchaseView, PurchasePresenter> implements IPurchaseView {

    @BindView(R.id.esv_pay_root)
    ObservableScrollView esv_pay_root;
    @BindView(R.id.ll_voucher_card)
    LinearLayout      ll_voucher_card;
    @BindView(R.id.tv_voucher_name)
    TextView        tv_voucher_name;
    @BindView(R.id.rv_pay_list)
    RecyclerView      rv_pay_list;
    @BindView(R.id.ll_pay_list)
    LinearLayout      ll_pay_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout  swipe_refresh;
    @BindView(R.id.iv_pay_act_img)
    ImageView  iv_pay_act_img;
    @BindView(R.id.ll_pay_special)
    LinearLayout   ll_pay_special;
    @BindView(R.id.ll_special_slogan)
    LinearLayout  ll_special_slogan;
    @BindView(R.id.tv_special_slogan)
    TextView       tv_special_slogan;
    @BindView(R.id.tv_user_level)
    TextView                        tv_user_level;
    @BindView(R.id.iv_special_img)
    ImageView                       iv_special_img;


    /**
     * Preference store "login_info", assigned in initData; the product click handler reads the
     * token from it.
     */
    private SPUtils                   spUtils;
    /**
     * Starts empty in initView; showProductList replaces its data.
     */
    private PayAdapter                mPayAdapter;
    /**
     * Holds the server vouchers plus an appended "No Voucher Used" entry (id "-1", denomination
     * 1.00). The select dialog shows it and edits its select flags in place.
     */
    private VoucherListBean           mVoucherList     = new VoucherListBean();
    /**
     * Sent as the argument of every getProductList call. The voucher label shows 100 -
     * (int)(goodsType*100) percent off, so 0.5 gives "50% Voucher".
     */
    private float                     goodsType        = 1.00f;//用于购买灵羽类型   0.5是五折，0.2是2折
    /**
     * Stays null when no voucher applies; the "-1" entry and any 1.00 denomination both leave it
     * null.
     */
    private String                    discountCardId   = null;//灵羽卡券id




    @Override
    protected int getLayout() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createPurchasePresenter();
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
        //设置下拉刷新
        initSwipeRefreshLayout(swipe_refresh);
        swipe_refresh.setRefreshing(false);

        // With null, initViewStyle hides the special image and ll_pay_special until a style
        // response arrives.
        initViewStyle(null);
        // 初始化商品列表
        rv_pay_list.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ProductListBean.DataBean> payList = new ArrayList<>();
        mPayAdapter = new PayAdapter(R.layout.inflate_pay_list_item, payList);
        rv_pay_list.setAdapter(mPayAdapter);

        // Tapping a product starts payment with the current discountCardId. The prepared order is
        // handled in showPayPrepare.
        mPayAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ProductListBean.DataBean item = (ProductListBean.DataBean) adapter.getItem(position);
            if (item != null) {
                // The loading dialog opens here before the prepare request is sent.
                showNetWorkDialog();
                ((PurchasePresenter) mPresenter).payPrepare(item.getId(),spUtils.getString("cache:token"),discountCardId);
                Bundle bundle = new Bundle();
                // Analytics element name is "ChooseAmount-" plus the product name, e.g.
                // "ChooseAmount-100".
                bundle.putString("Element", "ChooseAmount-"+item.getName());
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_purchaseAmount_select", bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "App购买灵羽页面", "SPPurchasePage");
    }

    @Override
    protected void initData() {
        // Kept hidden until showProductList or getDataErr makes it visible, so an empty page is
        // not shown while requests are pending.
        esv_pay_root.setVisibility(View.GONE);
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        // Runs before the bus subscription, so this first load always happens regardless of
        // payment events.
        loadData();
        //支付成功后刷新
        RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, paySuccessRx -> {
            // Only orderType 1 reloads vouchers. showVoucherList then resets the selection and
            // reloads products too.
            if (paySuccessRx!=null && paySuccessRx.getOrderType() == 1){//1购买灵羽

                //刷新可用卡劵
                ((PurchasePresenter) mPresenter).getAvailableVouchers();
            }
        }, throwable -> {

        });

        //下拉刷新
        swipe_refresh.setOnRefreshListener(() -> loadData());


        // The banner appears only when this flag is set and the application holds an activity bean
        // with a json payload. Tapping it opens the jump URL in WebActivity.
        if (SPUtils.getInstance(MyApplication.getContext()).getBoolean("recharge_lottery_package")) {//判断个人中心的礼包活动
            ActivityPopupBean.DataBean.ActivityItemBean activityBean = MyApplication.getContext().getActivityBean();
            if (activityBean != null && activityBean.getJson() != null) {
                iv_pay_act_img.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadImage(activityBean.getJson().getPersonalCenterImgUrl(), iv_pay_act_img,
                        R.mipmap.default_category_tag_pic);
                iv_pay_act_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.startActivity(getContext(), activityBean.getJson().getJumpUrl());
                    }
                });
            }
        }

    }

    /**
     * Products are first requested with the current goodsType. showVoucherList requests them again
     * once a voucher is chosen, so the list can load twice per refresh.
     */
    private void loadData() {
        ((PurchasePresenter) mPresenter).getProductList(goodsType);
        //获取所有可用卡劵
        ((PurchasePresenter) mPresenter).getAvailableVouchers();
        //购买界面样式
        ((PurchasePresenter) mPresenter).getProductStyle();
    }


    protected PurchasePresenter createPurchasePresenter() {
        return new PurchasePresenter();
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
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
    public void onDestroy() {
        super.onDestroy();
        // Removes the payment-success subscription made in initData so bus events stop reaching
        // this fragment.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @Override
    public void getDataErr(String serviceMth, Object e) {
        // On failure the root is still shown and the spinner stopped, so the page stays usable for
        // another pull.
        esv_pay_root.setVisibility(View.VISIBLE);
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void showProductList(ProductListBean productList) {
        esv_pay_root.setVisibility(View.VISIBLE);
        swipe_refresh.setRefreshing(false);
        if (productList != null && productList.getData() != null) {
            // A null response or null data leaves the previous list on screen.
            mPayAdapter.setNewData(productList.getData());
        }
    }

    @Override
    public void showPayPrepare(PayPrepareBean payBean, int goodsId) {
        if (payBean!=null && payBean.getData()!=null){

            // Marks the order as an in-app product and attaches the tapped goods id before the bus
            // subscriber receives it.
            payBean.getData().setSkuType("inapp");
            payBean.getData().setGoodId(goodsId);
            RxBusTransport.getInstance().post(new ToPayRx(payBean));
        }
    }

    @Override
    public void showVoucherList(VoucherListBean voucherList) {
        // The voucher row and its dialog are reachable only when the server returned at least one
        // voucher.
        if (voucherList!=null && voucherList.getData()!=null && voucherList.getData().size()>0){
            ll_voucher_card.setVisibility(View.VISIBLE);
            ll_voucher_card.setOnClickListener(view -> {
                showSelectVoucher();
            });
        }else {
            ll_voucher_card.setVisibility(View.GONE);
        }

        //添加“不使用卡券”选项
        if (mVoucherList==null || mVoucherList.getData()==null || voucherList.getData().size()<=0){
            mVoucherList.setData(new ArrayList<>());
        }else {
            mVoucherList.getData().clear();
        }
        mVoucherList.getData().addAll(voucherList.getData());
        VoucherListBean.DataBean dataBean = new VoucherListBean.DataBean();
        dataBean.setName("No Voucher Used");
        dataBean.setId("-1");
        dataBean.setDenomination(1.00f);
        mVoucherList.getData().add(dataBean);


        if (mVoucherList.getData().size()>0){
            //默认选中点卡
            if (voucherList.getDefaultCard()!=null){
                for (VoucherListBean.DataBean voucher : mVoucherList.getData()) {
                    if (voucher.getId() .equals(voucherList.getDefaultCard().getId())){
                        voucher.setSelect(true);
                        goodsType = voucher.getDenomination();
                        discountCardId = voucher.getId();
                        break;
                    }
                }
            }else {
                // With no default card the appended "No Voucher Used" entry (last index) is
                // selected. For two server vouchers that is index 2, giving goodsType 1.00.
                int lastVoucherPosition = mVoucherList.getData().size()-1;
                mVoucherList.getData().get(lastVoucherPosition).setSelect(true);
                goodsType = mVoucherList.getData().get(lastVoucherPosition).getDenomination();
                discountCardId = mVoucherList.getData().get(lastVoucherPosition).getId();
            }
            // A multiplier of 1.00 means no discount, so the id is cleared even though it was just
            // set to "-1".
            if (goodsType == 1.00f){
                tv_voucher_name.setText("No Voucher Used");
                discountCardId = null;
            }else {
                tv_voucher_name.setText( (100 -  (int)(goodsType*100))+"% Voucher");
            }
            ((PurchasePresenter) mPresenter).getProductList(goodsType);
        }
    }

    @Override
    public void showPayProductStyleBean(PayProductStyleBean payProductStyleBean) {
        if (payProductStyleBean!=null && payProductStyleBean.getData()!=null){
            initViewStyle(payProductStyleBean.getData());
        }
    }

    private void initViewStyle(PayProductStyleBean.DataBean dataBean){
        // Any exception here is only logged. For example Color.parseColor throws on a malformed
        // sloganColor, which leaves the rest of this style unapplied.
        try {
            if (dataBean!=null){
                //底部图片
                if (!TextUtils.isEmpty(dataBean.getBottomImg())){
                    iv_special_img.setVisibility(View.VISIBLE);
                    ImageLoadHelper.loadImage(dataBean.getBottomImg(),iv_special_img);
                    ll_pay_special.setVisibility(View.INVISIBLE);
                }

                //需要根据当前活动类型来设置样式
                if (dataBean.getActivityType() == 0){//当前没有活动
                    tv_special_slogan.setVisibility(View.GONE);
                    ll_special_slogan.setVisibility(View.GONE);
                }else {
                    //活动标语
                    tv_special_slogan.setVisibility(View.VISIBLE);
                    ll_special_slogan.setVisibility(View.VISIBLE);
                    tv_special_slogan.setText(dataBean.getSlogan());
                    tv_special_slogan.setTextColor(Color.parseColor(dataBean.getSloganColor()));
                    // Type 2 also shows the cached user level, e.g. "My Lv.3", underlined and
                    // clickable. Other non-zero types show only the slogan.
                    if (dataBean.getActivityType() == 2){//显示用户等级

                        tv_user_level.setVisibility(View.VISIBLE);
                        String userLv = "My Lv."+ SPUtils.getInstance(getContext(),"login_info").getInt("cache:user_level");
                        tv_user_level.setText(userLv);
                        tv_user_level.setOnClickListener(view -> FgtActivity.startActivity(getContext(),48));
                        // 下划线
                        tv_user_level.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }else {
                        tv_user_level.setVisibility(View.GONE);
                    }
                }
            }else {
                iv_special_img.setVisibility(View.GONE);
                ll_pay_special.setVisibility(View.GONE);
            }

        }catch (Exception e){
            Logger.i(e.toString());
        }
    }

    /**
     * Bottom sheet at full screen width with 50% dim, listing mVoucherList.
     */
    private void showSelectVoucher(){
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_select_voucher).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.iv_dialog_close, view -> dialog.dismiss());
                // A view holds one click listener, so the listener set further down for tv_confirm
                // replaces this empty one.
                holder.setOnClickListener(R.id.tv_confirm, view -> {

                });
                if (mVoucherList!=null && mVoucherList.getData()!=null){
                    VoucherAdapter voucherAdapter = new VoucherAdapter(mVoucherList.getData());
                    RecyclerView rv_vouchers_list = holder.getView(R.id.rv_vouchers_list);
                    rv_vouchers_list.setLayoutManager(new LinearLayoutManager(getContext()));
                    rv_vouchers_list.setAdapter(voucherAdapter);
                    // Selection is by id: the tapped entry and any entry sharing its id are
                    // marked, all others cleared. goodsType and discountCardId change at once,
                    // even if the dialog is later closed without confirming.
                    voucherAdapter.setOnItemClickListener((adapter, view, position) -> {
                        VoucherListBean.DataBean item = voucherAdapter.getItem(position);
                        for (VoucherListBean.DataBean voucher : voucherAdapter.getData()) {
                            if (voucher.getId().equals(item.getId())){
                                voucher.setSelect(true);
                                goodsType = item.getDenomination();
                                if (item.getId().equals("-1")){//点击no voucher
                                    discountCardId = null;
                                }else {
                                    discountCardId = item.getId();
                                }
                            }else {
                                voucher.setSelect(false);
                            }
                        }
                        voucherAdapter.notifyDataSetChanged();
                    });

                }
                // Confirm only relabels the voucher row and reloads products with the chosen
                // multiplier. The fields were already updated by the item taps.
                holder.setOnClickListener(R.id.tv_confirm, view -> {
                    if (goodsType == 1.00f){
                        tv_voucher_name.setText("No Voucher Used");
                    }else {
                        tv_voucher_name.setText( (100 -  (int)(goodsType*100))+"% Voucher");
                    }
                    ((PurchasePresenter) mPresenter).getProductList(goodsType);
                    dialog.dismiss();
                });
            }
        }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM).show(getFragmentManager());
    }

    /**
     * Draws one row per voucher. The "-1" entry shows its name and the others show the percent
     * off, e.g. denomination 0.5 gives "50% Voucher".
     */
    private class VoucherAdapter extends BaseQuickAdapter<VoucherListBean.DataBean, BaseViewHolder> {
        public VoucherAdapter(@Nullable List<VoucherListBean.DataBean> data) {
            super(R.layout.item_select_voucher, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoucherListBean.DataBean item) {
            convertVoucher(helper, item);
        }

        protected void convertVoucher(BaseViewHolder helper, VoucherListBean.DataBean item) {
            if ("-1".equals(item.getId())){
                helper.setText(R.id.tv_voucher_card, item.getName());
            }else {
                helper.setText(R.id.tv_voucher_card,  (100 - (int)(item.getDenomination()*100))+"% Voucher");
            }
            LinearLayout ll_voucher_card = helper.getView(R.id.ll_voucher_card);
            // The row's selected state follows the bean's select flag, so the highlight tracks the
            // taps after notifyDataSetChanged.
            ll_voucher_card.setSelected(item.isSelect());

        }
    }
}
