/*
 * Shows a paged, pull-to-refresh list of system notices, and opens a screen for each notice
 * according to its type. A page request is built from the page field and sent through the
 * presenter. showSystem appends a returned page, or handles an empty one, and getDataErr undoes a
 * failed load-more. Pull-to-refresh and load-more share page and mList, and are kept from
 * overlapping: refresh is refused while a load-more is running, and the swipe is disabled during
 * load-more. onResume also asks the presenter to update the notices.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.SystemBean;
import com.welsafen.android.flying_lines.bean.SystemItemBean;
import com.welsafen.android.flying_lines.presenter.SystemPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.SystemAdapter;
import com.welsafen.android.flying_lines.view.iview.ISystemView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//系统通知
public class SystemFragment extends MySupportFragment<ISystemView, SystemPresenter> implements ISystemView {
    @BindView(R.id.swipe_system)
    SwipeRefreshLayout swipe_system;
    @BindView(R.id.rv_system)
    RecyclerView rv_system;
    @BindView(R.id.cl_system_to_me)
    ConstraintLayout cl_system_to_me;

    /**
     * The list handed to the adapter. Rows are appended to it and the adapter is told to redraw.
     */
    private List<SystemItemBean> mList = new ArrayList<>();
    private SystemAdapter systemAdapter;

    /**
     * One-based page number sent with the next request.
     */
    private int page = 1;
    /**
     * Holds the server's total page count once a page arrives (showSystem). It is compared with
     * page to detect the last page.
     */
    private int pageSize = 2;

    @Override
    protected int getLayout() {
        return R.layout.fragment_system;
    }

    @Override
    protected SystemPresenter createPresenter() {
        return new SystemPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());

        initSwipeRefreshLayout(swipe_system);

        rv_system.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_system.setNestedScrollingEnabled(false);
        rv_system.setHasFixedSize(true);
        systemAdapter = new SystemAdapter(R.layout.item_system, mList);
        rv_system.setAdapter(systemAdapter);

        if (swipe_system != null) {
            // A refresh goes ahead only when no load-more is pending. It resets to page 1 and
            // clears the shown rows before refetching.
            swipe_system.setOnRefreshListener(() -> {
                //先判断, 设置下拉刷新之前, 他的加载更多有没有加载完毕
                if (!systemAdapter.isLoading()) {
                    page = 1;
                    mList.clear();
                    systemAdapter.notifyDataSetChanged();
                    initData();
                } else {
                    swipe_system.setRefreshing(false);
                }
            });
            // page is 1 and pageSize is 2 when initView runs, so the load-more listener is
            // registered on first setup.
            if (page < pageSize) {    //设置上啦加载
                systemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The swipe is disabled during load-more and re-enabled by showSystem or
                        // getDataErr.
                        swipe_system.setEnabled(false);
                        page++;
                        initData();
                    }
                }, rv_system);
            }
        }

        // Clicks on positions the adapter returns no item for are skipped.
        systemAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SystemItemBean item = (SystemItemBean) systemAdapter.getItem(position);
            if (item != null) {
                SystemStartActivity(item);
            }
        });
    }

    /**
     * Maps a notice's type to the screen it opens.
     */
    public void SystemStartActivity(SystemItemBean item) {
        // Types 3 and 9 do nothing. Any type outside 0 to 9 is ignored.
        switch (item.getType()) {
            case 0:
            case 1:
                // The details screen receives a one-element list holding a BookItemBean that has
                // only its id set.
                Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
                ArrayList<BookItemBean> list = new ArrayList<>();
                BookItemBean bean = new BookItemBean();
                bean.setId(item.getNovelId());
                list.add(bean);
                intent.putExtra("books", list);
                startActivity(intent);
                break;
            case 2:
                // For this type the notice's novel id is passed as the commentId extra.
                Bundle bundle2 = new Bundle();
                bundle2.putInt("commentId", item.getNovelId());
                FgtActivity.startActivity(getActivity(), 34, bundle2);
                break;
            case 3:

                break;
            case 4:
                // Types 4 and 5 open the same screen, told apart by the type extra, 1 or 2.
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 1);
                FgtActivity.startActivity(getContext(), 53, bundle4);
                break;
            case 5:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("type", 2);
                FgtActivity.startActivity(getContext(), 53, bundle5);
                break;
            case 6:
            case 7:
                FgtActivity.startActivity(getContext(), 68);
                break;
            case 8:
                FgtActivity.startActivity(getContext(), 52);
                break;
            case 9:

                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Requests the page held in page. Both values are sent as strings in a JSON body, while
        // the page size is fixed at 10 rows.
        JsonObject jo = new JsonObject();
        jo.addProperty("pageNum", page + "");
        jo.addProperty("pageSize", "10");     //list本身的接口是10条/页
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        mPresenter.getSystem(body);
    }

    @Override
    public void showToast(String tip) {
        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    /**
     * A failed load-more rolls page back so that the next attempt asks for the same page again.
     * The refresh spinner is stopped and the swipe re-enabled in every case.
     */
    @Override
    public void getDataErr(String msg, Object data) {
        if (systemAdapter.isLoading()) {
            page--;
            systemAdapter.loadMoreFail();
        }
        swipe_system.setRefreshing(false);
        swipe_system.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.UpDateSystem();
    }

    @Override
    public void showSystem(SystemBean bean) {
        // An empty first page shows the empty-state view. An empty later page ends load-more and
        // keeps the rows already loaded.
        if (bean.getData() == null || bean.getData().getList().size() <= 0) {
            swipe_system.setRefreshing(false);
            swipe_system.setEnabled(true);
            if (page > 1) {
                // Undoes the increment from load-more, because that page brought nothing.
                page--;
                systemAdapter.loadMoreEnd();
            } else {
                systemAdapter.setEnableLoadMore(true);
                systemAdapter.loadMoreComplete();
                cl_system_to_me.setVisibility(View.VISIBLE);
            }
        } else {
            cl_system_to_me.setVisibility(View.GONE);
            // With 3 pages, after page 3 arrives page equals pageSize, so load-more is ended
            // below.
            pageSize = bean.getData().getPages();

            // Rows are appended to the rows already shown, so a refresh relies on mList having
            // been cleared first.
            mList.addAll(bean.getData().getList());
            systemAdapter.notifyDataSetChanged();
            swipe_system.setRefreshing(false);
            swipe_system.setEnabled(true);
            systemAdapter.setEnableLoadMore(true);
            systemAdapter.loadMoreComplete();
            if (page == pageSize) {     //加载最后一页的时候,禁止上啦加载,并设置上啦加载结束
                systemAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * The update result is ignored here.
     */
    @Override
    public void UpDateSystem(InboxReadBean msg) {
    }
}
