// Replacement for Fragmentation (me.yokeyword.fragmentation): fragment look-ups and the androidx transactions both delegates run.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportHelper {

    /** The fragment of this class in the manager (tags are class names), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        return (T) fragmentManager.findFragmentByTag(fragmentClass.getName());
    }

    /** The last added ISupportFragment, hidden or not, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The last added ISupportFragment the user can see, or null. */
    static ISupportFragment getActiveFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** Deepest visible fragment first; an unconsumed press pops a child stack when there is one. */
    static boolean dispatchBackPressed(FragmentManager fragmentManager) {
        ISupportFragment active = getActiveFragment(fragmentManager);
        if (active == null) {
            return false;
        }
        FragmentManager child = ((Fragment) active).getChildFragmentManager();
        if (dispatchBackPressed(child) || active.onBackPressedSupport()) {
            return true;
        }
        if (child.getBackStackEntryCount() > 0) {
            child.popBackStack();
            return true;
        }
        return false;
    }

    static void loadRoot(FragmentManager fm, int containerId, int showPosition, boolean addToBack, ISupportFragment... fragments) {
        FragmentTransaction t = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            t.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                t.hide(f);
            }
        }
        if (addToBack) {
            t.addToBackStack(fragments[0].getClass().getName());
        }
        t.commitAllowingStateLoss();
    }

    /** Adds `to` over `from` (hidden, shown again when `to` is popped) in from's container. */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to, int launchMode) {
        if (from == null) {
            throw new IllegalStateException("No fragment loaded to start " + to.getClass().getName() + " from");
        }
        String tag = to.getClass().getName();
        if (launchMode != ISupportFragment.STANDARD) {
            ISupportFragment existing = findFragment(fm, to.getClass());
            if (existing != null && (launchMode == ISupportFragment.SINGLETASK || existing == getTopFragment(fm))) {
                if (existing != getTopFragment(fm)) {
                    popTo(fm, to.getClass(), false, null);
                }
                Bundle newBundle = to.getSupportDelegate().mNewBundle;
                existing.onNewBundle(newBundle != null ? newBundle : ((Fragment) to).getArguments());
                return;
            }
        }
        fm.beginTransaction()
                .hide(from)
                .add(from.getId(), (Fragment) to, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    static void replace(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBack) {
        String tag = to.getClass().getName();
        FragmentTransaction t = fm.beginTransaction().replace(containerId, (Fragment) to, tag);
        if (addToBack) {
            t.addToBackStack(tag);
        }
        t.commitAllowingStateLoss();
    }

    /** Shows one fragment; hides the given one, or every other fragment of the manager when null. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction t = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            t.hide((Fragment) hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != show) {
                    t.hide(f);
                }
            }
        }
        t.commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        // Does nothing once state is saved, whereas Fragmentation still pops, allowing state loss.
        if (fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) {
            fm.popBackStackImmediate();
        }
    }

    /** Pops down to the fragment of this class (a root fragment is never removed). */
    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget, Runnable afterPop) {
        // Once state is saved nothing is popped and afterPop never runs; Fragmentation pops
        // anyway, allowing state loss, and then runs it.
        if (fm.isStateSaved()) {
            return;
        }
        String name = target.getName();
        boolean inStack = false;
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            inStack |= name.equals(fm.getBackStackEntryAt(i).getName());
        }
        if (inStack) {
            fm.popBackStackImmediate(name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        } else if (fm.findFragmentByTag(name) != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (afterPop != null) {
            afterPop.run();
        }
    }
}
