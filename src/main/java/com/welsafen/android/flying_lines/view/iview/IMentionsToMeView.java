/*
 * Declares a fragment-bound view that receives a MentionsToMeBean list and an InboxReadBean from
 * showMentionsRead.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.MentionsToMeBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMentionsToMeView extends BaseGeneralView<FragmentEvent> {
    void showMentionsToMeList(MentionsToMeBean mentionsToMeBean);
    void showMentionsRead(InboxReadBean inboxReadBean);
}
