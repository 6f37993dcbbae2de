/*
 * Binds the three views that SubAdvFragment declares with BindView, looking each one up by id in
 * the inflated layout and casting it to the field's type. The lookup throws if a view is missing
 * or has the wrong type. unbind nulls those fields and can run only once per binding.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class SubAdvFragment_ViewBinding implements Unbinder {
    private SubAdvFragment target;

    @UiThread
    public SubAdvFragment_ViewBinding(SubAdvFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chapter_sub_product2, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        target.scl_view = Utils.findRequiredViewAsType(source, R.id.scl_view, "field 'scl_view'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubAdvFragment target = this.target;
        // A second unbind throws, because the target reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv_confirm = null;
        target.scl_view = null;
    }
}
