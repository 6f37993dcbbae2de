/*
 * Binds the seven views of DialogSinglePrizeFragment by id with ButterKnife and adds no click
 * handlers, since the fragment sets its own listeners in initView. unbind clears every field and
 * throws if called a second time.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class DialogSinglePrizeFragment_ViewBinding implements Unbinder {
    private DialogSinglePrizeFragment target;

    @UiThread
    public DialogSinglePrizeFragment_ViewBinding(DialogSinglePrizeFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the layout lacks the id or the
        // view has another type.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvCopyTxt = Utils.findRequiredViewAsType(source, R.id.tv_copy_txt, "field 'tvCopyTxt'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.llDialogContent = Utils.findRequiredViewAsType(source, R.id.ll_dialog_content, "field 'llDialogContent'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogSinglePrizeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first lets the check above catch a second unbind.
        this.target = null;

        // Clearing the fields drops the fragment's references to the views of the bound layout.
        target.ivTitle = null;
        target.tvContent = null;
        target.tvCode = null;
        target.tvCopyTxt = null;
        target.tvConfirm = null;
        target.llDialogContent = null;
        target.ivClose = null;
    }
}
