/*
 * Base activity that adds Fragmentation support to BaseActivity. It forwards each ISupportActivity
 * method to one SupportActivityDelegate that is created with the instance. The delegate runs
 * before the superclass in onCreate, onPostCreate and onDestroy, and it gets the first chance at
 * touch events and all back presses. Navigation calls pass straight through to the delegate.
 * getTopFragment and findFragment instead query the support fragment manager through
 * SupportHelper.
 */
package com.welsafen.android.flying_lines.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvenor.base.IBaseView;
import com.selvenor.base.MvpPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * description：支持Fragmentation的Activity
 * 实现ISupportActivity接口
 */
public abstract class MySupportActivity<V extends IBaseView<ActivityEvent>, P extends MvpPresenter<V>> extends BaseActivity<V, P> implements ISupportActivity {
    /**
     * Created by the field initialiser, so it exists before onCreate forwards to it.
     */
    final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

    public MySupportActivity() {
    }

    public SupportActivityDelegate getSupportDelegate() {
        return this.supportDelegate;
    }

    public ExtraTransaction extraTransaction() {
        return this.supportDelegate.extraTransaction();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The delegate's onCreate runs before super.onCreate, so it is set up before
        // BaseActivity's own creation code runs.
        this.supportDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        this.supportDelegate.onPostCreate(savedInstanceState);
        super.onPostCreate(savedInstanceState);
    }

    protected void onDestroy() {
        this.supportDelegate.onDestroy();
        super.onDestroy();
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate consumes the event, the short-circuit skips super.dispatchTouchEvent.
        return this.supportDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * Final, so every back press goes through the delegate; subclasses override
     * onBackPressedSupport to change back handling.
     */
    public final void onBackPressed() {
        this.supportDelegate.onBackPressed();
    }

    public void onBackPressedSupport() {
        this.supportDelegate.onBackPressedSupport();
    }

    public FragmentAnimator getFragmentAnimator() {
        return this.supportDelegate.getFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.supportDelegate.setFragmentAnimator(fragmentAnimator);
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return this.supportDelegate.onCreateFragmentAnimator();
    }

    public void post(Runnable runnable) {
        this.supportDelegate.post(runnable);
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        this.supportDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        this.supportDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void start(ISupportFragment toFragment) {
        this.supportDelegate.start(toFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        this.supportDelegate.start(toFragment, launchMode);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        this.supportDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        this.supportDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void pop() {
        this.supportDelegate.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        this.supportDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        this.supportDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        this.supportDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public ISupportFragment getTopFragment() {
        // Reads the support fragment manager directly rather than going through the delegate.
        return SupportHelper.getTopFragment(this.getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(this.getSupportFragmentManager(), fragmentClass);
    }
}
