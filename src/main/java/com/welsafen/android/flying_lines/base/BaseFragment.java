/*
 * Base for the app's MVP fragments. It inflates the layout from getLayout, binds views with
 * ButterKnife, then calls initView and, after the view exists, initData. Each instance pushes its
 * simple class name onto ConfigConstants.pageStackList in onCreate and pops it in onDestroy. In
 * onDestroy it also fills a StatisticsBean and submits it, but only for pages that have an entry
 * in pageConfig. It also wraps Activity launches and drives paged RecyclerView lists: initListView
 * wires pull-to-refresh and load-more to the presenter, and the presenter's results come back
 * through getListDataSC and getListDataERR, which share page state in a BaseListRe.
 */
package com.welsafen.android.flying_lines.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvenor.base.IBaseView;
import com.selvenor.base.MvpFragment;
import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.NetworkUtils;
import com.selvenor.ui.DialogMaker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.StatisticsBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.util.StatisticsUtil;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * description：Fragment基类
 */
public abstract class BaseFragment<V extends IBaseView<FragmentEvent>, P extends MvpPresenter<V>> extends MvpFragment<V, P> implements IBaseView<FragmentEvent> {
    /**
     * Created in onCreate and filled by updateStatistics just before it is submitted in onDestroy;
     * it stays null if super.onCreate throws.
     */
    protected StatisticsBean statistics;
    /**
     * Root view inflated in onCreateView; it stays null when getLayout returns 0.
     */
    protected View mView;
    /**
     * ButterKnife binding for mView, released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Last Intent built by the start helpers; each call replaces it.
     */
    private Intent mIntent = null;

