/*
 * Shows a bottom dialog that offers the signed-in user a higher VIP subscription than the one they
 * hold. showUpgradeVip opens a progress dialog and fetches the product catalogue and the user
 * record together. On success it passes both to show, which sorts the goods into a regular list
 * and a plus list, sets each item's selection state and binds the two lists to horizontal
 * RecyclerViews. Selection state lives on the goods beans themselves: 1 means selected, and 2
 * means locked, so clicks ignore the item and resets never clear it. The upgrade button's tag (1
 * active, 0 inert) decides whether a tap hands the selected goods id and the stored purchase token
 * to the caller.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.ui.DialogMaker;
import com.selvenor.widget.LinearItemDecoration;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.Client;
import com.welsafen.android.flying_lines.bean.SubProductBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.bean.rxbus.UpgradeRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.adapter.VipSubAdapter;
import com.welsafen.android.flying_lines.view.adapter.VipSubPlusAdapter;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own apart from the shared instance, so every call works only on its
 * arguments and the fetched data.
 */
public class UpgradeVipUtil {

    private static UpgradeVipUtil ourInstance;

    private UpgradeVipUtil() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static UpgradeVipUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new UpgradeVipUtil();
        }
        return ourInstance;
    }


    /**
     * Implemented by the caller, which performs the actual purchase or upgrade once the user
     * confirms a higher tier in the dialog.
     */
    public interface UpgradeVipCallBack {
        /**
         * goodsId is the id of the goods marked selected when the button is tapped, and
         * purchaseToken is the userGooglePurchaseToken from the product response.
         */
        void toUpgrade(int goodsId, String purchaseToken);
    }

    /**
     * Starts the whole flow. Nothing is shown unless both requests succeed and the zipped result
     * is non-null.
     */
    public void showUpgradeVip(FragmentActivity activity, UpgradeVipCallBack callBack) {
        // Blocks the screen with a progress dialog while the requests run, and onFinish closes it.
        DialogMaker.getInstance()
                .setCanCancelable(false)
                .showProgressDialog(activity);
        // Requests the VIP product list with argument 1. This response supplies both the goods on
        // offer and the user's current subscription (userGoods).
        Observable<SubProductBean> vipProduct = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getVipProduct(1);
        // The user request is authenticated with the token cached under "cache:token" in the
        // "login_info" preferences.
        Observable<UserInfoBean> user =
                ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getUser(SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token"));
        // zip emits only after both requests have emitted, and it puts the product at index 0 and
        // the user at index 1. show depends on that order, and an error from either request fails
        // the pair.
        Observable
                .zip(vipProduct, user, (baseResult, baseResult2) -> new Object[]{baseResult, baseResult2})
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The zipped value is always the two-element array built in the zip
                        // function, so this cast matches it.
                        Object[] objects = (Object[]) o;
                        showUpgradeDialog(objects);
                    }

                    protected void showUpgradeDialog(Object[] o) {
                        if (o != null) {
                            show(activity, o, callBack);
                        }
                    }

                    @Override
                    protected void onFailure(String msgCode, int code) {
                        // Shows the failure message from the callback to the user as a toast.
                        ToastUtil.show(MyApplication.getContext(), msgCode);
                    }

                    @Override
                    protected void onFinish() {
                        // Closes the progress dialog opened at the start, and only if it is still
                        // showing.
                        if (DialogMaker.isShowing()) {
                            DialogMaker.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }
                });
    }

    /**
     * Builds and shows the dialog from the zipped pair. The user record is only checked for null,
     * and all pricing comes from the product response.
     */
    private void show(FragmentActivity activity, Object[] o, UpgradeVipCallBack callBack) {
        SubProductBean o1 = (SubProductBean) o[0];
        UserInfoBean o2 = (UserInfoBean) o[1];
        // If either response is null, no dialog appears.
        if (null == o1 || null == o2) {
            return;
        }
        // The dialog spans the full screen width, is 587dp tall and sits at the bottom, with a 0.5
        // dim behind it. A tap outside closes it.
        BaseNiceDialog dialog = NiceDialog.
                init().
                setLayoutId(R.layout.inflate_dialog_upgrade_vip).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // The button's tag acts as its state: 1 means a tap starts an upgrade, and
                        // 0 means a tap does nothing.
                        TextView button = holder.getView(R.id.btn_upgrade_vip_too);
                        RecyclerView view = holder.getView(R.id.tv_member_ship);
                        RecyclerView vipPlus = holder.getView(R.id.tv_member_ship_plus);
                        // The button starts active. Only an iOS client or a click on an
                        // equal-priced item turns it off.
                        button.setTag(1);
                        List<SubProductBean.DataDTO.GoodsListDTO> list = new ArrayList<>();
                        List<SubProductBean.DataDTO.GoodsListDTO> listPlus = new ArrayList<>();
                        // When the user's goods have showStatus 0 and a non-empty desPlus, they
                        // are treated as type 3. The default-selection step below then searches
                        // the plus list first.
                        if (o1.getData().getUserGoods().getShowStatus() == 0
                                && !TextUtils.isEmpty(o1.getData().getUserGoods().getDesPlus())) {
                            o1.getData().getUserGoods().setGoodsType(3);
                        }
                        if (null != o1.getData()) {
                            List<SubProductBean.DataDTO.GoodsListDTO> goodsList = o1.getData().getGoodsList();
                            // Resets the first item's flag before the loop, and the loop may lock
                            // it again.
                            o1.getData().getGoodsList().get(0).setDefaultSelection(0);
                            if (null != goodsList && goodsList.size() > 0) {
                                for (int i = 0; i < o1.getData().getGoodsList().size(); i++) {
                                    SubProductBean.DataDTO.GoodsListDTO goodsListDTO = o1.getData().getGoodsList().get(i);
                                    // Locks tiers that would not be an upgrade. With current price
                                    // 10 and productId "a", items priced 8, or priced 10 with a
                                    // different productId, get 2. An item priced 10 with productId
                                    // "a", or priced 12, keeps its flag.
                                    if (goodsListDTO.getPrice() < o1.getData().getUserGoods().getPrice()) {
                                        goodsListDTO.setDefaultSelection(2);
                                    } else if (goodsListDTO.getPrice() == o1.getData().getUserGoods().getPrice()
                                            && !goodsListDTO.getProductId().equals(o1.getData().getUserGoods().getProductId())) {
                                        goodsListDTO.setDefaultSelection(2);
                                    }

                                    // Type 1 items go to the plus list when they have desPlus text
                                    // and to the regular list otherwise. Type 3 items always go to
                                    // the plus list, and any other type is dropped.
                                    if (goodsListDTO.getGoodsType() == 1) {
                                        if (!TextUtils.isEmpty(goodsListDTO.getDesPlus())) {
                                            listPlus.add(goodsListDTO);
                                        } else {
                                            list.add(goodsListDTO);
                                        }
                                    } else if (goodsListDTO.getGoodsType() == 3) {
                                        listPlus.add(goodsListDTO);
                                    }
                                }
                                // 只能升级 不能降级
                                if (o1.getData().getUserGoods().getGoodsType() == 3) {
                                    //订阅的plus
                                    // plus 中的第一个价格大于订阅的才可以选中
                                    int indexPlus = -1;
                                    // Preselects the first plus item, in list order, priced above
                                    // the current subscription. With plus prices [10, 15, 20] and
                                    // current price 10, the 15 item gets 1.
                                    for (int i = 0; i < listPlus.size(); i++) {
                                        if (listPlus.get(i).getPrice() > o1.getData().getUserGoods().getPrice()) {
                                            indexPlus = i;
                                            listPlus.get(i).setDefaultSelection(1);
                                            break;
                                        }
                                    }
                                    // 如果没可选中的 那就是 普通厅的选
                                    if (indexPlus == -1) {
                                        // Falls back to the first regular item priced above the
                                        // current one. If none exists, nothing is preselected.
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getPrice() > o1.getData().getUserGoods().getPrice()) {
                                                list.get(i).setDefaultSelection(1);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // 订阅的普通厅
                                    // 先从普通厅 在从plus 厅选
                                    int index = -1;
                                    // For a regular subscriber the search order is reversed: the
                                    // regular list first, then the plus list.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getPrice() > o1.getData().getUserGoods().getPrice()) {
                                            index = i;
                                            list.get(i).setDefaultSelection(1);
                                            break;
                                        }
                                    }
                                    if (index == -1) {
                                        for (int i = 0; i < listPlus.size(); i++) {
                                            if (listPlus.get(i).getPrice() > o1.getData().getUserGoods().getPrice()) {
                                                listPlus.get(i).setDefaultSelection(1);
                                                break;
                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // Both lists scroll horizontally with 8dp spacing between items.
                        view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        view.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(activity, 8F), 0));
                        VipSubAdapter vipSubAdapter = new VipSubAdapter(list);
                        view.setAdapter(vipSubAdapter);
                        //plus dialog xin adapter
                        vipPlus.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        vipPlus.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(activity, 8F), 0));
                        // The plus adapter and the regular adapter wrap the lists built above, so
                        // the flags set on those beans are what each adapter renders.
                        VipSubPlusAdapter vipSubPlusAdapter = new VipSubPlusAdapter(listPlus);
                        vipPlus.setAdapter(vipSubPlusAdapter);

                        // 客户端
                        Client client = Client.getInstance(o1.getData().getUserGoods().getClient());


                        // For a subscription made on iOS the button only tells the user to upgrade
                        // on their Apple device. Its tag is 0, so a tap does nothing.
                        if (Client.IOS.equals(client)) {
                            button.setText("Upgrade in your Apple device");
                            button.setTag(0);
                        }

                        // Handles a tap on a regular-tier item. Locked items are ignored, and the
                        // button text and tag are updated before the selection moves to the tapped
                        // item.
                        vipSubAdapter.setOnItemClickListener((adapter1, view1, position) -> {
                            SubProductBean.DataDTO.GoodsListDTO item = vipSubAdapter.getItem(position);
                            if (null == item) {
                                return;
                            }
                            //解决 不允许降级
                            if (item.getDefaultSelection() == 2) {
                                return;
                            }

                            // Picking the tier already held switches the button off. On Android it
                            // also names the current subscription.
                            if (item.getPrice() == o1.getData().getUserGoods().getPrice()) {
                                if (Client.ANDROID.equals(client)) {
                                    button.setText("You’ve subscribed the " + o1.getData().getUserGoods().getName() + " VIP");
                                    button.setTag(0);
                                } else if (Client.IOS.equals(client)) {
                                    button.setText("Upgrade in your Apple device");
                                    button.setTag(0);
                                }
                            } else if (item.getPrice() > o1.getData().getUserGoods().getPrice()) {
                                if (Client.ANDROID.equals(client)) {
                                    button.setText("Upgrade VIP Now");
                                    button.setTag(1);
                                } else if (Client.IOS.equals(client)) {
                                    button.setText("Upgrade in your Apple device");
                                    button.setTag(0);
                                }
                            } else {
                                // An item priced below the current one changes neither the button
                                // nor the selection.
                                return;
                            }

                            // Clears every unlocked plus item so that the selection moves across
                            // the two lists. Locked items keep their 2.
                            for (SubProductBean.DataDTO.GoodsListDTO datum : vipSubPlusAdapter.getData()) {
                                if (datum.getDefaultSelection() != 2) {
                                    datum.setDefaultSelection(0);
                                }
                            }

                            // Marks the tapped item by id and clears the other unlocked regular
                            // items.
                            for (SubProductBean.DataDTO.GoodsListDTO datum : vipSubAdapter.getData()) {
                                if (datum.getId() == item.getId()) {
                                    if (datum.getDefaultSelection() != 2) {
                                        datum.setDefaultSelection(1);
                                    }
                                } else {
                                    if (datum.getDefaultSelection() != 2) {
                                        datum.setDefaultSelection(0);
                                    }
                                }
                            }
                            // Refreshes both adapters, because flags in both lists may have
                            // changed.
                            vipSubAdapter.notifyDataSetChanged();
                            vipSubPlusAdapter.notifyDataSetChanged();
                        });


                        // Mirrors the regular-list handler for the plus list. The only difference
                        // is that its "already subscribed" text says VIP Plus.
                        vipSubPlusAdapter.setOnItemClickListener((adapter1, view12, position) -> {
                            SubProductBean.DataDTO.GoodsListDTO item = vipSubPlusAdapter.getItem(position);
                            if (null == item) {
                                return;
                            }
                            if (item.getDefaultSelection() == 2) {
                                return;
                            }
                            // Compares with the current subscription price using the same rules as
                            // the regular list: equal price turns the button off, a higher price
                            // turns it on, and a lower price is ignored.
                            if (item.getPrice() == o1.getData().getUserGoods().getPrice()) {
                                if (Client.ANDROID.equals(client)) {
                                    button.setText("You’ve subscribed the " + o1.getData().getUserGoods().getName() + " VIP Plus");
                                    button.setTag(0);
                                } else if (Client.IOS.equals(client)) {
                                    button.setText("Upgrade in your Apple device");
                                    button.setTag(0);
                                }
                            } else if (item.getPrice() > o1.getData().getUserGoods().getPrice()) {
                                if (Client.ANDROID.equals(client)) {
                                    button.setText("Upgrade VIP Now");
                                    button.setTag(1);
                                } else if (Client.IOS.equals(client)) {
                                    button.setText("Upgrade in your Apple device");
                                    button.setTag(0);
                                }
                            } else {
                                return;
                            }

                            // Clears the unlocked items in the regular list, then marks the tapped
                            // plus item by id.
                            for (SubProductBean.DataDTO.GoodsListDTO datum : vipSubAdapter.getData()) {
                                if (datum.getDefaultSelection() != 2) {
                                    datum.setDefaultSelection(0);
                                }
                            }
                            for (SubProductBean.DataDTO.GoodsListDTO datum : vipSubPlusAdapter.getData()) {
                                if (datum.getId() == item.getId()) {
                                    if (datum.getDefaultSelection() != 2) {
                                        datum.setDefaultSelection(1);
                                    }
                                } else {
                                    if (datum.getDefaultSelection() != 2) {
                                        datum.setDefaultSelection(0);
                                    }
                                }
                            }
                            // Refreshes both lists so the moved selection appears in each.
                            vipSubAdapter.notifyDataSetChanged();
                            vipSubPlusAdapter.notifyDataSetChanged();


                        });


                        // Closes this dialog when an UpgradeRx event is posted on the bus. Errors
                        // from that stream are ignored.
                        RxBusTransport.getInstance().subscribe(this, UpgradeRx.class, o -> {
                            if (null != dialog) {
                                dialog.dismiss();
                            }
                        }, o -> {

                        });
                        // Acts only while the tag is 1. With tag 0 (iOS client or current tier
                        // picked) the tap is ignored.
                        button.setOnClickListener(v -> {
                            if ((Integer) button.getTag() == 1) {
                                // Drops taps that ClickUtils treats as too fast, so repeated taps
                                // do not start the upgrade twice.
                                if (!ClickUtils.isNoFastClick()) {
                                    return;
                                }
                                // Scans the regular list first and then the plus list. For the
                                // first selected item in each, it records the item's name and type
                                // with SubDialogUtil, then passes its id and the purchase token to
                                // the caller.
                                for (SubProductBean.DataDTO.GoodsListDTO datum : vipSubAdapter.getData()) {
                                    if (datum.getDefaultSelection() == 1) {
                                        SubDialogUtil.getInstance().isGoods(datum.getName(), datum.getGoodsType());
                                        callBack.toUpgrade(datum.getId(),o1.getData().getUserGooglePurchaseToken());
                                        break;
                                    }
                                }
                                for (SubProductBean.DataDTO.GoodsListDTO datum : vipSubPlusAdapter.getData()) {
                                    if (datum.getDefaultSelection() == 1) {
                                        SubDialogUtil.getInstance().isGoods(datum.getName(), datum.getGoodsType());
                                        callBack.toUpgrade(datum.getId(),o1.getData().getUserGooglePurchaseToken());
                                        break;
                                    }
                                }
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setHeight(UIUtil.dp2px(MyApplication.getContext(), 587f))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .setOutCancel(true);
        // Shows the dialog through the fragment manager that AppManager provides for this
        // activity.
        dialog.show(AppManager.getAppManager().getDialogFragmentManager(activity));
    }
}
