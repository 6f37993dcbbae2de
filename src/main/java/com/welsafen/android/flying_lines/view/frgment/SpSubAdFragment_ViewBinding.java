/*
 * Binds SpSubAdFragment's view fields to views of its inflated layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type; unbind nulls
 * every field and the stored target.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class SpSubAdFragment_ViewBinding implements Unbinder {
    private SpSubAdFragment target;

    @UiThread
    public SpSubAdFragment_ViewBinding(SpSubAdFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chapter_sub_product1, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        target.tv_confirm_no = Utils.findRequiredViewAsType(source, R.id.tv_confirm_no, "field 'tv_confirm_no'", TextView.class);
        target.ll_confirmed = Utils.findRequiredViewAsType(source, R.id.ll_confirmed, "field 'll_confirmed'", LinearLayout.class);
        target.tv_lock_advance_num = Utils.findRequiredViewAsType(source, R.id.tv_lock_advance_num, "field 'tv_lock_advance_num'", TextView.class);
        target.tv_lock_advance_num1 = Utils.findRequiredViewAsType(source, R.id.tv_lock_advance_num1, "field 'tv_lock_advance_num1'", TextView.class);
        target.tv_lock_advance_tm = Utils.findRequiredViewAsType(source, R.id.tv_lock_advance_tm, "field 'tv_lock_advance_tm'", TextView.class);
        target.scl_view = Utils.findRequiredViewAsType(source, R.id.scl_view, "field 'scl_view'", NestedScrollView.class);
        target.tv_sp = Utils.findRequiredViewAsType(source, R.id.tv_sp_remaining_sum, "field 'tv_sp'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SpSubAdFragment target = this.target;
        // The target is cleared first, so a second unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv_confirm = null;
        target.tv_confirm_no = null;
        target.ll_confirmed = null;
        target.tv_lock_advance_num = null;
        target.tv_lock_advance_num1 = null;
        target.tv_lock_advance_tm = null;
        target.scl_view = null;
        target.tv_sp= null;

    }
}
