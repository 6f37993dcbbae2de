// Stand-in for AndroidAutoSize (me.jessyan.autosize): keeps the settings the app gives; screens are not rescaled.
package me.jessyan.autosize;

/**
 * Only stores these settings; unlike AndroidAutoSize, no activity or fragment is rescaled and the
 * adapt listener is never called.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean mCustomFragment;
    private boolean mExcludeFontScale;
    private onAdaptListener mOnAdaptListener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        mOnAdaptListener = onAdaptListener;
        return this;
    }
}
