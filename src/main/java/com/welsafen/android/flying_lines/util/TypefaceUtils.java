/*
 * Applies a bundled asset font to a TextView, creating a new Typeface from the app's assets on
 * every call.
 */
package com.welsafen.android.flying_lines.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.welsafen.android.flying_lines.base.MyApplication;

public class TypefaceUtils {

    public static void setTypeface(TextView textView) {
        Typeface typeface = Typeface.createFromAsset(MyApplication.getContext().getAssets(),
                "fonts/DIN Alternate-1.ttf");
        textView.setTypeface(typeface);
    }

}
