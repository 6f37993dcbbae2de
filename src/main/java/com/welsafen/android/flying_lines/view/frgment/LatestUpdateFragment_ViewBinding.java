/*
 * Connects LatestUpdateFragment's two view fields to views in the inflated layout and clears them
 * again on unbind. Each lookup checks both the id and the type and throws if the view is missing.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class LatestUpdateFragment_ViewBinding implements Unbinder {
    private LatestUpdateFragment target;

    @UiThread
    public LatestUpdateFragment_ViewBinding(LatestUpdateFragment target, View source) {
        this.target = target;

        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.rv_update_list = Utils.findRequiredViewAsType(source, R.id.rv_update_list, "field 'rv_update_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LatestUpdateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind fails at the check above instead
        // of running again.
        this.target = null;

        target.swipe_refresh = null;
        target.rv_update_list = null;
    }
}
