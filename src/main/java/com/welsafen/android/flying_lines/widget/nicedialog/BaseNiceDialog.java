/*
 * Keeps window settings from chainable setters in fields and applies them to the dialog's window
 * in onStart, once the window exists. A subclass names its layout through intLayoutId and binds
 * the views in convertView, which onCreateView calls with a ViewHolder over the freshly inflated
 * view. layoutId is written to the saved state and read back in onCreate, so a recreated dialog
 * inflates the same layout. All other settings live only in fields. show adds the fragment under a
 * tag built from the current time.
 */
package com.welsafen.android.flying_lines.widget.nicedialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * DialogFragment whose window size, gravity, dim amount, animation and outside-touch behaviour are
 * set fluently before show. Width and height are in pixels; 0 keeps WRAP_CONTENT.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * Set by subclasses, and the only setting carried across recreation through
     * onSaveInstanceState.
     */
    @LayoutRes
    protected int layoutId;
    /**
     * Written to the window's dimAmount, from 0 (no dimming) to 1 (fully dark).
     */
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    private int width;
    private int height;
    /**
     * Passed to setCancelable in onStart.
     */
    private boolean outCancel = true;
    @StyleRes
    private int animStyle;
    private OnDismissListener onDismissListener;

    /** Called once the dialog is gone, whichever way it was closed. */
    public interface OnDismissListener {
        void onDismiss();
    }

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar, and theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // A dialog that the system recreates (e.g. night mode recreating the activity) keeps its layout
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("layoutId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutId", layoutId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null for a fragment with no dialog. No window settings are applied
        // then.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        lp.gravity = gravity;
        // A width of 0 or below means WRAP_CONTENT. For example, setWidth(900) gives a 900-pixel
        // window, while setWidth(0) wraps the content.
        lp.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        // 0 leaves the window's default animation in place.
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // The edits to lp take effect only when written back, so this call must follow all the
        // field assignments.
        window.setAttributes(lp);
        // Applied here rather than in the setter, so a value set before show reaches the dialog
        // once it exists.
        setCancelable(outCancel);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismissal handling, for every way the dialog closes.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** Gravity of the window, e.g. Gravity.BOTTOM. */
    public BaseNiceDialog setPosition(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    /** false keeps the dialog open on outside touches and the back key. */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /** Adds the dialog with commitAllowingStateLoss, so it may be shown after onSaveInstanceState. */
    public BaseNiceDialog show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // The time-based tag is not returned, so callers keep the returned dialog rather than
        // finding it by tag.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }
}
