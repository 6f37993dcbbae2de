// Replacement for Fragmentation (me.yokeyword.fragmentation): what the delegates need from a host activity.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    /** Back press that no fragment consumed. */
    void onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();
}
