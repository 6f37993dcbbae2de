// Replacement for Fragmentation (me.yokeyword.fragmentation): the fragment side: visibility callbacks, lazy init, results and stack moves.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment mSupport;
    private final Fragment mFragment;
    private FragmentActivity mActivity;
    private FragmentAnimator mFragmentAnimator;
    private Bundle mSavedInstanceState;
    private boolean mResumed;
    private boolean mVisible;
    private boolean mLazyInitDone;

    Bundle mNewBundle;
    private ISupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode;
    private Bundle mResultData;

    public SupportFragmentDelegate(ISupportFragment support) {
        mSupport = support;
        mFragment = (Fragment) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    /** Fragments change without animation unless a FragmentAnimator with resources is set. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        int res = enter ? getFragmentAnimator().getEnter() : getFragmentAnimator().getExit();
        return res == 0 || mActivity == null ? null : AnimationUtils.loadAnimation(mActivity, res);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    /** The FragmentManager keeps what matters (hidden state, arguments). */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        mResumed = true;
        updateVisible();
    }

    public void onPause() {
        mResumed = false;
        updateVisible();
    }

    public void onDestroyView() {
        mResumed = false;
        updateVisible();
        mLazyInitDone = false;
    }

    /** A fragment started for a result hands it back when it goes away. */
    public void onDestroy() {
        if (mResultTarget != null) {
            ISupportFragment target = mResultTarget;
            mResultTarget = null;
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisible();
    }

    /** Visible = resumed, not hidden, the pager's hint set, and the parent fragment visible. */
    private void updateVisible() {
        Fragment parent = mFragment.getParentFragment();
        boolean visible = mResumed && !mFragment.isHidden() && mFragment.getUserVisibleHint()
                && (!(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible());
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible && !mLazyInitDone) {
            mLazyInitDone = true;
            mSupport.onLazyInitView(mSavedInstanceState);
        }
        if (visible) {
            mSupport.onSupportVisible();
        } else {
            mSupport.onSupportInvisible();
        }
        if (mFragment.isAdded()) {
            for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisible();
                }
            }
        }
    }

    public boolean isSupportVisible() {
        return mVisible;
    }

    // Hooks with nothing of their own to do; the fragment overrides them.

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    /** Not consumed: the press goes on to the parent, then the activity. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        if (mActivity instanceof ISupportActivity) {
            return ((ISupportActivity) mActivity).getSupportDelegate().getFragmentAnimator();
        }
        return new FragmentAnimator();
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

    /**
     * Both this and post are a plain main-thread post here; Fragmentation queues them behind its
     * pending fragment transactions.
     */
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Kept until this fragment is popped, then given to the fragment that started it for a result. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** Given to an instance already in the stack when this one is started SINGLETOP/SINGLETASK. */
    public void putNewBundle(Bundle newBundle) {
        mNewBundle = newBundle;
    }

    // Children: loaded into this fragment's own container.

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, false, false);
    }

    /** allowAnimation has no effect: fragments change without animation. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        SupportHelper.loadRoot(mFragment.getChildFragmentManager(), containerId, 0, addToBackStack, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadRoot(mFragment.getChildFragmentManager(), containerId, showPosition, false, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(mFragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    // Siblings: started in the container this fragment is in.

    private FragmentManager parentFm() {
        return mFragment.getParentFragmentManager();
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportHelper.start(parentFm(), mFragment, toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragmentDelegate to = toFragment.getSupportDelegate();
        to.mResultTarget = mSupport;
        to.mRequestCode = requestCode;
        start(toFragment);
    }

    /** Starts the new fragment in place of this one. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = parentFm();
        SupportHelper.pop(fm);
        SupportHelper.start(fm, (Fragment) SupportHelper.getActiveFragment(fm), toFragment, ISupportFragment.STANDARD);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = parentFm();
        SupportHelper.popTo(fm, targetFragmentClass, includeTargetFragment, null);
        SupportHelper.start(fm, (Fragment) SupportHelper.getActiveFragment(fm), toFragment, ISupportFragment.STANDARD);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        SupportHelper.replace(parentFm(), mFragment.getId(), toFragment, addToBackStack);
    }

    public void pop() {
        SupportHelper.pop(parentFm());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(parentFm(), targetFragmentClass, includeTargetFragment, null);
    }
}
