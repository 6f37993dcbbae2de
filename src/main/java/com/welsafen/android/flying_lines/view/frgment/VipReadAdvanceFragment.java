/*
 * Lists books whose chapters VIP members can read in advance, with pull-to-refresh, paging, an
 * empty state, a tap that opens book details and a per-row "more plan" button that offers a
 * purchase. initView builds the title bar and the refresh layout. initData creates the adapter and
 * its listeners, then hands the same baseListRe, refresh layout, adapter and list to the base
 * class's initListView. Pages return through getListDataSc. A "more plan" tap opens a progress
 * dialog and asks the presenter for the book's price. The reply reaches showAdvanceList, which
 * closes that dialog and picks one of two purchase dialogs; showToast also closes the dialog if it
 * is still open.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.ui.DialogMaker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.presenter.VipAdvanceBookPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.VipAdvanceBookAdapter;
import com.welsafen.android.flying_lines.view.bisdialog.SubDialogUtil;
import com.welsafen.android.flying_lines.view.iview.IVipAdvanceBookView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.dialog.SpSubAdvDialog;

import java.util.ArrayList;

/**
 * 会员提前看书籍列表
 */
public class VipReadAdvanceFragment extends MySupportFragment<IVipAdvanceBookView, VipAdvanceBookPresenter> implements IVipAdvanceBookView {
    @BindView(R.id.rv_vip_book)
    RecyclerView rv_vip_book;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * The same instance goes to initListView and getListDataSC, carrying the paging state between
     * them.
     */
    private BaseListRe baseListRe = new BaseListRe();
    /**
     * Null until initData runs. getListDataSc and the click handlers rely on it being set.
     */
    private VipAdvanceBookAdapter mAdapter;

    @Override
    protected MvpPresenter createPresenter() {
        return createVipAdvanceBookPresenter();
    }

    @Override
    protected void initView(View fragment_view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(fragment_view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Read in Advance")
                .setTitleLineVisible(true)
                .build();

        initSwipeRefreshLayout(swipe_refresh);
    }

    @Override
    protected void initData() {
        mAdapter = new VipAdvanceBookAdapter(null);
        rv_vip_book.setLayoutManager(new LinearLayoutManager(getContext()));

        //设置empty view
        View emptyView = new EmptyView(getActivity())
                .setEmptyImage(R.mipmap.no_vip_book)
                .setEmptyStringPrompt("Sorry, no VIP stories available for now.")
                .getView();
        mAdapter.setEmptyView(emptyView);
        rv_vip_book.setAdapter(mAdapter);
        // Sends every loaded item together with the tapped position, stored under "bookId", so the
        // details screen gets the whole loaded list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                bookItemBeans.add(mAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", bookItemBeans);
            startActivity(intent);
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position that holds no item, and the null check below
                // guards that case.
                BookItemBean bookWaterBean = (BookItemBean) mAdapter.getItem(position);
                if (view.getId() == R.id.iv_more_plan) {
                    if (bookWaterBean != null) {
                        // This dialog stays up until showAdvanceList or showToast dismisses it.
                        DialogMaker.getInstance().showProgressDialog(getActivity());
                        ((VipAdvanceBookPresenter) mPresenter).getAdvPrice(bookWaterBean.getId());
                    }
                }
            }
        });


        initListView(baseListRe, swipe_refresh, mAdapter, rv_vip_book);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_advance_book;
    }

    protected VipAdvanceBookPresenter createVipAdvanceBookPresenter() {
        return new VipAdvanceBookPresenter();
    }

    @Override
    public void showToast(String content) {
        // Closes any progress dialog left open by a price request before the message is shown.
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        ToastUtil.show(MyApplication.getContext(), content);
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
    public void getDataErr(String error, Object o) {
        // Stops the refresh indicator, so a failed load does not leave it spinning.
        swipe_refresh.setRefreshing(false);
    }

    /**
     * Ignores a null response or one without data. Otherwise it sets the adapter's total first,
     * then gives the page and the same total to getListDataSC.
     */
    public void getListDataSc(BookListPageBean t) {
        if (t != null && t.getData() != null) {
            mAdapter.setTotal(t.getData().getTotal());
            getListDataSC(baseListRe, swipe_refresh, mAdapter, t.getData().getList(), t.getData().getTotal());
        }
    }

    @Override
    public void getListDataErr(String error, int statusCode) {
        swipe_refresh.setRefreshing(false);
    }

    /**
     * Closes the progress dialog first, and stops there when the reply is null. When the reply's
     * data reports isScordBuyFirstlookUser, SpSubAdvDialog shows this reply through the child
     * fragment manager, with 0 as its last argument. Otherwise SubDialogUtil opens its chapter
     * product offer for bookId.
     */
    @Override
    public void showAdvanceList(VipChapterProductBean productPlanBeans, int bookId) {
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        if (productPlanBeans != null) {
            if (productPlanBeans.getData().isScordBuyFirstlookUser()) {
                SpSubAdvDialog.showDialog(getChildFragmentManager(), productPlanBeans, 0);
            } else {
                SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookId);
            }
        }
    }
}
