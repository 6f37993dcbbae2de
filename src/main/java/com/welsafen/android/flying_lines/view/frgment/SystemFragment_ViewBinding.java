/*
 * Binds SystemFragment's swipe layout, notice list and empty-state container from the inflated
 * layout by id. Each lookup throws if the view is missing or has another type. unbind nulls those
 * three fields and clears the target, so a second unbind throws.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class SystemFragment_ViewBinding implements Unbinder {
    private SystemFragment target;

    @UiThread
    public SystemFragment_ViewBinding(SystemFragment target, View source) {
        this.target = target;

        target.swipe_system = Utils.findRequiredViewAsType(source, R.id.swipe_system, "field 'swipe_system'", SwipeRefreshLayout.class);
        target.rv_system = Utils.findRequiredViewAsType(source, R.id.rv_system, "field 'rv_system'", RecyclerView.class);
        target.cl_system_to_me = Utils.findRequiredViewAsType(source, R.id.cl_system_to_me, "field 'cl_system_to_me'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_system = null;
        target.rv_system = null;
        target.cl_system_to_me = null;
    }
}
