/*
 * Shows and dismisses a single loading dialog kept in a static field. showProgressDialog first
 * dismisses the previous dialog, builds a padded FrameLayout holding a ProgressBar as the content
 * of a new dialog, and remembers it so that isShowing, dismissProgressDialog and getView act on
 * it. The cancelable setting lives on the singleton and applies to every later dialog until it is
 * changed.
 */
package com.selvenor.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.selvenor.R;

/**
 * The one loading dialog of the app: a spinner in a frame (id fl_dialog_root) on a transparent
 * window. Showing a new one closes the previous one.
 */
public class DialogMaker {
    private static final DialogMaker INSTANCE = new DialogMaker();
    /**
     * Static and shared by all callers; it keeps the dialog, and with it the Context the dialog
     * was built with, until it is dismissed or replaced.
     */
    private static Dialog sDialog;
    /**
     * Not reset after a dialog is shown, so setCanCancelable(false) stays in force for later
     * dialogs.
     */
    private boolean mCancelable = true;

    private DialogMaker() {
    }

    public static DialogMaker getInstance() {
        return INSTANCE;
    }

    /**
     * Whether back closes the next dialog shown; touches outside it never do.
     */
    public DialogMaker setCanCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public void showProgressDialog(Context context) {
        // Dismissing first keeps at most one dialog tracked; a replaced dialog left showing could
        // no longer be closed through this class.
        dismissProgressDialog();
        // 20 dp in pixels, truncated; at density 1.5 that is 30.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        // The fixed id lets callers reach this frame through getView.
        root.setId(R.id.fl_dialog_root);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since window features can only be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the padded spinner visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        sDialog = dialog;
        dialog.show();
    }

    public static boolean isShowing() {
        return sDialog != null && sDialog.isShowing();
    }

    public static void dismissProgressDialog() {
        if (isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when nothing is showing, so a dialog already closed with back is dropped
        // here too.
        sDialog = null;
    }

    /**
     * A view of the dialog by id, or null when no dialog is shown.
     */
    public static View getView(int id) {
        // A dialog closed with back is still found here until the next show or dismiss, since the
        // field is cleared only there.
        return sDialog == null ? null : sDialog.findViewById(id);
    }
}
