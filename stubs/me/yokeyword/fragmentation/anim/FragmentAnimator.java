// Replacement for Fragmentation (me.yokeyword.fragmentation): the enter/exit animations of started fragments (none by default).
package me.yokeyword.fragmentation.anim;

/**
 * Holds no pop animations, unlike Fragmentation's, which also has popEnter and popExit.
 */
public class FragmentAnimator {
    private final int mEnter;
    private final int mExit;

    /** No animation. */
    public FragmentAnimator() {
        this(0, 0);
    }

    /** Animation resources for a fragment that enters and one that exits; 0 for none. */
    public FragmentAnimator(int enter, int exit) {
        mEnter = enter;
        mExit = exit;
    }

    public int getEnter() {
        return mEnter;
    }

    public int getExit() {
        return mExit;
    }
}
