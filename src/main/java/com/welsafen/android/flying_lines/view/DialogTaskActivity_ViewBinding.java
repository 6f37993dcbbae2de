/*
 * Butter Knife binding for DialogTaskActivity. The constructor looks up the five reward TextViews
 * in the given root view and assigns them to the activity's fields. It also wires the close button
 * to the activity's onClick through a debouncing listener. unbind reverses this once, clearing the
 * fields and the listener; a second call throws.
 */
package com.welsafen.android.flying_lines.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class DialogTaskActivity_ViewBinding implements Unbinder {
    private DialogTaskActivity target;

    private View ivCloseViedw;

    @UiThread
    public DialogTaskActivity_ViewBinding(DialogTaskActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogTaskActivity_ViewBinding(final DialogTaskActivity target, View source) {
        this.target = target;

        target.tv_task_name = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
        target.tv_task_exp = Utils.findRequiredViewAsType(source, R.id.tv_task_exp, "field 'tv_task_exp'", TextView.class);
        target.tv_task_sp = Utils.findRequiredViewAsType(source, R.id.tv_task_sp, "field 'tv_task_sp'", TextView.class);
        target.tv_exp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tv_exp'", TextView.class);
        target.tv_sp = Utils.findRequiredViewAsType(source, R.id.tv_sp, "field 'tv_sp'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseViedw = view;
        // The debouncing listener ignores back-to-back taps, so a rapid double tap does not run
        // the advance logic in onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        DialogTaskActivity target = this.target;
        // Guards against a double unbind; the target is nulled right after this check, so a repeat
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_task_name = null;
        target.tv_task_exp = null;
        target.tv_task_sp = null;
        target.tv_exp = null;
        target.tv_sp = null;

        ivCloseViedw.setOnClickListener(null);
        // Dropping the listener and the view reference releases the anonymous listener that holds
        // the activity.
        ivCloseViedw = null;
    }
}
