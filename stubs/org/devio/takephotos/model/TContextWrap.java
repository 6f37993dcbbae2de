// Replacement for TakePhoto (org.devio.takephotos): the fragment that asks for a picture.
package org.devio.takephotos.model;

import androidx.fragment.app.Fragment;

public class TContextWrap {
    private final Fragment mFragment;

    private TContextWrap(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Fragment only; TakePhoto's also wraps an Activity.
     */
    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment);
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
