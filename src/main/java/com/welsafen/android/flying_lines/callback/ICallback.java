/*
 * Contract for a caller that receives an InboxBean to show.
 */
package com.welsafen.android.flying_lines.callback;

import com.welsafen.android.flying_lines.bean.InboxBean;

public interface ICallback {
    abstract void showInbox(InboxBean bean);
}
