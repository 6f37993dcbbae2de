/*
 * Butter Knife binding for GuideActivity. It looks up the tag layout, the skip button and the tag
 * list in the root view and assigns them to the activity's fields. Skip taps are routed to
 * onViewClick through a debouncing listener. unbind clears the fields and the skip listener and
 * may be called only once.
 */
package com.welsafen.android.flying_lines.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;
    private View tvSkipView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        target.cl_guide_recommend = Utils.findRequiredViewAsType(source, R.id.cl_guide_recommend, "field 'cl_guide_recommend'", ConstraintLayout.class);
        // The skip view is looked up once and then used for both the field, after a checked cast
        // to TextView, and the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onViewClick'");
        target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        tvSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.rv_tag_recommend = Utils.findRequiredViewAsType(source, R.id.rv_tag_recommend, "field 'rv_tag_recommend'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cl_guide_recommend = null;
        target.tv_skip = null;
        target.rv_tag_recommend = null;

        // Removing the listener drops the view's reference back to the activity through the
        // anonymous listener.
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
    }
}
