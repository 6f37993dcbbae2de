// Replacement for Fragmentation (me.yokeyword.fragmentation): the activity side, running the app's fragment stack with androidx transactions.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private FragmentAnimator mFragmentAnimator;
    private boolean mInBackPressedSupport;

    public SupportActivityDelegate(ISupportActivity support) {
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return mActivity.getSupportFragmentManager();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    /** Nothing to set up: fragments and their hidden state are restored by the FragmentManager. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /** Transactions run without animation, so touches are never blocked. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * The visible fragments get the press first (deepest first), then the activity's
     * onBackPressedSupport. A call made from inside onBackPressedSupport does the default back.
     */
    public void onBackPressed() {
        if (mInBackPressedSupport) {
            onBackPressedSupport();
            return;
        }
        if (SupportHelper.dispatchBackPressed(fm())) {
            return;
        }
        mInBackPressedSupport = true;
        try {
            mSupport.onBackPressedSupport();
        } finally {
            mInBackPressedSupport = false;
        }
    }

    /** Default back: pops the last started fragment, or finishes the activity at the root. */
    public void onBackPressedSupport() {
        if (fm().getBackStackEntryCount() > 0) {
            SupportHelper.pop(fm());
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupport.onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragmentation's default here is a vertical slide animator; this returns a plain
        // FragmentAnimator instead.
        return new FragmentAnimator();
    }

    /**
     * Posts straight to the main thread, whereas Fragmentation queues the runnable behind its
     * pending fragment transactions.
     */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(fm(), containerId, 0, false, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadRoot(fm(), containerId, showPosition, false, toFragments);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportHelper.start(fm(), (Fragment) SupportHelper.getActiveFragment(fm()), toFragment, launchMode);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(fm(), targetFragmentClass, includeTargetFragment, null);
        start(toFragment);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(fm(), showFragment, hideFragment);
    }

    public void pop() {
        SupportHelper.pop(fm());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        SupportHelper.popTo(fm(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /** popAnim is not played: fragments change without animation. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }
}
