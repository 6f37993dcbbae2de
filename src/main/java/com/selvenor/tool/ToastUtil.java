/*
 * Shows Android toasts for text, a string resource, a fixed network-error message, an image or an
 * inflated custom layout. The String methods and showInternetError share one cached Toast, built
 * from the first context passed to any of them. A new message therefore replaces the text on that
 * toast rather than stacking a second one. The resource-id, image and custom-layout methods build
 * a fresh Toast on each call.
 */
package com.selvenor.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvenor.R;

/**
 * 说    明：Toast弹出工具类
 */

public class ToastUtil {
    /**
     * Shared by show(String), showInternetError and showInCenter; gravity set by showInCenter
     * stays on it for later calls through the others.
     */
    private static Toast sToast;
    private static final String INTRERNET_ERROR = "网络异常";
    private ToastUtil() {
    }

    /**
     * Builds a new short toast on each call, so it does not replace a message shown through the
     * cached toast.
     */
    public static void show(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        // Null or empty text shows nothing and leaves the cached toast untouched.
        if (TextUtils.isEmpty(text))
            return;
        if (sToast == null) {
            sToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            sToast.setText(text);
        }
        sToast.show();
    }

    public static void showInternetError(Context context){
        if (sToast == null) {
            sToast = Toast.makeText(context, INTRERNET_ERROR, Toast.LENGTH_LONG);
        } else {
            sToast.setText(INTRERNET_ERROR);
        }
        sToast.show();
    }

    /**
     * 吐司提示
     */
    public static void showInCenter(Context context, String text) {
        if (TextUtils.isEmpty(text))
            return;
        if (sToast == null)
            sToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        else
            sToast.setText(text);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    /**
     * 吐司提示
     */
    public static void showImage(Context context, int image) {
        if (TextUtils.isEmpty("" + image))
            return;
        Toast toast = new Toast(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(image);
        toast.setView(imageView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCustomToast(Context context, String text) {
        if (TextUtils.isEmpty(text))
            return;
        Toast toast = new Toast(context);
        // Inflated with no parent because the toast owns the view; the layout must contain
        // tv_toast_msg.
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);
        ((TextView)v.findViewById(R.id.tv_toast_msg)).setText(text);
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
