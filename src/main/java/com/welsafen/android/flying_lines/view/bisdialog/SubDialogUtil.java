/*
 * Builds the dialogs for buying advance-chapter subscription tiers and for reporting purchase
 * results. showChapterSubProduct fetches a novel's tiers and passes them to showVipChapter, which
 * draws a grid of tiers. Each tier has a selection state: 0 is selectable, 1 is selected, and 2 is
 * locked. The confirm button sends a logged-out user to login and a non-VIP user to showSubVip. A
 * VIP user goes to toSubProduct, which prepares a payment and posts a ToPayRx on the event bus.
 * The singleton holds the open tier sheet in dialogVipChapter so that later dialogs can close it,
 * and it keeps the name and type that isGoods stores for showSubUpgradeVipSuccessDialog.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.ui.DialogMaker;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.Client;
import com.welsafen.android.flying_lines.bean.GooglePaySucBean;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.ToPayRx;
import com.welsafen.android.flying_lines.bean.rxbus.UpgradeRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.NovelSubChapterAdapter;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Used as a single shared instance, so the open tier sheet and the stored goods name and type set
 * by one call are still there for the next call.
 */
public class SubDialogUtil {

    /**
     * Created lazily by getInstance and never reset, so the fields below live as long as the
     * process.
     */
    private static SubDialogUtil ourInstance ;

