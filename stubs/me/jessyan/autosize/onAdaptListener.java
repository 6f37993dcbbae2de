// Stand-in for AndroidAutoSize (me.jessyan.autosize): told around a screen adaptation; none is done here, so it is never called.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
