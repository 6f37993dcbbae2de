/*
 * Shows the free VIP trial page: a horizontal row of privileges, a three-column grid of at most
 * six VIP books, a vertical list of early-access books, and a claim button whose text and state
 * come from the server. initData subscribes to payment results and then starts four presenter
 * requests, each filled in through its own view callback. getFreeMembership stores the claim
 * button's state as an int tag, and onCLick reads it to start payment preparation. The prepared
 * order goes out on RxBusTransport as ToPayRx, and a later PaySuccessRx with order type 2 reloads
 * everything.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.UIUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.FreeMembershipBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.bean.OriginalType;
import com.welsafen.android.flying_lines.bean.PayPrepareBean;
import com.welsafen.android.flying_lines.bean.PrivilegeBean;
import com.welsafen.android.flying_lines.bean.rxbus.PaySuccessRx;
import com.welsafen.android.flying_lines.bean.rxbus.ReceiveRx;
import com.welsafen.android.flying_lines.bean.rxbus.ToPayRx;
import com.welsafen.android.flying_lines.presenter.FreeMembershipPresenter;
import com.welsafen.android.flying_lines.reader.utils.ToastUtils;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.PrivilegeAdapter;
import com.welsafen.android.flying_lines.view.adapter.VipAdvanceBookAdapter;
import com.welsafen.android.flying_lines.view.iview.IFreeMembershipView;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FreeMembershipFragment extends MySupportFragment<IFreeMembershipView, FreeMembershipPresenter> implements IFreeMembershipView {


    @BindView(R.id.rv_privilege)
    RecyclerView rv_privilege;
    @BindView(R.id.rv_vip_free)
    RecyclerView rv_vip_free;
    @BindView(R.id.rv_read_advance)
    RecyclerView rvReadAdvance;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Inner adapter whose item count is capped at 6 loaded items.
     */
    private VipBookAdapter vipBookAdapter;
    private VipAdvanceBookAdapter mVipAdvanceBookAdapter;
    private PrivilegeAdapter privilegeAdapter;
    /**
     * Goods from the latest response that carried any; kept when a later response has none, and
     * needed before a claim can start payment.
     */
    private FreeMembershipBean.DataDTO.VipMembershipGoodsDTO freemembership;

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_free_vip;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createFreeMembershipPresenter();
    }

    @Override
    protected void initView(View view) {
        new TitleBuilder(view).setTitleText("Free VIP Trial").setLeftImage(R.mipmap.ic_back_black).build();
        // Adapters start with no data and are filled later by the presenter callbacks.
        vipBookAdapter = new VipBookAdapter(null);
        rv_vip_free.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing of 10 dp, converted to pixels for the current screen density.
        rv_vip_free.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(), 10), true));
        rv_vip_free.setAdapter(vipBookAdapter);
        vipBookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            BookItemBean bookData = vipBookAdapter.getItem(position);
            if (bookData == null) return;
            ArrayList<BookItemBean> allList = new ArrayList<>();
            // Copies up to 6 items, matching VipBookAdapter's capped count.
            for (int i = 0; i < Math.min(6, vipBookAdapter.getData().size()); i++) {
                allList.add(vipBookAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            // The extra named bookId holds the tapped position, which indexes into the books list
            // sent with it. The grid shows at most six rows and the copy holds up to six items, so
            // the position always falls inside the copied list.
            intent.putExtra("bookId", position);
            intent.putExtra("books", allList);
            startActivity(intent);
        });


        mVipAdvanceBookAdapter = new VipAdvanceBookAdapter(null);

        rvReadAdvance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvReadAdvance.addItemDecoration(new LinearItemDecoration(0, UIUtil.dp2px(getContext(), 10)));
        rvReadAdvance.setAdapter(mVipAdvanceBookAdapter);
        mVipAdvanceBookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            BookItemBean bookData = mVipAdvanceBookAdapter.getItem(position);
            if (bookData == null) return;
            ArrayList<BookItemBean> allList = new ArrayList<>();
            // Unlike the grid, the whole loaded list is copied, so any tapped position maps
            // straight into it.
            for (int i = 0; i < mVipAdvanceBookAdapter.getData().size(); i++) {
                allList.add(mVipAdvanceBookAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", allList);
            startActivity(intent);
        });
        privilegeAdapter = new PrivilegeAdapter(R.layout.item_privilege, null);
        rv_privilege.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_privilege.setAdapter(privilegeAdapter);
        rv_privilege.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 5 dp on each side gives 10 dp between neighbouring privilege cards.
                outRect.right = UIUtil.dp2px(getActivity(), 5);
                outRect.left = UIUtil.dp2px(getActivity(), 5);

            }
        });
        privilegeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            // The opened page gets the whole privilege list under the key privilege and the tapped
            // index under the key click.
            bundle.putSerializable("privilege", (Serializable) privilegeAdapter.getData());
            bundle.putInt("click", position);
            FgtActivity.startActivity(getActivity(), 100, bundle);
        });

    }

    @Override
    protected void initData() {
        // Reloads only for payments whose order type is 2; other order types and errors are
        // ignored.
        RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, paySuccessRx -> {
            if (paySuccessRx != null) {
                if (paySuccessRx.getOrderType() == 2) {
                    loadData();
                }

            }
        }, throwable -> {

        });

        // Initial load, done after the subscription so that a later payment result triggers a
        // reload.
        loadData();
    }

    /**
     * Each request's result goes to its own callback, which changes only its own adapter or header
     * views, so the four calls do not depend on one another.
     */
    private void loadData() {

        ((FreeMembershipPresenter) mPresenter).getNovelVipMembershipFreeList();
        ((FreeMembershipPresenter) mPresenter).getNovelFirstLookList();
        ((FreeMembershipPresenter) mPresenter).getPrivilege();
        ((FreeMembershipPresenter) mPresenter).getFreeMembership();

    }

    @OnClick({R.id.tv_vip_more, R.id.tv_read_advance_more, R.id.tv_receive})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_more:
                FgtActivity.startActivity(getContext(), 73);
                break;
            case R.id.tv_read_advance_more:
                FgtActivity.startActivity(getContext(), 84);
                break;
            case R.id.tv_receive:
                int status = 0;
                // A null tag means getFreeMembership has not stored a state yet, so it counts as
                // status 0, which does nothing.
                if (tv_receive.getTag()==null){
                    status= 0;
                }else {
                    status = (int) tv_receive.getTag();
                }
                if (status == 1) {
                    // Payment preparation needs goods to be loaded. It passes the goods id, the
                    // cached login token and an empty third argument, and ClickUtils blocks
                    // repeated fast taps.
                    if (freemembership != null && ClickUtils.isNoFastClick()) {
                        ((FreeMembershipPresenter) mPresenter).payPrepare(freemembership.getId(), SPUtils.getInstance(getContext(), "login_info").getString("cache:token"), "");
                    }
                }
                break;
        }
    }

    protected FreeMembershipPresenter createFreeMembershipPresenter() {
        return new FreeMembershipPresenter();
    }

    @Override
    public void getPrivilege(PrivilegeBean privilegeBean) {
        // A missing or empty list leaves the privileges already shown in place.
        if (privilegeBean != null && privilegeBean.getData() != null && privilegeBean.getData().size() > 0) {
            privilegeAdapter.setNewData(privilegeBean.getData());
        }

    }

    @Override
    public void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean data) {
        if (data != null && data.getData() != null) {
            List<BookItemBean> list = data.getData().getNovels();
            // The adapter may hold more than six novels, but the grid shows only the first six.
            vipBookAdapter.setNewData(list);
        }
    }

    @Override
    public void showNovelFirstLookList(BookListPageBean bookListPageBean) {
        if (bookListPageBean != null && bookListPageBean.getData() != null) {
            List<BookItemBean> list = bookListPageBean.getData().getList();
            mVipAdvanceBookAdapter.setNewData(list);
        }
    }

    @Override
    public void getFreeMembership(FreeMembershipBean freeMembershipBean) {
        if (freeMembershipBean != null && freeMembershipBean.getData() != null) {
            FreeMembershipBean.DataDTO data = freeMembershipBean.getData();
            // Each text is replaced only when the server sends a non-empty value; otherwise the
            // layout default or earlier text stays.
            if (!TextUtils.isEmpty(data.getButtonText())) {
                tv_receive.setText(data.getButtonText());
            }
            if (!TextUtils.isEmpty(data.getDes())) {
                tv_des.setText(data.getDes());
            }
            if (!TextUtils.isEmpty(data.getTitle())) {
                tv_title.setText(data.getTitle());
            }
            if (data.getVipMembershipGoods() != null) {
                freemembership = data.getVipMembershipGoods();
            }
            // Only status 1 allows claiming; every other status stores tag 0.
            if (data.getStatus() == 1) {
                tv_receive.setTag(1);
            } else {
                tv_receive.setTag(0);
            }
            // Worked through: status 1 stores tag 1 and shows the description. Status 2 stores tag
            // 0, posts ReceiveRx and hides it. Statuses 0 and 3 hide it, and any other value shows
            // it.
            if (data.getStatus() == 2) {
                RxBusTransport.getInstance().post(new ReceiveRx());
                tv_des.setVisibility(View.GONE);
            } else if (data.getStatus() != 3 && data.getStatus() != 0) {
                tv_des.setVisibility(View.VISIBLE);
            } else {
                tv_des.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showPayPrepare(PayPrepareBean bean, int id) {
        if (bean != null && bean.getData() != null) {
            // Before the order is posted to the payment subscriber, it is marked as a subscription
            // and given the goods id passed back with it.
            bean.getData().setSkuType("subs");
            bean.getData().setGoodId(id);
            RxBusTransport.getInstance().post(new ToPayRx(bean));
        }
    }


    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }


    @Override
    public void getDataErr(String uri, Object object) {

    }


    /**
     * Non-static inner adapter for the VIP grid; each row shows a cover, the book name and a label
     * for its original type.
     */
    public class VipBookAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

        public VipBookAdapter(List<BookItemBean> data) {
            super(R.layout.item_vip_sub_book, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, BookItemBean bookItem) {
            bindBookItem(holder, bookItem);
        }

        @SuppressLint("CheckResult")
        protected void bindBookItem(final BaseViewHolder holder, BookItemBean bookItem) {
            NovelCoverView mToolItemIcon = (NovelCoverView) holder.getView(R.id.iv_book_img);
            mToolItemIcon.setNovelData(bookItem);
            holder.setText(R.id.tv_book_name, bookItem.getName());
            // OriginalType.create turns the book's isOriginal value into a type whose description
            // fills the label.
            holder.setText(R.id.tv_original, OriginalType.create(bookItem.getIsOriginal()).getDesc());

        }

        /**
         * Reports at most 6 rows, never more than the loaded items.
         */
        @Override
        public int getItemCount() {
            return Math.min(6, super.getItemCount());
        }
    }
}
