/*
 * Generic container activity that hosts one fragment chosen by a numeric id. Callers launch it
 * through startActivity with an id and an optional Bundle. initView reads both from the intent,
 * asks FragmentFactory for the matching fragment and places it into the fgt_id container in one
 * transaction. When the factory returns null, the transaction is committed empty and the container
 * stays blank.
 */
package com.welsafen.android.flying_lines.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.presenter.GeneralPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.view.factory.FragmentFactory;
import com.welsafen.android.flying_lines.view.iview.IGeneralView;

/**
 * @包名：com.welsafen.android.flying_lines.view
 * @类名：FgtActivity
 * @描述：fgt容器activit
 */
public class FgtActivity extends MySupportActivity<IGeneralView, GeneralPresenter> implements IGeneralView {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private int id;
    private int isNoticeOpen;
    private Bundle bundle;


    @Override
    protected MvpPresenter initPresenter() {
        return newGeneralPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fgt;
    }

    /**
     * @param context    上下文
     * @param fragmentId fragment的ID
     * @描述：跳转
     */
    public static void startActivity(Context context, int fragmentId) {
        Intent intent = new Intent();
        intent.setClass(context, FgtActivity.class);
        intent.putExtra("id", fragmentId);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param fragmentId
     * @param bundle
     * @描述：跳转
     */
    public static void startActivity(Context context, int fragmentId, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, FgtActivity.class);
        intent.putExtra("id", fragmentId);
        // The bundle travels inside the intent and, when present, is passed to the factory's
        // two-argument overload.
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void finshActivity() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        //1.获取FragmentManager，在V4包中通过getSupportFragmentManager，在app包中直接使用getFragmentManager
        fragmentManager = getSupportFragmentManager();
        //2.开启一个事务，通过调用beginTransaction方法开启
        fragmentTransaction = fragmentManager.beginTransaction();
        id = getIntent().getIntExtra("id", 0);
        isNoticeOpen = getIntent().getIntExtra("isNoticeOpen", 0);
        bundle = getIntent().getBundleExtra("bundle");
        //3.向容器内加入Fragment，一般使用add或者replace方法实现，需要传入容器的id和Fragment的实例
        if (bundle == null) {
            // The null check and the replace each call the factory, and the fragment returned by
            // the second call is the one added.
            if (FragmentFactory.createById(id) != null) {
                fragmentTransaction.replace(R.id.fgt_id, FragmentFactory.createById(id));
            }
        } else {
            if (FragmentFactory.createById(id, bundle) != null) {
                fragmentTransaction.replace(R.id.fgt_id, FragmentFactory.createById(id, bundle));
            }
        }
        //4.提交事务，调用commit方法提交
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns the fragment id read from the intent; it is 0 before initView runs or when the extra
     * is absent.
     */
    public int getId() {
        return id;
    }

    protected GeneralPresenter newGeneralPresenter() {
        return new GeneralPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any RxBusTransport subscription registered for this activity.
        RxBusTransport.getInstance().unSubscribe(this);
    }
}
