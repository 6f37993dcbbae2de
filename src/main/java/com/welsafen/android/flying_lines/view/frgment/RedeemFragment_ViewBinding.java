/*
 * Connects RedeemFragment to its layout: it finds each required view by id, stores it in the
 * fragment's fields, and sends clicks on the redeem button and the three social buttons to the
 * fragment's single onClick. The clicked views are also kept here so that unbind can detach their
 * listeners and clear the fragment's fields. unbind may run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.NoScrollRecyclerView;

public class RedeemFragment_ViewBinding implements Unbinder {
    private RedeemFragment target;
    /**
     * The four clickable views are kept only so unbind can remove their listeners.
     */
    private View viewToRedeem;
    private View viewFacebook;
    private View viewTelegram;
    private View viewWhatsapp;

    @UiThread
    public RedeemFragment_ViewBinding(final RedeemFragment target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is missing from the layout or is the wrong type,
        // naming the field in the message.
        target.et_redeem_code = Utils.findRequiredViewAsType(source, R.id.et_redeem_code, "field 'et_redeem_code'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_to_redeem, "field 'tv_to_redeem' and method 'onClick'");
        target.tv_to_redeem = Utils.castView(view, R.id.tv_to_redeem, "field 'tv_to_redeem'", TextView.class);
        viewToRedeem = view;
        // The debouncing listener drops repeat clicks that arrive while one is still being
        // handled, so a double tap sends the redeem request once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_redeem_code_winner = Utils.findRequiredViewAsType(source, R.id.rv_redeem_code_winner, "field 'rv_redeem_code_winner'", NoScrollRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_facebook, "method 'onClick'");
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_telegram, "method 'onClick'");
        viewTelegram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_whatsapp, "method 'onClick'");
        viewWhatsapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_redeem_code = null;
        target.tv_to_redeem = null;
        target.rv_redeem_code_winner = null;

        // Listeners are removed so the views no longer hold a reference back to the fragment.
        viewToRedeem.setOnClickListener(null);
        viewToRedeem = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
        viewTelegram.setOnClickListener(null);
        viewTelegram = null;
        viewWhatsapp.setOnClickListener(null);
        viewWhatsapp = null;
    }
}
