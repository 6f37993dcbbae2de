/*
 * Binds DialogPrizeGotItFragment's views with ButterKnife. The prize image serves as both the
 * ivImage field and the click target routed to onClick. unbind removes the listener, clears the
 * field and throws if called a second time.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class DialogPrizeGotItFragment_ViewBinding implements Unbinder {
    private DialogPrizeGotItFragment target;

    private View view7f0801db;

    @UiThread
    public DialogPrizeGotItFragment_ViewBinding(final DialogPrizeGotItFragment target, View source) {
        this.target = target;

        View view;
        // One lookup of iv_image serves both the field and the click binding.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
        // castView fails with the quoted description if the view is not an ImageView.
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        view7f0801db = view;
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
        DialogPrizeGotItFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first lets the check above catch a second unbind.
        this.target = null;

        target.ivImage = null;

        // Removing the listener drops its reference to the fragment.
        view7f0801db.setOnClickListener(null);
        view7f0801db = null;
    }
}
