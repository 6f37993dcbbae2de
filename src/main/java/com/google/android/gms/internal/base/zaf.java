package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

/**
 * Drawable constant state whose newDrawable returns zag.pb() and which reports no changing
 * configurations; the zae argument is ignored.
 */
final class zaf extends Drawable.ConstantState {
    private zaf() {
    }

    @Override
    public final Drawable newDrawable() {
        return zag.pb();
    }

    zaf(zae accessor) {
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
