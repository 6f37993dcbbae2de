/*
 * NiceDialog calls this from onCreateView, passing the inflated views and the dialog itself.
 */
package com.welsafen.android.flying_lines.widget.nicedialog;

/**
 * Fills in the views of a NiceDialog once its layout is inflated.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
