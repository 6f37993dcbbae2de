/*
 * Declares two fragment-side callbacks that each deliver a BookListBean, one for the vote ranking
 * and one for the gift ranking.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IRankListView extends BaseGeneralView<FragmentEvent>{

    void showRankListByVote(BookListBean bookListBean);

    void showRankListByGift(BookListBean bookListBean);

}
