/*
 * Static helpers that show dialogs across the app. A loading overlay is tracked in one static slot
 * together with the context it was made from. Dialogs built from a caller's layout (edit, bottom
 * or centered) share a second static slot. A shortcut builds and shows the bottom menu. Each show
 * call first dismisses whatever its slot holds, so at most one overlay and one layout dialog are
 * tracked at a time. The overlay is skipped when its stored context is null or an Activity that is
 * finishing.
 */
package com.welsafen.android.flying_lines.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.welsafen.android.flying_lines.R;

public class DialogUtil {

    /**
     * The overlay currently tracked, or null after dismiss() or a rejected context.
     */
    private static HUDDialog dialog;
    /**
     * Context from the last setDialog call; dismiss() and isContextValid() read it, so it outlives
     * the call that set it.
     */
    private static Context context;

    /**
     * Dismisses any prior overlay, builds a new one and shows it. If the context is rejected,
     * setDialog leaves the field null and nothing is shown.
     */
    public static void showLoadingMessage(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        dismiss();
        setDialog(context, message, R.mipmap.simplehud_spinner, cancelable, cancelListener);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Same flow as the variant above, but no cancel listener is attached.
     */
    public static void showLoadingMessage(Context context, String message, boolean cancelable) {
        dismiss();
        setDialog(context, message, R.mipmap.simplehud_spinner, cancelable, null);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * When the stored context is null or finishing, only the reference is dropped and dismiss() is
     * not called on the dialog. Either way the field ends up null.
     */
    public static void dismiss() {
        if (!isContextValid()) {
            dialog = null;
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The context is stored before the validity check so that isContextValid() judges the new
     * context, not the previous one.
     */
    private static void setDialog(Context context, String message, int resid, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        DialogUtil.context = context;
        if (!isContextValid()) {
            return;
        }
        dialog = HUDDialog.createDialog(context);
        dialog.setMessage(message);
        dialog.setImage(context, resid);
        // Touches outside never close the overlay; only the cancelable flag decides whether back
        // can close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        if (cancelListener != null)
            dialog.setOnCancelListener(cancelListener);
    }

    public static boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Any context that is not an Activity counts as valid. Only null, or an Activity that is
     * finishing, is rejected.
     */
    private static boolean isContextValid() {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by the edit, bottom and center dialogs, so opening any of them dismisses whichever of
     * them is still showing.
     */
    private static Dialog mDialog;

    /**
     * 输入弹窗
     */
    public static Dialog showEditDialog(Activity context, int dialogCusId) {
        if (context == null || context.isFinishing()) {
            return null;
        }

        if (mDialog != null && mDialog.isShowing() && !context.isFinishing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        // The edit dialog differs from the bottom dialog only in its style; the placement and
        // animation code is the same.
        mDialog = new Dialog(context, R.style.custom_edit_dialog);

        View layout = View.inflate(context, dialogCusId, null);

        mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_menu);

        // Forces the window itself to span the screen width, because the content's FILL_PARENT
        // alone does not widen the dialog window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        mDialog.show();

        return mDialog;

    }

    /**
     * 显示底部Dialog
     *
     * @param dialogCusId 自定义布局Id
     */
    public static Dialog showBottomDialog(Activity context, int dialogCusId) {
        if (context == null || context.isFinishing()) {
            return null;
        }

        // Only a dialog that is still showing is dismissed here; one already closed is simply
        // replaced.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new Dialog(context, R.style.custom_bottom_dialog);

        View layout = View.inflate(context, dialogCusId, null);

        mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_menu);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        mDialog.show();

        return mDialog;

    }

    /**
     * 显示中间Dialog
     *
     * @param dialogCusId 自定义布局Id
     */
    public static Dialog showCenterDialog(Activity context, int dialogCusId) {
        if (context == null || context.isFinishing()) {
            return null;
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new Dialog(context, R.style.custom_dialog);

        View layout = View.inflate(context, dialogCusId, null);

        // Both content and window wrap their content here, so the dialog is sized by the caller's
        // layout and centered.
        mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        mDialog.show();

        return mDialog;
    }

    /**
     * 底部选择列表的Dialog
     */
    public static BottomMenuDialog showBottomMenuDialog(Context context,
                                                        boolean isCancelable, CharSequence[] menuList,
                                                        OnDialogItemClickListener listener) {
        // The builder's dialog is shown at once and returned so the caller can dismiss it or keep
        // a reference.
        BottomMenuDialog dialog = new BottomMenuDialog.Builder(
                context, isCancelable, menuList, listener).create();
        dialog.show();
        return dialog;
    }
}