    /**
     * Sets func to this page's event from pageConfig, and fromPage to the event mapped from the
     * entry that peekNext returns. fromPage is null when peekNext is null or its name is unmapped.
     * Nothing is written when statistics is null or this class has no event.
     */
    protected void updateStatistics() {
        String ett = ConfigConstants.pageConfig.get(getClass().getSimpleName());//本页面所属事件
        String src = null;
        if (ConfigConstants.pageStackList.peekNext() != null) {
            src = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peekNext());//上一页面的事件
        }
        if (statistics != null && !TextUtils.isEmpty(ett)) {
            statistics.setFunc(ett);
            statistics.setFromPage(src);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            statistics = new StatisticsBean();
            // Pushed only after statistics exists; onDestroy pops once, so each push must stay
            // paired with one pop per instance.
            ConfigConstants.pageStackList.push(getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 skips inflation, binding and initView, and the method then returns
        // null.
        if (getLayout() != 0) {
            mView = inflater.inflate(getLayout(), container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            initView(mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views and called initView, so initData can use
        // bound fields.
        initData();
    }

    /**
     * 设置layout
     */
    protected abstract int getLayout();

    /**
     * 初始化布局
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //启动新的Activity
    public void startIntent(Class<?> cls) {
        startIntent(getActivity(), cls);
    }

    //启动新的Activity 携带Bundle
    public void startIntent(Class<?> cls, Bundle bundle) {
        startIntent(getActivity(), cls, bundle);
    }

    //启动新的Activity
    public void startIntent(Context context, Class<?> cls) {
        startIntent(context, cls, null);
    }

    //启动新的Activity 携带Bundle
    public void startIntent(Context context, Class<?> cls, Bundle bundle) {
        // Extras are added only when bundle is non-null. context must be non-null, so the
        // getActivity overloads need the fragment to be attached.
        mIntent = new Intent(context, cls);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        context.startActivity(mIntent);
    }

    //启动Login的Activity 携带Bundle
    public void startLogin(int target, Bundle bundle) {
        // LoginActivity receives the target fragment id and the caller's bundle, nested under two
        // fixed keys.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("extra:target_fragment", target);
        bundle1.putBundle("extra:target_bundle", bundle);
        startIntent(getActivity(), LoginActivity.class, bundle1);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        mIntent = new Intent(getActivity(), cls);
        startActivityForResult(mIntent, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        mIntent = new Intent(getActivity(), cls);
        mIntent.putExtras(bundle);
        startActivityForResult(mIntent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null when no layout was inflated, so the unbind is guarded.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    public void initSwipeRefreshLayout(SwipeRefreshLayout mSwipeRefreshLayout) {
        //Sets the color resources used in the progress animation (shown if the progress bar is mRefreshing)
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        //Sets the background color of the indicator ring.(shown if the progress bar is mRefreshing)
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        //Sets the offset at which the progress spinner comes to rest, without scaling it.
        mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
        //Notify the widget that the refresh state has changed.
        mSwipeRefreshLayout.setRefreshing(true);
    }


    /**
     * Requests a load at once with mRefresh's current page, then wires two listeners.
     * Pull-to-refresh resets the page to 1 and turns load-more off, or only hides the spinner when
     * there is no network. Load-more requests the current page and disables pull-to-refresh until
     * getListDataSC or getListDataERR re-enables it. mPresenter must be a BaseLomePresenter or the
     * cast throws.
     */
    public void initListView(BaseListRe mRefresh, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter mQuickAdapter, RecyclerView recyclerView) {
        ((BaseLomePresenter) mPresenter).getListData(mRefresh);
        //设置下拉刷新的监听
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                //判断网络状况
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // 设置为第1页
                    mRefresh.setPageIndex(1);
                    // 请求数据
                    ((BaseLomePresenter) mPresenter).getListData(mRefresh);
                    // 设置是否可加载更多
                    mQuickAdapter.setEnableLoadMore(false);
                } else {
                    //没网络隐藏下拉
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        // RecyclerView在自动触底的时候执行这里
        mQuickAdapter.setOnLoadMoreListener(() -> {
            // 请求更多数据
            if (mPresenter != null && mRefresh != null) {
                ((BaseLomePresenter) mPresenter).getListData(mRefresh);
            }
            // 加载更多期间禁用下拉刷新
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(false);
            }

        }, recyclerView);

    }

    /**
     * 重置为第一页
     */
    public void refreshlistData(BaseListRe mRefresh, BaseQuickAdapter mQuickAdapter) {
        // 设置为第1页
        mRefresh.setPageIndex(1);
        // 请求数据
        ((BaseLomePresenter) mPresenter).getListData(mRefresh);
        // 设置是否可加载更多
        mQuickAdapter.setEnableLoadMore(false);
    }

    /**
     * RecyclerView列表请求成功
     *
     * @param mRefresh     listBean
     * @param size         数据总数
     * @param list         新加进来的数据
     * @param mRefreshView 下拉刷新控件
     * @param mAdapter     mAdapter 适配器控件
     */
    public void getListDataSC(BaseListRe mRefresh, SwipeRefreshLayout mRefreshView, BaseQuickAdapter mAdapter, List list, int size) {
        // 判空
        if (mRefresh == null) {
            // This replacement is local to the call, so the page increment below is not seen by
            // the caller.
            mRefresh = new BaseListRe();
        }
        //重设数据
        if (mRefresh.getPageIndex() == 1) {
            // Page 1 is a refresh: the spinner stops and the adapter's data is replaced. Later
            // pages close the load-more footer and append instead.
            if (mRefreshView != null) {
                mRefreshView.setRefreshing(false);
            }
            mAdapter.setNewData(list);
        } else {
            //在首次刷新列表的时候无此需求
            mAdapter.loadMoreComplete();
            // Example with size 25 and 10 items per page: page 1 sets 10 items, page 2 appends to
            // 20, and page 3 appends to 25, which reaches size and calls loadMoreEnd. The page
            // index goes 2, 3, 4.
            mAdapter.addData(list);
        }
        // 判断是否全部加载完毕
        if (mAdapter.getData().size() >= size) {
            // 结束加载更多
            mAdapter.loadMoreEnd();
        }
        //重新允许下拉刷新
        if (mRefreshView != null) {
            // Load-more had disabled pull-to-refresh. It is re-enabled here, and then the page
            // index advances so the next load-more asks for the following page.
            mRefreshView.setEnabled(true);
        }
        // 分页自增
        mRefresh.setPageIndex(mRefresh.getPageIndex() + 1);
        // 设置可加载更多
        mAdapter.setEnableLoadMore(true);
    }

    /**
     * RecyclerView列表请求失败
     *
     * @param mRefresh     listBean
     * @param mRefreshView 下拉刷新控件
     * @param msg          错误信息
     * @param mAdapter     mAdapter 适配器控件
     */
    public void getListDataERR(BaseListRe mRefresh, SwipeRefreshLayout mRefreshView, BaseQuickAdapter mAdapter, String msg) {
        // 判空
        if (mRefresh == null) {
            mRefresh = new BaseListRe();
        }
        //重设数据
        if (mRefresh.getPageIndex() == 1) {
            if (mRefreshView != null) {
                mRefreshView.setRefreshing(false);
            }
        } else {
            //在首次刷新列表的时候无此需求
            mAdapter.loadMoreFail();
        }
        //重新允许下拉刷新
        if (mRefreshView != null) {
            // Unlike the success path, the page index is not advanced, so a retry requests the
            // same page again.
            mRefreshView.setEnabled(true);
        }
    }

    /**
     * 隐藏等待对话框
     */
    public void hideNetWorkDialog() {
        //判断是否在显示当中
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
    }

    /**
     * 显示等待对话框
     */
    public void showNetWorkDialog() {
        //判断是否在显示当中
        if (DialogMaker.getInstance().isShowing()) {
            // Returning early stops a second dialog from stacking on the one already showing.
            return;
        }
        //显示当中不允许按动取消
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(getActivity());
        // The root view is looked up only after the dialog is shown. A failure while setting its
        // background is just printed, so the dialog still shows.
        if (DialogMaker.getView(R.id.fl_dialog_root) != null) {
            try {
                DialogMaker.getView(R.id.fl_dialog_root).setBackgroundResource(R.drawable.progress_border);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //更新并提交统计数据
        updateStatistics();
        // Statistics are submitted only for pages with an event in pageConfig, but the pop below
        // runs for every page to balance the push in onCreate.
        if (!TextUtils.isEmpty(ConfigConstants.pageConfig.get(getClass().getSimpleName()))) {
            Logger.i(ConfigConstants.pageStackList.toString());
            StatisticsUtil.putCollectData(statistics);
        }
        ConfigConstants.pageStackList.pop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
