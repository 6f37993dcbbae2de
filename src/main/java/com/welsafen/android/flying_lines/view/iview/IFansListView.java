/*
 * View contract typed on FragmentEvent with four methods, each taking one bean. showGiftAndVotes
 * here has no rankType argument, unlike IBookDetailsView's method of the same name.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.FansListBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.GiftListBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFansListView extends BaseGeneralView<FragmentEvent>{

    void showGiftList(GiftListBean data);
    void showGiftAndVotes(GiftAndVoteBean data);
    void showFansList(FansListBean data);
    void giveGiftSuc(BaseBean bean);
}
