/*
 * Binds FeedBackFragment's annotated view fields to the views of its inflated layout by id, and
 * routes clicks on the submit view to the fragment's onClick through a debouncing listener. The
 * constructor needs the layout already inflated; unbind clears every field it set and the click
 * listener, and may run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards marks the bindings as released.
     */
    private FeedBackFragment target;

    /**
     * Holds the submit view so unbind can remove its click listener.
     */
    private View view7f0805e5;

    @UiThread
    public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup requires a view with that id and type to exist; the string names the field
        // for the error raised otherwise.
        target.rv_feedback_question = Utils.findRequiredViewAsType(source, R.id.rv_feedback_question, "field 'rv_feedback_question'", RecyclerView.class);
        target.rv_feedback_imgs = Utils.findRequiredViewAsType(source, R.id.rv_feedback_imgs, "field 'rv_feedback_imgs'", RecyclerView.class);
        target.tv_upload_tip = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip, "field 'tv_upload_tip'", TextView.class);
        target.tv_error_show = Utils.findRequiredViewAsType(source, R.id.tv_error_show, "field 'tv_error_show'", TextView.class);
        target.et_feedback_email = Utils.findRequiredViewAsType(source, R.id.et_feedback_email, "field 'et_feedback_email'", EditText.class);
        target.et_question = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'et_question'", EditText.class);
        target.tv_question_num = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tv_question_num'", TextView.class);
        // The submit view is fetched once, then cast for the field and reused for the click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        view7f0805e5 = view;
        // The debouncing listener forwards the tap to onClick, which picks its action by view id.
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
        FeedBackFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_feedback_question = null;
        target.rv_feedback_imgs = null;
        target.tv_upload_tip = null;
        target.tv_error_show = null;
        target.et_feedback_email = null;
        target.et_question = null;
        target.tv_question_num = null;
        target.tv_submit = null;

        // Removing the listener drops the view's reference back to the fragment.
        view7f0805e5.setOnClickListener(null);
        view7f0805e5 = null;
    }
}
