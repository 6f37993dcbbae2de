/*
 * Builds a bottom-sheet dialog that lists recharge products in a three-column grid, plus a second
 * sheet for picking a voucher, all through one lazily created shared instance. Callers first hand
 * in the voucher list, the activity style and the voucher label through isDisCount, isActivity and
 * isText, then call showRecharge. Its view setup reads those fields through showDisCount and
 * showActivity, and product data arrives afterwards through refresh. Tapping a product passes its
 * id and the cached token to the caller's RechargeCall. The voucher sheet stores the chosen
 * denomination in goodsType, posts it on the Rx bus and writes its label back into the recharge
 * sheet through view references kept in fields.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.PayProductStyleBean;
import com.welsafen.android.flying_lines.bean.ProductListBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.bean.rxbus.DiologSpRx;
import com.welsafen.android.flying_lines.bean.rxbus.RechargeRx;
import com.welsafen.android.flying_lines.bean.rxbus.VoucherRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//充值按红豆（sp）
public class RechargeDialogUtil {
    /**
     * Created on the first getInstance call, so the dialog, the captured views and the chosen
     * voucher below all outlive any single showing.
     */
    private static RechargeDialogUtil ourInstance = null;
    private RechargeDialogUtil() {
    }
    /**
     * Set to true when showRecharge finds the existing dialog still visible; it is only recomputed
     * once a dialog has been built.
     */
    private boolean IsRefresh = false;
    private BaseNiceDialog show;

    /**
     * Replaces the grid's list with the fetched products; rechargeAdapter is only created inside
     * showRecharge's view setup, so showRecharge must have run first.
     */
    public void refresh(ProductListBean productListBean){
        rechargeAdapter.setNewData(productListBean.getData());
    }

    /**
     * The first call creates the instance and later calls return the same one, so every field here
     * is shared by all callers.
     */
    public static RechargeDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new RechargeDialogUtil();
        }
        return ourInstance;
    }
    private SPUtils spUtils;
    {
        // Runs when the single instance is constructed, so the "login_info" preferences are bound
        // once and later read for the token and the user level.
        spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");
    }
    private RechargeAdapter rechargeAdapter;

    /**
     * If the dialog is already on screen, this only redraws the grid; otherwise it builds a new
     * sheet that is full width, half the screen high, anchored to the bottom and closed by an
     * outside tap. Each new build makes a fresh empty adapter, so products appear only after a
     * later refresh call.
     */
    public void showRecharge(FragmentActivity activity, RechargeCall rechargeCall) {
        if (show != null) {
            IsRefresh = show.isVisible();
        }
        // A visible dialog is reused instead of stacking a second sheet over it.
        if (IsRefresh) {
            rechargeAdapter.notifyDataSetChanged();
        } else {
            show = NiceDialog.init()
                    .setLayoutId(R.layout.inflate_dialog_recharge_sp)       //设置dialog布局文件id
                    .setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                    // The views are stored in fields so that showDisCount, showActivity and
                    // setText can update them after this setup returns.
                    ll_voucher_card=holder.getView(R.id.ll_voucher_card);
                    ll_special_slogan=holder.getView(R.id.ll_special_slogan);
                    tv_special_slogan=holder.getView(R.id.tv_special_slogan);
                    tv_user_level=holder.getView(R.id.tv_user_level);
                    tv_voucher_name=holder.getView(R.id.tv_voucher_name);
                    ImageView ivRechargeBack = holder.getView(R.id.iv_recharge_back);
                    scl_view=holder.getView(R.id.scl_view);
                    RecyclerView rvRechargeSp = holder.getView(R.id.rv_recharge_sp);
                    List<ProductListBean.DataBean> dataBeans = new ArrayList<>();
                    // Starts empty; refresh later swaps in the product list.
                    rechargeAdapter = new RechargeAdapter(dataBeans);
                    rvRechargeSp.setLayoutManager(new GridLayoutManager(activity,3));
                    rvRechargeSp.setAdapter(rechargeAdapter);
                    rechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Ignores taps that resolve to no item.
                        if (adapter.getItem(position) == null) {
                            return;
                        }
                        ProductListBean.DataBean dataBean = (ProductListBean.DataBean) adapter.getItem(position);
                        // The purchase itself is left to the caller, which receives the product id
                        // and the token stored under "cache:token".
                        rechargeCall.toRecharge(dataBean.getId(), spUtils.getString("cache:token"));
                        Bundle bundle = new Bundle();
                        // Logs the pick to analytics under "ChooseAmount-" followed by the product
                        // name.
                        bundle.putString("Element","ChooseAmount-"+dataBean.getName());
                        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_purchaseAmount_select",bundle );
                    });
                    // Any DiologSpRx posted on the bus while this subscription lives closes the
                    // sheet; the subscription is tied to the passed activity.
                    RxBusTransport.getInstance().subscribe(activity, DiologSpRx.class,
                            diologSpRx -> {
                                dialog.dismiss();
                            },
                            throwable -> {
                            });
                    ivRechargeBack.setOnClickListener(v -> dialog.dismiss());
                    // Must follow the view lookups above: showDisCount skips everything while
                    // ll_voucher_card is null, and showActivity writes to the slogan views
                    // directly.
                    showDisCount(activity);
                    showActivity(activity);
                }
            }).setWidth(UIUtil.getScreenWidth(MyApplication.getContext())) //设置dialog宽度
                    .setHeight(UIUtil.getScreenHeight(MyApplication.getContext()) / 2)   //设置dialog高度
                    .setDimAmount(0.5f)  //设置遮罩透明度
                    .setAnimStyle(R.style.anim_bottom_menu)
                    .setPosition(Gravity.BOTTOM)//dialog位置
                    .setOutCancel(true)          //点击空白区域是否关闭
                    .show(AppManager.getAppManager()
                            .getDialogFragmentManager(activity));

        }

    }

    /**
     * Reports false before the first showRecharge, and after that the dialog fragment's
     * visibility.
     */
    public boolean isShowing(){
        if(show==null){
            return false;
        }else {
            return show.isVisible();
        }
    }

    /**
     * Uses the dismissal that tolerates state loss, so it can run after the activity has saved its
     * state; show must already exist.
     */
    public void dismiss(){
        show.dismissAllowingStateLoss();
    }

    private VoucherListBean voucherListBean;

    /**
     * Only stores the list; it takes effect the next time showDisCount runs, either during
     * showRecharge setup or when called directly.
     */
    public void isDisCount(VoucherListBean voucherListBean){//代金券
        this.voucherListBean=voucherListBean;
    }
    private PayProductStyleBean payProductStyleBean;
    /**
     * Stored for showActivity and applied the same way as the voucher list.
     */
    public void isActivity(PayProductStyleBean payProductStyleBean){//活动类型
        this.payProductStyleBean=payProductStyleBean;
    }
    private String msg;
    /**
     * Label that showDisCount later writes to tv_voucher_name; setText writes to the view
     * immediately instead.
     */
    public void isText(String msg){
        this.msg=msg;
    }
    /**
     * Requires the recharge dialog views to exist; the voucher picker's confirm button calls this
     * to show the chosen voucher.
     */
    public void setText(String text){
        tv_voucher_name.setText(text);
    }

    private LinearLayout ll_voucher_card;
    private LinearLayout ll_special_slogan;
    private TextView tv_special_slogan;
    private TextView tv_user_level;
    private TextView tv_voucher_name;
    private NestedScrollView scl_view;

    /**
     * Does nothing until the recharge views exist. A non-empty voucher list shows the voucher
     * card, and tapping it posts VoucherRx(1); a null or empty list hides the card. VoucherRx(2)
     * is posted in both cases, and the label is reset to the text stored by isText.
     */
    public void showDisCount(FragmentActivity activity) {
        if (ll_voucher_card != null) {
            if (voucherListBean != null && voucherListBean.getData()!=null && voucherListBean.getData().size() > 0) {
                ll_voucher_card.setVisibility(View.VISIBLE);

                ll_voucher_card.setOnClickListener(v -> {
                    RxBusTransport.getInstance().post(new VoucherRx(1));
                });
            } else {
                ll_voucher_card.setVisibility(View.GONE);
            }
            RxBusTransport.getInstance().post(new VoucherRx(2));
            tv_voucher_name.setText(msg);



        }


    }

    /**
     * Reads the stored activity style; with no style or no data it leaves the views untouched.
     */
    public void showActivity(FragmentActivity activity) {
        if(payProductStyleBean==null){
            return;
        }
        PayProductStyleBean.DataBean dataBean = payProductStyleBean.getData();
        if (dataBean != null) {
            // Activity type 0 hides the slogan; any other type shows it, and type 2 also adds the
            // user-level link.
            if (dataBean.getActivityType() == 0) { //无活动
                tv_special_slogan.setVisibility(View.GONE);
                ll_special_slogan.setVisibility(View.GONE);
            } else {
                tv_special_slogan.setVisibility(View.VISIBLE);
                ll_special_slogan.setVisibility(View.VISIBLE);
                tv_special_slogan.setText(dataBean.getSlogan());
                // Color.parseColor throws for a null or unparsable colour string.
                tv_special_slogan.setTextColor(Color.parseColor(dataBean.getSloganColor()));
                if (dataBean.getActivityType() == 2) {//等级特权
                    tv_user_level.setVisibility(View.VISIBLE);
                    // The level comes from the cached "cache:user_level" preference, so a stored 5
                    // shows "My Lv.5".
                    tv_user_level.setText("My Lv." + spUtils.getInt("cache:user_level"));
                    tv_user_level.setOnClickListener(v -> {
                        FgtActivity.startActivity(activity, 48);
                    });
                    // Underlines the level text so it reads as a link.
                    tv_user_level.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    tv_user_level.setVisibility(View.GONE);
                }
                scl_view.scrollTo(-100,0);//滚动到底顶部
            }
        }
    }


    private VoucherListBean mVoucherList = new VoucherListBean();

    /**
     * Replaces the stored list and opens the picker straight away, so the picker shows this list.
     */
    public void isVoucher(VoucherListBean voucherListBean, FragmentActivity activity){
                mVoucherList=voucherListBean;
                showSelectVoucher(activity);
    }

    /**
     * Renders one voucher row; the row's selected state follows the item's select flag, which the
     * picker's click handler sets.
     */
    private class VoucherAdapter extends BaseQuickAdapter<VoucherListBean.DataBean, BaseViewHolder> {

        public VoucherAdapter(@Nullable List<VoucherListBean.DataBean> data) {
            super(R.layout.item_select_voucher, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoucherListBean.DataBean item) {
            // The entry with id "-1" stands for no voucher and shows its own name.
            if("-1".equals(item.getId())){
                helper.setText(R.id.tv_voucher_card,item.getName());
            }else{
                // Other entries show the discount as a percentage: a denomination of 0.8 gives 100
                // - 80 = 20, shown as "20% Voucher".
                helper.setText(R.id.tv_voucher_card,(100-((int)(item.getDenomination()*100)))+"% Voucher");
            }
            LinearLayout linearLayout=helper.getView(R.id.ll_voucher_card);
            linearLayout.setSelected(item.isSelect());
        }

    }

    /**
     * Denomination of the last picked voucher; the confirm button treats 1 as no voucher. It lives
     * on the shared instance, so the last choice carries over to the next picker.
     */
    private float goodsType=1;
    /**
     * Id of the picked voucher, or null when the "-1" entry is chosen.
     */
    private String discountCardId=null;
    /**
     * Opens a full-width bottom sheet listing mVoucherList. With a null list or null data the list
     * stays empty, but confirm still posts the current goodsType.
     */
    private void showSelectVoucher(FragmentActivity activity) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_select_voucher)       //设置dialog布局文件id
                .setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.iv_dialog_close, view -> dialog.dismiss());
                holder.setOnClickListener(R.id.tv_confirm, view -> {

                });
                if(mVoucherList!=null&&mVoucherList.getData()!=null){//展示数据
                    VoucherAdapter voucherAdapter = new VoucherAdapter(mVoucherList.getData());
                    RecyclerView rvVouchersList = holder.getView(R.id.rv_vouchers_list);
                    rvVouchersList.setLayoutManager(new LinearLayoutManager(activity));
                    rvVouchersList.setAdapter(voucherAdapter);
                    // Single selection: the item whose id matches the tapped one is marked
                    // selected and supplies goodsType and discountCardId, every other item is
                    // cleared, and the list is then redrawn to show the new state.
                    voucherAdapter.setOnItemClickListener((adapter, view, position) -> {
                        VoucherListBean.DataBean bean= (VoucherListBean.DataBean) voucherAdapter.getItem(position);
                        for(VoucherListBean.DataBean dataBean:voucherAdapter.getData()){
                            if(dataBean.getId().equals(bean.getId())){
                                dataBean.setSelect(true);
                                goodsType=bean.getDenomination();
                                if(bean.getId().equals("-1")){
                                    discountCardId=null;
                                }else{
                                    discountCardId=bean.getId();
                                }

                            }else{
                                dataBean.setSelect(false);
                            }
                        }
                        voucherAdapter.notifyDataSetChanged();
                    });

                }
                // Registered after the earlier empty handler on the same view, so this one is what
                // the confirm button runs.
                holder.setOnClickListener(R.id.tv_confirm, view -> {
                    // Exactly 1 shows "No Voucher Used"; any other value shows the same percentage
                    // as the rows, so 0.8 gives "20% Voucher". This updates the recharge sheet, so
                    // its views must exist.
                    if(goodsType==1f){
                        setText("No Voucher Used");
                    }else {
                        setText((100-((int)(goodsType*100)))+"% Voucher");
                    }
                    // Posts the chosen denomination on the bus as RechargeRx(1) before closing the
                    // picker.
                    RechargeRx rx=new RechargeRx(1);
                    rx.setGoodsType(goodsType);
                    RxBusTransport.getInstance().post(rx);
                    dialog.dismiss();
                });
            }
        }).setWidth(UIUtil.getScreenWidth(activity))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)//dialog位置
                .show(AppManager.getAppManager()
                        .getDialogFragmentManager(activity));
    }


    /**
     * Fills one grid cell with the name, a "USD" price, a struck-through original price, an
     * optional "+N" extra score and a badge line.
     */
    public class RechargeAdapter extends BaseQuickAdapter<ProductListBean.DataBean, BaseViewHolder> {
        public RechargeAdapter(@Nullable List<ProductListBean.DataBean> data) {
            super(R.layout.item_recharge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductListBean.DataBean item) {
            helper.setText(R.id.tv_recharge_name, item.getName() + "");
            helper.setText(R.id.tv_recharge_amount, "USD " + item.getAmount());
            TextView tv_recharge_originalPrice = helper.getView(R.id.tv_recharge_originalPrice);
            TextView tv_recharge_dialog = helper.getView(R.id.tv_recharge_dialog);
            tv_recharge_originalPrice.setText(item.getOriginalPrice() + "");
            tv_recharge_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price is hidden only when it exactly equals the amount.
            if (item.getAmount() == item.getOriginalPrice()) {
                tv_recharge_originalPrice.setVisibility(View.GONE);
            } else {
                tv_recharge_originalPrice.setVisibility(View.VISIBLE);
            }

            // Only a non-zero extra score writes the "+N" text, so 50 gives "+50".
            if (item.getExtraScore() == 0) {
                helper.setGone(R.id.tv_recharge_extraScore, false);
            } else {
                helper.setGone(R.id.tv_recharge_extraScore, true);
                helper.setText(R.id.tv_recharge_extraScore, "+" + item.getExtraScore() + "");
            }

            // Goods type 101 takes the "Special Offer" badge and skips the hot icon, percentage
            // and multiple checks.
            if (item.getGoodsType() == 101) { //特价商品
                tv_recharge_dialog.setVisibility(View.VISIBLE);
                tv_recharge_dialog.setText("Special Offer");
                helper.setGone(R.id.iv_recharge_hot, false);
            } else {
                if (item.getRecommend() == 1) {//是否最热
                    helper.setGone(R.id.iv_recharge_hot, true);
                } else {
                    helper.setGone(R.id.iv_recharge_hot, false);
                }
                if (item.getGiveawayPercentage() > 0) {
                    tv_recharge_dialog.setVisibility(View.VISIBLE);
                    tv_recharge_dialog.setText(item.getGiveawayPercentage() + "% Extra");
                } else {
                    tv_recharge_dialog.setVisibility(View.GONE);
                }

                // This check runs after the percentage check and sets the same view, so it decides
                // the final text and visibility. A multiple of 2 shows "X2 Bonus" even when a
                // percentage is set, and a multiple of 0 hides the badge even when the percentage
                // branch showed "N% Extra".
                if (item.getExtraScoreMultiple() > 0) {
                    tv_recharge_dialog.setVisibility(View.VISIBLE);
                    tv_recharge_dialog.setText("X" + item.getExtraScoreMultiple() + " Bonus");
                } else {
                    tv_recharge_dialog.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Implemented by the caller to start payment for the tapped product.
     */
    public interface RechargeCall {
        void toRecharge(int id, String token);
    }


}
