/*
 * Lists VIP books that members can read for free, with pull-to-refresh, paging and a tap that
 * opens the details screen. initView sets up the title bar and the refresh layout. initData builds
 * the adapter, its empty-state view and its click handling, then passes the same baseListRe,
 * refresh layout, adapter and list to the base class's initListView. Page results arrive in
 * getListDataSc, which hands them to the base class's getListDataSC together with that same
 * baseListRe, so baseListRe is the paging state shared between the two calls. Both error callbacks
 * only stop the refresh spinner.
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
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.presenter.VipFreeBookPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.VipFreeBookAdapter;
import com.welsafen.android.flying_lines.view.iview.IVipFreeBookView;
import com.welsafen.android.flying_lines.widget.EmptyView;

import java.util.ArrayList;

/**
 * 会员免费读的书城推荐的vip书籍列表
 */
public class VipFreeBookFragment extends MySupportFragment<IVipFreeBookView, VipFreeBookPresenter> implements IVipFreeBookView {
    @BindView(R.id.rv_vip_book)
    RecyclerView rv_vip_book;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * One instance for the fragment's life. It is passed to both initListView and getListDataSC,
     * so it must not be replaced between those calls.
     */
    private BaseListRe baseListRe = new BaseListRe();
    /**
     * Created in initData and null until then; getListDataSc dereferences it.
     */
    private VipFreeBookAdapter mAdapter;

    @Override
    protected MvpPresenter createPresenter() {
        return createVipFreeBookPresenter();
    }

    @Override
    protected void initView(View fragment_view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(fragment_view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Free VIP Library")
                .setTitleLineVisible(true)
                .build();

        initSwipeRefreshLayout(swipe_refresh);
    }

    @Override
    protected void initData() {


        // The adapter starts with no data; rows arrive later through getListDataSC.
        mAdapter = new VipFreeBookAdapter(null);
        rv_vip_book.setLayoutManager(new LinearLayoutManager(getContext()));

        //设置empty view
        View emptyView = new EmptyView(getActivity())
                .setEmptyImage(R.mipmap.no_vip_book)
                .setEmptyStringPrompt("Sorry, no VIP stories available for now.")
                .getView();
        // The adapter shows this view in place of rows while it holds no items.
        mAdapter.setEmptyView(emptyView);

        rv_vip_book.setAdapter(mAdapter);

        // Copies every loaded item into an ArrayList and sends it with the tapped position under
        // "bookId". The details screen therefore gets the full list loaded so far, not only the
        // tapped book.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                bookItemBeans.add(mAdapter.getData().get(i));
            }
            Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", bookItemBeans);
            startActivity(intent);
        });

        // Called last, after the adapter has its layout manager, empty view and click listener.
        initListView(baseListRe, swipe_refresh, mAdapter, rv_vip_book);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_free_book;
    }

    protected VipFreeBookPresenter createVipFreeBookPresenter() {
        return new VipFreeBookPresenter();
    }

    @Override
    public void showToast(String content) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Skips a null response or one without data. Otherwise it stores the total on the adapter
     * before the page is added, and passes the same total on to getListDataSC.
     */
    public void getListDataSc(BookListPageBean t) {
        if(t!=null&&t.getData()!=null){
            mAdapter.setTotal(t.getData().getTotal());
            getListDataSC(baseListRe, swipe_refresh, mAdapter, t.getData().getList(),t.getData().getTotal());
        }
    }

    @Override
    public void getListDataErr(String error, int statusCode) {
        swipe_refresh.setRefreshing(false);
    }
}
