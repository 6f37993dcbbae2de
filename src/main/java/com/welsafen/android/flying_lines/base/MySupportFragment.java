/*
 * An abstract MVP fragment base that plugs the Fragmentation library into BaseFragment by handing
 * lifecycle callbacks, visibility changes, animations, results and navigation calls to one
 * SupportFragmentDelegate built around this fragment. On attach, create, resume, pause, save and
 * hide, super runs first and the delegate second. In onDestroyView and onDestroy the delegate runs
 * first and super second. The activity field is filled in onAttach from the delegate, so
 * subclasses can use it once the fragment is attached.
 */
package com.welsafen.android.flying_lines.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.selvenor.base.IBaseView;
import com.selvenor.base.MvpPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class MySupportFragment<V extends IBaseView<FragmentEvent>, P extends MvpPresenter<V>> extends BaseFragment<V, P>  implements
        ISupportFragment {
    /**
     * Null until onAttach runs, because it is copied from the delegate only after the delegate has
     * seen the activity.
     */
    protected FragmentActivity activity;

    /**
     * Built during field initialization with this fragment, so it already exists when the first
     * lifecycle callback is forwarded, and the same instance serves every call below.
     */
    final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return supportDelegate.extraTransaction();
    }

    @Override
    public void onAttach(final Activity activity) {
        // Super attaches first, the delegate is told next, and only then is the activity read back
        // from the delegate.
        super.onAttach(activity);
        supportDelegate.onAttach(activity);
        this.activity = supportDelegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        supportDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // Teardown is the mirror of setup: the delegate is notified before super destroys the
        // view.
        supportDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        supportDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show changes feed the delegate's visibility tracking, which drives
        // onSupportVisible and onSupportInvisible.
        supportDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The ViewPager-style visibility hint goes into the same visibility tracking as hide and
        // show.
        supportDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    @Deprecated
    public void enqueueAction(Runnable runnable) {
        supportDelegate.enqueueAction(runnable);
    }

    @Override
    public void post(final Runnable runnable) {
        supportDelegate.post(runnable);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        supportDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    /**
     * Subclasses override these callbacks; calling super here runs the delegate's default
     * handling.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        supportDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        supportDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        supportDelegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        return supportDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Subclasses may override this to supply their own animator; the delegate supplies the
        // default one.
        return supportDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return supportDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        supportDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public boolean onBackPressedSupport() {
        // The result tells the activity whether this fragment handled the back press.
        return supportDelegate.onBackPressedSupport();
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle args) {
        // Pairs with startForResult: the starting fragment receives resultCode and args in
        // onFragmentResult, together with its requestCode.
        supportDelegate.setFragmentResult(resultCode, args);
    }

    @Override
    public  void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        supportDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle args) {
        supportDelegate.onNewBundle(args);
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        // Bundles put here reach onNewBundle when this fragment is brought back by a single-task
        // start.
        supportDelegate.putNewBundle(newBundle);
    }

    /**
     * Loads the fragment into containerId in this fragment's child fragment manager.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        supportDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * showPosition indexes toFragments: the fragment at that index is shown and the others are
     * added hidden.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        supportDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnimation) {
        supportDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnimation);
    }

    public void start(ISupportFragment toFragment) {
        supportDelegate.start(toFragment);
    }

    /**
     * launchMode is one of ISupportFragment's STANDARD, SINGLETOP or SINGLETASK.
     */
    public void start(ISupportFragment toFragment, @ISupportFragment.LaunchMode int launchMode) {
        supportDelegate.start(toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        supportDelegate.startForResult(toFragment, requestCode);
    }

    /**
     * Starts toFragment and pops this fragment, so this fragment does not stay on the back stack.
     */
    public void startWithPop(ISupportFragment toFragment) {
        supportDelegate.startWithPop(toFragment);
    }

    /**
     * Pops back to the newest fragment of targetFragmentClass; includeTargetFragment true also
     * removes that target before toFragment is started.
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        supportDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        supportDelegate.replaceFragment(toFragment, addToBack);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        supportDelegate.showHideFragment(showFragment);
    }

    /**
     * 隐藏上一个fragment, 显示当前fragment
     *
     * @param showFragment 显示的fragment
     * @param hideFragment 隐藏的fragment
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        supportDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void pop() {
        supportDelegate.pop();
    }

    /**
     * pop Fragment's backStack to target Fragment
     *
     * @param targetFragmentClass   目标Fragment Class
     * @param includeTargetFragment 是否包含该Fragment
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        supportDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /**
     * Searches only the child fragment manager, by class.
     */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

}
