/*
 * Binds DialogSingleFragment's views with ButterKnife. The activity image is bound as a plain
 * field. The root layout and close icon are bound as fields that also route clicks to onClick
 * through debouncing listeners. Both clickable views are kept so unbind can remove their listeners
 * and clear every bound field. unbind throws if called twice.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.RadiusImageView;

public class DialogSingleFragment_ViewBinding implements Unbinder {
    private DialogSingleFragment target;

    /**
     * Root layout kept for listener removal in unbind.
     */
    private View view7f0800c6;

    private View view7f08019f;

    @UiThread
    public DialogSingleFragment_ViewBinding(final DialogSingleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type.
        target.ivActivityImg = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'ivActivityImg'", RadiusImageView.class);
        // The root layout is both a field and a click target, so taps on it that no child handles
        // reach onClick with the cl_root id.
        view = Utils.findRequiredView(source, R.id.cl_root, "field 'clRoot' and method 'onClick'");
        target.clRoot = Utils.castView(view, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        view7f0800c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close icon gets its own listener; onClick tells the two apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view7f08019f = view;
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
        DialogSingleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first lets the check above catch a second unbind.
        this.target = null;

        target.ivActivityImg = null;
        target.clRoot = null;
        target.ivClose = null;

        // Listeners are removed before their references are dropped, so the views stop calling
        // into the released fragment.
        view7f0800c6.setOnClickListener(null);
        view7f0800c6 = null;
        view7f08019f.setOnClickListener(null);
        view7f08019f = null;
    }
}
