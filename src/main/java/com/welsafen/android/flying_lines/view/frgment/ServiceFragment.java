/*
 * Shows a paged list of feedback entries fetched through ServicePresenter and lets the user open
 * one. Each request is a JSON body whose pageNum comes from the page field. onResume and
 * pull-to-refresh start again at page 1, and the adapter's load-more callback asks for the next
 * page. Replies come back through showService, which appends rows and records the server's page
 * count in pageSize, or through getDataErr. The swipe layout's enabled flag also marks a load-more
 * in flight: it is switched off before page is raised, and getDataErr uses it to undo that step.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.ServiceBean;
import com.welsafen.android.flying_lines.bean.ServiceItemBean;
import com.welsafen.android.flying_lines.presenter.ServicePresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.ServiceAdapter;
import com.welsafen.android.flying_lines.view.iview.IServiceView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ServiceFragment extends MySupportFragment<IServiceView, ServicePresenter> implements IServiceView {

    @BindView(R.id.rv_service)
    RecyclerView rv_service;// 反馈列表

    @BindView(R.id.swipe_service)
    SwipeRefreshLayout swipe_service;
    @BindView(R.id.cl_service_to_me)
    ConstraintLayout cl_service_to_me;
    /**
     * Backs the adapter directly, so clearing or appending here needs notifyDataSetChanged before
     * the list redraws.
     */
    private List<ServiceItemBean> list = new ArrayList<>();
    private ServiceAdapter serviceAdapter;

    /**
     * Number of the page last requested, starting at 1; it is compared with pageSize to decide
     * whether more pages exist.
     */
    private int page;
    private RequestBody body;
    /**
     * Starts at 1 so that nothing beyond the first page is asked for until a reply supplies the
     * real count.
     */
    private int pageSize = 1;// 总页数

    @Override
    protected int getLayout() {
        return R.layout.fragment_service;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createServicePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen drops the shown rows and reloads from page 1; the null check
        // covers a call made before initView has built the adapter.
        list.clear();
        if (serviceAdapter != null) {
            serviceAdapter.notifyDataSetChanged();
        }
        page = 1;
        JsonObject object = new JsonObject();
        // Every field besides pageNum and pageSize is sent as the text "null", or 0 for userId;
        // loadService sends the same shape of body.
        object.addProperty("content", "null");
        object.addProperty("device", "null");
        object.addProperty("email", "null");
        object.addProperty("imgs", "null");
        object.addProperty("pageNum", page);
        object.addProperty("pageSize", 10);
        object.addProperty("remark", "null");
        object.addProperty("type", "null");
        object.addProperty("userId", 0);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        ((ServicePresenter) mPresenter).getService(body);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        initSwipeRefreshLayout(swipe_service);
        rv_service.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_service.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rv_service.setNestedScrollingEnabled(false);
        rv_service.setHasFixedSize(true);
        serviceAdapter = new ServiceAdapter(R.layout.item_service_to_me, list);
        rv_service.setAdapter(serviceAdapter);
        // Opens the detail screen through FgtActivity with code 96, passing the tapped entry's id
        // as feedbackId; a null item from getItem is ignored.
        serviceAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            ServiceItemBean bean = serviceAdapter.getItem(position);
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("feedbackId", bean.getId());
                FgtActivity.startActivity(getActivity(), 96, bundle);
            }
        });
        if (swipe_service != null) {
            swipe_service.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh is refused while a load-more is loading, so the two requests never
                    // both write into list; the spinner is stopped at once instead.
                    if (!serviceAdapter.isLoading()) {
                        page = 1;
                        list.clear();
                        serviceAdapter.notifyDataSetChanged();
                        loadService();
                    }else {
                        swipe_service.setRefreshing(false);
                    }
                }
            });
            // Checked once, when the view is built; if page and pageSize still hold their starting
            // values 0 and 1, the check passes and the listener is attached.
            if (page < pageSize) {
                serviceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Example: with pageSize 3 and page 2, page becomes 3 and that page is
                        // fetched; at page 3 the else branch ends loading. Swipe is disabled first
                        // so a refresh cannot start mid-load and so getDataErr can tell that a
                        // load-more failed.
                        if (page < pageSize && !swipe_service.isRefreshing()) {
                            swipe_service.setEnabled(false);
                            page++;
                            loadService();
                        } else {
                            // Either there is no further page or a refresh is running: the footer
                            // is reset and marked as having reached the end.
                            swipe_service.setEnabled(true);
                            serviceAdapter.loadMoreComplete();
                            serviceAdapter.setEnableLoadMore(true);
                            serviceAdapter.loadMoreEnd();
                        }
                    }
                }, rv_service);
            }
        }
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String msg) {

    }


    /**
     * Requests the page held in page, using the same body shape as onResume; the reply arrives in
     * showService or getDataErr.
     */
    private void loadService() {
        JsonObject object = new JsonObject();
        object.addProperty("content", "null");
        object.addProperty("device", "null");
        object.addProperty("email", "null");
        object.addProperty("imgs", "null");
        object.addProperty("pageNum", page);
        object.addProperty("pageSize", 10);
        object.addProperty("remark", "null");
        object.addProperty("type", "null");
        object.addProperty("userId", 0);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        ((ServicePresenter) mPresenter).getService(body);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any RxBusTransport subscriptions held for this fragment.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    protected ServicePresenter createServicePresenter() {
        return new ServicePresenter();
    }

    @Override
    public void getDataErr(String flag, Object o) {
        // The refresh spinner is stopped; when a load-more fails, the page is stepped back, the
        // swipe is turned on again and the footer shows its failed state.
        swipe_service.setRefreshing(false);
        // Only a load-more leaves the swipe disabled, so this branch undoes its page++ and a retry
        // asks for the same page again.
        if (!swipe_service.isEnabled()) {
            page--;
            swipe_service.setEnabled(true);
            serviceAdapter.loadMoreFail();
        }
    }

    @Override
    public void showService(ServiceBean bean) {
        // A reply with rows appends them to what is already shown; pages accumulate until a
        // refresh or onResume clears list.
        if (bean.getData() != null && bean.getData().getList().size() > 0) {
            cl_service_to_me.setVisibility(View.GONE);
            // The server's page count replaces pageSize, and when it equals the current page the
            // footer is put in its end state; for example, pages 1 with page 1 ends loading at
            // once.
            pageSize = bean.getData().getPages();
            swipe_service.setRefreshing(false);
            swipe_service.setEnabled(true);
            serviceAdapter.loadMoreComplete();
            serviceAdapter.setEnableLoadMore(true);
            if (page == pageSize) {
                serviceAdapter.loadMoreEnd();
            }
            list.addAll(bean.getData().getList());
            serviceAdapter.notifyDataSetChanged();
        }else {
            swipe_service.setRefreshing(false);
            swipe_service.setEnabled(true);
            serviceAdapter.loadMoreComplete();
            serviceAdapter.setEnableLoadMore(true);
            cl_service_to_me.setVisibility(View.VISIBLE);
        }
    }
}
