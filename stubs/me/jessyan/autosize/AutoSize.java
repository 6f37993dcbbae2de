// Stand-in for AndroidAutoSize (me.jessyan.autosize): start-up entry; the screen adaptation itself is not done.
package me.jessyan.autosize;

import android.content.Context;

public final class AutoSize {

    public static void initCompatMultiProcess(Context context) {
    }
}
