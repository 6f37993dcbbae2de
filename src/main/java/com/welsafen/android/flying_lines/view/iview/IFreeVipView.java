/*
 * Declares the results a fragment-bound free-VIP screen receives: card and info beans, a no-data
 * signal for card use, and two novel lists.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.FreeVipCardBean;
import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFreeVipView extends BaseGeneralView<FragmentEvent> {

    void showFreeVipCardList(FreeVipCardBean freeVipCardBean);
    void showFreeVipInfoList(FreeVipInfoBean freeVipInfoBean);
    /**
     * This method has no parameter, so the implementation gets only the signal, not the card or
     * any server data.
     */
    void userFreeVipCardSuccess();

    /**
     * The two list methods below have the same signatures as in IFreeMembershipView.
     */
    void showNovelFirstLookList(BookListPageBean bookListPageBean);

    void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean novelVipMembershipFreeListBean);
}
