/*
 * Common base for the app's MVP activities. onCreate registers with AppManager, sets the layout,
 * pushes the simple class name onto the shared page stack and binds views. It then applies the
 * saved night flag and calls initView and then initData. onDestroy unregisters the activity, fills
 * and submits page statistics, and pops the stack. The list helpers drive a BaseLomePresenter:
 * they request a page through getListData, and getListDataSC or getListDataERR take a result or an
 * error and update the adapter, the refresh layout and the page index.
 */
package com.welsafen.android.flying_lines.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.selvenor.base.IBaseView;
import com.selvenor.base.MvpActivity;
import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ReflectionUtil;
import com.selvenor.ui.DialogMaker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.StatisticsBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.base.BaseLomePresenter;
import com.welsafen.android.flying_lines.util.KeyBoardUtil;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.util.StatisticsUtil;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * Activity 基类
 */

public abstract class BaseActivity<V extends IBaseView<ActivityEvent>, P extends MvpPresenter<V>> extends MvpActivity<V, P> implements IBaseView<ActivityEvent> {
    private static Handler handler;
    private boolean destroyed = false;

    /**
     * Created in onCreate, filled by updatePageStatistics and submitted on destroy; it is null
     * before onCreate.
     */
    protected StatisticsBean statistics;

    /**
     * Returning 0 skips setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * 生命周期初始化 onCreate
     */
    protected abstract void initView();

    /**
     * 链接View后初始化操作
     */
    protected abstract void initData();


    /**
     * Both values are looked up by simple class name in pageConfig, and from uses the stack entry
     * returned by peekNext. They are written only when this page has a configured name; otherwise
     * statistics stays unchanged.
     */
    protected void updatePageStatistics(){
        String page = ConfigConstants.pageConfig.get(getClass().getSimpleName());
        String from = ConfigConstants.pageStackList.peekNext() != null
                ? ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peekNext()) : null;

        if (!TextUtils.isEmpty(page)) {
            statistics.setFunc(page);
            statistics.setFromPage(from);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getAppManager().addActivity(this);

        // The layout must be set before ButterKnife.bind so the bound views exist; getLayoutId is
        // called twice, so it should return a constant.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        statistics = new StatisticsBean();
        // onDestroy pops the top entry again, except for FgtActivity.
        ConfigConstants.pageStackList.push(getClass().getSimpleName());
        // ButterKnife注射器
        ButterKnife.bind(this);

        // The night flag is read from the global_info preferences on every creation, before
        // initView builds the UI.
        ScreenUtils.setIsNight(SPUtils.getInstance(this, "global_info")
                .getBoolean("cache:global_is_night"), this);

        initView();
        initData();
    }

    /**
     * 返回按钮点击事件
     */
    public void onExit(View v) {
        finish();
    }

    public void startIntent(Class<?> cls) {
        startIntent(this, cls);
    }

    public void startIntent(Class<?> cls, Bundle bundle) {
        startIntent(this, cls, bundle);
    }

    public void startIntent(Context context, Class<?> cls) {
        startIntent(context, cls, null);
    }

    /**
     * The intent is kept in mIntent; a null bundle starts the activity without extras.
     */
    public void startIntent(Context context, Class<?> cls, Bundle bundle) {
        mIntent = new Intent(context, cls);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        context.startActivity(mIntent);
    }

    /**
     * The target fragment index and the caller's bundle are nested under their own keys for
     * LoginActivity; a null bundle is stored as is.
     */
    public void startLogin(int index, Bundle bundle) {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("extra:target_fragment", index);
        bundle1.putBundle("extra:target_bundle", bundle);
        startIntent(this, LoginActivity.class, bundle1);
    }


    public void startActivityForResult(Class<?> cls, int requestCode) {
        mIntent = new Intent(this, cls);
        startActivityForResult(mIntent, requestCode);
    }

