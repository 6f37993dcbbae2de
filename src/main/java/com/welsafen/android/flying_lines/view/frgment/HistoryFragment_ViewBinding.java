/*
 * Binds HistoryFragment's list, settings icon, cancel text, delete bar and refresh layout to its
 * fields, sends clicks on the settings, cancel and delete views to its onClick, and reverses both
 * in unbind. Each lookup throws when the layout lacks the id or the view has another type. The
 * three clickable views are kept here, so unbind can detach their listeners, including the delete
 * view, which has no fragment field.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;
    private View viewIvSetting;
    private View viewTvCancel;
    private View viewTvDelete;

    @UiThread
    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        viewIvSetting = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
        target.iv_setting = Utils.castView(viewIvSetting, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        // The debouncing listener lets a fast double tap on settings reach onClick only once.
        viewIvSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(viewTvCancel, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cl_history_delete = Utils.findRequiredViewAsType(source, R.id.cl_history_delete, "field 'cl_history_delete'", ConstraintLayout.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        // The delete view is only a click target, so viewTvDelete is its only reference.
        viewTvDelete = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        viewTvDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call finds target null and throws. Listeners are cleared before their references
     * are dropped, so the views stop holding the fragment.
     */
    @CallSuper
    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_history = null;
        target.iv_setting = null;
        target.tv_cancel = null;
        target.cl_history_delete = null;
        target.swipe_refresh = null;

        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
    }
}
