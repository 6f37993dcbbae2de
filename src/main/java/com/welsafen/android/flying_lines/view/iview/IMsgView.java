/*
 * Declares a fragment-bound view that receives an InboxBean, an InboxReadBean and an
 * UnreadMessageBean. Each arrives through a separate method, so the three can be updated on their
 * own.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.InboxBean;
import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * showUnreadMessage has the same signature as in IMainView.
 */
public interface IMsgView extends BaseGeneralView<FragmentEvent> {
    void showInbox(InboxBean inboxBean);
    void showReadInbox(InboxReadBean inboxReadBean);
    void showUnreadMessage(UnreadMessageBean unreadMessageBean);
}