    /**
     * Unlike startIntent, the bundle goes straight to putExtras, so it must not be null.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        mIntent = new Intent(this, cls);
        mIntent.putExtras(bundle);
        startActivityForResult(mIntent, requestCode);
    }

    public void onClickBacktrack(View view) {
        KeyBoardUtil.closeKeybord(view, this);
        finish();
    }

    private Intent mIntent = null;

    @TargetApi(17)
    private boolean isDestroyedCompatible17() {
        return super.isDestroyed();
    }

    /**
     * Reflectively calls noteStateNotSaved on the platform FragmentManager; the check covers
     * getFragmentManager, which was added in API 11.
     */
    @TargetApi(11)
    private void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT >= 11) {
            ReflectionUtil.invokeMethod(getFragmentManager(), "noteStateNotSaved", null);
        }
    }

    public void initSwipeRefreshLayout(SwipeRefreshLayout srl) {
        srl.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srl.setBackgroundColor(getResources().getColor(R.color.white));
        // false means the spinner is not scaled; it comes to rest 300 px down.
        srl.setProgressViewEndTarget(false, 300);
        // Starts out refreshing; the first page result or error turns the spinner off.
        srl.setRefreshing(true);
    }


    /**
     * Sends the first request with re as given, then installs the listeners; mPresenter must be a
     * BaseLomePresenter or the cast throws.
     */
    public void initListView(BaseListRe re, SwipeRefreshLayout srl, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        ((BaseLomePresenter) mPresenter).getListData(re);
        initRefreshView(re,srl,adapter,recyclerView);
    }

    public void initRefreshView(BaseListRe re, SwipeRefreshLayout srl, BaseQuickAdapter adapter, RecyclerView rv){
        if (srl != null) {
            // Pull-to-refresh goes back to page 1 and disables load-more until getListDataSC turns
            // it on again.
            srl.setOnRefreshListener(() -> {
                re.setPageIndex(1);
                ((BaseLomePresenter) mPresenter).getListData(re);
                adapter.setEnableLoadMore(false);
            });
        }
        // Load-more requests re's current index, which getListDataSC has already advanced, and
        // disables pull-to-refresh until the result arrives.
        adapter.setOnLoadMoreListener(() -> {
            ((BaseLomePresenter) mPresenter).getListData(re);
            if (srl != null) srl.setEnabled(false);
        }, rv);
    }

    /**
     * Restarts from page 1 with the changed filters, leaving the spinner and listeners as they
     * are.
     */
    public void filterRequest(BaseListRe re) {
        re.setPageIndex(1);
        ((BaseLomePresenter)mPresenter).getListData(re);
    }

    /**
     * Page 1 replaces the adapter data and stops the spinner; later pages append. Example: after
     * page 1 brings 20 of 45 items, the index becomes 2 and load-more stays on; once the adapter
     * holds 45, loadMoreEnd stops further loads.
     */
    public void getListDataSC(BaseListRe re, SwipeRefreshLayout srl, BaseQuickAdapter adapter, List data, int total) {
        if (re == null) re = new BaseListRe();
        if (re.getPageIndex() == 1) {
            if (srl != null) srl.setRefreshing(false);
            adapter.setNewData(data);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(data);
        }
        // Advancing the caller's re means the next load-more asks for the following page.
        re.setPageIndex(re.getPageIndex() + 1);
        if (adapter.getData().size() >= total) adapter.loadMoreEnd();
        if (srl != null) srl.setEnabled(true);
        adapter.setEnableLoadMore(true);
    }

    /**
     * A first-page error only stops the spinner, and a later-page error marks load-more as failed.
     * The page index is not advanced, so a retry repeats the same page.
     */
    public void getListDataERR(BaseListRe re, SwipeRefreshLayout srl, BaseQuickAdapter adapter, String s) {
        adapter.getEmptyView();
        if (re == null) re = new BaseListRe();
        if (re.getPageIndex() == 1) {
            if (srl != null) srl.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }

    }

    public void hideNetWorkDialog() {
        if (DialogMaker.isShowing())
            DialogMaker.dismissProgressDialog();
    }

    public void showNetWorkDialog() {//显示网络加载圈
        // The user can't cancel this dialog; hideNetWorkDialog dismisses it only when it is
        // showing.
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(this);
    }

    /**
     * 回退前先通知 FragmentManager 状态未保存
     */
    @Override
    public void onBackPressed() {
        // Runs before super so a fragment back-stack pop after onSaveInstanceState is not rejected
        // as state already saved.
        invokeFragmentManagerNoteStateNotSaved();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppManager.getAppManager().finishActivity(this);
        destroyed = true;
        // FgtActivity skips both the statistics and the stack pop.
        if (!"FgtActivity".equals(getClass().getSimpleName())) {
            // Statistics are filled only now, so fromPage reflects the stack at destroy time; they
            // are submitted only for pages with a configured name.
            updatePageStatistics();
            Logger.i(ConfigConstants.pageStackList.toString());
            if (!TextUtils.isEmpty(ConfigConstants.pageConfig.get(getClass().getSimpleName())))
                StatisticsUtil.putCollectData(statistics);
            // pop removes the top entry, which is this page's name only if pushes and pops have
            // stayed in step.
            ConfigConstants.pageStackList.pop();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    //全局监听触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch down, KeyBoardUtil gets the event and the focused view to decide about
        // hiding the keyboard; every event still goes to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyBoardUtil.hideKeyboard(ev, v, this);
        }
        return super.dispatchTouchEvent(ev);
    }


}
