/*
 * Builds a dialog inline, without a subclass: the layout id comes from setLayoutId and the view
 * binding is handed to a ViewConvertListener.
 */
package com.welsafen.android.flying_lines.widget.nicedialog;

import androidx.annotation.LayoutRes;

/**
 * A dialog built from a layout id and a ViewConvertListener that binds its views:
 * NiceDialog.init().setLayoutId(...).setConvertListener(...).setWidth(...)...show(fragmentManager).
 */
public class NiceDialog extends BaseNiceDialog {
    private ViewConvertListener convertListener;

    /**
     * A new instance on each call, with no arguments bundle, so the chain's settings are held only
     * in fields.
     */
    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        // Reads the inherited field, which BaseNiceDialog restores after recreation.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // With no listener the layout is still inflated, but nothing in it is bound.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A dialog restored by the system has lost its listener and cannot bind its views.
        if (convertListener == null) {
            dismissAllowingStateLoss();
        }
    }
}
