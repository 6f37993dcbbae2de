/*
 * Binds DialogPrizeErrorFragment's views with ButterKnife. The constructor looks up the intro text
 * view and wires the confirm button to the fragment's onClick through a debouncing listener.
 * unbind releases both and may run only once, because a second call throws.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class DialogPrizeErrorFragment_ViewBinding implements Unbinder {
    private DialogPrizeErrorFragment target;

    /**
     * Keeps the confirm button so unbind can remove its listener.
     */
    private View view7f0804a6;

    @UiThread
    public DialogPrizeErrorFragment_ViewBinding(final DialogPrizeErrorFragment target, View source) {
        this.target = target;

        View view;
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view7f0804a6 = view;
        // The debouncing listener filters taps that arrive in quick succession, so a burst of taps
        // does not run onClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPrizeErrorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail the null check above.
        this.target = null;

        target.tvIntro = null;

        view7f0804a6.setOnClickListener(null);
        view7f0804a6 = null;
    }
}
