/*
 * Callback that receives the zero-based index of the tapped menu entry.
 */
package com.welsafen.android.flying_lines.widget.dialog;

public interface OnDialogItemClickListener {
    void onItemClickListener(int position);
}
