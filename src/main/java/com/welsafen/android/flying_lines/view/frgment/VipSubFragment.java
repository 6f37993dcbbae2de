/*
 * Shows the VIP membership screen: the user's subscription card, two horizontal lists of plans to
 * buy, a six-book preview of the free VIP library, an early-access book list and a strip of
 * privileges. initView sets up every RecyclerView and its click handling. initData then hides the
 * scroll root and calls loadData, and the presenter answers through the IVipSubView callbacks,
 * which fill the adapters and switch sections on or off. The selected plan is held in each goods
 * item's defaultSelection flag, shared across mAdapter and mAdapter_plus, and the pay button reads
 * that flag. Prepared payments are posted over RxBusTransport, and PaySuccessRx or UpgradeRx
 * events trigger a reload.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.bean.SubProductBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.VipSubDesBean;
import com.welsafen.android.flying_lines.bean.rxbus.PaySuccessRx;
import com.welsafen.android.flying_lines.bean.rxbus.ToPayRx;
import com.welsafen.android.flying_lines.bean.rxbus.ToPayRx2;
import com.welsafen.android.flying_lines.bean.rxbus.UpgradeRx;
import com.welsafen.android.flying_lines.presenter.VipSubPresenter;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.PrivilegeAdapter;
import com.welsafen.android.flying_lines.view.adapter.VipAdvanceBookAdapter;
import com.welsafen.android.flying_lines.view.adapter.VipSubAdapter;
import com.welsafen.android.flying_lines.view.adapter.VipSubDesAdapter;
import com.welsafen.android.flying_lines.view.adapter.VipSubPlusAdapter;
import com.welsafen.android.flying_lines.view.bisdialog.SubDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.UpgradeVipUtil;
import com.welsafen.android.flying_lines.view.iview.IVipSubView;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.dialog.SpSubAdvDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipSubFragment extends MySupportFragment<IVipSubView, VipSubPresenter> implements IVipSubView {
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.nsv_root)
    NestedScrollView nsv_root;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_sub_vip)
    TextView tv_sub_vip;
    @BindView(R.id.tv_upgrade_vip)
    TextView tv_upgrade_vip;
    @BindView(R.id.btn_upgrade_vip)
    TextView btn_upgrade_vip;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_vip_sub_content)
    LinearLayout ll_vip_sub_content;
    @BindView(R.id.iv_sub_logo)
    ImageView iv_sub_logo;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(R.id.rv_vip_sub_des)
    RecyclerView rv_vip_sub_des;
    @BindView(R.id.cv_vip_sub_card)
    CardView cv_vip_sub_card;
    @BindView(R.id.cl_vip_sub_des)
    ConstraintLayout cl_vip_sub_des;
    @BindView(R.id.cl_upgrade_vip)
    ConstraintLayout cl_upgrade_vip;
    @BindView(R.id.rv_vip_free)
    RecyclerView rv_vip_free;
    @BindView(R.id.rv_read_advance)
    RecyclerView rvReadAdvance;
    @BindView(R.id.tv_free_lib)
    TextView tv_free_lib;
    @BindView(R.id.tv_member_ship_plus)
    RecyclerView tv_member_ship_plus;
    /**
     * Free-library adapter; its getItemCount draws at most six rows even when more books are
     * loaded.
     */
    VipBookAdapter freeBookAdapter;
    VipAdvanceBookAdapter mVipAdvanceBookAdapter;
    @BindView(R.id.tv_vip_more)
    TextView tv_vip_more;
    @BindView(R.id.ll_vip_free)
    LinearLayout ll_vip_free;
    @BindView(R.id.tv_member_ship)
    RecyclerView tv_member_ship;
    @BindView(R.id.ll_read_advance)
    LinearLayout llReadAdvance;
    @BindView(R.id.tv_read_advance_more)
    TextView tvReadAdvanceMore;
    /**
     * Regular plans, which are goodsType 1 items without desPlus text, filled by
     * showVipProductList.
     */
    private VipSubAdapter mAdapter;
    /**
     * Plus plans: goodsType 1 items with desPlus text, plus every goodsType 3 item.
     */
    private VipSubPlusAdapter mAdapter_plus;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.ll_buy_sub)
    LinearLayout ll_buy_sub;
    @BindView(R.id.rv_privilege)
    RecyclerView rv_privilege;
    private PrivilegeAdapter privilegeAdapter;
    /**
     * Period label for a plan's durationType, indexed as durationType - 1, so type 1 reads
     * "Monthly" and type 3 reads "Yearly".
     */
    public String vipMonth[] ={"Monthly", "Quarterly","Yearly"};
    /**
     * The "login_info" preference store, assigned in initData; it supplies the token, avatar and
     * name, and showUserInfo writes the VIP status into it.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_membership;
    }

    @Override
    protected void initView(View view) {
        initSwipeRefreshLayout(swipe_refresh);
        // Starts with no spinner; it is also stopped when the plan list, the user card or an error
        // comes back.
        swipe_refresh.setRefreshing(false);
        // Both plan lists scroll sideways with 8dp between items.
        tv_member_ship.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tv_member_ship.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(getContext(), 8), 0));

        // Adapters start with null data and are filled later through setNewData.
        mAdapter = new VipSubAdapter(null);
        tv_member_ship.setAdapter(mAdapter);
        tv_member_ship_plus.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tv_member_ship_plus.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(getContext(), 8), 0));
        mAdapter_plus = new VipSubPlusAdapter(null);
        tv_member_ship_plus.setAdapter(mAdapter_plus);
        // Tapping a regular plan makes it the only selected plan across both lists: every plus
        // item is cleared, and in this list only items whose id equals the tapped id get 1.
        // Example: regular ids 5 and 6 with 6 selected, plus id 9 selected; tapping 5 leaves only
        // 5 at 1. Both adapters are redrawn because either may have changed.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {

            SubProductBean.DataDTO.GoodsListDTO item = mAdapter.getItem(position);
            if (item == null) return;
            for (SubProductBean.DataDTO.GoodsListDTO dataDTO : mAdapter_plus.getData()) {
                dataDTO.setDefaultSelection(0);
            }
            for (SubProductBean.DataDTO.GoodsListDTO dataDTO : mAdapter.getData()) {
                if (dataDTO.getId() == item.getId()) {
                    dataDTO.setDefaultSelection(1);
                } else {
                    dataDTO.setDefaultSelection(0);
                }
            }


            mAdapter.notifyDataSetChanged();
            mAdapter_plus.notifyDataSetChanged();
        });


        // Mirror of the handler above for the plus list: the regular list is cleared and only the
        // tapped plus id stays selected.
        mAdapter_plus.setOnItemClickListener((adapter, view1, position) -> {

            SubProductBean.DataDTO.GoodsListDTO item = mAdapter_plus.getItem(position);
            if (item == null) return;
            for (SubProductBean.DataDTO.GoodsListDTO dataDTO : mAdapter.getData()) {
                dataDTO.setDefaultSelection(0);
            }
            for (SubProductBean.DataDTO.GoodsListDTO dataDTO : mAdapter_plus.getData()) {
                if (dataDTO.getId() == item.getId()) {
                    dataDTO.setDefaultSelection(1);
                } else {
                    dataDTO.setDefaultSelection(0);
                }
            }


            mAdapter.notifyDataSetChanged();
            mAdapter_plus.notifyDataSetChanged();
        });


        freeBookAdapter = new VipBookAdapter(null);



        // Three-column grid with 10dp spacing for the free library preview.
        rv_vip_free.setLayoutManager(new GridLayoutManager(getContext(), 3));



        rv_vip_free.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(), 10), true));
        rv_vip_free.setAdapter(freeBookAdapter);
        freeBookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            BookItemBean item = freeBookAdapter.getItem(position);
            if (item == null) return;


            ArrayList<BookItemBean> mBooks = new ArrayList<>();
            // The detail screen receives up to the first six free books, matching the preview slots
            // this adapter reports.
            for (int i = 0; i < Math.min(6, freeBookAdapter.getData().size()); i++) {
                mBooks.add(((BookItemBean) freeBookAdapter.getData().get(i)));
            }
            // The "bookId" extra carries the tapped adapter position. Because the grid shows only
            // the first six books, that position matches the book's index in "books"; position 4
            // is books.get(4).
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", mBooks);
            startActivity(intent);
        });

        mVipAdvanceBookAdapter = new VipAdvanceBookAdapter(null);



        // Vertical list with 10dp gaps for early-access books.
        rvReadAdvance.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));


        rvReadAdvance.addItemDecoration(new LinearItemDecoration( 0,UIUtil.dp2px(getContext(), 10)));
        rvReadAdvance.setAdapter(mVipAdvanceBookAdapter);

        mVipAdvanceBookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            BookItemBean item = mVipAdvanceBookAdapter.getItem(position);

            if (item == null) return;


            // Unlike the free preview, the whole loaded early-access list is passed on, so the
            // position sent under "bookId" indexes into it directly.
            ArrayList<BookItemBean> mBooks = new ArrayList<>();
            for (int i = 0; i < mVipAdvanceBookAdapter.getData().size(); i++) {
                mBooks.add(mVipAdvanceBookAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", mBooks);
            startActivity(intent);
        });
        // A tap on the iv_more_plan child asks for that book's advance price. The progress dialog
        // shown first is closed again in showAdvanceList or showToast.
        mVipAdvanceBookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookItemBean item = mVipAdvanceBookAdapter.getItem(position);
                if (view.getId() == R.id.iv_more_plan && item!=null){
                    DialogMaker.getInstance().showProgressDialog(getActivity());
                    ((VipSubPresenter) mPresenter).getAdvPrice(item.getId());

                }
            }
        });


        privilegeAdapter = new PrivilegeAdapter(R.layout.item_privilege, null);
        rv_privilege.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        rv_privilege.setAdapter(privilegeAdapter);
        // 5dp on each side of a privilege tile gives 10dp between neighbours and 5dp at both ends
        // of the strip.
        rv_privilege.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.right = UIUtil.dp2px(getActivity(), 5);
                outRect.left = UIUtil.dp2px(getActivity(), 5);

            }
        });
        // Opens FgtActivity with code 100, passing the whole privilege list as a Serializable
        // along with the tapped index.
        privilegeAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("privilege",(Serializable) privilegeAdapter.getData());
            bundle.putInt("click",position);
            FgtActivity.startActivity(getActivity(), 100,bundle);
        });
    }

    @Override
    protected void initData() {
        // The scroll content stays hidden until showVipProductList or getDataErr reveals it, so
        // empty sections are not shown before the first response.
        nsv_root.setVisibility(View.GONE);
        // Assigned before loadData so that showUserInfo, which runs on the plan-list response, and
        // the pay clicks can read it.
        spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");




        loadData();
        // Pull to refresh repeats all five requests.
        swipe_refresh.setOnRefreshListener(() -> {


            loadData();
        });
        // Only payments whose order type is 2 hide the purchase section and reload the page. Other
        // order types are ignored here, and errors go to an empty handler.
        RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, paySuccessRx -> {

            if (paySuccessRx != null && paySuccessRx.getOrderType() == 2) {
                ll_buy_sub.setVisibility(View.GONE);

                loadData();
            }

        }, throwable -> {

        });
        // Any UpgradeRx event reloads the whole page.
        RxBusTransport.getInstance().subscribe(this, UpgradeRx.class, upgradeRx -> loadData(), throwable -> {

        });
    }

    /**
     * Issues the five presenter requests that feed the page's sections. Used for the first load,
     * for pull to refresh and after payment or upgrade events.
     */
    private void loadData() {
        ((VipSubPresenter) mPresenter).getVipExpireTime();
        ((VipSubPresenter) mPresenter).getVipProductList();
        ((VipSubPresenter) mPresenter).getNovelVipMembershipFreeList();
        ((VipSubPresenter) mPresenter).getNovelFirstLookList();
        ((VipSubPresenter) mPresenter).getPrivilege();
    }

    @Override
    protected VipSubPresenter createPresenter() {
        return new VipSubPresenter();
    }


    @Override
    public void showToast(String msg) {


        // Closes a progress dialog left open by the advance-price request, so the message is not
        // left behind it.
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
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

    /**
     * On failure the page is still revealed and the spinner stopped; the sections keep whatever
     * data they already held.
     */
    @Override
    public void getDataErr(String msg, Object data) {

        nsv_root.setVisibility(View.VISIBLE);
        swipe_refresh.setRefreshing(false);
    }

    @OnClick({R.id.tv_to_pay, R.id.tv_vip_more,R.id.btn_upgrade_vip,R.id.tv_read_advance_more})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_upgrade_vip:
                // The upgrade dialog returns the chosen goods id and the SKU being replaced. Both
                // go to payPrepare2 with the cached token, and the answer arrives in
                // showPayPrepare2.
                UpgradeVipUtil.getInstance().showUpgradeVip(getActivity(), new UpgradeVipUtil.UpgradeVipCallBack() {
                    @Override
                    public void toUpgrade(int id,String oldSku) {
                        ((VipSubPresenter) mPresenter).payPrepare2(id, spUtils.getString("cache:token"), "",oldSku);

                    }
                });
                break;
            case R.id.tv_read_advance_more:
                // Opens FgtActivity with code 84 for the full early-access list.
                FgtActivity.startActivity(getContext(), 84);
                break;
            case R.id.tv_to_pay:

                // Payment starts only when ClickUtils.isNoFastClick allows it. Each list then
                // sends at most one payPrepare, for its first selected item, because of the break.
                if (ClickUtils.isNoFastClick()) {

                    // Pay for the selected plan in each of the two plan lists
                    for (SubProductBean.DataDTO.GoodsListDTO dataDTO : mAdapter.getData()) {
                        if (dataDTO.getDefaultSelection() == 1){
                            ((VipSubPresenter) mPresenter).payPrepare(dataDTO.getId(), spUtils.getString("cache:token"), "");
                            break;
                        }

                    }

                    for (SubProductBean.DataDTO.GoodsListDTO dataDTO : mAdapter_plus.getData()) {
                        if (dataDTO.getDefaultSelection() == 1){
                            ((VipSubPresenter) mPresenter).payPrepare(dataDTO.getId(), spUtils.getString("cache:token"), "");
                            break;
                        }

                    }

                }

                break;
            case R.id.tv_vip_more:
                // Opens FgtActivity with code 73 for the full free library.
                FgtActivity.startActivity(getContext(), 73);
                break;

        }
    }

    @Override
    public void showVipProductList(Object[] data) {
        // The page and buy section are revealed before the data is checked, so a null response
        // still leaves them visible.
        nsv_root.setVisibility(View.VISIBLE);
        ll_buy_sub.setVisibility(View.VISIBLE);
        swipe_refresh.setRefreshing(false);
        // Index 0 holds the plan response and index 1 the user info; if either is null, or the
        // plan data is missing, nothing more is drawn.
        if (data != null) {
            SubProductBean mDataBean = (SubProductBean) data[0];
            UserInfoBean userInfoBean = (UserInfoBean) data[1];
            if (mDataBean == null || userInfoBean == null || mDataBean.getData() == null) {
                return;
            }
            List<SubProductBean.DataDTO.GoodsListDTO> mGoodsList = mDataBean.getData().getGoodsList();

            if (mGoodsList != null && mGoodsList.size() > 0) {
                // If the server marked no item, the first goods item becomes the default. It lands
                // in whichever list its type maps to, or in neither if its type is dropped.
                boolean hasD = false;
                for (SubProductBean.DataDTO.GoodsListDTO dataDTO : mGoodsList) {
                    if (dataDTO.getDefaultSelection() == 1) {
                        hasD = true;
                        break;
                    }
                }
                if (!hasD) {
                    mGoodsList.get(0).setDefaultSelection(1);
                }
                List<SubProductBean.DataDTO.GoodsListDTO> mList = new ArrayList<>();
                List<SubProductBean.DataDTO.GoodsListDTO> mListPlus = new ArrayList<>();


                // Goods are split by type: goodsType 1 with desPlus text goes to the plus list,
                // goodsType 1 without it goes to the regular list, goodsType 3 goes to plus, and
                // any other type is dropped. Example: types [1 with desPlus, 1, 3, 2] give plus =
                // items 0 and 2, and regular = item 1.
                for (int i = 0; i < mDataBean.getData().getGoodsList().size(); i++) {
                    if (mDataBean.getData().getGoodsList().get(i).getGoodsType() == 1) {
                        if (!TextUtils.isEmpty(mDataBean.getData().getGoodsList().get(i).getDesPlus())) {
                            mListPlus.add(mDataBean.getData().getGoodsList().get(i));
                        } else {
                            mList.add(mDataBean.getData().getGoodsList().get(i));
                        }


                    } else if (mDataBean.getData().getGoodsList().get(i).getGoodsType() == 3) {
                        mListPlus.add(mDataBean.getData().getGoodsList().get(i));
                    }

                }
                // An empty group leaves that adapter's previous data in place instead of clearing
                // it.
                if (mList.size() > 0) {
                    mAdapter.setNewData(mList);
                }
                if (mListPlus.size() > 0) {
                    mAdapter_plus.setNewData(mListPlus);
                }


            }
            // Runs even when the goods list is empty or null, so the card still reflects the user.
            showUserInfo(mDataBean, userInfoBean);
        }

    }

    @Override
    public void showPayPrepare(PayPrepareBean payPrepareBean, int id) {

        // Marks the prepared order as a "subs" SKU for the given goods id and posts it as ToPayRx
        // for whatever listens for that event.
        if (payPrepareBean != null && payPrepareBean.getData() != null) {
            payPrepareBean.getData().setSkuType("subs");
            payPrepareBean.getData().setGoodId(id);
            RxBusTransport.getInstance().post(new ToPayRx(payPrepareBean));
        }

    }

    @Override
    public void showPayPrepare2(PayPrepareBean payPrepareBean, int id,String oldSku) {
        // Same as showPayPrepare, but for upgrades: the replaced SKU is attached only when it is
        // non-empty, and the event posted is ToPayRx2.
        if (payPrepareBean != null && payPrepareBean.getData() != null) {
            payPrepareBean.getData().setSkuType("subs");
            payPrepareBean.getData().setGoodId(id);
            if (!TextUtils.isEmpty(oldSku)){
                payPrepareBean.getData().setOldSku(oldSku);
            }
            RxBusTransport.getInstance().post(new ToPayRx2(payPrepareBean));
        }

    }

    @Override
    public void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean novelVipMembershipFreeBean) {
        if (novelVipMembershipFreeBean != null && novelVipMembershipFreeBean.getData() != null) {
            List<BookItemBean> mNovels = novelVipMembershipFreeBean.getData().getNovels();
            if (mNovels != null && mNovels.size() > 0) {

                ll_vip_free.setVisibility(View.VISIBLE);


                freeBookAdapter.setNewData(mNovels);
                // The "more" link appears only when the server total is above the six books the
                // preview can show. A totalNum of 14 shows it; 6 hides it.
                if(novelVipMembershipFreeBean.getData().getTotalNum()>6){
                    tv_vip_more.setVisibility(View.VISIBLE);
                }else{
                    tv_vip_more.setVisibility(View.GONE);
                }
            } else {
                ll_vip_free.setVisibility(View.GONE);
            }
            // The header count comes from totalNum, not from the number of books received. It is
            // updated even when the section is hidden, so 14 gives "Free VIP Library (14)".
            tv_free_lib.setText("Free VIP Library" + " (" + novelVipMembershipFreeBean.getData().getTotalNum() + ")");

        }
    }

    @Override
    public void showNovelFirstLookList(BookListPageBean bookListPageBean) {
        if (bookListPageBean != null && bookListPageBean.getData() != null) {
            List<BookItemBean> list = bookListPageBean.getData().getList();
            if (list != null && list.size() > 0) {

                llReadAdvance.setVisibility(View.VISIBLE);


                mVipAdvanceBookAdapter.setNewData(list);
                // Same rule as the free library: the "more" link needs a total above 6. This list,
                // however, draws every row it receives.
                if(bookListPageBean.getData().getTotal()>6){
                    tvReadAdvanceMore.setVisibility(View.VISIBLE);
                }else{
                    tvReadAdvanceMore.setVisibility(View.GONE);
                }
            } else {
                llReadAdvance.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void getVipExpireTime(FreeVipInfoBean mDataBean) {

        // With a paid record, the expiry is shown and tv_time is raised above the content block
        // (50 against 10); otherwise the block is raised to 60. showUserInfo also sets this
        // block's elevation, so whichever callback runs later decides the value.
        if (mDataBean.getData() != null && mDataBean.getData().getPay() != null) {
            String timeStr = TimeUtils.millis2String(mDataBean.getData().getPay().getVipMembershipExpiryTimeMillis());

            tv_time.setText("EXPIRE ON " + timeStr);
            ll_vip_sub_content.setElevation(10f);

            tv_time.setElevation(50f);
        } else {
            ll_vip_sub_content.setElevation(60f);
        }

    }

    @Override
    public void getPrivilege(PrivilegeBean privilegeBean) {
        // A null or empty privilege list keeps the current tiles.
        if (privilegeBean!=null){
            if (privilegeBean.getData()!=null&&privilegeBean.getData().size()>0){

                privilegeAdapter.setNewData(privilegeBean.getData());
            }
        }
    }

    /**
     * Caches the VIP fields from the user info into preferences and draws the top card. It is
     * reached from showVipProductList, which has already checked that mDataBean.getData() is
     * non-null.
     */
    public void showUserInfo(SubProductBean mDataBean, UserInfoBean userInfoBean) {
        if (userInfoBean == null || userInfoBean.getData() == null) {
            return;
        }


        spUtils.put("cache:userIsVip", userInfoBean.getData().getVipMembership());
        spUtils.put("cache:userVipDayScore", userInfoBean.getData().getVipMembershipDayScore());
        spUtils.put("cache:userVipExpiryTime", userInfoBean.getData().getVipMembershipExpiryTimeMillis());
        spUtils.put("cache:userVipGoodsId", userInfoBean.getData().getVipGoodsId());

        ImageLoadHelper.loadImage(spUtils.getString("cache:user_avatar"), iv_avatar, R.mipmap.default_profile_avatar);
        tv_user_name.setText(spUtils.getString("cache:user_name"));

        // A non-null userGoods means the user holds a plan. The buy section is hidden and the
        // subscribed logo and plan description are shown; the upgrade block appears only if the
        // remark carries button text.
        if (mDataBean.getData().getUserGoods() != null) {

            nsv_root.setVisibility(View.VISIBLE);
            ll_buy_sub.setVisibility(View.GONE);
            swipe_refresh.setRefreshing(false);
            cv_vip_sub_card.bringToFront();

            iv_sub_logo.setImageResource(R.mipmap.ic_vip_sub_logo);
            cl_vip_sub_des.setVisibility(View.VISIBLE);


            if (mDataBean.getData().getUserGoods().getRemarkJSONObject() == null) {
                cl_upgrade_vip.setVisibility(View.GONE);
                cl_upgrade_vip.setElevation(0f);
            } else {
                String tagText = mDataBean.getData().getUserGoods().getRemarkJSONObject().getUpgradeButtonTagText();
                String upgradeButtonText = mDataBean.getData().getUserGoods().getRemarkJSONObject().getUpgradeButtonText();
                // Without button text, the whole upgrade block is hidden and flattened. The tag
                // above the button is optional and hidden when its text is empty.
                if (TextUtils.isEmpty(upgradeButtonText)){
                    cl_upgrade_vip.setVisibility(View.GONE);
                    cl_upgrade_vip.setElevation(0f);
                }else{
                    if (TextUtils.isEmpty(tagText)) {
                        tv_upgrade_vip.setText(tagText);
                        tv_upgrade_vip.setVisibility(View.GONE);
                    } else {
                        tv_upgrade_vip.setText(tagText);
                        tv_upgrade_vip.setVisibility(View.VISIBLE);

                    }


                    cl_upgrade_vip.setVisibility(View.VISIBLE);
                    // Elevation 80 keeps the upgrade block above the card content, which is set to
                    // 0 just after.
                    cl_upgrade_vip.setElevation(80f);

                    btn_upgrade_vip.setText(upgradeButtonText);
                }


            }


            ll_vip_sub_content.setElevation(0f);

            // Builds the price line as "$" + price + "/" + period, so price 4.99 with durationType
            // 3 gives "$4.99/Yearly"; durationType must be 1 to 3 to index vipMonth.
            tv_vip_price.setText("$" + mDataBean.getData().getUserGoods().getPrice() + "/" + vipMonth[mDataBean.getData().getUserGoods().getDurationType()-1]);
            if (!TextUtils.isEmpty(mDataBean.getData().getUserGoods().getDes())) {


                List<VipSubDesBean> vipSubDesBeans = new ArrayList<>();
                // Each string from StringUtils.strToList becomes one description row, flagged as
                // selected and not a product.
                for (String s : StringUtils.strToList(mDataBean.getData().getUserGoods().getDes())) {
                    VipSubDesBean vipSubDesBean = new VipSubDesBean();
                    vipSubDesBean.setDes(s);
                    vipSubDesBean.setProduct(false);
                    vipSubDesBean.setSelect(true);
                    vipSubDesBeans.add(vipSubDesBean);
                }


                // Fixed size and no nested scrolling, so the list scrolls with nsv_root rather
                // than on its own.
                rv_vip_sub_des.setHasFixedSize(true);
                rv_vip_sub_des.setNestedScrollingEnabled(false);
                rv_vip_sub_des.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_vip_sub_des.setAdapter(new VipSubDesAdapter(vipSubDesBeans));


            }

        } else {
            // No current plan: promotional text, the unsubscribed logo and an 8dp elevation
            // converted to pixels; the description and upgrade blocks are hidden.
            tv_vip_price.setText("Save more, Read more");
            iv_sub_logo.setImageResource(R.mipmap.ic_vip_un_sub_logo);
            ll_vip_sub_content.setElevation(UIUtil.dp2px(getContext(), 8));
            cl_vip_sub_des.setVisibility(View.GONE);
            cl_upgrade_vip.setVisibility(View.GONE);
            cl_upgrade_vip.setElevation(0f);
        }

    }

    @Override
    public void showAdvanceList(VipChapterProductBean mDataBean, int id) {

        // Closes the progress dialog opened by the iv_more_plan tap before choosing which purchase
        // dialog to show.
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        if (mDataBean == null) {
            return;
        }

        // When isScordBuyFirstlookUser is true, the returned product data goes to SpSubAdvDialog;
        // otherwise only the book id is passed to SubDialogUtil.
        if (mDataBean.getData().isScordBuyFirstlookUser()) {
            SpSubAdvDialog.showDialog(getChildFragmentManager(), mDataBean, 0);
        } else {
            SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), id);
        }


    }

    @Override
    public void onDestroy() {
        // Dismisses any progress dialog still showing so that it does not outlive the fragment.
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        super.onDestroy();
    }

    /**
     * Inner adapter for the free-library grid, using item_vip_sub_book rows.
     */
    public class VipBookAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {


        public VipBookAdapter( List<BookItemBean> mList) {

            super(R.layout.item_vip_sub_book, mList);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper, BookItemBean item) {
            bindBook(helper, item);
        }



        @SuppressLint("CheckResult")
        protected void bindBook(BaseViewHolder helper, BookItemBean item) {

            // The cover view receives the whole item; the hot count is shown formatted by
            // StringUtils.formatNum.
            NovelCoverView mNovelCoverView = helper.getView(R.id.iv_book_img);
            mNovelCoverView.setNovelData(item);
            helper.setText(R.id.tv_book_name, item.getName());
            helper.setText(R.id.tv_original, StringUtils.formatNum(item.getHot()));

        }

        // The free library preview shows at most six books
        @Override
        public int getItemCount() {
            return Math.min(6, super.getItemCount());
        }
    }


}