    private SubDialogUtil() {
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static SubDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new SubDialogUtil();
        }
        return ourInstance;
    }
    /**
     * Preferences named "login_info", opened when the singleton is built. The dialogs read the
     * cached user id, VIP flag and token from here.
     */
    private SPUtils instance = SPUtils.getInstance(MyApplication.getContext(), "login_info");

    /**
     * Loads the subscription tiers for novelId and opens the tier sheet. The request runs on a new
     * thread and its callbacks run on the main thread. A non-cancelable progress dialog covers the
     * call until onFinish.
     */
    public void showChapterSubProduct(FragmentActivity activity, int novelId) {
        // When the call follows too soon after an earlier click, the method does nothing: no
        // request is made and no progress dialog is shown.
        if (!ClickUtils.isNoFastClick()) {
            return ;
        }

        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getNovelVipProduct(novelId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Object result) {
                        onVipProductLoaded((VipChapterProductBean) result);
                    }

                    // A status of 200 counts as success. Any other status shows the server's
                    // message as a toast and opens no sheet.
                    protected void onVipProductLoaded(VipChapterProductBean bean){
                        if (bean == null || bean.getStatus() != 200){
                            ToastUtil.show(MyApplication.getContext(), bean.getMessage());
                            return;
                        }
                        showVipChapter(activity, bean);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ToastUtil.show(MyApplication.getContext(), msg);
                    }

                    @Override
                    protected void onFinish() {
                        // Dismisses the progress dialog only if one is showing, and does so after
                        // both success and failure.
                        if (DialogMaker.isShowing())
                            DialogMaker.dismissProgressDialog();
                    }
                });
    }
    /**
     * The tier sheet that is currently open. showSubVip's confirm button and the upgrade and
     * chapter success dialogs dismiss it and set it to null.
     */
    private BaseNiceDialog dialogVipChapter;

    /**
     * Builds the bottom sheet that lists the tiers, sets each tier's state from the plan the user
     * already owns, and wires up the confirm button.
     */
    private void showVipChapter (FragmentActivity activity, VipChapterProductBean bean) {
        VipChapterProductBean.DataBean dataBean = bean.getData();
        // Without data or a goods list, no sheet is shown. An empty list still opens the sheet,
        // which then shows the empty-product image.
        if (dataBean == null || dataBean.getGoodsList() == null) {
            return;
        }
        dialogVipChapter = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_novel_vip_sub)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // The tier the user already holds, or null when they hold none. Both the
                        // initial states and the confirm button text depend on it.
                        VipChapterProductBean.DataBean.GoodsListBean userGoods = dataBean.getUserGoods();
                        NestedScrollView scl_view = holder.getView(R.id.scl_view);
                        RecyclerView rv_chapter_sub_product = holder.getView(R.id.rv_chapter_sub_product);
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        // Index of the tier that is clicked automatically once the list is built.
                        int position = 0;
                        List<VipChapterProductBean.DataBean.GoodsListBean> goodsList = dataBean.getGoodsList();
                        if (userGoods != null) {
                            for (int i = 0; i < goodsList.size(); i++) {
                                VipChapterProductBean.DataBean.GoodsListBean goodsListBean = goodsList.get(i);
                                // Tiers below the owned chapter count are locked (state 2) and the
                                // owned tier is selected (state 1). Example with tiers of 10, 20
                                // and 30 chapters and 20 owned: 10 becomes 2, 20 becomes 1, 30
                                // becomes 0, and position becomes 1+1=2, so the next tier up is
                                // preselected.
                                if (userGoods.getChapterNumber() > goodsListBean.getChapterNumber()) {
                                    goodsListBean.setDefaultSelection(2);
                                } else if (userGoods.getId() == goodsListBean.getId()
                                        || userGoods.getChapterNumber() == goodsListBean.getChapterNumber()) {
                                    goodsListBean.setDefaultSelection(1);
                                    position = goodsList.indexOf(goodsListBean) + 1;
                                    // Keeps position inside the list when the owned tier is the
                                    // last one. With 30 owned in the example above, 3 is clamped
                                    // to 2, so the owned tier itself is clicked.
                                    if (position > goodsList.size()-1) {
                                        position = goodsList.size()-1;
                                    }
                                } else {
                                    goodsListBean.setDefaultSelection(0);
                                }
                            }
                        } else {
                            // With no owned plan, the first tier is marked selected and position
                            // stays 0.
                            if (goodsList.size() > 0)
                                goodsList.get(0).setDefaultSelection(1);
                        }
                        NovelSubChapterAdapter adapter = new NovelSubChapterAdapter(dataBean.getGoodsList());
                        // The empty view appears when the adapter has no items.
                        adapter.setEmptyView(new EmptyView(activity).setEmptyImage(R.mipmap.no_vip_chapter_product).getView());
                        // Two-column grid with spacing of 15dp and 10dp.
                        rv_chapter_sub_product.setLayoutManager(new GridLayoutManager(activity, 2));
                        rv_chapter_sub_product.addItemDecoration(new GridSpacingItemDecoration(2,
                                UIUtil.dp2px(MyApplication.getContext(), 15),
                                UIUtil.dp2px(MyApplication.getContext(), 10), false));
                        rv_chapter_sub_product.setHasFixedSize(true);
                        // The list does not scroll by itself, so the surrounding NestedScrollView
                        // scrolls the content. Its height is set below.
                        rv_chapter_sub_product.setNestedScrollingEnabled(false);
                        rv_chapter_sub_product.setAdapter(adapter);
                        // Clicking a tier selects it and clears every other tier that is not
                        // locked. Locked tiers ignore the click. The button text and colour are
                        // updated only when the user owns a plan. Otherwise the layout's own
                        // button is left as it is.
                        adapter.setOnItemClickListener((adapter1, view, p) -> {
                            VipChapterProductBean.DataBean.GoodsListBean goodsListBean = adapter.getData().get(p);
                            // A locked tier returns early, so neither the selection nor the button
                            // changes.
                            if (goodsListBean.getDefaultSelection() == 2) {
                                return;
                            }
                            for (VipChapterProductBean.DataBean.GoodsListBean listBean : dataBean.getGoodsList()) {
                                if (listBean.getDefaultSelection() != 2) {
                                    if (goodsListBean.getId() == listBean.getId()) {
                                        listBean.setDefaultSelection(1);
                                    } else {
                                        listBean.setDefaultSelection(0);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (userGoods != null) {
                                // Picking the owned tier, matched by id or by equal chapter count,
                                // turns the button into a disabled label that names the current
                                // privilege.
                                if (goodsListBean.getId() == userGoods.getId()
                                        || goodsListBean.getChapterNumber() == userGoods.getChapterNumber()) {
                                    tvConfirm.setText("Your privilege: " + goodsListBean.getName());
                                    tvConfirm.setTextColor(ContextCompat.getColor(activity, R.color.tx_first_color));
                                    tvConfirm.setBackgroundResource(R.drawable.bg_grey_radius25);
                                    tvConfirm.setEnabled(false);
                                } else {
                                    // The upgrade action depends on the platform where the owned
                                    // plan was bought. An Android plan enables an upgrade button.
                                    // An iOS plan disables the button with a note. Any other
                                    // client leaves the button unchanged.
                                    Client client = Client.getInstance(userGoods.getClient());
                                    if (Client.ANDROID.equals(client)) {
                                        tvConfirm.setText("Upgrade to " + goodsListBean.getChapterNumber() + " advanced chs. now");
                                        tvConfirm.setTextColor(ContextCompat.getColor(activity, R.color.bg_first_color));
                                        tvConfirm.setBackgroundResource(R.drawable.bg_blue_radius25);
                                        tvConfirm.setEnabled(true);
                                    } else if (Client.IOS.equals(client)) {
                                        tvConfirm.setText("Please upgrade in your Apple device");
                                        tvConfirm.setTextColor(ContextCompat.getColor(activity, R.color.tx_first_color));
                                        tvConfirm.setBackgroundResource(R.drawable.bg_grey_radius25);
                                        tvConfirm.setEnabled(false);
                                    }
                                }
                            }
                        });
                        // Runs the click listener once on the preselected position, so the initial
                        // selection and button state match a real tap. The size check skips this
                        // on an empty list or an out-of-range index. If the tier at position is
                        // locked, the click returns early and the states set above stay as they
                        // are.
                        if (adapter.getData().size() > 0 && position < adapter.getData().size()) {
                            adapter.getOnItemClickListener().onItemClick(adapter, rv_chapter_sub_product, position);
                        }

                        // Subscribes this listener to UpgradeRx. When the upgrade-success dialog
                        // posts that event, this sheet is dismissed.
                        RxBusTransport.getInstance().subscribe(this, UpgradeRx.class, d -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }, e->{});

                        // A measure spec of 0 means UNSPECIFIED, so the list reports its full
                        // height. That height plus 60dp, capped at 300dp, becomes the scroll
                        // view's height. For example, a list of 200dp gives 260dp, and a list of
                        // 280dp gives 340dp, which is capped to 300dp.
                        rv_chapter_sub_product.measure(0, 0);
                        int measuredHeight = rv_chapter_sub_product.getMeasuredHeight() + UIUtil.dp2px(MyApplication.getContext(), 60);
                        if (measuredHeight >= UIUtil.dp2px(MyApplication.getContext(), 300)) {
                            measuredHeight = UIUtil.dp2px(MyApplication.getContext(), 300);
                        }
                        ViewGroup.LayoutParams params = scl_view.getLayoutParams();
                        params.height = measuredHeight;
                        scl_view.setLayoutParams(params);

                        // Confirm first stores 3 under "isInfoSplashActivity". With no cached user
                        // id it opens LoginActivity, closes the sheet and returns before the
                        // tracking event. If the VIP flag is not 1 it shows the VIP offer.
                        // Otherwise it starts payment preparation for each tier that is in state
                        // 1.
                        holder.setOnClickListener(R.id.tv_confirm, view -> {
                            SPUtils.getInstance(activity).put("isInfoSplashActivity", 3);
                            String userId = instance.getString("cache:user_id");
                            if (TextUtils.isEmpty(userId)) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                dialog.dismissAllowingStateLoss();
                                return;
                            }
                            int vipType = instance.getInt("cache:userIsVip");
                            if (vipType != 1) {
                                showSubVip(activity);
                            } else {
                                for (VipChapterProductBean.DataBean.GoodsListBean goodsListBean : dataBean.getGoodsList()) {
                                    if (goodsListBean.getDefaultSelection() == 1) {
                                        // Passes the user's stored Google purchase token along
                                        // with the chosen tier id.
                                        toSubProduct(activity, goodsListBean.getId(), userGoods, dataBean.getUserGooglePurchaseToken());
                                    }
                                }
                            }
                            // A tracking event is posted after both the VIP-offer branch and the
                            // payment branch.
                            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                                    "advance privilege",
                                    "advance privilege",
                                    52,
                                    "Subscribe Advance",
                                    2,
                                    "抢先看订阅点击",
                                    1));

                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .setOutCancel(true)
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));

    }

    /**
     * Requests payment preparation for one tier id with the cached token and fixed extra
     * arguments. On success it hands the payment data to the event bus rather than starting the
     * payment itself. A progress dialog covers the request until onFinish.
     */
    private void toSubProduct(FragmentActivity activity, int goodId, VipChapterProductBean.DataBean.GoodsListBean goodsListBean, String userGooglePurchaseToken) {
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .payPrepare(goodId, instance.getString("cache:token"),
                        1, "", 3)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Object result) {
                        onPayPrepared((PayPrepareBean) result);
                    }

                    protected void onPayPrepared(PayPrepareBean bean){
                        // A null result is ignored without a message. A status other than 200
                        // shows the server message. A result with no data is also ignored.
                        if (bean == null) return;
                        if (bean.getStatus()!= 200){
                            ToastUtil.show(MyApplication.getContext(), bean.getMessage());
                            return;
                        }
                        if (bean.getData() == null) return;
                        // Marks the order as the "subs" SKU type and records the tier id. A
                        // non-empty previous purchase token is attached as the old SKU, and an
                        // empty or null one is left out.
                        bean.getData().setSkuType("subs");
                        bean.getData().setGoodId(goodId);
                        if (!TextUtils.isEmpty(userGooglePurchaseToken)) {
                            bean.getData().setOldSku(userGooglePurchaseToken);
                        }
                        // The payment itself is started by whichever subscriber receives ToPayRx.
                        RxBusTransport.getInstance().post(new ToPayRx(bean));
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ToastUtil.show(MyApplication.getContext(), msg);
                    }

                    @Override
                    protected void onFinish() {
                        if (DialogMaker.isShowing())
                            DialogMaker.dismissProgressDialog();
                    }
                });

    }

    /**
     * Full-screen, centered VIP offer for users whose VIP flag is not 1. Its confirm button closes
     * the offer, opens FgtActivity with id 52 and tabSelect set to 1, closes the tier sheet if it
     * is open, and posts a tracking event.
     */
    private void showSubVip(FragmentActivity activity) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_to_sub_vip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        holder.setOnClickListener(R.id.tv_confirm, view -> {
                            // Dismissing with state loss allowed lets this work even after the
                            // activity has saved its state.
                            dialog.dismissAllowingStateLoss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("tabSelect", 1);
                            FgtActivity.startActivity(activity, 52, bundle);
                            // Clearing the field as well as dismissing keeps later success dialogs
                            // from dismissing a sheet that is already closed.
                            if (dialogVipChapter != null) {
                                dialogVipChapter.dismissAllowingStateLoss();
                                dialogVipChapter = null;
                            }
                            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                                    "advance privilege",
                                    "advance privilege",
                                    44,
                                    "Purchased VIP",
                                    2,
                                    "VIP订阅点击",
                                    1));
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
     * Thank-you dialog after a VIP purchase. It cannot be closed by tapping outside and is closed
     * only by its button.
     */
    public void showSubVipSuccessDialog(FragmentActivity activity) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_sub_success)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        String tvContent = "Thank you for subscribing\nto VIP Membership!";
                        String showContent = "VIP Membership!";
                        Spannable spannable = new SpannableString(tvContent);
                        // Both indexes come from searching for the highlighted phrase in the
                        // message. Because the phrase ends the message, the bold, dark span runs
                        // from there to the end.
                        int start = tvContent.indexOf(showContent);
                        int end = tvContent.indexOf(showContent) + showContent.length();
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ((TextView) holder.getView(R.id.tv_des)).setText(spannable);
                        holder.setOnClickListener(R.id.tv_go_it, view -> {
                            dialog.dismissAllowingStateLoss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));

    }

    /**
     * Closes the tier sheet first, then shows the upgrade result with the advance chapter count
     * highlighted. Tapping outside does not close it.
     */
    public void showSubUpgradeSuccessDialog(FragmentActivity activity, GooglePaySucBean bean) {
        if (dialogVipChapter != null) {
            dialogVipChapter.dismissAllowingStateLoss();
            dialogVipChapter = null;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_sub_upgrade_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // The unit is singular when the chapter count parses to 1 or less. Text
                        // that cannot be parsed keeps the plural and prints the stack trace. For
                        // example, "1" gives "1 chapter", "5" gives "5 chapters" and "abc" gives
                        // "abc chapters".
                        String unit = "chapters";
                        try {
                            int parseInt = Integer.parseInt(bean.getData().getFirstLookChapters());
                            if (parseInt <= 1) {
                                unit = "chapter";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String tvContent = "Thank you for upgrading, now\n you have got the privilege to\nread "
                                + bean.getData().getFirstLookChapters() + " " + unit + " in advance.";
                        // The highlighted phrase is the count plus the unit. indexOf finds its
                        // first occurrence in the message, and the bold, dark span covers exactly
                        // that phrase.
                        String showContent = bean.getData().getFirstLookChapters() + " " + unit;
                        Spannable spannable = new SpannableString(tvContent);
                        int start = tvContent.indexOf(showContent);
                        int end = tvContent.indexOf(showContent) + showContent.length();
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ((TextView) holder.getView(R.id.tv_des)).setText(spannable);
                        // Enjoy-now closes the dialog. It opens the book details only when the top
                        // activity is an FgtActivity with id 52 or 84. The details screen receives
                        // a one-item list holding just the novel id, with link set to 1. From any
                        // other screen the button only closes the dialog.
                        holder.setOnClickListener(R.id.tv_enjoy_now, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismissAllowingStateLoss();
                                FragmentActivity activity1 = AppManager.getAppManager().currentActivity();
                                if (activity1 instanceof FgtActivity) {
                                    FgtActivity fgtActivity = (FgtActivity) activity1;
                                    if (fgtActivity.getId() == 52 || fgtActivity.getId() == 84) {
                                        BookItemBean bookItemBean = new BookItemBean();
                                        bookItemBean.setId(bean.getData().getNovelId());
                                        ArrayList<BookItemBean> books = new ArrayList<>();
                                        books.add(bookItemBean);
                                        Intent intent = new Intent(activity, NewBookDetailsActivity.class);
                                        intent.putExtra("books", books); //传进去图书的id
                                        intent.putExtra("link", 1);
                                        activity.startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));

    }

    /**
     * Same flow as the upgrade result: it closes the tier sheet and picks a singular or plural
     * unit the same way. The wording and highlight colour differ, and the button is tv_go_it.
     */
    public void showSubChapterSuccessDialog(FragmentActivity activity, GooglePaySucBean bean) {
        if (dialogVipChapter != null) {
            dialogVipChapter.dismissAllowingStateLoss();
            dialogVipChapter = null;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_sub_chapter_success)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        //参数1表示unit单数复数判断标识
                        String unit = "chapters";
                        try {
                            int parseInt = Integer.parseInt(bean.getData().getFirstLookChapters());
                            if (parseInt <= 1) {
                                unit = "chapter";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String tvContent = "You have got the privilege to unlock "
                                + bean.getData().getFirstLookChapters() + " " + unit + " in advance.";
                        // Highlights the count and unit, for example "3 chapters", located by
                        // indexOf in the message.
                        String showContent = bean.getData().getFirstLookChapters() + " " + unit;
                        Spannable spannable = new SpannableString(tvContent);
                        int start = tvContent.indexOf(showContent);
                        int end = tvContent.indexOf(showContent) + showContent.length();
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#2A1853")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ((TextView) holder.getView(R.id.tv_des)).setText(spannable);
                        // Closes the dialog, then opens book details only from an FgtActivity with
                        // id 52 or 84, exactly as the upgrade result does.
                        holder.setOnClickListener(R.id.tv_go_it, view -> {
                            dialog.dismissAllowingStateLoss();
                            FragmentActivity activity1 = AppManager.getAppManager().currentActivity();
                            if (activity1 instanceof FgtActivity) {
                                FgtActivity fgtActivity = (FgtActivity) activity1;
                                if (fgtActivity.getId() == 52 || fgtActivity.getId() == 84) {
                                    BookItemBean bookItemBean = new BookItemBean();
                                    bookItemBean.setId(bean.getData().getNovelId());
                                    ArrayList<BookItemBean> books = new ArrayList<>();
                                    books.add(bookItemBean);
                                    Intent intent = new Intent(activity, NewBookDetailsActivity.class);
                                    intent.putExtra("books", books); //传进去图书的id
                                    intent.putExtra("link", 1);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));

    }

    /**
     * Goods name and type stored by isGoods. showSubUpgradeVipSuccessDialog reads them, so isGoods
     * must be called before it.
     */
    private String name;
    private int goodType;

    /**
     * Only stores the two values. It shows nothing and checks nothing.
     */
    public void isGoods(String goodsName, int goodType) {
        this.name = goodsName;
        this.goodType = goodType;
    }

    /**
     * Upgrade result that names the stored goods. Type 3 adds "Plus". For example, name "Gold"
     * with type 3 gives "...upgraded to Gold VIP Plus." with "Gold VIP Plus." in bold. Any other
     * type gives "Gold VIP.".
     */
    public void showSubUpgradeVipSuccessDialog(FragmentActivity activity) {

        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_sub_upgrade_vip_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        String tvContent = "You’ve successfully\nupgraded to " + name + " VIP.";
                        String showContent = name + " VIP.";
                        if (goodType == 3){
                            tvContent = "You’ve successfully\nupgraded to " + name + " VIP Plus.";
                            showContent = name + " VIP Plus.";
                        }
                        Spannable spannable = new SpannableString(tvContent);
                        // Highlights the first occurrence of the name-and-suffix phrase, which is
                        // the end of the message.
                        int start = tvContent.indexOf(showContent);
                        int end = tvContent.indexOf(showContent) + showContent.length();
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ((TextView) holder.getView(R.id.tv_des)).setText(spannable);

                        // Posting UpgradeRx before dismissing makes the tier sheet's subscription
                        // close that sheet too, so both dialogs are gone after one tap.
                        holder.setOnClickListener(R.id.tv_enjoy_now, view -> {
                            RxBusTransport.getInstance().post(new UpgradeRx());
                            dialog.dismiss();
                        });

                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));

    }
}
